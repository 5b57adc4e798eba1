/*
 * Robolectric tests that walk the home screen's jobs from a cold start. The splash hands on to
 * MainActivity, whose tiles lead to the aarti list and its pages with WhatsApp sharing, the share
 * chooser, the store page and the daily reminder. Most tests reach home through launch() and then
 * follow each started intent with the Touches helpers. Tests that need a missing app turn on
 * activity checks, so an intent no installed activity resolves fails to start and the app's toast
 * appears instead.
 */
package com.ixletra.ganpati_mouse_modak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixletra.ganpati_mouse_modak.Touches.*;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import notification.NotificationService;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void sounds() {
        // Runs before each test, ahead of any activity being built.
        Touches.sounds(5000);
    }

    /** The launcher's splash runs its course (its progress task sleeps for real) and hands on. */
    static MainActivity launch() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Polls at most 100 times, sleeping 50 ms of real time and then idling the looper, so
        // after about 5 s of sleeping the assertion below fails.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertTrue(splash.isFinishing());
        return follow(splash, MainActivity.class);
    }

    /** The page of the pager whose title is the given name. */
    static View page(ViewPager pager, String name) {
        // Only pages the pager has created are its children, and their order need not match page
        // order, so pages are found by title.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View p = pager.getChildAt(i);
            if (((TextView) p.findViewById(R.id.aarati_name)).getText().toString().equals(name)) return p;
        }
        // Fails the test when no created page carries that title.
        throw new AssertionError("no page " + name);
    }

    static AaratiSangraha_Text_Activity openAarati(AaratiSangraha_Activity list, int row) {
        ListView listView = (ListView) list.findViewById(R.id.sangraha_listView);
        // Idling lets the list lay out its rows, so getChildAt(row) below returns a view.
        idle(100);
        // The list holds four aartis, so a row index passed in must be below 4.
        assertEquals(4, listView.getAdapter().getCount());
        listView.getChildAt(row).performClick();
        return follow(list, AaratiSangraha_Text_Activity.class);
    }

    @Test
    public void splashReachesHomeWithTwelveTilesAndTheConch() throws Exception {
        MainActivity home = launch();
        for (int n = 1; n <= 12; n++) {
            // Tile ids circleView1 to circleView12 are looked up by name, so adding or renaming a
            // tile changes this loop's range.
            View tile = home.findViewById(home.getResources().getIdentifier("circleView" + n, "id", home.getPackageName()));
            assertEquals(View.VISIBLE, tile.getVisibility());
        }
        assertTrue(home.mediaPlayer.isPlaying());
    }

    @Test
    public void aartiTileListsAartisOpensTheTappedPageAndSharesItToWhatsApp() throws Exception {
        MainActivity home = launch();
        tap(home.findViewById(R.id.circleView1));
        // Tapping row 2 must open the pager at item 2 with the same four entries, which ties list
        // order to page order.
        AaratiSangraha_Text_Activity text = openAarati(follow(home, AaratiSangraha_Activity.class), 2);
        ViewPager pager = (ViewPager) text.findViewById(R.id.pager1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        View page = page(pager, "ॐ जय जगदीश हरे");
        assertTrue(((TextView) page.findViewById(R.id.sagrahatxt)).getText().toString().startsWith("ॐ जय जगदीश हरे, स्वामी"));
        tap(page.findViewById(R.id.whatsapp_text));
        Intent share = shadowOf(text).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The shared text is the title, a newline, then the body.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("ॐ जय जगदीश हरे\nॐ जय जगदीश हरे, स्वामी"));
    }

    @Test
    public void missingWhatsAppGivesAToast() {
        // With activity checks on, starting an intent that no installed activity resolves throws
        // instead of being recorded, and the page answers with the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AaratiSangraha_Text_Activity text = openAarati(Robolectric.setupActivity(AaratiSangraha_Activity.class), 0);
        tap(page((ViewPager) text.findViewById(R.id.pager1), "सुखकर्ता दुखहर्ता").findViewById(R.id.whatsapp_text));
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareTileOpensAChooserWithTheAppText() throws Exception {
        Intent chooser = touchTile(launch(), R.id.circleView6, 200, 500);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only checks that the store link for the package is in the text, not the whole message.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ixletra.ganpati_mouse_modak"));
    }

    @Test
    public void rateTileOpensTheStorePage() throws Exception {
        Intent store = touchTile(launch(), R.id.circleView12, 200, 500);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.ixletra.ganpati_mouse_modak", store.getDataString());
    }

    @Test
    public void rateWithoutAStoreAppGivesAToast() throws Exception {
        MainActivity home = launch();
        // Checks are turned on only after launch, so the splash's own hand-on to home is not
        // affected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        touchTile(home, R.id.circleView12, 200, 500);
        assertEquals("Sorry, Not able to open!", ShadowToast.getTextOfLatestToast().trim());
    }

    @Test
    public void homeArmsTheDailyReminderThatPostsANotificationOpeningTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        launch();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The first scheduled alarm must be the one launch armed: 16:25 local time, repeating
        // every day.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(16, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(25, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Sending the PendingIntent by hand takes the place of the alarm going off; the receiver's
        // startService is recorded by the shadow rather than run.
        alarm.operation.send();
        idle(100);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // Delivers the recorded intent to a built service with no flags and start id 1.
        Robolectric.buildService(NotificationService.class, service).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can appear after startCommand returns, so this polls up to 100 times 20
        // ms, about 2 s, until one is posted.
        for (int i = 0; i < 100 && shadowOf(nm).size() == 0; i++) Thread.sleep(20);
        // Notification id 1 must exist and its content intent must open MainActivity.
        Notification reminder = shadowOf(nm).getNotification(1);
        assertNotNull(reminder);
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
