// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView): a view usable from
// layouts and from code that never gets an ad, so it stays empty (it measures to nothing when
// wrap_content); each load only writes "no ad" to the local log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner " + adUnitId + " " + adSize + ": no ad (error " + AdRequest.ERROR_CODE_NO_FILL + ")");
    }
}
