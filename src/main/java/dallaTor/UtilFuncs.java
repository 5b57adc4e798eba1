package dallaTor;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Helpers for loading a picture of the user's own for the puzzle.
 */
public class UtilFuncs {

	// The file path of an image URI, or null when it cannot be resolved.
	static String getRealPathFromURI(Uri uri, WeakReference<? extends Activity> activity) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		Activity a = activity.get();
		if (a == null) {
			return null;
		}
		String[] column = { MediaStore.Images.Media.DATA };
		Cursor cursor = a.getContentResolver().query(uri, column, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column[0])) : null;
		} finally {
			cursor.close();
		}
	}

	// Decodes the file, sampled down by powers of two to at most maxWidth x maxHeight.
	static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	static void logE(String tag, String msg) {
		Log.e(tag, msg);
	}

	static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
