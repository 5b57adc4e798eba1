/*
 * Serves as the app's home screen. Twelve image buttons each play a press animation; on release
 * they log a Flurry event and open a feature screen, the system live wallpaper picker, a share
 * chooser or the store page, and all but share and rate first request an interstitial ad. On
 * creation it plays a conch sound, schedules a daily notification alarm and builds a folder tree
 * on external storage. Each resume compares the image files in those folders with rows in a local
 * database and records in needsDownload, keyed 0 to 3, which sets look incomplete. FTP methods
 * list server folders, fetch missing or size-mismatched files and write name and size rows back.
 * AsyncTask wrappers run them off the UI thread behind a modal dialog and open the related screen
 * only when the shared execution flag reports success.
 */
package com.ixletra.ganpati_mouse_modak;

import Helper.DatabaseOpenHelper;
import Helper.NetworkConnection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import dallaTor.GanpatiModakCatcher;
import dallaTor.GanpatiModakMunchActivity;
import dallaTor.GanpatiMouseRun;
import dallaTor.JigsawHomeScreen;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import livewallpaper.AndengineActivity;
import livewallpaper.Home;

import notification.NotificationReceiver;

/**
 * Registers as the GoogleApiClient connection-failure callback; the handler further down has an
 * empty body, so such failures produce no effect here.
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Helper whose showSettingsAlert is invoked through networkAlert whenever an FTP sync method
     * lands in its catch block.
     */
    NetworkConnection nc;
    private Rect mDisplaySize = new Rect();
    private static final String TAG = "MainActivity";
    private GoogleApiClient mGoogleApiClient;
    ImageView mMobileTemple, mAaratiText, mLivewallpaper, mPhotoframes, mLockscreen, mRingtoneAlarm,
            mShareApp, mModakCatcherGame, mModakMunchGame, mGanpatiRunGame, mJigsawGame, mRateUs;
    /**
     * Two separate players so the conch clip started in onCreate can be stopped on its own while
     * the temple bell plays; both live as long as the activity and are released in onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer mediaPlayer_temple_bell = new MediaPlayer();
    /**
     * Connection settings shared by every FTP method below; each one connects on the standard FTP
     * port 21 and logs in with these before listing a server folder.
     */
    static final String FTP_HOST = "203.0.113.10";
    static final String FTP_USER = "ftpuser@files.example";
    static final String FTP_PASS = "FTP_PASSWORD";
    /**
     * Local folders under the hidden .GanapatiApp root: dirStructure receives the andengine
     * images, which include the wallpaperImages list, dirStructureGame and dirStructureMunch
     * receive the two games' images, and dirStructureAarati is only created here.
     */
    File dirStructure, dirStructureGame, dirStructureMunch, dirStructureAarati;
    /**
     * Target of the most recent FTP download; each loop iteration replaces it, so after a sync it
     * refers only to the last file written.
     */
    File fileDownload = null;
    /**
     * Outcome flag shared between the FTP methods and the AsyncTask classes: a method sets it true
     * after a full pass and false in its catch block, and each onPostExecute reads it to decide
     * whether to open the next screen.
     */
    Boolean execution = true;
    /**
     * The "download" preferences hold the Rate key, the counter1 and counter2 values written in
     * onCreate, and the notcorrupted flag written by getAllFTPNames.
     */
    SharedPreferences sharedpreferences, firebasePreferences;
    SharedPreferences.Editor editor, firebaseEditor;
    DatabaseOpenHelper db;
    /**
     * Names from the latest server listing; each getAllFTPNames variant reallocates it to the
     * listing's length, so it holds only the last folder synced.
     */
    String [] allFileNames;
    /**
     * Parallel arrays indexed by the same p used in checkImages: index 0 pairs the andengine table
     * with the .andengine folder, 1 the catcher table and folder, 2 the munch table and folder.
     */
    String [] tableNames = { "andengine", "modakcatcher", "modakmunch" };
    String [] directoryNames = { ".andengine", ".ModakCatcherGame", ".ModakMunchGame" };
    /**
     * download is the running verdict that checkImages builds while walking a table and then
     * stores into needsDownload.
     */
    Boolean isDownloaded, isDownloadedCatcher, download;
    /**
     * Per-set sync verdict, true meaning the set looks incomplete: keys 0 to 2 follow tableNames
     * and are filled by checkImages, key 3 covers wallpaperImages and is filled at the end of
     * onResume.
     */
    HashMap<Integer, Boolean> needsDownload = new HashMap<>();
    /**
     * Seventeen image names that must both exist as files in dirStructure and have a row of the
     * same name in the andengine table for key 3 of needsDownload to be false.
     */
    String [] wallpaperImages = { "background1.jpg", "light_layer.png", "ganapati3.png", "ganapati4.png",
            "flowers.png", "bulb.png", "flower.png" , "bell_btn.png" , "lamp.png" , "agarbatti.png" , "particle_fire.png" , "aarti.png" ,
            "speakers.png" ,"play.png", "kalash.png", "img_mouse.png", "bell.png" };
    /**
     * Rebuilt on every resume with the wallpaper names that failed either check; its element type
     * matches the parameter of getAllFTPNamesWallpaper.
     */
    ArrayList<String> notExistsWallpaperImages;
    /**
     * Built in onCreate and started on a fresh Thread from the FTP catch blocks; it hops to the UI
     * thread before showing the settings alert.
     */
    Runnable networkAlert;
    /**
     * Alarm objects created by notification(); the PendingIntent is kept so the same broadcast
     * identity is reused.
     */
    Intent alarmIntent;
    PendingIntent pendingIntent;
    AlarmManager alarmManager;
    /**
     * Scratch state for checkImages: root is the folder being scanned and fileList the list that
     * getfile appends to, so fileList must be replaced before each scan.
     */
    private File root;
    private ArrayList<File> fileList;

    String Mobile = "1234567890";
    String UserEmail, UserDeviceId;
    private boolean UserDeviceIdExists = false;

    Boolean mAlreadyRegistered = false;

    ArrayList<String> maintainCount = new ArrayList<String>();
    private int count = 0;

    /**
     * One dialog field shared by all four AsyncTask classes; each onPreExecute replaces it with a
     * new dialog and each onPostExecute cancels whatever it holds at that moment.
     */
    private ProgressDialog mProgressDialog;

    /**
     * interstitial is reassigned both by showAd and by interstitial_ad, while the other six are
     * filled only by interstitial_ad.
     */
    private InterstitialAd interstitial;
    private InterstitialAd interstitial1;
    private InterstitialAd interstitial2;
    private InterstitialAd interstitial3;
    private InterstitialAd interstitial4;
    private InterstitialAd interstitial5;
    private InterstitialAd interstitial6;

    private boolean isInternetPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs once per activity instance: analytics and the alarm are set up first, then
        // preferences, folders, database, the conch sound and the twelve button listeners. Folder
        // and sync checks are left to onResume, which runs after this and before any touch reaches
        // a button.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        nc = new NetworkConnection(this);
        // Initializes the Mobile Ads SDK with the app id before any InterstitialAd created by
        // showAd tries to load.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // ANDROID_ID from the secure settings is a per-device string; here it is only stored in
        // UserDeviceId and printed.
        UserDeviceId = (Settings.Secure.getString(MainActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
        System.out.println("User DeviceID : " + UserDeviceId);

        trackerAnalytics();
        // Re-arms the daily notification alarm on every creation; notification() reuses one
        // request code with FLAG_UPDATE_CURRENT, so repeated calls replace the alarm rather than
        // stacking new ones.
        notification();

        // commit() on this editor writes synchronously, and the same editor is reused later by
        // getAllFTPNames for the notcorrupted flag.
        sharedpreferences = getSharedPreferences("download", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();

        firebasePreferences = getSharedPreferences("FireBase", Context.MODE_PRIVATE);
        firebaseEditor = firebasePreferences.edit();

        // getString returns the "" default when no Rate value has been saved, so both counters are
        // zeroed; with any Rate value stored they are set to 5 and 11 instead. Either branch
        // rewrites the two counters on every creation.
        if (sharedpreferences.getString("Rate", "").equals("")){
            editor.putInt("counter1", 0);
            editor.putInt("counter2", 0);
            editor.commit();
        }
        else {
            editor.putInt("counter1", 5);
            editor.putInt("counter2", 11);
            editor.commit();
        }

        // mkdir creates only the last path component, so the .GanapatiApp parent must be made
        // before its four children; for a folder that already exists it returns false and the
        // results are ignored.
        File file = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/");
        file.mkdir();
        dirStructure = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.andengine/");
        dirStructure.mkdir();
        dirStructureGame = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.ModakCatcherGame/");
        dirStructureGame.mkdir();
        dirStructureMunch = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.ModakMunchGame/");
        dirStructureMunch.mkdir();
        dirStructureAarati = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.aarati/");
        dirStructureAarati.mkdir();

        // Opens the helper behind the andengine, modakcatcher and modakmunch tables; the row count
        // and name list printed next change nothing.
        db = new DatabaseOpenHelper(this);
        System.out.println("Rows in Table : " + db.numberOfRows("andengine"));
        ArrayList<String> imageNames = db.getAllData("andengine");
        for (int k=0; k<imageNames.size(); k++){
            System.out.println("imagenames : " +  imageNames.get(k));
        }

        // Wrapped in a Runnable so the FTP catch blocks, which may run on an AsyncTask worker, can
        // hand the alert off without touching views themselves.
        networkAlert = new Runnable(){

            @Override
            public void run() {
                try {
                    // runOnUiThread queues the alert on the main thread, which is needed because
                    // this runnable always runs on a new background Thread; an exception thrown
                    // while posting is only printed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nc.showSettingsAlert();
                        }
                    });
                }
                catch(Exception e){
                    System.out.println("Runnable exception : " +e);
                }
            }
        };

        // Lookups come after setContentView so the ids resolve in activity_main; the id numbers do
        // not follow the field order, for example circleView11 is the temple button and
        // circleView6 the share button.
        mMobileTemple = findViewById(R.id.circleView11);
        mAaratiText = findViewById(R.id.circleView1);
        mLivewallpaper = findViewById(R.id.circleView2);
        mLockscreen = findViewById(R.id.circleView3);
        mPhotoframes = findViewById(R.id.circleView4);
        mRingtoneAlarm = findViewById(R.id.circleView5);
        mModakCatcherGame = findViewById(R.id.circleView7);
        mModakMunchGame = findViewById(R.id.circleView8);
        mShareApp = findViewById(R.id.circleView6);
        mGanpatiRunGame = findViewById(R.id.circleView9);
        mJigsawGame = findViewById(R.id.circleView10);
        mRateUs = findViewById(R.id.circleView12);

        try {

            // openFd returns a descriptor into the packaged assets, so the start offset and length
            // must be passed along with it or the player would read the whole package file.
            AssetFileDescriptor descriptor = getAssets().openFd("shankhsound.mp3");


            // reset puts the player into the idle state that setDataSource requires; prepare then
            // blocks on the main thread until the clip is ready and start plays it once.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.start();

        }
        catch (IOException e) {
            // A missing or unreadable asset only prints the trace, so the home screen still loads,
            // silently.
            e.printStackTrace();
        }

        // Every button uses this touch pattern: down shrinks it with button_down, move or up
        // restores it with button_up, and only an up schedules the button's action. Returning true
        // for down keeps the later move and up events coming to this listener.
        mMobileTemple.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mMobileTemple.startAnimation(animation);

                    // Any move restores the released look at once, yet the later up still runs the
                    // full action, so dragging off the button does not cancel it.
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {

                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);

                    mMobileTemple.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The action is attached to the release animation's end so the button visibly
                    // springs back before a new screen or dialog covers it.
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // Only logs sync state; onResume has already stored key 0 through
                            // checkImages(0) before any touch, so the unboxing in the && has a
                            // value to read, and the navigation below does not depend on it.
                            System.out.println("boolean value : " + needsDownload.get(0) + "  next : " + sharedpreferences.getBoolean("notcorrupted", false)
                            + "  next :" + (needsDownload.get(0) && sharedpreferences.getBoolean("notcorrupted", false)));

                            // showAd returns at once; the interstitial is shown later from its
                            // load callback, so it can appear on top of the screen opened just
                            // below.
                            showAd();
                            FlurryAgent.logEvent(getResources().getString(R.string.string1));
                            // The conch is stopped before the bell starts so the two clips do not
                            // overlap.
                            stopPlaying();

                            try {

                                AssetFileDescriptor descriptor = getAssets().openFd("temple_bell.mp3");

                                // The bell player is reused on every tap, so reset must precede
                                // setDataSource; without it a second tap would fail because a data
                                // source is already set.
                                mediaPlayer_temple_bell.reset();
                                mediaPlayer_temple_bell.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                                descriptor.close();
                                mediaPlayer_temple_bell.prepare();
                                mediaPlayer_temple_bell.start();

                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }

                            // Opens the andengine scene directly; the synchronising path through
                            // downloadTask is a separate class and is not started from this
                            // button.
                            Intent intent = new Intent(MainActivity.this, AndengineActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mMobileTemple.startAnimation(animation);
                    return true;
                }

                // Actions other than down, move and up, such as a cancel, return false and start
                // no animation, so a cancelled press can leave the button in its pressed look.
                return false;
            }
        });

        // Same press pattern as the temple button; on release it logs, requests an ad and opens
        // the aarati list, leaving the conch to be stopped by onPause when the new screen covers
        // this one.
        mAaratiText.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mAaratiText.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mAaratiText.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string2));
                            showAd();
                            Intent intent = new Intent(MainActivity.this, AaratiSangraha_Activity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mAaratiText.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the release opens the system live wallpaper chooser rather than an
        // activity of this app.
        mLivewallpaper.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mLivewallpaper.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mLivewallpaper.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string3));
                            showAd();
                            // EXTRA_LIVE_WALLPAPER_COMPONENT names the Home service so the system
                            // preview opens with it preselected instead of showing the full
                            // wallpaper list.
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MainActivity.this,Home.class));
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLivewallpaper.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the release logs the string5 event, requests an ad and opens the
        // lock screen feature.
        mLockscreen.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mLockscreen.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mLockscreen.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string5));
                            showAd();
                            Intent intent = new Intent(MainActivity.this, LockScreen_Activity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mLockscreen.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the release logs the string4 event, requests an ad and opens the
        // photo frame grid.
        mPhotoframes.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mPhotoframes.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mPhotoframes.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string4));
                            showAd();
                            Intent intent = new Intent(MainActivity.this, PhotoFramesGrid_Activity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mPhotoframes.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the release logs the string8 event, requests an ad and opens the
        // screen for setting ringtones and alarms.
        mRingtoneAlarm.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mRingtoneAlarm.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mRingtoneAlarm.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string8));
                            showAd();
                            Intent intent= new Intent(MainActivity.this, SetAs_Activity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mRingtoneAlarm.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern, but share and rate are the two buttons that request no interstitial
        // before acting.
        mShareApp.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mShareApp.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mShareApp.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string9));
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This is the most universal Ganpati app on play store.\n\nDownload now -  https://play.google.com/store/apps/details?id=com.ixletra.ganpati_mouse_modak");
                            shareIntent.setType("text/plain");
                            // createChooser makes the system ask for a target app on every share
                            // instead of reusing a default, and it gives ACTION_SEND a place to
                            // resolve when no default is set.
                            startActivity(Intent.createChooser(shareIntent, "Share app using"));
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mShareApp.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the catcher game opens directly here, whereas downloadTaskCatcher
        // syncs the catcher images before opening the same screen.
        mModakCatcherGame.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mModakCatcherGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mModakCatcherGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string7));
                            showAd();
                            Intent intent = new Intent(MainActivity.this, GanpatiModakCatcher.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mModakCatcherGame.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the munch game opens directly, and downloadTaskMunch holds the
        // syncing route to the same activity.
        mModakMunchGame.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mModakMunchGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mModakMunchGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            FlurryAgent.logEvent(getResources().getString(R.string.string6));
                            showAd();
                            Intent intent = new Intent(MainActivity.this, GanpatiModakMunchActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mModakMunchGame.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the ad request comes before the Flurry log here, which makes no
        // difference because both return without waiting.
        mGanpatiRunGame.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mGanpatiRunGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mGanpatiRunGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            showAd();
                            FlurryAgent.logEvent(getResources().getString(R.string.string10));
                            Intent intent = new Intent(MainActivity.this, GanpatiMouseRun.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mGanpatiRunGame.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the release requests an ad, logs the string11 event and opens the
        // jigsaw home screen.
        mJigsawGame.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mJigsawGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mJigsawGame.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            showAd();
                            FlurryAgent.logEvent(getResources().getString(R.string.string11));
                            Intent i = new Intent(MainActivity.this, JigsawHomeScreen.class);
                            startActivity(i);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mJigsawGame.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });

        // Same press pattern; the release only logs and hands off to openAppInPlayStore, which
        // handles a missing store app itself.
        mRateUs.setOnTouchListener(new ImageView.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_down);
                    mRateUs.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE)  {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    mRateUs.startAnimation(animation);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation animation;
                    animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_up);
                    animation.setAnimationListener(new Animation.AnimationListener(){

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            FlurryAgent.logEvent(getResources().getString(R.string.string12));
                            openAppInPlayStore(MainActivity.this);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mRateUs.startAnimation(animation);
                    return true;
                }

                return false;
            }
        });
    }

    /**
     * Sends a screen view for the home scene to the analytics tracker.
     */
    public void trackerAnalytics() {
        // Initialize Analytics Tracker
        Tracker t = ((GanapatiMiniGamesApplication) getApplication()).getTracker(GanapatiMiniGamesApplication.TrackerName.APP_TRACKER);

        // The cast above requires the running application object to be
        // GanapatiMiniGamesApplication; any other application class throws ClassCastException here
        // during onCreate.
        t.setScreenName("Home Scene");
        t.send(new HitBuilders.AppViewBuilder().build());
        t.enableAdvertisingIdCollection(true);
    }

    @Override
    protected void onPause() {
        // The conch clip is started only in onCreate, so once stopped here it does not resume when
        // the user comes back; a new prepare would be needed to play it again.
        super.onPause();

        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are released so their native resources are freed; neither may be used after
        // this call.
        mediaPlayer.release();
        mediaPlayer_temple_bell.release();
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to this screen, so folders removed while away
        // are recreated and the sync verdicts are recomputed from disk each time.
        super.onResume();

        //if dirStructureGame does not exists, then create new instance of directory
        if (!dirStructureGame.exists()){
            dirStructureGame.mkdir();
        }

        //if dirStructureMunch does not exists, then create new instance of directory
        if (!dirStructureMunch.exists()){
            dirStructureMunch.mkdir();
        }

        //if dirStructureAarati does not exists, then create new instance of directory
        if (!dirStructureAarati.exists()){
            dirStructureAarati.mkdir();
        }

        //Check if all the files are downloaded or not (downloaded files count same, size same, name same)
        for (int p=0; p<3; p++){
            checkImages(p);
        }

        //print needsDownload value for verification purpose
        for (int p=0; p<3; p++){
            System.out.println("hashmap value : " + String.valueOf(needsDownload.get(p)));
        }

        // ArrayList to store name of files not present in sdcard.
        notExistsWallpaperImages = new ArrayList<>();
        for (int i = 0; i < wallpaperImages.length; i++) {

            // checking through a File instance whether the wallpaper image is present.
            File file = new File(dirStructure, wallpaperImages[i]);

            // Looks up a row by image name in the andengine table; the cursor is closed as soon as
            // its count is read so none stays open across the loop.
            Cursor nameCur = db.getDataName(wallpaperImages[i], "andengine");
            int nameCount = nameCur.getCount();
            nameCur.close();
            System.out.println("present cursor count : " + nameCount);

            // if file not present in sdcard or image name not present in database: store in ArrayList
            if (!file.exists() || nameCount == 0) {
                notExistsWallpaperImages.add(wallpaperImages[i]);
            }

            // or else print image present
            else {
                System.out.println("file present : " + wallpaperImages[i] + "count : "+ nameCount);
            }
        }

        System.out.println("notExistsWallpaperImages size present : " + notExistsWallpaperImages.size());

        // if the ArrayList contains 0 element, means all images are present, and data also matches.
        if (notExistsWallpaperImages.size() == 0){
            needsDownload.put(3, false);
        }

        // one or more wallpaper images are missing
        else {
            needsDownload.put(3, true);
        }
    }

    /**
     * Decides whether set p needs downloading by comparing the image files on disk with the rows
     * of its table, counts first and then name and size per row, and stores the verdict in
     * needsDownload at key p.
     */
    public void checkImages(int p){
        root = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.GanapatiApp/" + directoryNames[p] + "/");
        // A fresh list is needed because getfile appends to this field; reusing it would carry
        // files from the previous set into this count.
        fileList = new ArrayList<File>();
        getfile(root);

        for (int i = 0; i < fileList.size(); i++){
            System.out.println("sdcard files : " + fileList.get(i).getName());
        }

        // check size of file and file name

        Cursor LengthCur = db.getAllTableData(tableNames[p]);

        System.out.println("+sizeeee :" + fileList.size() + "   " + LengthCur.getCount());

        // Unequal counts, or either side empty, mark the set at once. Example: 3 files on disk and
        // 4 rows gives true without any name check, and 0 files with 0 rows is also true.
        if (fileList.size() != LengthCur.getCount() || fileList.size() == 0 || LengthCur.getCount() == 0){
            System.out.println("Not Equal");
            download = true;
            needsDownload.put(p, true);
        }

        else{
            System.out.println("download Equal");

            // so that we can move the cursor to the first position
            LengthCur.moveToFirst();
            // a file of the wrong size, or a row with no file of its name, keeps the mark for download
            download = false;

            // iterate till the end
            while (!LengthCur.isAfterLast()){
                // for loop to check if file names are same
                int f;
                // For each row this scans every file for the first one whose name matches the
                // row's imagename.
                for (f = 0; f < fileList.size(); f++) {
                    System.out.println("download name : " + fileList.get(f).getName() + "   " + LengthCur.getString(LengthCur.getColumnIndex("imagename")));

                    // if file names are same check for file size
                    if (fileList.get(f).getName().equals(LengthCur.getString(LengthCur.getColumnIndex("imagename")))) {
                        System.out.println("download size : " + fileList.get(f).length() + "   " + LengthCur.getLong(LengthCur.getColumnIndex("imagesize")));

                        // Sizes are compared in bytes. Example: a row with imagesize 20480 and a
                        // file of 20480 keeps the verdict, while a file of 19000 sets download to
                        // true.
                        if (fileList.get(f).length() == LengthCur.getLong(LengthCur.getColumnIndex("imagesize"))) {
                            needsDownload.put(p, download);
                        }

                        // if file size is not same, mark for download
                        else {
                            download = true;
                            needsDownload.put(p, download);
                        }

                        // Stops at the first name match, so later files are not scanned; f then
                        // stays below fileList.size().
                        break;
                    }
                }
                // no file of that name: mark for download
                if (f == fileList.size()) {
                    download = true;
                }
                System.out.println("download boolean : " + download);

                LengthCur.moveToNext();
            }
            // This final put overrides the puts made inside the loop, so the stored verdict is the
            // one after all rows are checked.
            needsDownload.put(p, download);
        }
        LengthCur.close();
    }

    /**
     * Walks dir depth-first and appends to the shared fileList, which the caller must reset first;
     * subfolders are added as entries and then searched, so they count toward the total that
     * checkImages compares with its table.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();
        // listFiles returns null for a path that is not a readable directory, so a missing folder
        // simply adds nothing.
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    fileList.add(listFile[i]);
                    getfile(listFile[i]);

                } else {
                    // endsWith is case-sensitive, so a file named IMG.PNG is skipped while img.png
                    // is kept.
                    if (listFile[i].getName().endsWith(".png")
                            || listFile[i].getName().endsWith(".jpg")
                            || listFile[i].getName().endsWith(".jpeg")
                            || listFile[i].getName().endsWith(".gif")

                            ) {
                        fileList.add(listFile[i]);
                    }
                }
            }
        }
        return fileList;
    }

    /**
     * Empty handler, so a failed Google API connection causes no user-visible effect.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    // download when download not completed
    private void downloadStart(){

                // Downloads every file listed in /upload/andengine into dirStructure
                // unconditionally, without size checks or database rows, then sets execution to
                // report success or failure.
                FTPClient ftp = new  FTPClient();

                try {

                    System.out.println(" in try ...");

                    // permitAll replaces the StrictMode thread policy of whichever thread calls
                    // this, so the blocking network calls that follow are not flagged even on the
                    // main thread.
                    if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
                    {
                        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }

                    // Connect and login must both succeed before list can be called; any failure
                    // jumps to the catch, which sets execution false.
                    ftp.connect(FTP_HOST, 21);
                    ftp.login(FTP_USER, FTP_PASS);
                    System.out.println(" hello pointer ...");
                    System.out.println( " path  ..." + dirStructure.getPath());

                    FTPFile[] remoteFiles = ftp.list("/upload/andengine");
                    System.out.println("*** Content" + remoteFiles.length);

                    for ( int i = 0; i < remoteFiles.length; i++ )
                    {
                        // Remote names are joined to the local folder as given, so each resulting
                        // path is checked with isInsideDirectory before any file is created.
                        fileDownload = new File(dirStructure + "/" + remoteFiles[i].getName());
                        if (!isInsideDirectory(dirStructure, fileDownload)) {
                            continue;
                        }
                        System.out.println("file name : " + remoteFiles[i].getName());

                        String fileName = remoteFiles[i].getName();

                        // createNewFile leaves an existing file untouched and returns false; the
                        // download then writes the remote content into the file.
                        fileDownload.createNewFile();
                        ftp.download("/upload/andengine/" + fileName, fileDownload, new MyTransferListener());
                    }


                    // Reached only if every listed file downloaded without an exception; the
                    // disconnect is attempted separately so a failure to close does not change
                    // this result.
                    execution = true;
                    try {
                        ftp.disconnect(true);
                    }
                    catch (Exception e1){
                        e1.printStackTrace();
                    }

                } catch ( Exception e ) {
                    System.out.println("downloadstart : exception : " + e);

                    execution = false;

                    // The alert is posted from a new Thread through networkAlert, which hops to
                    // the UI thread, so this catch works from any calling thread.
                    new Thread(networkAlert).start();
                    try {
                        ftp.disconnect(true);
                    }
                    catch (Exception e1){
                        e1.printStackTrace();
                    }
                }

            }

    /**
     * Resolves both paths canonically and requires the file to start with the folder plus a
     * separator. Example: folder /sdcard/.GanapatiApp/.andengine and name ../x.png resolve to
     * /sdcard/.GanapatiApp/x.png, which fails; the added separator also stops a sibling folder
     * such as .andengine2 from matching.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return file.getCanonicalPath().startsWith(prefix);
    }

    /**
     * Progress callbacks that ftp4j calls during each download; they only print, so a failed or
     * aborted transfer does not throw here and the method carries on.
     */
    public class MyTransferListener implements FTPDataTransferListener {

        public void started() {
            System.out.println(" Download Started ...");
            // Transfer started
        }

        /**
         * length is the count of bytes received since the previous call, not a running total.
         */
        public void transferred(int length) {
            System.out.println(" transferred ..." + length);
            // Yet other length bytes has been transferred since the last time this
            // method was called
        }

        public void completed() {
            System.out.println(" completed ...");
            // Transfer completed
        }

        public void aborted() {
            System.out.println(" aborted ...");
            // Transfer aborted

        }

        public void failed() {
            System.out.println(" failed ...");
            // Transfer failed
        }

    }
               /**
                * Syncs the andengine set: files whose local size matches the server are only
                * recorded, mismatched ones are deleted and fetched again, and missing ones are
                * fetched and recorded. Rows are keyed by each file's position in the server
                * listing, so the table mirrors the listing order.
                */
               public void getAllFTPNames()
                {

                    FTPClient ftp = new  FTPClient();

                    try {

                        System.out.println(" in try ...");

                        if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
                        {
                            StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
                            StrictMode.setThreadPolicy(policy);
                        }

                        ftp.connect(FTP_HOST, 21);
                        ftp.login(FTP_USER, FTP_PASS);
                        System.out.println(" hello pointer ...");
                        System.out.println( " path  ..." + dirStructure.getPath());

                        FTPFile[] remoteFiles = ftp.list("/upload/andengine");
                        System.out.println("*** Content" + remoteFiles.length);

                        // Sized to the listing so index i lines up with remoteFiles[i] and with
                        // the row key written below.
                        allFileNames = new String[remoteFiles.length];

                        int i;
                        for ( i = 0; i < remoteFiles.length; i++ )
                        {

                            allFileNames[i] = remoteFiles[i].getName();
                            System.out.println("filenames : " + allFileNames[i]);

                            File file = new File(dirStructure + "/" + allFileNames[i]);
                            // A name that resolves outside dirStructure is skipped; i still
                            // advances, so the row at that index is not written in this pass.
                            if (!isInsideDirectory(dirStructure, file)) {
                                continue;
                            }
                            if (file.exists()){
                                System.out.println("filenames : " + allFileNames[i] + "true" + remoteFiles[i].getSize()
                                        + "  file " + file.length());
                                // Equal byte sizes are taken as an intact file, so nothing is
                                // downloaded and only the database row is refreshed.
                                if (remoteFiles[i].getSize() == file.length()){
                                    // Insert-or-update keyed by i: an empty cursor means no row at
                                    // this position yet, otherwise the existing row takes the
                                    // current name and size.
                                    Cursor cur = db.getData(i, "andengine");
                                    System.out.println("Cursor value : " + cur.getCount());
                                    if (cur.getCount() == 0){
                                        db.insertData(i, allFileNames[i], remoteFiles[i].getSize(), "andengine");
                                    }
                                    else {
                                        db.updateData(i, allFileNames[i], remoteFiles[i].getSize(), "andengine");
                                    }

                                    System.out.println("filenames : " + "exists & not downloading....................");
                                }
                                else {
                                    System.out.println("filenames : " + "file deleted & downloading");
                                    // The stale file is deleted before a new empty file is
                                    // created, so the download starts from zero bytes.
                                    file.delete();

                                    fileDownload = new File(dirStructure + "/" + allFileNames[i]);
                                    fileDownload.createNewFile();
                                    ftp.download("/upload/andengine/" + allFileNames[i],
                                            fileDownload, new MyTransferListener());
                                }
                            }
                            else {
                                // The file is fetched first and then recorded with the server's
                                // size, so a later checkImages compares the local length with that
                                // size.
                                System.out.println("filenames : " + allFileNames[i] + "false");
                                fileDownload = new File(dirStructure + "/" + allFileNames[i]);
                                fileDownload.createNewFile();
                                ftp.download("/upload/andengine/" + allFileNames[i],
                                        fileDownload, new MyTransferListener());

                                Cursor cur = db.getData(i,"andengine");
                                System.out.println("Cursor value : " +  cur.getCount());
                                if (cur.getCount() == 0){
                                    db.insertData(i, allFileNames[i], remoteFiles[i].getSize(), "andengine");
                                }
                                else {
                                    db.updateData(i, allFileNames[i], remoteFiles[i].getSize(), "andengine");
                                }

                                System.out.println("filenames : " + "not exists & downloading....................");
                            }
                            System.out.println("value of i : " + i);
                        }

                        // i now holds the number of files listed on the server
                        if (i==25){
                            editor.putBoolean("notcorrupted", true);
                            editor.commit();
                        }


                        System.out.println("value of i : " + i);
                        execution = true;
                        try {
                            ftp.disconnect(true);
                        }
                        catch (Exception e1){
                            e1.printStackTrace();
                        }

                    } catch ( Exception e ) {
                        // Any exception stores notcorrupted as false, so a partly synced set is
                        // flagged even if an earlier run had set it true; the log reads it with
                        // true as the default.
                        editor.putBoolean("notcorrupted", false);
                        editor.commit();
                        System.out.println("downloadstart : exception : " + e + "  corrupted : " + sharedpreferences.getBoolean("notcorrupted", true));

                        execution = false;

                        new Thread(networkAlert).start();
                        try {
                            ftp.disconnect(true);
                        }
                        catch (Exception e1){
                            e1.printStackTrace();
                        }

                    }

                }

    /**
     * Same sync as getAllFTPNames applied to /upload/ModakCatcher, dirStructureGame and the
     * modakcatcher table; the notcorrupted flag is not touched on either success or failure.
     */
    public void getAllFTPNamesCatcher()
    {

        FTPClient ftp = new  FTPClient();

        try {

            System.out.println(" in try ...");

            if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
            {
                StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            ftp.connect(FTP_HOST, 21);
            ftp.login(FTP_USER, FTP_PASS);
            System.out.println(" hello pointer ...");

            System.out.println( " path  ..." + dirStructureGame.getPath());

            // The listing order defines the row keys in the modakcatcher table, as in the
            // andengine sync.
            FTPFile[] remoteFiles = ftp.list("/upload/ModakCatcher");
            System.out.println("*** Content" + remoteFiles.length);

            allFileNames = new String[remoteFiles.length];

            for ( int i = 0; i < remoteFiles.length; i++ )
            {

                allFileNames[i] = remoteFiles[i].getName();
                System.out.println("filenames : " + allFileNames[i]);

                File file = new File(dirStructureGame + "/" + allFileNames[i]);
                // Names resolving outside dirStructureGame are skipped before any file is created,
                // deleted or written to the table.
                if (!isInsideDirectory(dirStructureGame, file)) {
                    continue;
                }
                if (file.exists()){
                    System.out.println("filenames : " + allFileNames[i] + "true" + remoteFiles[i].getSize()
                            + "  file " + file.length());
                    // Matching sizes skip the download and refresh the row; a mismatch deletes and
                    // refetches the file.
                    if (remoteFiles[i].getSize() == file.length()){
                        Cursor cur = db.getData(i,"modakcatcher");
                        System.out.println("Cursor value : " +  cur.getCount());
                        if (cur.getCount() == 0){
                            db.insertData(i, allFileNames[i], remoteFiles[i].getSize(), "modakcatcher");
                        }
                        else {
                            db.updateData(i, allFileNames[i], remoteFiles[i].getSize(), "modakcatcher");
                        }

                        System.out.println("filenames : " + " exists & not downloading....................");
                    }
                    else {
                        System.out.println("filenames : " + "file deleted & downloading");
                        file.delete();

                        fileDownload = new File(dirStructureGame + "/" + allFileNames[i]);
                        fileDownload.createNewFile();
                        ftp.download("/upload/ModakCatcher/" + allFileNames[i]
                                , fileDownload, new MyTransferListener());
                    }
                }
                else {
                    System.out.println("filenames : " + allFileNames[i] + "false");
                    fileDownload = new File(dirStructureGame + "/" + allFileNames[i]);

                    fileDownload.createNewFile();
                    ftp.download("/upload/ModakCatcher/" + allFileNames[i]
                            , fileDownload, new MyTransferListener());

                    Cursor cur = db.getData(i,"modakcatcher");
                    System.out.println("Cursor value : " +  cur.getCount());
                    if (cur.getCount() == 0 ){
                        db.insertData(i, allFileNames[i], remoteFiles[i].getSize(), "modakcatcher");
                    }
                    else {
                        db.updateData(i, allFileNames[i], remoteFiles[i].getSize(), "modakcatcher");
                    }

                    System.out.println("filenames : " + "not exists & downloading....................");
                }
            }

            execution = true;
            try {
                ftp.disconnect(true);
            }
            catch (Exception e1){
                e1.printStackTrace();
            }

        } catch ( Exception e ) {
            System.out.println("downloadstart : exception : " + e);

            execution = false;

            new Thread(networkAlert).start();
            try {
                ftp.disconnect(true);
            }
            catch (Exception e1){
                e1.printStackTrace();
            }
        }

    }

    /**
     * Same sync as getAllFTPNames applied to /upload/ModakMunch, dirStructureMunch and the
     * modakmunch table, reporting through execution and networkAlert like the others.
     */
    public void getAllFTPNamesMunch()
    {

        FTPClient ftp = new  FTPClient();

        try {

            System.out.println(" in try ...");

            if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
            {
                StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            ftp.connect(FTP_HOST, 21);
            ftp.login(FTP_USER, FTP_PASS);
            System.out.println(" hello pointer ...");
            System.out.println( " path  ..." + dirStructureMunch.getPath());

            FTPFile[] remoteFiles = ftp.list("/upload/ModakMunch");
            System.out.println("*** Content" + remoteFiles.length);

            allFileNames = new String[remoteFiles.length];

            for ( int i = 0; i < remoteFiles.length; i++ )
            {

                allFileNames[i] = remoteFiles[i].getName();
                System.out.println("filenames : " + allFileNames[i]);

                File file = new File(dirStructureMunch + "/" + allFileNames[i]);
                // Names resolving outside dirStructureMunch are skipped before any file is
                // created, deleted or recorded.
                if (!isInsideDirectory(dirStructureMunch, file)) {
                    continue;
                }
                if (file.exists()){
                    System.out.println("filenames : " + allFileNames[i] + "true" + remoteFiles[i].getSize()
                            + "  file " + file.length());
                    // Matching sizes skip the download and only refresh the row at index i; a
                    // mismatch deletes and refetches the file.
                    if (remoteFiles[i].getSize() == file.length()){
                        Cursor cur = db.getData(i,"modakmunch");
                        System.out.println("Cursor value : " +  cur.getCount());
                        if (cur.getCount() == 0 ){
                            db.insertData(i, allFileNames[i], remoteFiles[i].getSize(), "modakmunch");
                        }
                        else {
                            db.updateData(i, allFileNames[i], remoteFiles[i].getSize(), "modakmunch");
                        }

                        System.out.println("filenames : " + " exists & not downloading....................");
                    }
                    else {
                        System.out.println("filenames : " + "file deleted & downloading");
                        file.delete();

                        fileDownload = new File(dirStructureMunch + "/" + allFileNames[i]);
                        fileDownload.createNewFile();
                        ftp.download("/upload/ModakMunch/" + allFileNames[i]
                                , fileDownload, new MyTransferListener());
                    }
                }
                else {
                    System.out.println("filenames : " + allFileNames[i] + "false");
                    fileDownload = new File(dirStructureMunch + "/" + allFileNames[i]);

                    fileDownload.createNewFile();
                    ftp.download("/upload/ModakMunch/" + allFileNames[i]
                            , fileDownload, new MyTransferListener());

                    Cursor cur = db.getData(i,"modakmunch");
                    System.out.println("Cursor value : " +  cur.getCount());
                    if (cur.getCount() == 0 ){
                        db.insertData(i, allFileNames[i], remoteFiles[i].getSize(), "modakmunch");
                    }
                    else {
                        db.updateData(i, allFileNames[i], remoteFiles[i].getSize(), "modakmunch");
                    }

                    System.out.println("filenames : " + "not exists & downloading....................");
                }
            }

            execution = true;
            try {
                ftp.disconnect(true);
            }
            catch (Exception e1){
                e1.printStackTrace();
            }

        } catch ( Exception e ) {
            System.out.println("downloadstart : exception : " + e);

            execution = false;

            new Thread(networkAlert).start();
            try {
                ftp.disconnect(true);
            }
            catch (Exception e1){
                e1.printStackTrace();
            }
        }

    }

    /**
     * Fetches only the given wallpaper names from /upload/andengine into dirStructure, usually the
     * notExistsWallpaperImages list built in onResume; it writes no database rows, so the rows
     * checked in onResume come from getAllFTPNames.
     */
    public void getAllFTPNamesWallpaper(ArrayList<String> notPresent)
    {

        for(int i=0; i<notPresent.size(); i++){
            System.out.println("array not present : " + notPresent.get(i));
        }

        for(String name : notPresent){
            System.out.println("array not present : " + name);
        }

        FTPClient ftp = new  FTPClient();

        try {

            System.out.println(" in try ...");

            if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
            {
                StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            ftp.connect(FTP_HOST, 21);
            ftp.login(FTP_USER, FTP_PASS);
            System.out.println(" hello pointer ...");

            System.out.println( " path  ..." + dirStructure.getPath());

            // The listing is requested, which also confirms the folder is reachable, but the loop
            // downloads by the names in notPresent rather than from this listing.
            FTPFile[] remoteFiles = ftp.list("/upload/andengine");
            System.out.println("*** Content" + remoteFiles.length);

            allFileNames = new String[remoteFiles.length];

            // An empty notPresent list downloads nothing and still reports success through
            // execution.
            for (int i=0; i<notPresent.size(); i++){
                fileDownload = new File(dirStructure + "/" + notPresent.get(i));
                fileDownload.createNewFile();
                ftp.download("/upload/andengine/" + notPresent.get(i),
                        fileDownload, new MyTransferListener());
            }

            execution = true;
            try {
                ftp.disconnect(true);
            }
            catch (Exception e1){
                e1.printStackTrace();
            }

        } catch ( Exception e ) {

            execution = false;

            new Thread(networkAlert).start();
            try {
                ftp.disconnect(true);
            }
            catch (Exception e1){
                e1.printStackTrace();
            }
        }

    }

    /**
     * Downloads every file in /upload/ModakCatcher into dirStructureGame without checks or
     * database rows; failures are only printed, so neither execution nor networkAlert reflects
     * this method.
     */
    private void downloadStartCatcher(){

                FTPClient ftp = new  FTPClient();

                try {

                    System.out.println(" in try ...");

                    if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.GINGERBREAD)
                    {
                        StrictMode.ThreadPolicy policy=new StrictMode.ThreadPolicy.Builder().permitAll().build();
                        StrictMode.setThreadPolicy(policy);
                    }

                    ftp.connect(FTP_HOST, 21);
                    ftp.login(FTP_USER, FTP_PASS);
                    System.out.println(" hello pointer ...");

                    System.out.println( " path  ..." + dirStructureGame.getPath());

                    FTPFile[] remoteFiles = ftp.list("/upload/ModakCatcher");
                    System.out.println("*** Content" + remoteFiles.length);

                    for ( int i = 0; i < remoteFiles.length; i++ )
                    {
                        fileDownload = new File(dirStructureGame + "/" + remoteFiles[i].getName());
                        if (!isInsideDirectory(dirStructureGame, fileDownload)) {
                            continue;
                        }
                        System.out.println("file name : " + remoteFiles[i].getName());

                        String fileName = remoteFiles[i].getName();

                        fileDownload.createNewFile() ;
                        ftp.download("/upload/ModakCatcher/" + fileName, fileDownload, new MyTransferListener());

                    }
                    try {
                        ftp.disconnect(true);
                    }
                    catch (Exception e1){
                        e1.printStackTrace();
                    }

                } catch ( Exception e ) {
                    e.printStackTrace();
                    try {
                        ftp.disconnect(true);
                    }
                    catch (Exception e1){
                        e1.printStackTrace();
                    }
                }

            }

                /**
                 * Runs the catcher sync on a worker thread behind a dialog, then opens the catcher
                 * game only when execution reports success. onPreExecute and onPostExecute run on
                 * the UI thread, doInBackground on the worker.
                 */
                class downloadTaskCatcher extends AsyncTask<String, Void, String> {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        // setCancelable(false) keeps the dialog from closing on back presses, so
                        // the user waits for the sync to finish.
                        mProgressDialog = new ProgressDialog(MainActivity.this);
                        mProgressDialog.setMessage("Please wait...");
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.show();
                    }

                    @Override
                    protected String doInBackground(String... params) {
                        String result = "";
                        try {
                            System.out.println(" in AsyncTask try ...");
                            // getAllFTPNamesCatcher catches its own exceptions and reports through
                            // execution, so the task branches on that field rather than on result.
                            getAllFTPNamesCatcher();

                        } catch ( Exception e ) {
                            result = "Failure : " + e.getLocalizedMessage();
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(String result){
                        super.onPostExecute(result);
                        // cancel dismisses the dialog held in the shared field, which is the one
                        // this task created unless another task replaced it meanwhile.
                        mProgressDialog.cancel();

                        System.out.println("execution : " + execution);
                        if (execution){
                            Intent intent = new Intent(MainActivity.this, GanpatiModakCatcher.class);
                            startActivity(intent);
                        }
                    }
                }

                /**
                 * Same flow as downloadTaskCatcher for the munch set, opening
                 * GanpatiModakMunchActivity after a successful sync.
                 */
                class downloadTaskMunch extends AsyncTask<String, Void, String> {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        mProgressDialog = new ProgressDialog(MainActivity.this);
                        mProgressDialog.setMessage("Please wait...");
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.setIndeterminate(false);
                        mProgressDialog.show();
                    }

                    @Override
                    protected String doInBackground(String... params) {
                        String result = "";
                        try {
                            System.out.println(" in AsyncTask try ...");
                            getAllFTPNamesMunch();

                        } catch ( Exception e ) {
                            result = "Failure : " + e.getLocalizedMessage();
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(String result){
                        super.onPostExecute(result);
                        mProgressDialog.cancel();

                        System.out.println("execution : " + execution);
                        if (execution){
                            Intent intent = new Intent(MainActivity.this, GanpatiModakMunchActivity.class);
                            startActivity(intent);
                        }
                    }
                }


                    /**
                     * Same flow for the andengine set, running getAllFTPNames and then opening
                     * AndengineActivity when execution is true.
                     */
                    class downloadTask extends AsyncTask<String, Void, String> {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mProgressDialog = new ProgressDialog(MainActivity.this);
                            mProgressDialog.setMessage("Please wait...");
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.setIndeterminate(false);
                            mProgressDialog.show();
                        }

                        @Override
                        protected String doInBackground(String... params) {
                            String result = "";
                            try {
                                System.out.println(" in AsyncTask try ...");
                                getAllFTPNames();

                            } catch ( Exception e ) {
                                result = "Failure : " + e.getLocalizedMessage();
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(String result){
                            super.onPostExecute(result);
                            mProgressDialog.cancel();

                            System.out.println("execution : " + execution);
                            if (execution){
                                Intent intent = new Intent(MainActivity.this, AndengineActivity.class);
                                startActivity(intent);
                            }
                        }
                    }

                    /**
                     * Runs the same andengine sync as downloadTask, then opens the system live
                     * wallpaper chooser with Home preselected when execution is true.
                     */
                    class downloadWallpaperImages extends AsyncTask<String, Void, String> {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            mProgressDialog = new ProgressDialog(MainActivity.this);
                            mProgressDialog.setMessage("Please wait...");
                            mProgressDialog.setCancelable(false);
                            mProgressDialog.setIndeterminate(false);
                            mProgressDialog.show();
                        }

                        @Override
                        protected String doInBackground(String... params) {
                            String result = "";
                            try {
                                System.out.println(" in AsyncTask try ...");
                                getAllFTPNames();

                            } catch ( Exception e ) {
                                result = "Failure : " + e.getLocalizedMessage();
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(String result){
                            super.onPostExecute(result);
                            mProgressDialog.cancel();

                            System.out.println("execution : " + execution);
                            if (execution){
                                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MainActivity.this, Home.class));
                                startActivity(intent);
                            }
                        }
                    }

    /**
     * Stops only the conch player; the temple bell plays to its end.
     */
    public void stopPlaying(){
        if (mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
    }

    /**
     * Schedules a daily broadcast to NotificationReceiver at 16:25 device local time.
     */
    void notification(){

        alarmManager = (AlarmManager) getSystemService(getApplicationContext().ALARM_SERVICE);
        alarmIntent = new Intent(this, NotificationReceiver.class);
        // Request code 1 with FLAG_UPDATE_CURRENT returns the same PendingIntent on every call, so
        // setRepeating replaces the previous alarm instead of adding another.
        pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar alarmStartTime = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, 16);
        alarmStartTime.set(Calendar.MINUTE, 25);
        alarmStartTime.set(Calendar.SECOND, 0);

        // If the time has already passed today, the first trigger moves to tomorrow. Example:
        // called at 18:00, the alarm is first set for 16:25 the next day; called at 09:00, it
        // fires at 16:25 today.
        if (now.after(alarmStartTime)){
            Log.d("Hey", "Added a day");
            alarmStartTime.add(Calendar.DATE, 1);
        }

        // RTC_WAKEUP uses wall-clock time and wakes the device; INTERVAL_DAY repeats the broadcast
        // each day after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Creates a fresh interstitial on every call and shows it as soon as it loads, so each button
     * press starts its own ad request and the ad can appear after the next screen has opened.
     */
    public void showAd(){

//      Load the interstitial ad.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.ad_unit_id));

        interstitial.setAdListener(new AdListener()
        {
            @Override
            // Show the ad as soon as it has finished loading.
            public void onAdLoaded()
            {
                // show is called from the load callback, so it only runs once the ad is ready.
                interstitial.show();
            }
            // A failed load is ignored, so the user simply sees no ad.
            @Override
            public void onAdFailedToLoad(int errorCode){

            }

        });
        AdRequest adRequestInter = new AdRequest.Builder()
                        .build();

        interstitial.loadAd(adRequestInter);
    }

    /**
     * Preloads seven interstitials with the same ad unit, all loading the one request built first;
     * the further builders create requests that are never passed to loadAd.
     */
    public void interstitial_ad() {
        // Prepare an interstitial ad.
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.ad_unit_id));
        // Create ad request for the interstitial ad.
        AdRequest adRequest1 = new AdRequest.Builder()
                        .build();
        interstitial.loadAd(adRequest1);


        interstitial1 = new InterstitialAd(this);
        interstitial1.setAdUnitId(getString(R.string.ad_unit_id));
        // Create ad request for the interstitial ad.
        new AdRequest.Builder()
                        .build();
        interstitial1.loadAd(adRequest1);

        interstitial2 = new InterstitialAd(this);
        interstitial2.setAdUnitId(getString(R.string.ad_unit_id));
        // Create ad request for the interstitial ad.
        new AdRequest.Builder()
                        .build();
        interstitial2.loadAd(adRequest1);


        interstitial3 = new InterstitialAd(this);
        interstitial3.setAdUnitId(getString(R.string.ad_unit_id));
        // Create ad request for the interstitial ad.
        new AdRequest.Builder()
                        .build();
        interstitial3.loadAd(adRequest1);


        interstitial4 = new InterstitialAd(this);
        interstitial4.setAdUnitId(getString(R.string.ad_unit_id));
        // Create ad request for the interstitial ad.
        new AdRequest.Builder()
                        .build();
        interstitial4.loadAd(adRequest1);

        interstitial5 = new InterstitialAd(this);
        interstitial5.setAdUnitId(getString(R.string.ad_unit_id));
        // Create ad request for the interstitial ad.
        new AdRequest.Builder()
                        .build();
        interstitial5.loadAd(adRequest1);

        interstitial6 = new InterstitialAd(this);
        interstitial6.setAdUnitId(getString(R.string.ad_unit_id));
        // Create ad request for the interstitial ad.
        new AdRequest.Builder()
                        .build();
        interstitial6.loadAd(adRequest1);
    }

    /**
     * Each displayInterstitialN shows the ad loaded into interstitial, or interstitialN-1, only if
     * it has finished loading; interstitial_ad must have run first, since the six numbered fields
     * are null until then.
     */
    public void displayInterstitial1() {
        if (interstitial.isLoaded()) {
            System.out.println("Add Loaded");

            interstitial.show();
        }
    }

    /**
     * Shows interstitial1 from interstitial_ad when it has loaded; otherwise it does nothing.
     */
    public void displayInterstitial2() {
        if (interstitial1.isLoaded()) {
            System.out.println("Add Loaded");

            interstitial1.show();
        }
    }

    /**
     * Shows interstitial2 when loaded; a call before it loads simply does nothing.
     */
    public void displayInterstitial3() {
        if (interstitial2.isLoaded()) {
            System.out.println("Add Loaded");

            interstitial2.show();
        }
    }

    /**
     * Shows interstitial3 when loaded, otherwise leaves the screen as is.
     */
    public void displayInterstitial4() {
        if (interstitial3.isLoaded()) {
            System.out.println("Add Loaded");

            interstitial3.show();
        }
    }

    /**
     * Shows interstitial4 when loaded, otherwise does nothing.
     */
    public void displayInterstitial5() {
        if (interstitial4.isLoaded()) {
            System.out.println("Add Loaded");

            interstitial4.show();
        }
    }

    /**
     * Shows interstitial5 when loaded, otherwise does nothing.
     */
    public void displayInterstitial6() {
        if (interstitial5.isLoaded()) {
            System.out.println("Add Loaded");

            interstitial5.show();
        }
    }

    /**
     * Shows interstitial6 when loaded, otherwise does nothing.
     */
    public void displayInterstitial7() {
        if (interstitial6.isLoaded()) {
            System.out.println("Add Loaded");

            interstitial6.show();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the conch is also stopped explicitly here, besides the stop
        // in onPause.
        super.onBackPressed();
        stopPlaying();
    }

    /**
     * Opens this app's page in the installed store app through a market URI; the context passed in
     * starts the activity, and getPackageName supplies the id.
     */
    public void openAppInPlayStore(Context context)
    {
        // The market scheme is only handled by a store app, so on devices without one
        // startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(myAppLinkToMarket);
        }
        // If Google Play is not installed or some other error occurs.
        catch (ActivityNotFoundException e) {
            // The failure is shown as a short toast instead of crashing the activity.
            Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }
}
