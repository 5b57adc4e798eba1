// Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads.MobileAds): there is no ad
// service; initialising only writes to the local log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "initialized for " + applicationCode + " (no ad service: every request answers no ad)");
    }
}
