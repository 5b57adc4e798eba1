/*
 * Full-screen pager over the gallery files passed in the "filepath" and "filename" extras, opened
 * at the index in "position". Both arrays are given together to ViewPagerAdapter1, which builds
 * the pages.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.ViewPagerAdapter1;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class AppGallary_Single extends Activity {

    PagerAdapter adapter;
    int position;
    ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gallary__single);

        // A missing position defaults to page 0; setCurrentItem runs after setAdapter so that
        // index can be selected.
        position =  getIntent().getIntExtra("position",0);
        String[] filepath = getIntent().getStringArrayExtra("filepath");
        String[] filename = getIntent().getStringArrayExtra("filename");

        viewPager = findViewById(R.id.pager_gallary);
        adapter = new ViewPagerAdapter1(this,filepath,filename);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
