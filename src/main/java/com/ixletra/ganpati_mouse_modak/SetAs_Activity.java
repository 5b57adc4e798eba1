/*
 * Lists four titled groups in an expandable list driven by SetAsExpandableListAdapter, with one
 * audio file name per group at the same index. Only one group stays open: expanding another
 * collapses the last one. State is kept in the private "SetAsSp" preferences. The keys "fine",
 * "fine1" and "playpos" are reset to -1, -10 and -5 on create and on pause, and "fine" takes the
 * index of each newly expanded group. Leaving by back or by pause stops the adapter's media
 * player.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.SetAsExpandableListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class SetAs_Activity extends Activity
{
	private ExpandableListView expListView;

	AdView mAdView;

	SetAsExpandableListAdapter adapter;
	
	List<String> listDataHeader; 

	/**
	 * Group titles; index i here goes with songsList entry i.
	 */
	String[] listgroupnames = new String[] { "श्री गणेश मंत्र ",
	 "श्री गणपती स्तोत्र", "श्री गणपती अथर्वशीर्ष", "श्री गणेश आरती" };

    private ArrayList<String> songsList = new ArrayList<String>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.setas_activity_layout);


        mAdView = findViewById(R.id.ad_view);
        banner_ad();


        sharedPreferences=getSharedPreferences("SetAsSp", Context.MODE_PRIVATE);
		editor=sharedPreferences.edit();
		
		// Each key gets its own negative sentinel, so it can be told apart from a real group
		// index, which is 0 or more; commit writes them before the list is built.
		editor.putInt("fine", -1);
		editor.putInt("fine1", -10);
		editor.putInt("playpos", -5);
		editor.commit();


        // Same order as listgroupnames, one file per group.
        songsList.add("ganesh.mp3");
         songsList.add("ganpati_stotram.mp3");
         songsList.add("ganapati_atharvshrish.mp3");
         songsList.add("ganapati_aarati.mp3");


        expListView = findViewById(R.id.lvExp);

        adapter = new SetAsExpandableListAdapter(this, listgroupnames, songsList);

		expListView.setAdapter(adapter);

		// Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id)
            {
                // Returning false leaves the click to the list, which expands or collapses the
                // group itself.
                return false;
            }
        });


        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            // Kept by this listener instance across calls; -1 means no group has been opened yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition)
            {

                // Example: open 0, then 2; group 0 collapses, previousGroup becomes 2 and "fine"
                // is stored as 2. Expanding the same group again skips the collapse.
                if (groupPosition != previousGroup)
                    expListView.collapseGroup(previousGroup);
                previousGroup = groupPosition;

                // These earlier values are read only for the log line below.
                int expandedGroup=sharedPreferences.getInt("fine",-1);
                int playingGroup=sharedPreferences.getInt("fine1",-10);

                System.out.println("expand : "+expandedGroup+"   "+playingGroup);

                editor.putInt("fine", groupPosition);
        		editor.commit();
                
            }
        });

        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener()
        {

            @Override
            public void onGroupCollapse(int groupPosition)
            {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
        {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id)
            {
                // false leaves child clicks unhandled here.
                return false;
            }
        });
    }



    @Override
    public void onBackPressed()
    {
        // Stops playback before finish so audio does not continue after the screen closes; finish
        // is called in place of super.onBackPressed.
        MediaPlayer mediaPlayer = adapter.getMediaPlayerObject();
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
        }
        System.out.println("Mediaplayer is playing...." + mediaPlayer.isPlaying());
        finish();
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        MediaPlayer mediaPlayer = adapter.getMediaPlayerObject();
        if (mediaPlayer.isPlaying())
        {
            mediaPlayer.stop();
        }
        
        // Restores the same sentinels as onCreate.
        editor.putInt("fine", -1);
		editor.putInt("fine1", -10);
		editor.putInt("playpos", -5);
		editor.commit();

        
        // Attaches the same adapter again after the reset, which makes the list rebuild its rows.
        expListView.setAdapter(adapter);
        
    }


    @Override
    protected void onResume()
    {
        super.onResume();

    }


    public void banner_ad()
    {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
                .build();

        mAdView.loadAd(adRequest);

    }

}
