/*
 * Builds an expandable list in which each group header is a title from groupnames and has a single
 * child row with play, pause, alarm and ringtone buttons. Playback uses one MediaPlayer shared by
 * all rows and reads the asset named songsList.get(groupPosition). The playing group is stored in
 * the "SetAsSp" preferences under "playpos" and "fine1", so a rebound row can show the right play
 * or pause icon. copyfiles writes an asset to Ringtones/ringtone_video.mp3, and setringtone
 * registers that file as the default ringtone, so copyfiles must run first. downloadTask runs
 * downloadAarati over FTP behind a progress dialog, and MyTransferListener updates that dialog
 * through the shared total and ActualFileLength fields.
 */
package Adapter;

import Helper.NetworkConnection;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.MyDialogFragment;
import com.ixletra.ganpati_mouse_modak.MyDialogFragment1;
import com.ixletra.ganpati_mouse_modak.R;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SetAsExpandableListAdapter extends BaseExpandableListAdapter {
	private Activity _context;
	String[] groupnames;
	ArrayList<String> songsList;
	/**
	 * Every row uses this one player, so starting a track in one group replaces whatever another
	 * group was playing; getMediaPlayerObject returns this same instance.
	 */
	MediaPlayer mediaPlayer = new MediaPlayer();
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	int[] boxState;
	private AssetManager assetManager;
	InputStream inputStream;
	OutputStream outputStream;
	File pathfile = new File(Environment.getExternalStorageDirectory(),
			"Ringtones");
	/**
	 * A fixed destination: each copyfiles call overwrites this same file, whichever song was
	 * chosen.
	 */
	File outputfile = new File(pathfile, "ringtone_video.mp3");
	File dirStructureAarati;
	File fileDownload = null;
	String[] allFileNames;
	/**
	 * Written by downloadAarati on the background thread and read in onPostExecute to decide
	 * between refreshing the list and showing an error toast.
	 */
	Boolean execution = false;
	/**
	 * total is the byte count received so far and ActualFileLength the remote size; together they
	 * give the progress percentage.
	 */
	long total = 0;
	long ActualFileLength;
	// Host name or IP address of the FTP server.
	static final String FTP_HOST = "203.0.113.10";
	// User name to login.
	static final String FTP_USER = "ftp-user@ftp.example";
	// Password to login.
	static final String FTP_PASS = "<FTP_PASSWORD>";
	private ProgressDialog mProgressDialog;
	NetworkConnection nc;
	Map<String, String> SettingsFlurry;

	public SetAsExpandableListAdapter(Activity context, String[] groupnames,
			ArrayList<String> songsList) {
		this._context = context;
		this.groupnames = groupnames;
		this.songsList = songsList;
		sharedPreferences = _context.getSharedPreferences("SetAsSp",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		boxState = new int[songsList.size()];
		for (int i = 0; i < songsList.size(); i++) {
			boxState[i] = 0;
		}
		// mkdir creates only the final .aarati level, so it succeeds only when .GanapatiApp
		// already exists.
		dirStructureAarati = new File(Environment.getExternalStorageDirectory()
				+ "/.GanapatiApp/.aarati/");
		if (!dirStructureAarati.exists()) {
			dirStructureAarati.mkdir();
		}
		nc = new NetworkConnection(context);
		SettingsFlurry = new HashMap<String, String>();
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		// Every group has exactly one child, so the child position is ignored and the group title
		// is returned.
		return this.groupnames[groupPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		getChild(groupPosition, childPosition);
		// Recycled views keep their old listeners, so all four are reassigned below on each bind
		// to capture the current groupPosition.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_item, null);
		}
		final Button mPlay = convertView.findViewById(R.id.setas_play);

		Button mPause = convertView.findViewById(R.id.setas_pause);
		Button malarm = convertView.findViewById(R.id.setas_alarm);
		Button mringtone = convertView
				.findViewById(R.id.setas_ringtone);
		// -10 is the "nothing playing" value written on every stop, so no group matches it and
		// each shows the play icon.
		int playingGroup = sharedPreferences.getInt("fine1", -10);
		if (groupPosition == playingGroup) {
			mPlay.setBackgroundResource(R.drawable.set_pause);
		} else {
			mPlay.setBackgroundResource(R.drawable.set_play);
		}

		mPlay.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Tapping play on the group already stored as playing acts as a stop; any other
				// group switches playback to its own asset.
				int playPos = sharedPreferences.getInt("playpos", -5);

				if (playPos == groupPosition) {
					mPlay.setBackgroundResource(R.drawable.set_play);
					mediaPlayer.stop();
					editor.putInt("fine", -1);
					editor.putInt("fine1", -10);
					editor.putInt("playpos", -5);
					editor.commit();
				} else {
					mPlay.setBackgroundResource(R.drawable.set_pause);
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.reset();
					}

					try {
						AssetFileDescriptor descriptor = _context.getAssets()
								.openFd(songsList.get(groupPosition));
						// Resetting returns the player to its idle state, which setDataSource
						// requires even when the player was stopped rather than playing.
						mediaPlayer.reset();
						// The offset and length select this asset's bytes inside the package file
						// that openFd points into.
						mediaPlayer.setDataSource(
								descriptor.getFileDescriptor(),
								descriptor.getStartOffset(),
								descriptor.getLength());
						descriptor.close();

						// prepare blocks until the player is ready, so start can follow directly.
						mediaPlayer.prepare();
						mediaPlayer.start();
						mediaPlayer
								.setOnCompletionListener(new OnCompletionListener() {
									// Clears the same three keys as a manual stop, so when the
									// track finishes the icon and stored state return to idle.
									public void onCompletion(MediaPlayer mp) {
										mPlay.setBackgroundResource(R.drawable.set_play);
										mediaPlayer.stop();
										editor.putInt("fine", -1);
										editor.putInt("fine1", -10);
										editor.putInt("playpos", -5);
										editor.commit();
									}
								});
						// Written only after playback has started, whereas "playpos" below is
						// written even when opening the asset threw an IOException.
						editor.putInt("fine1", groupPosition);
						editor.commit();

					} catch (IOException e) {

						e.printStackTrace();
					}
					editor.putInt("playpos", groupPosition);
					editor.commit();
				}
			}
		});
		mPause.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The default here is 0, not -5, so with nothing stored a pause on group 0 still
				// stops the player.
				int pos = sharedPreferences.getInt("playpos", 0);
				if (pos == groupPosition) { // if you have clicked same list
											// whose pos is stored in
											// sharedPref

					mediaPlayer.stop();
					mPlay.setBackgroundResource(R.drawable.set_play);
					editor.putInt("fine", -1);
					editor.putInt("fine1", -10);
					editor.putInt("playpos", -5);
					editor.commit();
				}
			}
		});

		malarm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FlurryAgent.logEvent(_context.getResources().getString(
						R.string.stringR2));
				Bundle params = new Bundle();
				params.putString(_context.getResources().getString(
						R.string.stringR2), _context.getResources().getString(
						R.string.stringR2));
				// The map keeps every key added by earlier taps, so each "Settings" event sends
				// the full history of alarm and ringtone choices.
				SettingsFlurry.put("alarm" + groupPosition, "alarm"
						+ groupPosition);

				FlurryAgent.logEvent("Settings", SettingsFlurry);
				Bundle params1 = new Bundle();
				params1.putString("alarm" + groupPosition, "alarm"
						+ groupPosition);
				// The chosen group index is committed before the dialog is shown.
				editor.putInt("alarmtone", groupPosition);
				editor.commit();
				FragmentManager fm = _context.getFragmentManager();
				MyDialogFragment mdf = new MyDialogFragment();
				mdf.show(fm, "dialog");

			}
		});
		mringtone.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				FlurryAgent.logEvent(_context.getResources().getString(
						R.string.stringR3));
				Bundle params = new Bundle();
				params.putString(_context.getResources().getString(
						R.string.stringR3), _context.getResources().getString(
						R.string.stringR3));
				SettingsFlurry.put("Ringtone" + groupPosition, "Ringtone"
						+ groupPosition);

				FlurryAgent.logEvent("Settings", SettingsFlurry);
				Bundle params1 = new Bundle();
				params1.putString("Ringtone" + groupPosition, "Ringtone"
						+ groupPosition);
				editor.putInt("ringtone", groupPosition);
				editor.commit();
				FragmentManager fm = _context.getFragmentManager();
				MyDialogFragment1 mdf1 = new MyDialogFragment1();
				// The ringtone dialog cannot be dismissed by tapping outside it, unlike the alarm
				// dialog above.
				mdf1.setCancelable(false);
				mdf1.show(fm, "dialog");
			}
		});

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Exactly one child, the button row, per group.
		return 1;
	}

	@Override
	public String getGroup(int groupPosition) {
		return this.groupnames[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return this.groupnames.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		String headerTitle = getGroup(groupPosition);
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) this._context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(R.layout.list_group, null);
		}
		TextView lblListHeader = convertView
				.findViewById(R.id.lblListHeader);

		lblListHeader.setText(headerTitle);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Copies the asset in 1 KB chunks until read returns -1; any failure, including a missing
	 * index, is caught and reported with a toast.
	 */
	public void copyfiles(int songIndex) {
		try {
			if (!pathfile.exists()) {
				pathfile.mkdirs();
			}
			assetManager = _context.getAssets();
			inputStream = assetManager.open(songsList.get(songIndex));

			outputStream = new FileOutputStream(outputfile);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}
			inputStream.close();
			outputStream.close();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(_context, "Something went wrong..",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Builds a media entry for outputfile, flagged as a ringtone and a notification sound but not
	 * as an alarm or music. SIZE is read from the file on disk, so copyfiles must have written it
	 * first.
	 */
	public void setringtone() {

		// Set Ringtone..................
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA,
				outputfile.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "Ganapati Ringtone");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.MediaColumns.SIZE, outputfile.length());
		values.put(MediaStore.Audio.Media.ARTIST, "");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);

		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// Insert it into the database
		ContentResolver mCr = _context.getContentResolver();
		Uri mUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		// Deleting any existing entry with the same path first keeps repeated calls from inserting
		// duplicate rows for the one fixed file.
		mCr.delete(mUri, MediaStore.MediaColumns.DATA + "=?",
				new String[] { outputfile.getAbsolutePath() });

		Uri newUri = mCr.insert(mUri, values);
		// The new entry's URI becomes the system default ringtone.
		RingtoneManager.setActualDefaultRingtoneUri(_context,
				RingtoneManager.TYPE_RINGTONE, newUri);
		Toast.makeText(_context, "New Ringtone Set", Toast.LENGTH_SHORT).show();

	}

	public MediaPlayer getMediaPlayerObject() {
		return mediaPlayer;
	}

	/**
	 * Receives the ftp4j transfer callbacks for one download and drives mProgressDialog, which
	 * downloadTask has already created and shown.
	 */
	public class MyTransferListener implements FTPDataTransferListener {

		public void started() {
			// Resets the shared counter so a second download does not start from the previous
			// total.
			total = 0;
			System.out.println(" Download Started ...");

		}

		public void transferred(int length) {
			total += length;
			// For example, 250000 bytes received of a 1000000-byte file sets progress to 25.
			mProgressDialog.setProgress((int) (total * 100 / ActualFileLength));
			System.out.println(" transferred ..." + length + "  ActualLength : "
					+ ActualFileLength);

		}

		public void completed() {

			System.out.println(" completed ...");
		}

		public void aborted() {

			System.out.println(" aborted ...");
		}

		public void failed() {
			// On failure the partly written local file is removed.
			fileDownload.delete();
			System.out.println(" failed ...");
		}

	}

	/**
	 * Blocking FTP download of songsList.get(index) into the hidden aarati folder. It logs in on
	 * port 21, lists /upload/aarati to find the remote size, creates the local file and downloads
	 * it with MyTransferListener. It catches every exception itself and reports the outcome only
	 * through execution.
	 */
	public void downloadAarati(final int index) {
		FTPClient ftp = new FTPClient();

		try {
			System.out.println(" in try ..." + index);
			// Relaxes the thread policy of whichever thread calls this, so network calls are not
			// rejected on it.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			ftp.connect(FTP_HOST, 21);
			ftp.login(FTP_USER, FTP_PASS);
			System.out.println(" hello pointer ...");
			System.out.println(" path  ..." + dirStructureAarati.getPath());

			FTPFile[] remoteFiles = ftp.list("/upload/aarati");

			System.out.println("*** Content" + remoteFiles.length);
			allFileNames = new String[remoteFiles.length];
			for (int i = 0; i < remoteFiles.length; i++) {
				System.out.println("fileee names : "
						+ remoteFiles[i].getName() + "  "
						+ songsList.get(index));
				// Only an exact name match sets the size; with no match ActualFileLength keeps its
				// earlier value.
				if (remoteFiles[i].getName().equals(songsList.get(index))) {
					ActualFileLength = remoteFiles[i].getSize();
				}
				System.out.println("filename & length : "
						+ remoteFiles[i].getName() + "  ActualLength : "
						+ ActualFileLength);
			}

			fileDownload = new File(dirStructureAarati + "/" + songsList.get(index));
			fileDownload.createNewFile();
			
			
			
			ftp.download("/upload/aarati/" + songsList.get(index), fileDownload,
					new MyTransferListener());
			// Set only once download has returned, that is after the transfer has finished.
			execution = true;
			try {
				ftp.disconnect(true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} catch (Exception e) {

			// Any failure from connect through download lands here, and execution becomes false.
			execution = false;
			try {
				ftp.disconnect(true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

		}

	}

	/**
	 * Start it with the song index as its only parameter. onPreExecute runs on the UI thread
	 * before doInBackground, so mProgressDialog exists before any transfer callback uses it.
	 */
	class downloadTask extends AsyncTask<Integer, Void, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(_context);
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(Integer... params) {
			try {
				System.out.println(" in AsyncTask try ...");

				downloadAarati(params[0]);
				// downloadAarati swallows its own exceptions, so this string says nothing about
				// success; onPostExecute relies on execution instead.
				return "";
			} catch (Exception e) {
				return "Failure : " + e.getLocalizedMessage();
			}
		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.cancel();
			System.out.println("execution : " + execution);
			if (execution) {
				// Rebinds the visible rows once the file has been downloaded.
				notifyDataSetChanged();
			} else {
				Toast.makeText(_context, "Something went wrong..",
						Toast.LENGTH_SHORT).show();
			}
		}

	}

}
