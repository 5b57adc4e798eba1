/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, for the photo-frame tile
 * and the lock-screen tile. Frame tests choose a frame from a grid, answer the photo picker with a
 * generated solid-colour PNG or a cancel, then check the saved file in the folder and the gallery
 * screens. Lock-screen tests open an image from the grid, tick or untick its box, deliver the
 * result back, and read the chosen bitmap from LockWallpaper.lock.
 */
package com.ixletra.ganpati_mouse_modak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFramesLockScreenTest {

    /**
     * External-storage folder that holds saved framed pictures; the lock-screen grid also lists
     * the pictures found here.
     */
    final File folder = new File(Environment.getExternalStorageDirectory(), "Ganpati Games");

    /** Touches the home tile down then up and builds the screen its animation ends in. */
    static <T extends Activity> T fromHomeTile(int tileId, Class<T> next) {
        Touches.sounds(1000);
        return Touches.fromTile(tileId, 0, 500, next).get();
    }

    /** Taps grid item {@code position} of {@code from} and builds the activity the tap started. */
    static <T extends Activity> T tap(Activity from, int gridId, int position, Class<T> next) {
        GridView grid = (GridView) from.findViewById(gridId);
        // Idling lays out the grid so getChildAt(position) is not null; position is passed as the
        // item id as well.
        shadowOf(Looper.getMainLooper()).idle();
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Touches.follow(from, next);
    }

    static File photo(String name, int color) throws Exception {
        // A 60x40 image of one colour, so any pixel of the photo inside the frame, including the
        // centre, carries that colour.
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    static void assertColor(int expected, int actual) {
        // Each of red, green and blue may differ by up to 9 and alpha is ignored: expected
        // 0xFFFF0000 passes for 0xFFF80502, with differences 7, 5 and 2. The hex of the actual
        // colour is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 10
                && Math.abs(Color.green(expected) - Color.green(actual)) < 10
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 10);
    }

    static int centre(Bitmap bmp) {
        // Integer division gives the middle pixel, e.g. (30, 20) for a 60x40 bitmap.
        return bmp.getPixel(bmp.getWidth() / 2, bmp.getHeight() / 2);
    }

    static Activity pickPhoto(int frame, Intent result) {
        PhotoFramesGrid_Activity grid = fromHomeTile(R.id.circleView4, PhotoFramesGrid_Activity.class);
        PhotoFrames_Activity frames = tap(grid, R.id.gridview, frame, PhotoFrames_Activity.class);
        frames.findViewById(R.id.pick_photo_btn).performClick();
        Intent pick = shadowOf(frames).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A null result is delivered as RESULT_CANCELED with no data, anything else as RESULT_OK
        // with its intent.
        shadowOf(frames).receiveResult(pick, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        return frames;
    }

    @Test
    public void framedPhotoIsSavedAndShownInTheGallery() throws Exception {
        // Frame position 2 is expected to use photoframe_3, which the checks below decode.
        Activity frames = pickPhoto(2, new Intent().setData(Uri.fromFile(photo("red.png", Color.RED))));

        File[] saved = folder.listFiles();
        // Exactly one file must be saved, so the folder has to start each test empty.
        assertEquals(1, saved.length);
        Bitmap framed = BitmapFactory.decodeFile(saved[0].getPath());
        Bitmap frame = BitmapFactory.decodeResource(frames.getResources(), R.drawable.photoframe_3);
        // The saved picture takes the frame's width, with the photo's colour in the middle and the
        // frame's own pixel at the corner.
        assertEquals(frame.getWidth(), framed.getWidth());
        assertColor(Color.RED, centre(framed));
        assertColor(frame.getPixel(0, 0), framed.getPixel(0, 0));

        // After saving, the frames screen starts the gallery, which must list only the one saved
        // file.
        AppGallary gallery = Touches.follow(frames, AppGallary.class);
        assertEquals(1, ((GridView) gallery.findViewById(R.id.gridview)).getAdapter().getCount());
        AppGallary_Single single = tap(gallery, R.id.gridview, 0, AppGallary_Single.class);
        assertEquals(1, ((ViewPager) single.findViewById(R.id.pager_gallary)).getAdapter().getCount());
    }

    @Test
    public void cancellingThePickerSavesNothingAndTheGalleryIsEmpty() {
        Activity frames = pickPhoto(0, null);
        // A missing folder or an empty one both pass, since a cancel need not create it.
        assertFalse(folder.exists() && folder.list().length > 0);
        assertEquals(null, shadowOf(frames).getNextStartedActivity());

        // With no saved pictures, the gallery shows this toast when it is created.
        Robolectric.setupActivity(AppGallary.class);
        assertEquals("Nothing to Display", ShadowToast.getTextOfLatestToast());
    }

    /** Ticks or unticks the box of grid item {@code position}, then comes back to the lock screen. */
    static void choose(LockScreen_Activity lock, int position, boolean tick) {
        // The result goes back as RESULT_CANCELED with no data, whether the box was ticked or
        // unticked.
        SingleImage single = tap(lock, R.id.lockscreen_grid, position, SingleImage.class);
        CheckBox box = (CheckBox) single.findViewById(R.id.selectedbox);
        // The box must start in the opposite state, so each call flips it once; ticking finishes
        // SingleImage, unticking leaves it open.
        assertEquals(!tick, box.isChecked());
        box.performClick();
        assertEquals(tick, single.isFinishing());
        shadowOf(lock).receiveResult(single.getIntent(), Activity.RESULT_CANCELED, null);
    }

    @Test
    public void savedPictureBecomesTheLockScreenImage() throws Exception {
        folder.mkdirs();
        // The blue PNG is moved into the folder under a saved frame's name before the lock screen
        // lists it; the grid must then count 6 items, and item 5 is taken as this picture.
        photo("blue.png", Color.BLUE).renameTo(new File(folder, "Frame_1.png"));
        LockScreen_Activity lock = fromHomeTile(R.id.circleView3, LockScreen_Activity.class);
        assertEquals(6, ((GridView) lock.findViewById(R.id.lockscreen_grid)).getAdapter().getCount());

        choose(lock, 5, true);
        // LockWallpaper.lock holds the last bitmap set with the lock flag.
        assertColor(Color.BLUE, centre(LockWallpaper.lock));
        assertEquals("Lock screen image set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void untickingGoesBackToG1() {
        LockScreen_Activity lock = fromHomeTile(R.id.circleView3, LockScreen_Activity.class);
        choose(lock, 2, true);
        // Grid item 2 is expected to show g3.
        assertColor(centre(BitmapFactory.decodeResource(lock.getResources(), R.drawable.g3)), centre(LockWallpaper.lock));

        choose(lock, 2, false);
        assertColor(centre(BitmapFactory.decodeResource(lock.getResources(), R.drawable.g1)), centre(LockWallpaper.lock));
        // Unticking resets the lock image to g1 and stores -1 under selectedbox in the LockItem
        // preferences.
        assertEquals(-1, lock.getSharedPreferences("LockItem", 0).getInt("selectedbox", 0));
    }

    @Test
    public void tickingAgainAfterUntickingChoosesTheShownImage() {
        LockScreen_Activity lock = fromHomeTile(R.id.circleView3, LockScreen_Activity.class);
        choose(lock, 2, true);
        SingleImage single = tap(lock, R.id.lockscreen_grid, 2, SingleImage.class);
        // Tick then untick within one visit: the first click already finishes the screen, and the
        // second must not undo the choice, so g3 stays.
        single.findViewById(R.id.selectedbox).performClick();
        single.findViewById(R.id.selectedbox).performClick();
        assertTrue(single.isFinishing());
        shadowOf(lock).receiveResult(single.getIntent(), Activity.RESULT_CANCELED, null);
        assertColor(centre(BitmapFactory.decodeResource(lock.getResources(), R.drawable.g3)), centre(LockWallpaper.lock));
    }

    /** A save that wrote nothing (storage full) leaves an empty picture in the folder. */
    @Test
    public void anEmptySavedPictureIsNotChosen() throws Exception {
        folder.mkdirs();
        // An empty file under a saved frame's name; its box must refuse the tick, the screen must
        // stay open, and no imgUri may be stored.
        new File(folder, "Frame_1.jpg").createNewFile();
        LockScreen_Activity lock = fromHomeTile(R.id.circleView3, LockScreen_Activity.class);
        SingleImage single = tap(lock, R.id.lockscreen_grid, 5, SingleImage.class);
        CheckBox box = (CheckBox) single.findViewById(R.id.selectedbox);
        box.performClick();
        assertFalse(box.isChecked());
        assertFalse(single.isFinishing());
        assertFalse(lock.getSharedPreferences("LockItem", 0).contains("imgUri"));
    }
}
