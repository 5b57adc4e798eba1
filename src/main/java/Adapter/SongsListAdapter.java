/*
 * Shows song names in a list and downloads song files over FTP. Tapping a row stores the chosen
 * index and playback flags through SharedPreferenceManager, then finishes the host Activity. The
 * download control starts downloadTask, which shows a horizontal progress dialog and calls
 * downloadAarati on a background thread. That method fetches the file named in songsList into a
 * hidden folder on external storage, while MyTransferListener moves the dialog's percentage. The
 * task, the download method and the listener pass their state through the fields songIndex,
 * execution, total, ActualFileLength, fileDownload and mProgressDialog.
 */
package Adapter;

import Helper.NetworkConnection;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletra.ganpati_mouse_modak.R;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.util.ArrayList;

import livewallpaper.SharedPreferenceManager;

public class SongsListAdapter extends BaseAdapter {
	Activity context;
	/**
	 * Static, so every adapter instance shares it, and each constructor call replaces it.
	 */
	private static LayoutInflater inflater = null;
	String[] songsname;
	/**
	 * File names parallel to songsname by position; getView and downloadAarati read
	 * songsList.get(position), so it must have an entry for each position past 0.
	 */
	ArrayList<String> songsList;
	private int lastposition = -1;
	Runnable myRunnable;
	File dirStructureAarati,fileDownload = null;
	/**
	 * Set by downloadAarati and read in onPostExecute to choose between playing the song and
	 * showing an error toast.
	 */
	Boolean execution=false;
	/**
	 * ActualFileLength is the remote size of the file being fetched and divides the progress;
	 * total is the bytes received so far, reset when a transfer starts.
	 */
	long ActualFileLength, total=0;
	String[] allFileNames;
	private ProgressDialog mProgressDialog;
	/**
	 * Written on the background thread in doInBackground so that onPostExecute knows which row to
	 * play.
	 */
	int songIndex = 0;
	private SharedPreferenceManager prefManager;
	NetworkConnection nc;
	static final String FTP_HOST = "203.0.113.10";

	/* FTP username */
	static final String FTP_USER = "ftpuser@files.example";

	/** Password */
	static final String FTP_PASS = "FTP_PASSWORD_PLACEHOLDER";

	public SongsListAdapter(Activity context, String[] songsname,
			ArrayList<String> songsList) {
		this.songsname = songsname;
		this.context = context;
		this.songsList = songsList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		prefManager = new SharedPreferenceManager(context);

		dirStructureAarati = new File(Environment.getExternalStorageDirectory()
				+ "/.GanapatiApp/.aarati/");
		if (!dirStructureAarati.exists()) {
			dirStructureAarati.mkdir();
		}

		nc = new NetworkConnection(context);
	}

