/*
 * Plays the Modak Munch game through its 800x480 camera. Rounds are started by taps at fixed
 * points, and a modak sprite 40 wide is thrown at Ganpati sprites 130 wide as they pass. The HUD
 * and game-over texts are read from the engine, and sprites are told apart only by width. Every
 * helper reads the `munch` field, which is set by launch or by a tile touch. The tests cover
 * replay, home and back, touches that must not throw the modak, and a best score kept across
 * activity instances.
 */
package dallaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ixletra.ganpati_mouse_modak.R;

import livewallpaper.SharedPreferenceManager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ModakMunchTest {
    private GanpatiModakMunchActivity munch;

    /** A touch on the game's surface view, at a point given in the 800 x 480 camera. */
    private void touch(int action, float x, float y) {
        // The surface is the content view's first child. Touches are scaled to its pixel size,
        // with a scale of 1 when its width or height is 0; a 1600-wide view gives sx 2.
        View v = ((ViewGroup) munch.findViewById(android.R.id.content)).getChildAt(0);
        float sx = v.getWidth() > 0 ? v.getWidth() / 800f : 1, sy = v.getHeight() > 0 ? v.getHeight() / 480f : 1;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * sx, y * sy, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(50);
    }

    private Scene shown() {
        return munch.getEngine().getScene().getChildScene();
    }

    /** The sprites of the shown scene that are w wide, in attach order. */
    private List<Sprite> sprites(float w) {
        List<Sprite> list = new ArrayList<>();
        for (int i = 0; i < shown().getChildCount(); i++) {
            IEntity e = shown().getChild(i);
            if (e instanceof Sprite && ((Sprite) e).getWidth() == w) list.add((Sprite) e);
        }
        return list;
    }

    private static List<String> texts(Scene scene) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < scene.getChildCount(); i++)
            if (scene.getChild(i) instanceof Text) list.add(((Text) scene.getChild(i)).getText().trim());
        return list;
    }

    /** Starts a round with a tap at (x, y), throws the modak at the first `hits` Ganpatis as they pass it, then
     *  throws it between the lanes; gives the game-over texts (score, best). */
    private List<String> round(float x, float y, int hits) {
        tap(x, y);
        // At the start of a round the HUD shows only the score 0.
        assertEquals(Arrays.asList("0"), texts(munch.getEngine().getCamera().getHUD()));
        for (int n = 1; n <= hits; n++) {
            Sprite ganpati = null;
            // Waits up to 400 frames until the rightmost Ganpati reaches x 675, close to the
            // modak, which rests at x 720.
            for (int i = 0; i < 400 && (ganpati == null || ganpati.getX() < 675); i++) {
                idle(16);
                for (Sprite s : sprites(130)) if (ganpati == null || s.getX() > ganpati.getX()) ganpati = s;
            }
            // A touch at x 719, just left of the modak, throws it. y picks the top or bottom edge
            // to match the Ganpati's half of the 480-high camera.
            touch(MotionEvent.ACTION_DOWN, 719, ganpati.getY() < 240 ? 0 : 479);
            idle(150);
            assertEquals(Arrays.asList("" + n), texts(munch.getEngine().getCamera().getHUD()));
            // After a hit, the modak is back at x 720.
            assertEquals(720, sprites(40).get(0).getX(), 0.01);
        }
        touch(MotionEvent.ACTION_DOWN, 100, 230);
        // 1000 ms lets the missed throw end the round and show the game-over texts.
        idle(1000);
        return texts(shown());
    }

    private ActivityController<GanpatiModakMunchActivity> launch() {
        ActivityController<GanpatiModakMunchActivity> c = Robolectric.buildActivity(GanpatiModakMunchActivity.class).setup();
        munch = c.get();
        return c;
    }

    @Test
    public void playsRoundsWithReplayHomeAndBack() {
        sounds(1000);
        // The tile is lifted at once and given 1000 ms to start the game.
        munch = fromTile(R.id.circleView8, 0, 1000, GanpatiModakMunchActivity.class).get();
        assertEquals(Arrays.asList("2", "2"), round(600, 240, 2));
        // With no hits, the score is 0 while the best from the first round stays 2.
        assertEquals(Arrays.asList("0", "2"), round(510, 320, 0)); // Replay
        tap(510, 160); // Home
        munch.onBackPressed();
        assertTrue(munch.isFinishing());
    }

    @Test
    public void touchAtOrRightOfModakDoesNotThrowIt() {
        launch();
        tap(600, 240);
        Sprite modak = sprites(40).get(0);
        // A touch at the modak's own x (720) and one to its right (790) must both leave it resting
        // at (720, 220).
        touch(MotionEvent.ACTION_DOWN, 720, 100);
        touch(MotionEvent.ACTION_DOWN, 790, 400);
        idle(300);
        assertEquals(720, modak.getX(), 0);
        assertEquals(220, modak.getY(), 0);
        touch(MotionEvent.ACTION_DOWN, 700, 240);
        idle(50);
        // Only a touch left of the modak moves it. It must still be attached to the shown scene
        // afterwards.
        assertTrue(modak.getX() < 720);
        assertEquals(shown(), modak.getParent());
    }

    @Test
    public void bestSurvivesRelaunchAndLowerScore() {
        ActivityController<GanpatiModakMunchActivity> first = launch();
        round(600, 240, 2);
        // The first instance is destroyed, so the second can see the best only through the
        // high_score1 preference.
        first.pause().stop().destroy();
        launch();
        assertEquals(Arrays.asList("1", "2"), round(600, 240, 1));
        assertEquals(2, new SharedPreferenceManager(munch).getInt("high_score1"));
    }
}
