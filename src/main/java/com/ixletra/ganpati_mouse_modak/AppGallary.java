/*
 * Shows a grid of the files in the "Ganpati Games" folder on external storage and opens a
 * full-screen pager for the tapped file. The file paths fill ImageAdapter for the grid. They are
 * also copied into parallel path and name arrays, which are sent with the tapped position to
 * AppGallary_Single as intent extras. A banner ad is loaded at the top.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.ImageAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class AppGallary extends Activity  {

    private ImageAdapter imageAdapter;
    private File[] listFile;
    private String FilePathStrings[];
    private String FileNameStrings[];
    AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appgallary_activity);

        GridView gridview = findViewById(R.id.gridview);
        final TextView textView = findViewById(R.id.selection_name) ;
        mAdView = findViewById(R.id.ad_view);

        textView.setText("Gallery");
        banner_ad();

        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String targetPath = ExternalStorageDirectoryPath + "/Ganpati Games/";
        File targetDirector = new File(targetPath);
        File[] files = targetDirector.listFiles();
        if(targetDirector.exists()) {
            // The adapter is sized to the file count and filled by index, so file i appears in
            // grid cell i.
            imageAdapter = new ImageAdapter(this,files.length);
            for (int i=0; i < files.length; i++) {
                imageAdapter.add(files[i].getAbsolutePath(),i);
            }
            gridview.setAdapter(imageAdapter);
            listFile = targetDirector.listFiles();
            // The two arrays are parallel: entry i of each describes the same file, for example a
            // path ending in "/a.jpg" paired with the name "a.jpg".
            FilePathStrings = new String[listFile.length];
            FileNameStrings = new String[listFile.length];
            for (int i = 0; i < listFile.length; i++) {
                FilePathStrings[i] = listFile[i].getAbsolutePath();
                FileNameStrings[i] = listFile[i].getName();
            }
        } else{
            // When the folder is missing, only this toast appears and no adapter is set, so the
            // grid stays empty.
            Toast.makeText(  getApplicationContext(),"Nothing to Display",Toast.LENGTH_SHORT).show();
        }

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // The full arrays go along with the position so the next screen can page through
                // every file, starting at the tapped one.
                Intent intent =   new Intent(AppGallary.this, AppGallary_Single.class);
                intent.putExtra("filepath", FilePathStrings);
                intent.putExtra("filename", FileNameStrings);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    public void banner_ad(){
        // Requests from an emulator get test ads.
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