	@Override
	public int getCount() {
		// The row count comes from songsname, not songsList.
		return songsname.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than a song object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a fresh row and ignores convertView, so each Holder belongs to one
		// row only.
		Holder holder = new Holder();
		final View rowView;
		rowView = inflater.inflate(R.layout.songslist_row_layout, null);
		holder.tv = rowView.findViewById(R.id.textView1);
		holder.audio_download = rowView
				.findViewById(R.id.audio_download);
		holder.tv.setText(songsname[position]);
		// the download button stays hidden whether or not the file exists
		if (position == 0) {
			holder.audio_download.setVisibility(View.GONE);
		} else {
			File file = new File(dirStructureAarati + "/"
					+ songsList.get(position));
			if (file.exists()) {
				holder.audio_download.setVisibility(View.GONE);
			} else {
				holder.audio_download.setVisibility(View.GONE);
			}
		}

		holder.audio_download.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (nc.isNetworkAvailable()) {
					// The clicked position becomes params[0] in doInBackground.
					new downloadTask().execute(position);
				} else {
					nc.showSettingsAlert();
				}
			}
		});
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong(position);

			}
		});

		return rowView;
	}

	/**
	 * Nothing is played here: the index, execute=true and repeat=0 are written between connectDB
	 * and closeDB, then the Activity is finished so the screen beneath can act on them.
	 */
	public void playSong(int position) {
		prefManager.connectDB();
		prefManager.setInt("songIndex", position);
		prefManager.setBoolean("execute", true);
		prefManager.setInt("repeat", 0);
		
		prefManager.closeDB();
		context.finish();

	}

	public class Holder {
		TextView tv;
		ImageView audio_download;
	}

	/**
	 * Runs on the AsyncTask thread. It connects on port 21, logs in, lists /upload/aarati to find
	 * the size of the entry whose name equals songsList.get(index), then downloads that entry into
	 * the local folder.
	 */
	public void downloadAarati(int index) {
		FTPClient ftp = new FTPClient();

		try {

			System.out.println(" in try ..." + index);
			// A permit-all thread policy keeps StrictMode from flagging the network calls made on
			// this thread.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			ftp.connect(FTP_HOST, 21);
			ftp.login(FTP_USER, FTP_PASS);
			System.out.println(" hello pointer ...");
			System.out.println(" path  ..." + dirStructureAarati.getPath());

			FTPFile[] remoteFiles = ftp
					.list("/upload/aarati");
			System.out.println("*** Content" + remoteFiles.length);
			allFileNames = new String[remoteFiles.length];
			for (int i = 0; i < remoteFiles.length; i++) {
				System.out.println("fileee names : "
						+ remoteFiles[i].getName() + "  "
						+ songsList.get(index));
				if ((remoteFiles[i].getName()).equals(songsList
						.get(index))) {
					ActualFileLength = remoteFiles[i].getSize();
				}
				System.out.println("filename & length : "
						+ remoteFiles[i].getName()
						+ "  ActualLength : " + ActualFileLength);

			}

			fileDownload = new File(dirStructureAarati + "/"
					+ songsList.get(index));
			// Creates the empty target file before the transfer writes into it.
			fileDownload.createNewFile();

			// Blocks until the transfer ends and reports each chunk to MyTransferListener;
			// execution becomes true only if this returns without an exception.
			ftp.download("/upload/aarati/" + songsList.get(index),
					fileDownload, new MyTransferListener());
			execution=true;
			try {
				ftp.disconnect(true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
		} catch (Exception ex) {
			// Any exception from connect, login, list or download lands here and marks the
			// download as failed.
			execution=false;
			try {
				ftp.disconnect(true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	// *****************AsyncTAsk********************//
	class downloadTask extends AsyncTask<Integer, Void, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			mProgressDialog.show();

		}

		@Override
		protected String doInBackground(Integer... params) {
			String message = "";
			try {
				System.out.println(" in AsyncTask try ...");

				songIndex = params[0];
				System.out.println("song index do : " + songIndex);
				// downloadAarati catches its own exceptions, so onPostExecute decides on execution
				// rather than on the returned message.
				downloadAarati(params[0]);
			

			} catch (Exception ex) {

				message = "Failure" + " : " + ex.getLocalizedMessage();
			}

			return message;
		}

		@Override
		protected void onPostExecute(String message) {
			mProgressDialog.cancel();
			System.out.println("execution : "+execution);
			if(execution){
				System.out.println("song index post : " + songIndex);
				playSong(songIndex);
				// Plays the downloaded song and then asks the list to redraw its rows.
				notifyDataSetChanged();	
									
			} else {
				Toast.makeText(context, "Something went wrong..",
						Toast.LENGTH_SHORT).show();
			}
			

		}

	}

	public class MyTransferListener implements FTPDataTransferListener {

		@Override
		public void started() {
			total = 0;
			System.out.println(" Download Started ...");
		}

		@Override
		public void transferred(int length) {
			// Progress is the running percentage: with ActualFileLength 2000000 and total 500000,
			// the bar is set to 500000*100/2000000 = 25.
			total = total + length;

			mProgressDialog.setProgress((int) (total * 100 / ActualFileLength));

			System.out.println(" transferred ..." + length
					+ "  ActualLength : " + ActualFileLength);
		}

		@Override
		public void completed() {
			System.out.println(" completed ...");

		}

		@Override
		public void aborted() {
			System.out.println(" aborted ...");
		}

		@Override
		public void failed() {
			// Removes the partly written file when the transfer fails.
			fileDownload.delete();
			System.out.println(" failed ...");
		}

	}

}
