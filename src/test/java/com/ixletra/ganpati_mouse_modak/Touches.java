package com.ixletra.ganpati_mouse_modak;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Real touches on the home tiles and the game surfaces, on Robolectric's clock, and the screens they start. */
public final class Touches {
    private Touches() {
    }

    /** Every sound the app plays lasts ms. */
    public static void sounds(int ms) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger down at (x, y) of the view, held for held ms (0: lifted at once), lifted, then settle ms pass. */
    public static void press(View v, float x, float y, long held, long settle) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (held > 0) idle(held);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + held, MotionEvent.ACTION_UP, x, y, 0));
        idle(settle);
    }

    /** Touch down, held 200 ms, then up, and the release animation ends. */
    public static void tap(View v) {
        press(v, 5, 5, 200, 500);
    }

    /** Touches the home tile; gives the intent its release animation started. */
    public static Intent touchTile(MainActivity home, int tileId, long held, long settle) {
        press(home.findViewById(tileId), 5, 5, held, settle);
        return shadowOf(home).getNextStartedActivity();
    }

    public static Intent touchTile(int tileId, long held, long settle) {
        return touchTile(Robolectric.setupActivity(MainActivity.class), tileId, held, settle);
    }

    /** Checks that the intent starts the screen, and sets that screen up. */
    public static <T extends Activity> ActivityController<T> open(Intent next, Class<T> screen) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup();
    }

    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(shadowOf(from).getNextStartedActivity(), screen).get();
    }

    /** A new home screen's tile is touched, and the screen it starts is set up. */
    public static <T extends Activity> ActivityController<T> fromTile(int tileId, long held, long settle, Class<T> screen) {
        return open(touchTile(tileId, held, settle), screen);
    }

    static RenderSurfaceView surface(View v) {
        if (v instanceof RenderSurfaceView) return (RenderSurfaceView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RenderSurfaceView found = surface(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A finger at (x, y) of the game's w x h camera, on the surface view that shows it. */
    public static void touchGame(Activity game, int action, float x, float y, float w, float h) {
        View v = surface(game.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * v.getWidth() / w, y * v.getHeight() / h, 0));
    }
}
