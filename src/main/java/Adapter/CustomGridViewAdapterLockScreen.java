/*
 * Feeds a GridView from a fixed bitmap array. The count and items come straight from the array,
 * and the item id is the position. Each cell reuses a recycled grid_image_item view when one is
 * given, so only the ImageView's bitmap changes per position.
 */
package Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixletra.ganpati_mouse_modak.R;

/** Grid of images, one cell per bitmap (photo frames, lock-screen images). */
public class CustomGridViewAdapterLockScreen extends BaseAdapter {

	Activity activity;
	Bitmap[] bitmaparray;
	int mode;

	public CustomGridViewAdapterLockScreen(Activity activity, Bitmap[] bitmaparray, int mode) {
		this.activity = activity;
		this.bitmaparray = bitmaparray;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		return bitmaparray.length;
	}

	@Override
	public Object getItem(int position) {
		return bitmaparray[position];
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
		((ImageView) convertView.findViewById(R.id.grid_item_img)).setImageBitmap(bitmaparray[position]);
		return convertView;
	}
}
