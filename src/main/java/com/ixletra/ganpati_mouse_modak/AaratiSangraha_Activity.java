/*
 * Shows a list of names read through DatabaseAccess, with a banner ad above it. The database is
 * opened, queried and closed entirely inside onCreate, so the adapter gets a plain List and holds
 * no database handle afterwards.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.SangrahaListAdapter;

import Helper.DatabaseAccess;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AaratiSangraha_Activity extends AppCompatActivity{

    ListView Sangraha_ListView;
    SangrahaListAdapter sangrahaListAdapter;
    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aarati_sangraha_activity_layout);
        Sangraha_ListView = findViewById(R.id.sangraha_listView);
        mAdView = findViewById(R.id.ad_view);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // mAdView must already be assigned here, since banner_ad loads the ad into it.
        banner_ad();

        databaseAccess.open();
        List<String>SangrahaName=  databaseAccess.getSangrahaName();
        databaseAccess.getSangrahaText();
        // Closing comes after both reads because the lists are filled before the handle is
        // released.
        databaseAccess.close();

        sangrahaListAdapter = new SangrahaListAdapter(this,SangrahaName);
        Sangraha_ListView.setAdapter(sangrahaListAdapter);

    }
    public void banner_ad(){

        // Registering the emulator as a test device means requests from an emulator get test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
