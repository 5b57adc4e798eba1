/*
 * Plays the Mouse Run game through its 800x480 camera. A held touch lifts the runner and a release
 * lets it fall, so steer reaches a target height by toggling one finger at the screen centre.
 * Entities are found by type, width and x position in the shown scene, the deepest scene that is
 * not a CameraScene; a game-over appears as a CameraScene child. All helpers share the `run` and
 * `held` fields. The tests cover scoring, the game-over scene and vibration, replay and home, the
 * runner's rise and fall timings, and the sound toggle kept across launches.
 */
package dallaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.ixletra.ganpati_mouse_modak.R;

import livewallpaper.SharedPreferenceManager;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MouseRunTest {
    private GanpatiMouseRun run;
    /**
     * True while a down has been sent without its up. steer and hitAnObstacle keep it matched to
     * the touches actually sent.
     */
    private boolean held;

    @Before
    public void media() {
        // Each sound reports a 60000 ms length through the shadow player.
        sounds(60000);
    }

    /** A finger at (x, y) of the 800x480 game, on the surface view that shows it. */
    private void touch(int action, float x, float y) {
        touchGame(run, action, x, y, 800, 480);
    }

    private void tap(Shape s) {
        float x = s.getX() + s.getWidth() / 2, y = s.getY() + s.getHeight() / 2;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Waits 50 ms between down and up so the game sees the touch as held before release.
        idle(50);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(50);
    }

    /** The home scene or the scene being played: the deepest scene above any game-over scene. */
    private Scene shown() {
        Scene s = run.getEngine().getScene();
        while (s.getChildScene() != null && !(s.getChildScene() instanceof CameraScene)) s = s.getChildScene();
        return s;
    }

    /** The child of e of the given type that is w wide (any width: 0) and lies nearest right of x. */
    private static <T extends Entity> T find(Entity e, Class<T> type, float w, float x) {
        T best = null;
        for (int i = 0; i < e.getChildCount(); i++) {
            Entity c = (Entity) e.getChild(i);
            // Width 0 accepts any width, and widths are compared exactly. x is a lower bound, and
            // the smallest x at or above it wins: with children at 10, 50 and 90 and x 20, the one
            // at 50 is returned.
            if (type.isInstance(c) && (w == 0 || ((Shape) c).getWidth() == w) && c.getX() >= x
                    && (best == null || c.getX() < best.getX())) best = type.cast(c);
        }
        return best;
    }

    private AnimatedSprite runner() {
        // The runner is the only animated sprite 135 wide that this test looks for.
        return find(shown(), AnimatedSprite.class, 135, 0);
    }

    private String points() {
        return find(shown(), ChangeableText.class, 0, 0).getText().trim();
    }

    /** Holds the screen while the runner's middle is below y, lets go while it is above. */
    private void steer(float y) {
        // The runner's middle is taken as y + 55. At y 270 with target 300, 325 > 300, so the
        // finger holds and the runner rises, since y grows downward.
        boolean hold = runner().getY() + 55 > y;
        // A touch is sent only when the wanted state differs, so downs and ups alternate.
        if (hold != held) touch(hold ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 400, 240);
        held = hold;
        idle(16);
    }

    /** Flies to the next modak, out of the way of the obstacles, until one scores. */
    private void scoreAModak() {
        // Gives up after 6000 frames of 16 ms if no modak scores.
        for (int i = 0; i < 6000 && points().equals("0"); i++) {
            // Obstacles are 85-wide animated sprites searched from x -20, so one just past the
            // left edge still counts. Modaks are 45-wide shapes searched from x 60.
            AnimatedSprite obstacle = find(shown(), AnimatedSprite.class, 85, -20);
            Shape modak = find(shown(), Shape.class, 45, 60);
            // If the obstacle is below y 300 the runner aims high at 180, otherwise low at 480.
            // With no obstacle it aims at the modak's middle (y + 22), or at 480 when none is
            // found.
            if (obstacle != null) steer(obstacle.getY() > 300 ? 180 : 480);
            else steer(modak == null ? 480 : modak.getY() + 22);
        }
    }

    /** Flies into the next obstacle; gives the game-over scene. */
    private Scene hitAnObstacle() {
        for (int i = 0; i < 6000 && shown().getChildScene() == null; i++) {
            AnimatedSprite obstacle = find(shown(), AnimatedSprite.class, 85, -20);
            // Aims at the obstacle's middle (y + 40) to collide with it.
            steer(obstacle == null ? 480 : obstacle.getY() + 40);
        }
        // Releases any held finger so the next round does not begin with a touch down.
        if (held) touch(MotionEvent.ACTION_UP, 400, 240);
        held = false;
        return shown().getChildScene();
    }

    private ActivityController<GanpatiMouseRun> launch() {
        ActivityController<GanpatiMouseRun> c = Robolectric.buildActivity(GanpatiMouseRun.class).setup();
        run = c.get();
        idle(100);
        return c;
    }

    @Test
    public void playsFromTheHomeTileUntilAModakScoresAndAnObstacleEndsTheRound() {
        run = fromTile(R.id.circleView9, 200, 500, GanpatiMouseRun.class).get();
        idle(100);

        tap(find(shown(), Shape.class, 160, 0)); // Play
        assertEquals("0", points());
        scoreAModak();
        int scored = Integer.parseInt(points());
        // Points come in steps of 5.
        assertTrue(scored > 0 && scored % 5 == 0);
        ChangeableText during = find(shown(), ChangeableText.class, 0, 0);
        Scene over = hitAnObstacle();
        Vibrator vibrator = (Vibrator) run.getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow vibrator records the 50 ms vibration for the hit.
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
        // The final score is the Text inside the 200-wide panel of the game-over scene.
        Text score = find(find(over, Shape.class, 200, 0), Text.class, 0, 0);
        assertEquals(during.getText().trim(), score.getText());
        // The score may have grown after scoreAModak returned, so it is checked as at least the
        // earlier value.
        assertTrue(Integer.parseInt(score.getText()) >= scored);
        // The play scene is emptied and is still empty 3000 ms later, with the score unchanged, so
        // the ended round stays stopped.
        assertEquals(0, shown().getChildCount());
        idle(3000);
        assertEquals(0, shown().getChildCount());
        assertEquals(during.getText().trim(), score.getText());

        // Replay and Home are both 100 wide. Home is the one found at x 400 or beyond.
        tap(find(over, Shape.class, 100, 0)); // Replay
        assertEquals("0", points());
        tap(find(hitAnObstacle(), Shape.class, 100, 400)); // Home
        // Home removes the game-over child and brings back the 160-wide Play button.
        assertNull(shown().getChildScene());
        assertTrue(find(shown(), Shape.class, 160, 0) != null);
        run.onBackPressed();
        assertTrue(run.isFinishing());
    }

    @Test
    public void holdingLiftsTheRunnerToTheRoofAndReleasingDropsItOnThePlatform() {
        launch();
        tap(find(shown(), Shape.class, 160, 0));
        idle(500);
        float rest = runner().getY();
        // The runner is expected to rest at y 310, within 1.5.
        assertEquals(480 - 100 + 40 - 110, rest, 1.5f);
        touch(MotionEvent.ACTION_DOWN, 400, 240);
        idle(300);
        // After 300 ms held, the runner is expected about 86.4 above rest (310 gives about 223.6),
        // within 15.
        assertEquals(rest - 0.3f * 288, runner().getY(), 15);
        idle(1200);
        // After another 1.2 s held, the runner stays at the top, y 2.
        assertEquals(2, runner().getY(), 1.5f);
        for (int frame = 0; frame < 6; frame++) {
            idle(17);
            assertFalse("held in the air, the run cycle stays stopped", runner().isAnimationRunning());
            assertEquals(2, runner().getCurrentTileIndex());
        }
        touch(MotionEvent.ACTION_UP, 400, 240);
        idle(300);
        // 300 ms of falling from y 2 gives 2 + 1920 × 0.09 / 2 = 88.4, which matches a start from
        // rest under an acceleration of 1920 per second squared.
        assertEquals(2 + 1920 * 0.3f * 0.3f / 2, runner().getY(), 15);
        idle(400);
        // 400 ms more brings the runner back to its resting height.
        assertEquals(rest, runner().getY(), 1.5f);
        assertTrue("back on the platform, it runs again", runner().isAnimationRunning());
    }

    @Test
    public void theSoundToggleIsKeptAcrossLaunches() {
        ActivityController<GanpatiMouseRun> first = launch();
        AnimatedSprite toggle = find(shown(), AnimatedSprite.class, 80, 0);
        // Tile 1 means sound off with the player stopped. A tap switches to tile 0 and starts
        // playback, pause stops it, and resume restarts it.
        assertEquals(1, toggle.getCurrentTileIndex());
        assertFalse(run.mp.isPlaying());
        tap(toggle);
        assertEquals(0, toggle.getCurrentTileIndex());
        assertTrue(run.mp.isPlaying());
        first.pause();
        assertFalse(run.mp.isPlaying());
        first.resume();
        assertTrue(run.mp.isPlaying());
        first.pause().stop().destroy();

        ActivityController<GanpatiMouseRun> second = launch();
        toggle = find(shown(), AnimatedSprite.class, 80, 0);
        // The second launch starts with tile 0 and music playing, read back from the stored
        // preference.
        assertEquals(0, toggle.getCurrentTileIndex());
        assertTrue(run.mp.isPlaying());
        tap(toggle);
        assertEquals(1, toggle.getCurrentTileIndex());
        assertFalse(run.mp.isPlaying());
        second.pause().stop().destroy();

        launch();
        assertEquals(1, find(shown(), AnimatedSprite.class, 80, 0).getCurrentTileIndex());
        assertFalse(run.mp.isPlaying());
        // After the second launch turns sound off, the third starts muted, and MouseRunSound is
        // stored as false.
        assertFalse(new SharedPreferenceManager(run).getBoolean("MouseRunSound"));
    }
}
