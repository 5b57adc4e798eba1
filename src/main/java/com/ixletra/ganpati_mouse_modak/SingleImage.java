/*
 * Shows one lock-screen picture, chosen by the intent's position, and lets the user mark it as the
 * chosen one with a checkbox. The picture is a bundled drawable for positions below five, and
 * otherwise a file path that is passed in the intent. Ticking the box writes the picture as a JPEG
 * into the app's files directory, stores its file URI and position in the "LockItem" preferences
 * under "imgUri" and "selectedbox", and closes the screen. When the screen opens, the box is
 * ticked only if the stored position equals this one.
 */
package com.ixletra.ganpati_mouse_modak;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class SingleImage extends AppCompatActivity {
    ImageView mSingleImage;
    int position,ViewSize;
    CheckBox mSelectedBox;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    public static final String PREF_NAME = "LockItem";
    String filepath;
    Bitmap bmp = null;
    /**
     * Positions 0 to 4 index these drawables; any higher position is decoded from filepath
     * instead.
     */
    int[] lockImages = {R.drawable.g1, R.drawable.g2, R.drawable.g3,R.drawable.g4,R.drawable.g5};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_image_activity);
        mSingleImage = findViewById(R.id.single_img);
        mSelectedBox = findViewById(R.id.selectedbox);
        sharedPreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

         // filepath is read only when ViewSize exceeds 5. For example, position 7 with ViewSize 8
         // decodes the passed file, while position 7 with ViewSize 3 leaves filepath null.
         ViewSize = getIntent().getIntExtra("ViewSize",0);
        position = getIntent().getIntExtra("position",0);
        if(ViewSize > 5){
            filepath = getIntent().getStringExtra("filepath");
        }
            if (position < lockImages.length) {
                bmp = BitmapFactory.decodeResource(getResources(), lockImages[position]);
            } else {
                bmp = BitmapFactory.decodeFile(filepath);
            }

        System.out.println("position single : "+position +"  "+ bmp);
        mSingleImage.setImageBitmap(bmp);
    // -1 is the default when nothing has been stored, and unticking also stores -1, so no position
    // matches in either case.
    int  selectedbox = sharedPreferences.getInt("selectedbox" , -1);
        if(selectedbox == position){
            mSelectedBox.setChecked(true);
        }else {
            mSelectedBox.setChecked(false);
        }

        mSelectedBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox has already flipped its state before onClick runs, so this branch
                // handles a tick and the else branch handles an untick.
                if(mSelectedBox.isChecked()) {
                    mSelectedBox.setChecked(true);
                    Uri uri = bitmapToUriConverter(bmp);
                    // Nothing was written (no picture, or the write failed): nothing is stored
                    // and the box goes back to unticked.
                    if (uri == null) {
                        mSelectedBox.setChecked(false);
                        return;
                    }
                    // commit writes synchronously, so both keys are saved before finish closes the
                    // screen.
                    editor.putInt("selectedbox",position);
                    editor.putString("imgUri",uri.toString());
                    editor.commit();
                    System.out.println("else checkbox : "+  mSelectedBox.isChecked());
                    finish();

                }else {
                    // Unticking stores the first bundled image and -1, and the screen stays open
                    // with this image, so ticking again stores this image.
                    Bitmap first = BitmapFactory.decodeResource(getResources(), lockImages[0]);
                    Uri uri = bitmapToUriConverter(first);
                    // Nothing was written: nothing is stored and the box stays ticked.
                    if (uri == null) {
                        mSelectedBox.setChecked(true);
                        return;
                    }
                    mSelectedBox.setChecked(false);
                    editor.putInt("selectedbox",-1);
                    editor.putString("imgUri",uri.toString());
                    editor.commit();
                    System.out.println("if checkbox : "+  mSelectedBox.isChecked());
                }

            }
        });
    }

    /**
     * Copies the bitmap at its own width and height, writes it as a quality-100 JPEG named with a
     * random int, and returns a file URI to it. Any exception is logged and gives null. Each call
     * writes a new file.
     */
    public Uri bitmapToUriConverter(Bitmap mBitmap) {
        Uri uri = null;
        try {
            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth(),
                    mBitmap.getHeight(), true);
            // Only the name and path of file are used, because openFileOutput writes that name
            // into the same getFilesDir directory.
            File file = new File(this.getFilesDir(), "Image" + new Random().nextInt() + ".jpeg");
            FileOutputStream out = this.openFileOutput(file.getName(), Context.MODE_WORLD_READABLE);
            newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            uri = Uri.fromFile(new File(file.getAbsolutePath()));
        } catch (Exception e) {
            Log.e("Your Error Message", e.toString());
        }
        return uri;
    }
}
