/*
 * Lists four devotional songs. It pairs each display title in SongsList with the mp3 file name at
 * the same index in songsList and hands both to SongsListAdapter.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.SongsListAdapter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

public class SongList_Activity extends Activity {
    public static String[] SongsList = {"श्री गणेश मंत्र ","श्री गणपती स्तोत्र","श्री गणपती अथर्वशीर्ष","श्री गणेश आरती"};
    private ArrayList<String> songsList = new ArrayList<>();

    ListView songslist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songlist_activity_layout);


        // These must stay in the same order as the SongsList titles, because the adapter is given
        // both lists side by side.
        songsList.add("ganesh.mp3");
        songsList.add("ganpati_stotram.mp3");
        songsList.add("ganapati_atharvshrish.mp3");
        songsList.add("ganapati_aarati.mp3");
        songslist = findViewById(R.id.songs_listView);
        songslist.setAdapter(new SongsListAdapter(this,SongsList,songsList));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
