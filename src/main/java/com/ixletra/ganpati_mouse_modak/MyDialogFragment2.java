/*
 * Shows a yes/no dialog whose buttons report the choice to the host activity through
 * SetImageInterface.setImage and then dismiss it. It also carries FTP code that fetches two images
 * into a folder on external storage. downloadTask2 shows a blocking progress dialog, runs
 * getAllFTPNames2 off the main thread, and closes the dialog when done. getAllFTPNames2 logs in
 * and lists the remote folder. It then fetches each image either without checking or only when its
 * size differs from the local copy, and records the outcome in execution. On failure it starts a
 * thread running myRunnable, which hands the network settings alert to the UI thread.
 */
package com.ixletra.ganpati_mouse_modak;

import Helper.DatabaseOpenHelper;
import Helper.NetworkConnection;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;

public class MyDialogFragment2 extends DialogFragment
{
	Button mYes, mNo;
	/**
	 * Local download folder, created in onCreateView; getAllFTPNames2 builds its file paths from
	 * it, so it only works after onCreateView has run.
	 */
	File dirStructure;
	File fileDownload = null;
	DatabaseOpenHelper db;
	NetworkConnection nc;
	static final String FTP_HOST = "203.0.113.10";

	/* FTP username */
	static final String FTP_USER= "ftpuser@files.example";

