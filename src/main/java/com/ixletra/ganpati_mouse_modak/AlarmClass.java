/*
 * Shows a full-screen alarm that loops one of four bundled audio assets at maximum media volume
 * until the stop button is touched. The tone is chosen by the "alarmtone" int in the "SetAsSp"
 * preferences, used as an index into songsList. The MediaPlayer lives as long as the activity and
 * is released in onDestroy. Back presses are ignored, so the button is the way to dismiss the
 * alarm.
 */
package com.ixletra.ganpati_mouse_modak;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import java.util.ArrayList;

public class AlarmClass extends Activity {

    private AudioManager audioManager;
    private Ringtone ringtone;
    private Window wind;

    MediaPlayer mp = new MediaPlayer();
    private ArrayList<String> songsList = new ArrayList<String>();
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: a stored alarmtone of 0 plays ganesh.mp3 and 3 plays ganapati_aarati.mp3.
        songsList.add("ganesh.mp3");
        songsList.add("ganpati_stotram.mp3");
        songsList.add("ganapati_atharvshrish.mp3");
        songsList.add("ganapati_aarati.mp3");
        wind = getWindow();

        // Lets the window show over the lock screen, dismiss a non-secure keyguard and wake the
        // screen, so the alarm is visible on a locked device.
        wind.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_alarm_class);


        Button stopAlarm = findViewById(R.id.stopalarm);
        final Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        stopAlarm.startAnimation(ani);

        sharedPreferences = getSharedPreferences("SetAsSp", Context.MODE_PRIVATE);

        // A missing preference gives 0, the first tone. A value outside 0..3 makes songsList.get
        // throw, which the catch below absorbs, and no sound plays.
        int alarmtone =  sharedPreferences.getInt("alarmtone",0);

                try {
                    AudioManager manager;
                    manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                    manager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                            AudioManager.FLAG_SHOW_UI);
                    // openFd needs the asset stored uncompressed in the package; the offset and
                    // length locate it there. The descriptor can be closed once setDataSource has
                    // taken it.
                    AssetFileDescriptor descriptor = getAssets().openFd(songsList.get(alarmtone));
                    mp.reset();
                    mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                    descriptor.close();
                    mp.setLooping(true);
                    // prepare blocks until the player is ready and must finish before start. Any
                    // failure in this block is only printed, leaving the screen up without sound.
                    mp.prepare();
                    mp.start();

                }catch (Exception e){

                    System.out.println("AlarmClass : "+e);

                }

            stopAlarm.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mp.stop();
                    finish();
                    return false;
                }
            });

    }

        @Override
        protected void onDestroy() {
        super.onDestroy();
        mp.stop();
        // After release the player cannot be used again.
        mp.release();
    }

    @Override
    public void onBackPressed() {
        // Back press is ignored while the alarm is showing.
    }
}
