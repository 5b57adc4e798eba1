package com.ixletra.ganpati_mouse_modak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /** Touch down then up with real events, then let the release animation end. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The page of the pager whose title is the given name. */
    static View page(ViewPager pager, String name) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View p = pager.getChildAt(i);
            if (((TextView) p.findViewById(R.id.aarati_name)).getText().toString().equals(name)) return p;
        }
        throw new AssertionError("no page " + name);
    }

    AaratiSangraha_Text_Activity openAarati(int row) {
        AaratiSangraha_Activity list = Robolectric.setupActivity(AaratiSangraha_Activity.class);
        ListView listView = (ListView) list.findViewById(R.id.sangraha_listView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, listView.getAdapter().getCount());
        listView.getChildAt(row).performClick();
        return follow(list, AaratiSangraha_Text_Activity.class);
    }

    @Test
    public void aartiListOpensTheTappedPageAndSharesItToWhatsApp() {
        AaratiSangraha_Text_Activity text = openAarati(2);
        ViewPager pager = (ViewPager) text.findViewById(R.id.pager1);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());
        View page = page(pager, "ॐ जय जगदीश हरे");
        assertTrue(((TextView) page.findViewById(R.id.sagrahatxt)).getText().toString().startsWith("ॐ जय जगदीश हरे, स्वामी"));
        tap(page.findViewById(R.id.whatsapp_text));
        Intent share = shadowOf(text).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("ॐ जय जगदीश हरे\nॐ जय जगदीश हरे, स्वामी"));
    }

    @Test
    public void missingWhatsAppGivesAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AaratiSangraha_Text_Activity text = openAarati(0);
        tap(page((ViewPager) text.findViewById(R.id.pager1), "सुखकर्ता दुखहर्ता").findViewById(R.id.whatsapp_text));
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
    }
}
