/*
 * Pager screen whose page count comes from the "ViewSize" extra and that opens at the "position"
 * extra. File paths are read from the intent only when ViewSize is above 5; otherwise filepath
 * stays null when passed to ViewPagerAdapter2.
 */
package com.ixletra.ganpati_mouse_modak;

import Adapter.ViewPagerAdapter2;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;

public class AppGallary_Single1  extends AppCompatActivity {

    PagerAdapter adapter;
    int position;
    ViewPager viewPager;
    int ViewSize;
    String[] filepath;
    Bitmap[] bitmaps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appgallary_single1_activity);

        position =  getIntent().getIntExtra("position",0);
        // A missing extra gives 0.
        ViewSize = getIntent().getIntExtra("ViewSize",0);

        // For example, ViewSize 6 reads the path array, while ViewSize 5 leaves filepath null.
        if (ViewSize > 5){
              filepath = getIntent().getStringArrayExtra("filepath");

        }

         viewPager = findViewById(R.id.pager_gallary1);
        adapter = new ViewPagerAdapter2(this,ViewSize,filepath);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        // Looks up the checkbox inside the clicked view and prints its state; the click triggers
        // nothing else.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox checkBox = v.findViewById(R.id.checkboxSelectedImg);

                System.out.println("Hello....."+checkBox.isChecked());

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
