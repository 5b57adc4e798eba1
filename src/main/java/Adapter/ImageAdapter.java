/*
 * Backs a grid of image files by path. The caller sizes the adapter with a count and fills each
 * slot through add. getView then decodes a reduced bitmap for the slot's path each time a cell is
 * bound. LockScreen_Activity also calls decodeThumbnail directly to build its own thumbnails.
 */
package Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixletra.ganpati_mouse_modak.R;

/** Grid of the saved pictures, each shown as a small thumbnail of its file. */
public class ImageAdapter extends BaseAdapter {

	static final int THUMB_SIZE = 200;

	Activity activity;
	String[] paths;

	public ImageAdapter(Activity activity, int count) {
		this.activity = activity;
		// Slots start null, and getCount reports the full count even before add has filled them.
		this.paths = new String[count];
	}

	public void add(String path, int index) {
		paths[index] = path;
	}

	@Override
	public int getCount() {
		return paths.length;
	}

	@Override
	public Object getItem(int position) {
		return paths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.grid_image_item, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.grid_item_img)).setImageBitmap(decodeThumbnail(paths[position]));
		return convertView;
	}

	/** Decodes the file at a power-of-two sample size that keeps both sides near THUMB_SIZE. */
	public static Bitmap decodeThumbnail(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into outWidth and outHeight, without allocating
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles while a further halving would still leave both sides at least THUMB_SIZE. For a
		// 1600x1200 file, 800x600 and 400x300 pass but 200x150 fails, so sample is 4 and the
		// bitmap is about 400x300.
		while (options.outWidth / (sample * 2) >= THUMB_SIZE && options.outHeight / (sample * 2) >= THUMB_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
