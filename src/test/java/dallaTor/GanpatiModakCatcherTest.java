/*
 * Drives the Modak Catcher game end to end under Robolectric. It launches the game from the home
 * tile, reads the engine's scene graph to find the buttons, the running score and the result
 * texts, and sends scaled touches to the render surface. Every helper works through the `game`
 * field, so launch must run before any of them. A round is played by tapping the leftmost button,
 * dragging the catcher under falling modaks until a target score, then dragging it away so a miss
 * ends the round. The tests then check the result texts, the stored high score and Back handling.
 */
package dallaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ixletra.ganpati_mouse_modak.R;

import livewallpaper.SharedPreferenceManager;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GanpatiModakCatcherTest {
    /**
     * Set by launch. Calling launch again points every helper at the new activity's scenes and
     * surface.
     */
    private GanpatiModakCatcher game;

    /** The home screen's Modak Catcher tile, touched down and up, starts the game. */
    private void launch() {
        // Each sound reports a 5000 ms length through the shadow media player.
        sounds(5000);
        // The tile is held 200 ms, then 500 ms of settle lets its release animation start the game
        // before the intent is read.
        game = fromTile(R.id.circleView7, 200, 500, GanpatiModakCatcher.class).get();
        // 100 ms on the main looper lets the engine attach its scenes before screen() is read.
        idle(100);
    }

    /** The scene on screen: the one child of the game's parent scene. */
    private Scene screen() {
        // The menu, round and result scenes are each found here as they take turns under one
        // parent scene.
        return game.getEngine().getScene().getChildScene();
    }

    /** A finger at (x, y) of the 480x800 game, on the view that shows it. */
    private void touch(int action, float x, float y) {
        // touchGame scales the camera point to the surface's pixel size. For example, (240, 400)
        // on a 960x1600 view becomes (480, 800).
        touchGame(game, action, x, y, 480, 800);
    }

    private void tap(Sprite button) {
        // The touch goes to the sprite's centre in camera units. A 100x50 button at (20, 700) is
        // touched at (70, 725).
        float x = button.getX() + button.getWidth() / 2, y = button.getY() + button.getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // 50 ms lets the engine handle the queued down and up before the caller reads the scene.
        idle(50);
    }

    private static List<Entity> children(Entity parent) {
        List<Entity> list = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) list.add((Entity) parent.getChild(i));
        return list;
    }

    /** The home and result buttons: the sprites that answer touches, left to right. */
    private List<Sprite> buttons() {
        List<Sprite> list = new ArrayList<>();
        for (Entity e : children(screen())) {
            // Buttons are picked as anonymous Sprite subclasses, leaving out animated sprites such
            // as the sound switch. Any matching entity that is not a Sprite would fail the cast.
            if (e.getClass().isAnonymousClass() && !(e instanceof AnimatedSprite)) list.add((Sprite) e);
        }
        // Sorting by x makes index 0 the button that starts a round on both the home and the
        // result screen. On the result screen, index 1 is Home.
        list.sort((a, b) -> Float.compare(a.getX(), b.getX()));
        return list;
    }

    private String score() {
        for (Entity e : children(screen())) {
            // The score is the first ChangeableText one level down, inside a child of the scene.
            // Null means no round is showing, which is how missAndWaitForResult sees the round
            // end.
            for (Entity c : children(e)) if (c instanceof ChangeableText) return ((Text) c).getText().trim();
        }
        return null;
    }

    /** The result screen's two texts: the score, then the high score. */
    private List<String> result() {
        List<String> list = new ArrayList<>();
        // Only direct Text children of the scene are collected, so the nested running score is
        // left out.
        for (Entity e : children(screen())) if (e instanceof Text) list.add(((Text) e).getText());
        return list;
    }

    /** Drags Bappa under the lowest falling modak, frame by frame, until the score reads n. */
    private void catchUntil(int n) {
        // One down at (300, 600) starts the drag. Later moves keep y fixed, so only x follows the
        // modak.
        touch(MotionEvent.ACTION_DOWN, 300, 600);
        // The loop allows at most 1200 frames of 16 ms, about 19 s, before the assertion below
        // fails with the score reached.
        for (int frame = 0; frame < 1200 && !String.valueOf(n).equals(score()); frame++) {
            Sprite lowest = null;
            for (Entity e : children(screen())) {
                // Modaks are recognised by Integer user data. Among those with y under 750, the
                // one with the greatest y is the lowest still catchable.
                if (e.getUserData() instanceof Integer && e.getY() < 750 && (lowest == null || e.getY() > lowest.getY())) {
                    lowest = (Sprite) e;
                }
            }
            // The finger goes 56 units left of the modak's x, the offset this test uses to put the
            // catcher under it.
            if (lowest != null) touch(MotionEvent.ACTION_MOVE, lowest.getX() - 56, 600);
            idle(16);
        }
        assertEquals(String.valueOf(n), score());
    }

    /** Bappa is dragged off to the left, so the next modak falls through and ends the round. */
    private List<String> missAndWaitForResult() {
        // The catcher is moved to x -200 and released there, so no later modak can be caught.
        touch(MotionEvent.ACTION_MOVE, -200, 600);
        touch(MotionEvent.ACTION_UP, -200, 600);
        // Waits up to 300 frames for the running score to disappear, which marks the swap to the
        // result scene.
        for (int i = 0; i < 300 && score() != null; i++) idle(16);
        List<String> result = result();
        assertEquals(2, result.size());
        return result;
    }

    private void pressBack() {
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(50);
    }

    private int storedHighScore() {
        return new SharedPreferenceManager(game).getInt("high_score");
    }

    @Test
    public void playsRoundsFromHomeAndBackGoesHome() {
        launch();
        // Kept so assertSame can show that Back returns to this same scene instance.
        Scene home = screen();
        assertNull(score());
        tap(buttons().get(0));
        assertEquals("0", score());
        catchUntil(3);
        assertEquals(Arrays.asList("3", "3"), missAndWaitForResult());
        assertEquals(3, storedHighScore());

        tap(buttons().get(0));
        assertEquals("0", score());
        // The first Back during a round returns to home. idle(3000) then shows the abandoned round
        // does not swap the screen again. The second Back, from home, finishes the activity.
        pressBack();
        assertSame(home, screen());
        idle(3000);
        assertSame("the left round no longer runs", home, screen());
        pressBack();
        assertTrue(game.isFinishing());
    }

    @Test
    public void highScoreIsKeptAcrossLaunchesAndReplacedOnlyWhenBeaten() {
        launch();
        tap(buttons().get(0));
        catchUntil(2);
        assertEquals(Arrays.asList("2", "2"), missAndWaitForResult());

        // A second activity in the same test reads the preferences left by the first. Its lower
        // score of 1 therefore shows a best of 2, and the stored value stays 2.
        launch();
        tap(buttons().get(0));
        catchUntil(1);
        assertEquals(Arrays.asList("1", "2"), missAndWaitForResult());
        assertEquals(2, storedHighScore());
        tap(buttons().get(1));
        // Home is recognised by its animated sound switch, which no round scene is expected to
        // contain.
        assertTrue("Home shows the home screen with its sound switch",
                children(screen()).stream().anyMatch(e -> e instanceof AnimatedSprite));
    }
}
