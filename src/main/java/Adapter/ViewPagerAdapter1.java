/*
 * Supplies ViewPager pages from two parallel arrays, filepath and filename, read at the same
 * position. The page count follows filepath. instantiateItem inflates each page, fills it with the
 * decoded file and its name, and adds it to the pager; destroyItem removes it again. The page view
 * itself is returned as the key object, which isViewFromObject compares by identity.
 */
package Adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixletra.ganpati_mouse_modak.R;

/** One page per saved picture: the picture and its file name. */
public class ViewPagerAdapter1 extends PagerAdapter {

	Activity context;
	String[] filepath;
	String[] filename;
	LayoutInflater inflater;

	public ViewPagerAdapter1(Activity context, String[] filepath, String[] filename) {
		this.context = context;
		this.filepath = filepath;
		this.filename = filename;
	}

	@Override
	public int getCount() {
		return filepath.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The cast relies on the root of viewpager_item1 being a RelativeLayout, and destroyItem
		// relies on the same.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		inflater = context.getLayoutInflater();
		View itemView = inflater.inflate(R.layout.viewpager_item1, container, false);
		ImageView GallarySingle = itemView.findViewById(R.id.gallary_single_img);
		TextView GallaryName = itemView.findViewById(R.id.gallary_single_name);
		// The file is decoded at full resolution, with no sampling.
		GallarySingle.setImageBitmap(BitmapFactory.decodeFile(filepath[position]));
		GallaryName.setText(filename[position]);
		((ViewPager) container).addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}
}
