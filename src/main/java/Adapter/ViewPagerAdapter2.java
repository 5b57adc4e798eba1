package Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixletra.ganpati_mouse_modak.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 * Offers lock-screen images as pages: five built-in drawables first, then images decoded from the
 * paths in filepath. A checkbox on each page records the chosen index as "selected" in the
 * LockItem preferences. It also writes that bitmap as a JPEG into app storage and saves the file's
 * Uri as "imgUri". When nothing is selected, the constructor stores the first built-in image's Uri
 * as the default.
 */
public class ViewPagerAdapter2 extends PagerAdapter {

	Context context;
	String mode1 = "portrait";
	int selected;

	Boolean checked;
	// Shared pref variables
	SharedPreferences.Editor editor;
	SharedPreferences sharedPreferences, pref;

	// Shared preferences file name
	public static final String PREF_NAME = "LockItem";
	String[] filepath;
	String[] filename;
	/**
	 * Slots 0 to 4 hold the built-in images and slot i+5 holds the image from filepath[i].
	 */
	Bitmap[] bitmaparray;
	LayoutInflater inflater;

	public ViewPagerAdapter2(Context context, int imgsLength, String[] filepath) {
		this.context = context;
		this.filepath = filepath;
		
		// imgsLength sets the page count and must be at least 5 for the fixed writes below; for
		// example, 8 with three paths fills slots 5, 6 and 7.
		bitmaparray = new Bitmap[imgsLength];
		
		
		bitmaparray[0] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.g1);
		bitmaparray[1] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.g2);
		bitmaparray[2] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.g3);
		bitmaparray[3] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.g4);
		bitmaparray[4] = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.g5);

	
		// Each path is placed at index+5, so filepath.length must not exceed imgsLength-5.
		if (imgsLength > 5) {
			for (int i = 0; i < filepath.length; i++) {
				putImgs(i, filepath);

			}
		}
		
		/*
		 * store the first image as the default lock image, used when the user
		 * has not selected one
		 */

		sharedPreferences = context
				.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// Runs only while "selected" is -1, that is, never set or unchecked, and each such run
		// writes a new randomly named JPEG.
		if (sharedPreferences.getInt("selected", -1) == -1) {
			Uri imgUri = bitmapToUriConverter(bitmaparray[0]);
			if (imgUri != null) {
				editor.putString("imgUri", imgUri.toString());
				editor.commit();
			}
		}
	}

	@Override
	public int getCount() {
		return bitmaparray.length;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup view, final int position) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.viewpager_item2, view, false);
		LinearLayout lockscreen_setLL = itemView
				.findViewById(R.id.locscreen_setLL);
		ImageView GallarySingle = itemView
				.findViewById(R.id.single_image1);
		final CheckBox ChkboxImg = itemView
				.findViewById(R.id.checkboxSelectedImg);
		
		GallarySingle.setImageBitmap(bitmaparray[position]);
		// Read from preferences on every page creation, so a new page reflects the latest saved
		// choice.
		selected = sharedPreferences.getInt("selected", -1);
		System.out.println("selected : " + selected + "  " + position  );
		checked = sharedPreferences.getBoolean("isChecked", false);
		System.out.println("values : " + selected + "  " +  checked);
		ChkboxImg.setChecked(false);
		
			getItemPosition(new Object());
		
		// Only the page whose index matches the saved selection is shown checked.
		if (selected == position) {
			ChkboxImg.setChecked(true);
			
		} else {
			ChkboxImg.setChecked(false);
			
		}
		
		ChkboxImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.out.println("checkbox : " + ChkboxImg.isChecked());
				// On click the checkbox has already toggled, so isChecked is the new state.
				if (ChkboxImg.isChecked()) {
					ChkboxImg.setChecked(true);
					// The index is saved first; imgUri is replaced only if the conversion returns
					// a Uri, otherwise the previous one stays.
					editor.putInt("selected", position);
					editor.commit();
					Uri imgLock = bitmapToUriConverter(bitmaparray[position]);
					if (imgLock != null) {
						editor.putString("imgUri", imgLock.toString());
						editor.commit();
					}
					System.out.println("else checkbox : " + ChkboxImg.isChecked());

				} else {
					ChkboxImg.setChecked(false);
					// Unchecking clears the index but leaves imgUri; checkboxes on other pages
					// already built are not refreshed.
					editor.putInt("selected", -1);
					editor.commit();
					
					System.out.println("if checkbox : " + ChkboxImg.isChecked());

				}
				System.out.println("selected On check clicked"
						+ sharedPreferences.getInt("selected", -1));
			}
		});

		((ViewPager) view).addView(itemView);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

	public void putImgs(int index, String[] paths) {

		// decodes one stored image into the slot after the five built-in ones
		Bitmap bmp;

		// decodeFile returns null for a path it cannot decode, and the slot then holds null.
		bmp = BitmapFactory.decodeFile(paths[index]);
		bitmaparray[index + 5] = bmp;

	}

	public static String encodeTobase64(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; Base64.DEFAULT inserts line
		// breaks into the returned string.
		image.compress(Bitmap.CompressFormat.PNG, 100, baos);

		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);

		Log.d("Image Log:", imageEncoded);
		return imageEncoded;
	}

	public Uri bitmapToUriConverter(Bitmap mBitmap) {

		Uri uri = null;

		try {

			Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap,

			mBitmap.getWidth(), mBitmap.getHeight(), true);

			// The random number only varies the file name; openFileOutput below writes into the
			// same getFilesDir folder, so the Uri built from this File points at the written
			// image.
			File file = new File(context.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");

			FileOutputStream out = context.openFileOutput(file.getName(),

			Context.MODE_PRIVATE);

			newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

			out.flush();

			out.close();

			// Any failure along the way is logged and leaves uri null, which the callers check
			// before saving it.
			uri = Uri.fromFile(new File(file.getAbsolutePath()));

		} catch (Exception e) {

			Log.e("Your Error Message", e.toString());

		}

		return uri;
	}
}
