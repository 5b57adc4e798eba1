/*
 * Caches analytics trackers in a map keyed by TrackerName. Each tracker is created lazily from the
 * shared GoogleAnalytics instance, and every key uses the same tracking ID.
 */
package com.ixletra.ganpati_mouse_modak;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps one analytics Tracker per TrackerName, made on first use.
 */
public class GanapatiMiniGamesApplication extends Application {

    public enum TrackerName {
        APP_TRACKER
    }

    private static final String TRACKING_ID = "UA-00000000-0";

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    /**
     * Synchronized so that two callers racing on first use cannot create two trackers for the same
     * key.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        Tracker tracker = mTrackers.get(trackerId);
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
            mTrackers.put(trackerId, tracker);
        }
        return tracker;
    }
}