	/* FTP password */
	static final String FTP_PASS = "YOUR_FTP_PASSWORD";
	private ProgressDialog mProgressDialog;
	/**
	 * Set to true after both image checks finish and to false when any step throws; onPostExecute
	 * reads it.
	 */
	Boolean execution;
	Runnable myRunnable;
	String [] allFileNames;
	String filename;
	/**
	 * Per-image flags: 0 means download without comparing, any other value means download only
	 * when sizes differ; as int fields they start at 0.
	 */
	int ganapati3Stored, ganapati4Stored;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.dialog_fragment2,null,false);

		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		// mkdirs also creates any missing parent folders; an existing folder is left as it is.
		dirStructure = new File(Environment.getExternalStorageDirectory() + "/media/GanapatiApp/andengine/");
		if(!dirStructure.exists())
		{
			dirStructure.mkdirs();
		}

		db = new DatabaseOpenHelper(getActivity());
		nc = new NetworkConnection(getActivity());

		mYes = view.findViewById(R.id.img_yes);
		mNo =view.findViewById(R.id.img_no);

		System.out.println("values of f1 & f2 : "+ganapati3Stored+"  "+ganapati4Stored);


		// Shows the network settings alert on the UI thread when the FTP transfer fails
		myRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				// Runs on a background thread started from getAllFTPNames2, so the alert is posted
				// to the UI thread; if the fragment is no longer attached, getActivity() returns
				// null and the exception is only logged.
				try {
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							nc.showSettingsAlert();
						}
					});
				}
				catch (Exception e)
				{
					System.out.println("Runnable exception : " + e);
				}
			}
		};

		mYes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The host activity must implement SetImageInterface, or this cast throws
				// ClassCastException.
				SetImageInterface activity=(SetImageInterface) getActivity();
				activity.setImage(true);
				MyDialogFragment2.this.dismiss();
			}
		});

		mNo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SetImageInterface activity=(SetImageInterface) getActivity();
				activity.setImage(false);
				MyDialogFragment2.this.dismiss();
			}
		});


		return view;
	}

	class downloadTask2 extends AsyncTask<String, Void, String>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Not cancelable, so the user cannot close it during the transfer; onPostExecute
			// closes it.
			mProgressDialog = new ProgressDialog(getActivity());
			mProgressDialog.setMessage("Please wait...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.setIndeterminate(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			String msg = "";
			try
			{
				System.out.println(" in AsyncTask try ..." );

				getAllFTPNames2();
			}
			catch (Exception e)
			{
				msg = "Failure : " + e.getLocalizedMessage();
			}
			// Stays an empty string unless an exception escapes getAllFTPNames2, which catches its
			// own Exceptions.
			return msg;
		}

		@Override
		protected void onPostExecute(String result)
		{
			mProgressDialog.cancel();

			System.out.println("execution : "+execution);

			if(execution)
			{
			}

		}
	}


	public void getAllFTPNames2()
	{
		FTPClient ftp = new FTPClient();

		try
		{
			System.out.println(" in try ..." );
			// Relaxes StrictMode for the calling thread, so network calls are allowed even when
			// this method runs on the main thread.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
			{
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			ftp.connect(FTP_HOST, 21);
			ftp.login(FTP_USER, FTP_PASS);

			System.out.println(" hello pointer ..." );

			System.out.println(" path  ..." + dirStructure.getPath());

			FTPFile[] remoteFiles = ftp.list("/upload/andengine");
			System.out.println("*** Content" + remoteFiles.length);

			allFileNames = new String[remoteFiles.length];

			int i;

			// Download when missing, otherwise re-download only if the size differs from the server copy
			if (ganapati3Stored == 0) {
				System.out.println("in f1 if");
				fileDownload = new File(dirStructure + "/ganapati3.png");
				// Creates an empty file if none exists; download then writes into it.
				fileDownload.createNewFile();

				ftp.download("/upload/andengine/ganapati3.png", fileDownload, new MyTransferListener());
			} else {
				System.out.println("in f1 else");
				filename = "ganapati3.png";
				File file = new File(dirStructure + "/" + filename);
				for (i = 0; i < remoteFiles.length; i++) {
					System.out.println("in f1 else name + " + remoteFiles[i].getName() + "   " + filename);
					if (remoteFiles[i].getName().equals(filename)) {
						System.out.println("in f1 else name");
						// A missing local file has length 0, so it is fetched whenever the server
						// copy is non-empty; e.g. server 20480 bytes vs local 10240 means it is
						// downloaded again, while equal sizes skip it.
						if (remoteFiles[i].getSize() != file.length()) {
							System.out.println("in f1 else name size");
							fileDownload = new File(dirStructure + "/" + filename);
							fileDownload.createNewFile();

							ftp.download("/upload/andengine/" + filename, fileDownload, new MyTransferListener());

						}
					}
				}
			}


			// Same check as for ganapati3.png; fileDownload and filename are overwritten here.
			if (ganapati4Stored == 0) {
				System.out.println("in f2 if");
				fileDownload = new File(dirStructure + "/ganapati4.png");
				fileDownload.createNewFile();

				ftp.download("/upload/andengine/ganapati4.png", fileDownload, new MyTransferListener());
			} else {
				System.out.println("in f2 else");
				filename = "ganapati4.png";
				File file = new File(dirStructure + "/" + filename);
				for (i = 0; i < remoteFiles.length; i++) {
					System.out.println("in f2 else name + " + remoteFiles[i].getName() + "   " + filename);
					if (remoteFiles[i].getName().equals(filename)) {
						System.out.println("in f2 else name");
						if (remoteFiles[i].getSize() != file.length() ) {
							System.out.println("in f2 else name size");
							fileDownload = new File(dirStructure + "/" + filename);
							fileDownload.createNewFile();

							ftp.download("/upload/andengine/" + filename, fileDownload, new MyTransferListener());

						}
					}
				}
			}


			execution=true;

			try
			{
				ftp.disconnect(true);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}
		catch (Exception e)
		{
			// Any exception from connect, login, list or a download lands here, skipping the
			// remaining downloads.
			execution=false;
			new Thread(myRunnable).start();

			try
			{
				ftp.disconnect(true);
			}
			catch (Exception e2)
			{
				e2.printStackTrace();
			}
		}
	}


	public void checkNdownload(String filename)
	{

		File dirStructure2= new File(dirStructure+"/"+filename);

	}


	/**
	 * Receives ftp4j progress callbacks for each download and only logs them; transferred gets the
	 * byte count of each chunk.
	 */
	public class MyTransferListener implements FTPDataTransferListener
	{

		public void started()
		{
			System.out.println(" Download Started ..." );
		}

		public void transferred(int length)
		{

			System.out.println(" transferred ..." + length);
		}

		public void completed()
		{
			System.out.println(" completed ..." );
		}

		public void aborted()
		{
			System.out.println(" aborted ..." );
		}

		public void failed()
		{
			System.out.println(" failed ..." );
		}

	}

}
