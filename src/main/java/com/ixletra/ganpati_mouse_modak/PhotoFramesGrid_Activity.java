/*
 * Shows five bundled photo frame images in a grid under a banner ad; tapping a cell opens
 * PhotoFrames_Activity with the tapped position in the "clicked" extra.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.CustomGridViewAdapterLockScreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PhotoFramesGrid_Activity extends Activity
{

	Bitmap bitmaparray[];

	ImageView photoframe_1, photoframe_2,photoframe_3,photoframe_4,photoframe_5;

	CustomGridViewAdapterLockScreen PhotoGridAdapter;

	AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.appgallary_activity);

		GridView gridview = findViewById(R.id.gridview);

		TextView title=findViewById(R.id.selection_name);
		title.setText("Photo Frames");

		// mAdView must be looked up before banner_ad, which calls loadAd on it.
		mAdView = findViewById(R.id.ad_view);
		banner_ad();

		// The array index equals the grid position, so tapping position 2 sends "clicked" = 2, the
		// cell showing photoframe_3.
		bitmaparray = new Bitmap[5];
		bitmaparray[0] = BitmapFactory.decodeResource(getResources(), R.drawable.photoframe_1);
		bitmaparray[1] = BitmapFactory.decodeResource(getResources(), R.drawable.photoframe_2);
		bitmaparray[2] = BitmapFactory.decodeResource(getResources(), R.drawable.photoframe_3);
		bitmaparray[3] = BitmapFactory.decodeResource(getResources(), R.drawable.photoframe_4);
		bitmaparray[4] = BitmapFactory.decodeResource(getResources(), R.drawable.photoframe_5);

		PhotoGridAdapter = new CustomGridViewAdapterLockScreen(this, bitmaparray,0);
		gridview.setAdapter(PhotoGridAdapter);

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View v,int position, long id)
			{

				Intent frameIntent=new Intent(PhotoFramesGrid_Activity.this,PhotoFrames_Activity.class);
				// Zero-based position, 0 to 4 for the five frames.
				frameIntent.putExtra("clicked", position);
				startActivity(frameIntent);

			}
		});
	}

	public void banner_ad()
	{
		// Emulators are marked as test devices, so they receive test ads rather than live ones.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
				.build();

		mAdView.loadAd(adRequest);
	}
}
