/*
 * Robolectric tests for the Set-As screen, where each song row expands to buttons that play,
 * pause, set an alarm or set the ringtone. A stand-alone media provider keeps inserted rows in a
 * list so the ringtone copy can be read back. Asset data sources are renamed by their offset so a
 * player's song can be identified. Alarms are picked out of all scheduled alarms by their target
 * and fired by hand, and the ringing screen is built from the intent that starts.
 */
package com.ixletra.ganpati_mouse_modak;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** From the home tile: songs of the Set-As list become an alarm (AlarmClass rings with them) or the ringtone. */
@RunWith(RobolectricTestRunner.class)
public class SetAsTest {
    /**
     * Millisecond constants for checking how far ahead an alarm is set.
     */
    static final long MINUTE = 60000, HOUR = 60 * MINUTE;
    SetAs_Activity activity;
    ShadowAlarmManager alarms;
    /** Rows of the media store as a targetSdk-22 app sees it (Robolectric's own refuses _data). */
    final List<ContentValues> media = new ArrayList<>();

    @Before
    public void setUp() {
        Touches.sounds(60000);
        // Any source opened from an asset descriptor becomes "asset@" plus its start offset, so a
        // player's source can be matched with assetOffset of a file.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        // Registered under the media authority so the app's inserts and deletes land in the list;
        // query returns null and update changes nothing.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(Uri u) { return null; }
            // The n-th insert gets id n, so a row's id minus 1 indexes the list, as the ringtone
            // test relies on.
            public Uri insert(Uri u, ContentValues v) { media.add(v); return ContentUris.withAppendedId(u, media.size()); }
            public int delete(Uri u, String s, String[] a) {
                int n = media.size();
                // Deletes rows whose file path equals the first selection argument and returns how
                // many went.
                media.removeIf(v -> v.getAsString(MediaStore.MediaColumns.DATA).equals(a[0]));
                return n - media.size();
            }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        activity = Touches.fromTile(R.id.circleView5, 200, 500, SetAs_Activity.class).get();
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
    }

    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    /** Opens the song's row in the list, presses one of its buttons and returns the dialog it shows. */
    DialogFragment press(int song, int button) {
        ExpandableListView list = activity.findViewById(R.id.lvExp);
        // The group header's flat position; it is clicked only when the song is closed, since
        // clicking an open group would collapse it.
        int header = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(song));
        if (!list.isGroupExpanded(song)) list.performItemClick(list.getChildAt(header), header, song);
        idle();
        // The first child row holds the buttons; subtracting the first visible position turns its
        // flat position into a child index of the list view.
        int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(song, 0));
        list.getChildAt(row - list.getFirstVisiblePosition()).findViewById(button).performClick();
        idle();
        // Dialogs are shown with the tag "dialog", so null means none is open.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
    }

    /** Sets the alarm dialog's picker to now + minutes and presses one of its buttons. */
    void pick(DialogFragment dialog, int minutes, int button) {
        Calendar at = Calendar.getInstance();
        // Calendar rolls hour and day, e.g. 23:59 plus 2 minutes gives 00:01; only hour and minute
        // reach the picker.
        at.add(Calendar.MINUTE, minutes);
        TimePicker picker = dialog.getView().findViewById(R.id.alarm_time_picker);
        picker.setCurrentHour(at.get(Calendar.HOUR_OF_DAY));
        picker.setCurrentMinute(at.get(Calendar.MINUTE));
        dialog.getView().findViewById(button).performClick();
        idle();
    }

    /** The scheduled alarm that opens AlarmClass (the home screen arms a reminder of its own). */
    ShadowAlarmManager.ScheduledAlarm alarmClassAlarm() {
        // Home also schedules its reminder, so the alarm is chosen by the class its saved intent
        // opens; null when none opens AlarmClass.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent() != null && i.getComponent().getClassName().equals(AlarmClass.class.getName())) return a;
        }
        return null;
    }

    long assetOffset(String name) throws Exception {
        // try-with-resources closes the descriptor once the offset of the asset within the package
        // file is read.
        try (AssetFileDescriptor fd = activity.getAssets().openFd(name)) {
            return fd.getStartOffset();
        }
    }

    @Test
    public void alarmRingsWithTheSongAndStops() throws Exception {
        pick(press(1, R.id.setas_alarm), 2, R.id.yes_btn);
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
        ShadowAlarmManager.ScheduledAlarm alarm = alarmClassAlarm();
        // The picked time is at most 2 minutes ahead, so the wait must fall above 0 and at or
        // below 2 minutes.
        long wait = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(wait > 0 && wait <= 2 * MINUTE);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);

        alarms.fireAlarm(alarm);
        Intent ring = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AlarmClass screen = Robolectric.buildActivity(AlarmClass.class, ring).setup().get();
        ShadowMediaPlayer player = shadowOf(screen.mp);
        // Song 1 must play ganpati_stotram.mp3, identified through its asset offset.
        assertEquals(DataSource.toDataSource("asset@" + assetOffset("ganpati_stotram.mp3")), player.getDataSource());
        assertTrue(screen.mp.isPlaying() && screen.mp.isLooping());

        // Back must not close the ringing screen; only touching the stop view stops the song and
        // finishes it.
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10) must be enough to stop and finish.
        screen.findViewById(R.id.stopalarm).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void ringtoneBecomesTheCopiedSong() throws Exception {
        DialogFragment dialog = press(2, R.id.setas_ringtone);
        // The ringtone dialog cannot be cancelled; only its buttons close it.
        assertFalse(dialog.isCancelable());
        dialog.getView().findViewById(R.id.yes_btn).performClick();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));

        // The ringtone setting holds a media URI whose id points at the row the app inserted.
        Uri ringtone = Uri.parse(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        ContentValues row = media.get((int) ContentUris.parseId(ringtone) - 1);
        File copy = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("ringtone_video.mp3", copy.getName());
        assertTrue(row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        try (InputStream song = activity.getAssets().open("ganapati_atharvshrish.mp3")) {
            // Reads exactly as many bytes as the copy holds; read() then returning -1 shows the
            // asset has no more, so the copy equals the whole asset.
            byte[] bytes = new byte[(int) copy.length()];
            new DataInputStream(song).readFully(bytes);
            assertEquals(-1, song.read());
            assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void playAfterStopStartsTheSongAgain() {
        press(1, R.id.setas_play);
        press(1, R.id.setas_pause);
        // Pause stops playback, and play on the same row must start the song again.
        assertFalse(activity.adapter.getMediaPlayerObject().isPlaying());
        press(1, R.id.setas_play);
        assertTrue(activity.adapter.getMediaPlayerObject().isPlaying());
    }

    @Test
    public void cancelNoAndPastTimes() {
        pick(press(0, R.id.setas_alarm), 2, R.id.no_btn);
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
        assertNull(alarmClassAlarm());

        // A time 1 minute before now is already past, so the alarm must be set for tomorrow,
        // between 23 and 24 hours away.
        pick(press(0, R.id.setas_alarm), -1, R.id.yes_btn);
        long wait = alarmClassAlarm().triggerAtTime - System.currentTimeMillis();
        assertTrue("a time already past today rings tomorrow", wait > 23 * HOUR && wait <= 24 * HOUR);

        // No on the ringtone dialog must leave the setting unset and insert no media row.
        press(3, R.id.setas_ringtone).getView().findViewById(R.id.no_btn).performClick();
        idle();
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
        assertNull(Settings.System.getString(activity.getContentResolver(), Settings.System.RINGTONE));
        assertTrue(media.isEmpty());
    }
}
