/*
 * Robolectric tests that open the temple screen, press its bell and song-bar buttons with touches
 * given in 480x800 camera units, and check the outcome through private fields read by reflection,
 * the song list screen and stored preferences. Each test starts from sounds(1000), so every song
 * and the bell last one second, and the waits passed to idle set how far playback has gone. For
 * example, a count of 11 needs about 11 seconds of song before the song stops.
 */
package livewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixletra.ganpati_mouse_modak.R;
import com.ixletra.ganpati_mouse_modak.SongList_Activity;
import com.ixletra.ganpati_mouse_modak.Touches;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The temple on its 480x800 camera: bell (26,400), song bar play (168,763), list (240,750), repeat (305,730), counts 11 (145,659) .. 21 (225,659). */
@RunWith(RobolectricTestRunner.class)
public class TempleTest {
    /**
     * Kept so a test can pause, stop, restart and resume the same temple around the song list
     * screen.
     */
    private ActivityController<AndengineActivity> controller;
    private AndengineActivity temple;
    private View surface;

    @Before
    public void sounds() {
        // every song and the bell last one second
        Touches.sounds(1000);
    }

    /**
     * Creates, starts and resumes the temple through setup(), then takes the first child of the
     * content view as the surface that receives touches; a null intent opens the temple as if it
     * were launched directly.
     */
    private void open(Intent intent) {
        controller = Robolectric.buildActivity(AndengineActivity.class, intent).setup();
        temple = controller.get();
        surface = ((ViewGroup) temple.findViewById(android.R.id.content)).getChildAt(0);
    }

    private void tap(float x, float y) {
        // Camera units are scaled to the surface's pixel size: on a 240x400 surface the bell at
        // (26,400) becomes (13,200).
        float sx = x * surface.getWidth() / 480f, sy = y * surface.getHeight() / 800f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t and lie 50 ms apart, so together they form one short
        // press.
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, sx, sy, 0));
        idle(50);
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, sx, sy, 0));
        idle(50);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws ReflectiveOperationException {
        // Reads a private field of the current temple by its declared name; T is not checked here,
        // so a wrong type fails only where the caller uses the value.
        java.lang.reflect.Field f = AndengineActivity.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(temple);
    }

    private int pref(String key) {
        return new SharedPreferenceManager(temple).getInt(key);
    }

    private int actions() {
        // Count of user actions kept in the download preferences under counter2, with 0 when it
        // was never written; one bell ring raises it by one.
        return temple.getSharedPreferences("download", 0).getInt("counter2", 0);
    }

    @Test
    public void ringBellThenPlayChosenSongTwentyOneTimes() throws Exception {
        // The home screen's tile circleView11 must lead to the temple.
        Intent next = touchTile(R.id.circleView11, 0, 1000);
        assertEquals(AndengineActivity.class.getName(), next.getComponent().getClassName());
        open(next);

        tap(26, 400);
        idle(400);
        assertTrue(this.<Music>field("mbellSound").isPlaying());
        assertSame(temple.getEngine().getCamera().getHUD(), this.<AnimatedSprite>field("mbell").getParent());
        assertEquals(1, actions());

        // The list button starts SongList_Activity; the temple is then paused and stopped, as it
        // would be when covered.
        tap(240, 750);
        idle(300);
        next = shadowOf(temple).getNextStartedActivity();
        assertEquals(SongList_Activity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop();
        SongList_Activity list = Robolectric.buildActivity(SongList_Activity.class, next).setup().get();
        ListView songs = list.findViewById(R.id.songs_listView);
        // populateItems lays the adapter's rows out as children, so the four songs can be counted
        // and clicked.
        shadowOf(songs).populateItems();
        assertEquals(4, songs.getChildCount());
        // Clicking the third row picks song index 2 and closes the list.
        songs.getChildAt(2).performClick();
        assertTrue(list.isFinishing());

        Music before = field("SongFromList");
        // Coming back swaps SongFromList for a new Music of the chosen song, which plays at once
        // with the play button on tile 1, the playing tile.
        controller.restart().resume();
        Music chosen = field("SongFromList");
        assertNotSame(before, chosen);
        assertTrue(chosen.isPlaying());
        assertEquals(2, pref("songIndex"));
        assertEquals(1, this.<AnimatedSprite>field("mPlaySprite").getCurrentTileIndex());

        tap(305, 730);
        idle(800);
        tap(225, 659);
        idle(400);
        // Tapping 21 stores 20, one less than the count, just as 11 stores 10 below; the chosen
        // song keeps playing and the count buttons are taken off.
        assertEquals(20, pref("repeat"));
        assertTrue(this.<Music>field("SongFromList").isPlaying());
        assertEquals(2, pref("songIndex"));
        assertNull(this.<Sprite>field("mRepeatSprite21").getParent());
    }

    @Test
    public void elevenCountRunsDownThenSongStops() throws Exception {
        open(null);
        tap(305, 730);
        idle(800);
        tap(145, 659);
        idle(400);
        assertEquals(10, pref("repeat"));
        Music song = field("SongFromList");
        // With one-second songs, 10.3 s later the stored count has run down to 0 while the last
        // play goes on; one second more ends it and the play button returns to tile 0.
        idle(10300);
        assertEquals(0, pref("repeat"));
        assertTrue(song.isPlaying());
        idle(1000);
        assertFalse(song.isPlaying());
        assertEquals(0, this.<AnimatedSprite>field("mPlaySprite").getCurrentTileIndex());
    }

    @Test
    public void playButtonPausesAndResumesSong() throws Exception {
        open(null);
        Music song = field("SongFromList");
        AnimatedSprite play = field("mPlaySprite");
        tap(168, 763);
        assertTrue(song.isPlaying());
        assertEquals(1, play.getCurrentTileIndex());
        idle(300);
        tap(168, 763);
        // The position is read right after the pause: it is at least the 300 ms played, stays
        // unchanged over the 2 s wait, and is passed once play resumes.
        int at = song.getMediaPlayer().getCurrentPosition();
        assertFalse(song.isPlaying());
        assertEquals(0, play.getCurrentTileIndex());
        assertTrue(at >= 300);
        idle(2000);
        assertEquals(at, song.getMediaPlayer().getCurrentPosition());
        tap(168, 763);
        assertTrue(song.isPlaying());
        assertEquals(1, play.getCurrentTileIndex());
        assertTrue(song.getMediaPlayer().getCurrentPosition() > at);
    }

    @Test
    public void bellDoesNotRestartWhileRinging() throws Exception {
        open(null);
        Music bell = field("mbellSound");
        AnimatedSprite swing = field("mbell");
        tap(26, 400);
        idle(400);
        // A second tap 400 ms into the one-second ring neither restarts it nor counts as an
        // action.
        tap(26, 400);
        idle(400);
        assertTrue(bell.isPlaying());
        assertEquals(1, actions());
        // By 1400 ms the ring has ended and the swinging bell is taken off its parent, so the next
        // tap rings again and counts.
        idle(600);
        assertFalse(bell.isPlaying());
        assertNull(swing.getParent());
        tap(26, 400);
        idle(400);
        assertTrue(bell.isPlaying());
        assertEquals(2, actions());
    }
}
