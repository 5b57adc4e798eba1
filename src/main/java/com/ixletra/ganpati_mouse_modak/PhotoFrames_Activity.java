/*
 * Decodes one of five bundled frames by the "clicked" index and shows it, with a button that asks
 * ACTION_GET_CONTENT for any image. After a successful pick, the photo is composited under the
 * frame into a new bitmap of the frame's size and saved as a JPEG at quality 100. The result then
 * replaces the frame on screen, and the gallery is started. Any failure in that chain shows one
 * toast.
 */
package com.ixletra.ganpati_mouse_modak;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the frame chosen in the grid ("clicked"), lets the user pick a photo, draws the photo
 * under the frame and saves the result into "Ganpati Games" on external storage, then opens the
 * gallery.
 */
public class PhotoFrames_Activity extends Activity {

	static final int PICK_PHOTO = 1;

	int[] frames = {R.drawable.photoframe_1, R.drawable.photoframe_2, R.drawable.photoframe_3,
			R.drawable.photoframe_4, R.drawable.photoframe_5};
	Bitmap frame;
	ImageView mFrameImage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoframes_activity);

		// The index defaults to 0 and must be from 0 to 4 to fit frames.
		frame = BitmapFactory.decodeResource(getResources(), frames[getIntent().getIntExtra("clicked", 0)]);
		mFrameImage = findViewById(R.id.frame_img);
		mFrameImage.setImageBitmap(frame);

		findViewById(R.id.pick_photo_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
				pickIntent.setType("image/*");
				startActivityForResult(pickIntent, PICK_PHOTO);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or one that returns no URI, changes nothing.
		if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
			return;
		}
		try {
			InputStream in = getContentResolver().openInputStream(data.getData());
			Bitmap photo = BitmapFactory.decodeStream(in);
			in.close();

			// the photo fills the frame (centre crop), the frame is drawn over it
			Bitmap framed = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(framed);
			// Taking the larger ratio makes the photo cover the frame in both directions. A
			// 1000x500 frame and a 400x400 photo give scale 2.5, a 1000x1000 drawn rectangle, left
			// 0 and top -250, so 250 pixels are cut from the top and from the bottom.
			float scale = Math.max((float) frame.getWidth() / photo.getWidth(), (float) frame.getHeight() / photo.getHeight());
			float left = (frame.getWidth() - photo.getWidth() * scale) / 2;
			float top = (frame.getHeight() - photo.getHeight() * scale) / 2;
			canvas.drawBitmap(photo, null, new RectF(left, top, frame.getWidth() - left, frame.getHeight() - top), null);
			// The frame is drawn second, so its opaque parts cover the photo and its transparent
			// parts let it show through.
			canvas.drawBitmap(frame, 0, 0, null);

			File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/Ganpati Games/");
			imagesFolder.mkdirs();
			// The millisecond time stamp gives each save a new name.
			File output = new File(imagesFolder, "Frame_" + System.currentTimeMillis() + ".jpg");
			OutputStream fos = new FileOutputStream(output);
			framed.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();

			mFrameImage.setImageBitmap(framed);
			startActivity(new Intent(this, AppGallary.class));
		} catch (Exception e) {
			Toast.makeText(this, R.string.photoframes_load_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
