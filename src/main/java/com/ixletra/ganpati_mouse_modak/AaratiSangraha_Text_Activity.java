/*
 * Opens a swipeable pager of name and text pages read from DatabaseAccess, starting at the page
 * index passed in the "pos" extra. Both lists are loaded in one open and close session, then
 * handed together to ViewPagerAdapter.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.ViewPagerAdapter;

import Helper.DatabaseAccess;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class AaratiSangraha_Text_Activity extends AppCompatActivity {

    PagerAdapter adapter;
    int position;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aarati_sangraha_text_layout);

        Intent intent = getIntent();
        // A missing extra defaults to 0, the first page.
        position = intent.getIntExtra("pos",0);

        System.out.println("position : "+position);
        viewPager = findViewById(R.id.pager1);

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);

        databaseAccess.open();
        List<String>SangrahaName=  databaseAccess.getSangrahaName();
        List<String>SangrahaText=  databaseAccess.getSangrahaText();
        databaseAccess.close();

        System.out.println("databasee : "+SangrahaName);

        adapter = new ViewPagerAdapter(this,SangrahaName,SangrahaText);

        viewPager.setAdapter(adapter);
        // This must follow setAdapter, because the pager has no pages to select before an adapter
        // is attached. ViewPager clamps an index past the last page to the last page.
        viewPager.setCurrentItem(position);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
