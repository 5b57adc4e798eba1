// Stand-in for Google Analytics' Tracker (com.google.android.gms.analytics.Tracker): keeps the
// screen name and writes each hit to the local log with android.util.Log; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "Analytics";

    private final String trackingId;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        hit.put("screenName", screenName);
        hit.put("advertisingId", String.valueOf(advertisingIdCollection));
        Log.i(TAG, trackingId + " hit: " + hit);
    }
}
