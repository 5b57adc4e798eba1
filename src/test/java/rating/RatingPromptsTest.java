/*
 * Robolectric tests of the rate-the-app prompts: Modak Catcher shows one after its fourth replay
 * and the temple after its tenth action. Screens are reached through their home tiles and driven
 * by touches in 480x800 camera units and by clicks on the buttons of the DialogFragment tagged
 * dialog. The tests check which dialog follows, which intents start and the Rate value stored in
 * the download preferences. Most dialog buttons are tapped twice, to check that the second tap
 * adds no second dialog step, mail or store page.
 */
package rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixletra.ganpati_mouse_modak.R;
import com.ixletra.ganpati_mouse_modak.Touches;

import dallaTor.GanpatiModakCatcher;
import livewallpaper.AndengineActivity;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatingPromptsTest {

    /** A finger at (x, y) of the 480x800 camera, on the game's surface view. */
    static void touch(Activity game, int action, float x, float y) {
        // Hands the 480x800 camera size to Touches along with the point, so the point is given in
        // camera units.
        touchGame(game, action, x, y, 480, 800);
    }

    static void tap(Activity game, IEntity button, long wait) {
        // The centre of the button's sprite: an 80x40 sprite at (100,600) is tapped at (140,620);
        // a button that is not a Sprite fails the cast.
        float x = button.getX() + ((Sprite) button).getWidth() / 2, y = button.getY() + ((Sprite) button).getHeight() / 2;
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        touch(game, MotionEvent.ACTION_UP, x, y);
        idle(wait);
    }

    /** The home screen's tile is touched, and the screen it starts is set up. */
    static <T extends Activity> ActivityController<T> fromTile(int tileId, Class<T> screen) {
        ActivityController<T> controller = Touches.fromTile(tileId, 0, 500, screen);
        idle(100);
        return controller;
    }

    static DialogFragment dialog(Activity host) {
        // Gives null when no fragment is tagged dialog, which the tests use to assert that no
        // prompt is showing; a fragment of another type fails the cast.
        return (DialogFragment) host.getFragmentManager().findFragmentByTag("dialog");
    }

    static void click(Activity host, int id) {
        // Clicks through the dialog's own view tree; the 500 ms wait outlasts the 400 ms delay
        // that a tap starts.
        dialog(host).getDialog().findViewById(id).performClick();
        idle(500);
    }

    /** The button is tapped again 100 ms after the first tap, before the first tap's 400 ms delay ends. */
    static void doubleClick(Activity host, int id) {
        View button = dialog(host).getDialog().findViewById(id);
        // The second click lands 100 ms after the first, inside its delay, so the tests can assert
        // that both clicks give one outcome.
        button.performClick();
        idle(100);
        button.performClick();
        idle(500);
    }

    static SharedPreferences download(Context c) {
        return c.getSharedPreferences("download", Context.MODE_PRIVATE);
    }

    static Scene screen(BaseGameActivity game) {
        // The screen on show is the child scene of the engine's scene; tests compare it by
        // identity to tell whether a round ended or froze.
        return game.getEngine().getScene().getChildScene();
    }

    /** Catcher's Play or Replay: the leftmost button of the screen that is not the sound switch. */
    static IEntity playOrReplay(BaseGameActivity game) {
        // Walks the screen's children and keeps the anonymous-class entity with the smallest x
        // that is not an AnimatedSprite; it gives null when none matches.
        IEntity left = null;
        for (int i = 0; i < screen(game).getChildCount(); i++) {
            IEntity e = screen(game).getChild(i);
            if (e.getClass().isAnonymousClass() && !(e instanceof AnimatedSprite) && (left == null || e.getX() < left.getX())) left = e;
        }
        return left;
    }

    /** Bappa is dragged off to the left, so the next modak falls through and the round ends. */
    static void missRound(BaseGameActivity game) {
        Scene round = screen(game);
        // Down, move and up at x -200, left of the camera, drag Bappa away from where the modaks
        // fall.
        touch(game, MotionEvent.ACTION_DOWN, -200, 600);
        touch(game, MotionEvent.ACTION_MOVE, -200, 600);
        touch(game, MotionEvent.ACTION_UP, -200, 600);
        // Polls every 16 ms, at most 300 times (about 4.8 s), until the child scene changes; the
        // assert fails if the round is still on.
        for (int i = 0; i < 300 && screen(game) == round; i++) idle(16);
        assertNotSame("the round ended", round, screen(game));
    }

    @Before
    public void sounds() {
        Touches.sounds(1000);
    }

    /** Modak Catcher from its home tile, played and replayed until the 4th replay prompts. */
    static ActivityController<GanpatiModakCatcher> catcherPrompted() {
        // The first tap on the catcher's screen is Play; each pass of the loop then ends a round
        // and taps Replay.
        ActivityController<GanpatiModakCatcher> controller = fromTile(R.id.circleView7, GanpatiModakCatcher.class);
        GanpatiModakCatcher game = controller.get();
        tap(game, playOrReplay(game), 50);
        for (int replay = 1; replay <= 4; replay++) {
            missRound(game);
            tap(game, playOrReplay(game), 50);
            // Replays 1 to 3 must not show a RateAppDialog, and replay 4 must.
            assertEquals(replay == 4, dialog(game) instanceof RateAppDialog);
        }
        return controller;
    }

    @Test
    public void fourthCatcherReplayPromptsAndFeedbackMailLetsTheRoundGoOn() {
        ActivityController<GanpatiModakCatcher> controller = catcherPrompted();
        GanpatiModakCatcher game = controller.get();
        // The prompt cannot be cancelled, and 3 s later the same round scene is still on, so play
        // waits under it.
        assertFalse(dialog(game).isCancelable());
        Scene round = screen(game);
        idle(3000);
        assertSame("the round is frozen under the prompt", round, screen(game));

        // No leads to the feedback mail dialog; Yes with the text field empty shows a toast and
        // starts nothing.
        doubleClick(game, R.id.no_btn);
        assertTrue(dialog(game) instanceof EmailDialog);
        click(game, R.id.yes_btn);
        assertEquals("Please give your valuable suggestion.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
        ((EditText) dialog(game).getDialog().findViewById(R.id.editText)).setText("More modaks");
        doubleClick(game, R.id.yes_btn);
        // The started intent carries the mail in EXTRA_INTENT, as a chooser does; a second started
        // intent would mean the double tap sent two mails.
        Intent mail = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull("one mail", shadowOf(game).getNextStartedActivity());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("More modaks", mail.getStringExtra(Intent.EXTRA_TEXT));

        // After a pause and resume, no child scene sits over the round, and missing the modak
        // still ends it.
        controller.pause().resume();
        assertNull(screen(game).getChildScene());
        missRound(game);
    }

    static void assertOneStorePageOfThisApp(Activity host) {
        // Exactly one VIEW intent, to the market details page of this app's package.
        Intent store = shadowOf(host).getNextStartedActivity();
        assertNull("one store page", shadowOf(host).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixletra.ganpati_mouse_modak", store.getDataString());
    }

    @Test
    public void catcherPromptYesTappedTwiceOpensThisAppsStorePageOnce() {
        GanpatiModakCatcher game = catcherPrompted().get();
        doubleClick(game, R.id.yes_btn);
        assertTrue(dialog(game) instanceof RatingFragment);
        doubleClick(game, R.id.yes_btn);
        assertOneStorePageOfThisApp(game);
        // Going to the store stores done under Rate and closes the dialog.
        assertEquals("done", download(game).getString("Rate", ""));
        assertNull(dialog(game));
        missRound(game);
    }

    /** The temple's flowers button: the HUD button below the bell, both at x -14. */
    static IEntity flowers(AndengineActivity temple) {
        IEntity found = null;
        // Scans the camera HUD for children at x -14 and keeps the one with the greatest y, the
        // lowest on screen; it gives null when the HUD has none there.
        for (int i = 0; i < temple.getEngine().getEngineOptions().getCamera().getHUD().getChildCount(); i++) {
            IEntity e = temple.getEngine().getEngineOptions().getCamera().getHUD().getChild(i);
            if (e.getX() == -14 && (found == null || e.getY() > found.getY())) found = e;
        }
        return found;
    }

    static AndengineActivity templeWithActions(int actions) {
        AndengineActivity temple = fromTile(R.id.circleView11, AndengineActivity.class).get();
        for (int i = 1; i <= actions; i++) {
            // No prompt may show before the given number of taps; each flower tap waits 400 ms.
            assertNull(dialog(temple));
            tap(temple, flowers(temple), 400);
        }
        return temple;
    }

    @Test
    public void tenthTempleActionPromptsAndYesOpensTheStoreOnce() {
        AndengineActivity temple = templeWithActions(10);
        // The tenth action prompts with the temple's own dialog classes, first RateAppDialog1 and
        // then RatingFragment1.
        assertTrue(dialog(temple) instanceof RateAppDialog1);
        doubleClick(temple, R.id.yes_btn);
        assertTrue(dialog(temple) instanceof RatingFragment1);
        doubleClick(temple, R.id.yes_btn);
        assertOneStorePageOfThisApp(temple);
        assertEquals("done", download(temple).getString("Rate", ""));
        assertNull(dialog(temple));

        // After the store has been opened, a fresh launch given ten more actions shows no prompt.
        temple = templeWithActions(10);
        assertNull("a new launch prompts no more", dialog(temple));
    }

    @Test
    public void templePromptNoTappedTwiceLeadsToOneFeedbackMail() {
        AndengineActivity temple = templeWithActions(10);
        // The temple's No leads to EmailDialog1; Yes tapped twice starts one mail with the typed
        // text and closes the dialog.
        doubleClick(temple, R.id.no_btn);
        assertTrue(dialog(temple) instanceof EmailDialog1);
        ((EditText) dialog(temple).getDialog().findViewById(R.id.editText)).setText("More aartis");
        doubleClick(temple, R.id.yes_btn);
        Intent mail = shadowOf(temple).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull("one mail", shadowOf(temple).getNextStartedActivity());
        assertEquals("More aartis", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(dialog(temple));
    }
}
