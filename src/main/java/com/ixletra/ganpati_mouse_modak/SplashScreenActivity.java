/*
 * Splash screen that starts loading an interstitial ad and then runs a background countdown of
 * about two seconds. When the countdown ends, it opens MainActivity, shows the ad if it has loaded
 * by then, and finishes itself.
 */
package com.ixletra.ganpati_mouse_modak;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashScreenActivity extends AppCompatActivity {
    ProgressBar mProgressBar;

    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // The ad request starts before the countdown so it has that time to load. If it is not
        // loaded when onPostExecute checks, this screen never shows it.
        loadAd();
        mProgressBar = findViewById(R.id.progressBar);
        new ShowCustomProgressBarAsyncTask().execute();

    }

    public void loadAd(){
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.ad_unit_id));
        AdRequest adRequestInter = new AdRequest.Builder().build();
        interstitial.loadAd(adRequestInter);
    }

    public class ShowCustomProgressBarAsyncTask extends AsyncTask<Void, Integer, Void> {
        int myProgress;

        @Override
        protected void onPostExecute(Void result) {
            mProgressBar.setVisibility(View.INVISIBLE);
            Intent i= new Intent(SplashScreenActivity.this,MainActivity.class);
            startActivity(i);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
            });
            finish();
        }

        @Override
        protected void onPreExecute() {
            myProgress = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Twenty steps of 5 reach exactly 100. With a 100 ms sleep in each step, the delay is
            // about 2 seconds.
            while (myProgress < 100) {
                myProgress+=5;
                System.out.println("value : "+ myProgress);
                SystemClock.sleep(100);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }
}
