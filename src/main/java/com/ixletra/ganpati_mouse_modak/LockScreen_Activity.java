/*
 * Builds one bitmap array in which the bundled images come first and then a thumbnail of each
 * stored file. SingleImage is started for a result with the position, the total count and, for
 * file cells, the path. The imgUri preference is read before that launch and again after it
 * returns.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.CustomGridViewAdapterLockScreen;
import Adapter.ImageAdapter;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * Grid of the lock images g1..g5 followed by the pictures saved in "Ganpati Games". A tap opens
 * SingleImage; when the user comes back with a new choice stored in "LockItem"/imgUri, that image
 * becomes the lock-screen wallpaper.
 */
public class LockScreen_Activity extends Activity {

	static final int CHOOSE_LOCK_IMAGE = 1;

	int[] lockImages = {R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5};
	Bitmap bitmaparray[];
	File[] files;
	SharedPreferences sharedPreferences;
	String imgUriBefore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockscreen_activity);
		sharedPreferences = getSharedPreferences(SingleImage.PREF_NAME, Context.MODE_PRIVATE);

		// listFiles returns null when the folder is missing or unreadable; the empty array then
		// keeps the grid to the bundled images alone.
		files = new File(Environment.getExternalStorageDirectory() + "/Ganpati Games/").listFiles();
		if (files == null) {
			files = new File[0];
		}
		// Positions below lockImages.length are bundled images, and position p at or above it maps
		// to files[p - 5]; for example, position 7 is files[2].
		bitmaparray = new Bitmap[lockImages.length + files.length];
		for (int i = 0; i < lockImages.length; i++) {
			bitmaparray[i] = BitmapFactory.decodeResource(getResources(), lockImages[i]);
		}
		for (int i = 0; i < files.length; i++) {
			bitmaparray[lockImages.length + i] = ImageAdapter.decodeThumbnail(files[i].getAbsolutePath());
		}

		GridView gridview = findViewById(R.id.lockscreen_grid);
		gridview.setAdapter(new CustomGridViewAdapterLockScreen(this, bitmaparray, 0));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(LockScreen_Activity.this, SingleImage.class);
				intent.putExtra("position", position);
				intent.putExtra("ViewSize", bitmaparray.length);
				if (position >= lockImages.length) {
					intent.putExtra("filepath", files[position - lockImages.length].getAbsolutePath());
				}
				// Recorded on each tap so that onActivityResult can tell whether SingleImage
				// stored a new choice.
				imgUriBefore = sharedPreferences.getString("imgUri", null);
				startActivityForResult(intent, CHOOSE_LOCK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		String imgUri = sharedPreferences.getString("imgUri", null);
		// Any result code is accepted and only the preference decides. Picking the same image
		// again therefore does not set it a second time.
		if (requestCode == CHOOSE_LOCK_IMAGE && imgUri != null && !imgUri.equals(imgUriBefore)) {
			setLockScreenImage(Uri.parse(imgUri));
		}
	}

	void setLockScreenImage(Uri imgUri) {
		Bitmap bmp = BitmapFactory.decodeFile(imgUri.getPath());
		// The lock-screen flag of setBitmap needs API 24 (N). On older devices, or when the file
		// does not decode, nothing happens.
		if (bmp == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return;
		}
		try {
			// A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
			// up.
			WallpaperManager.getInstance(this).setBitmap(bmp, null, true, WallpaperManager.FLAG_LOCK);
			Toast.makeText(this, R.string.lockscreen_image_set, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
