/*
 * Home screen that hosts a ViewPager of fragments from MySimpleAdapter, with matching tabs that
 * each show the adapter's custom view. The back key either steps back inside the news web page on
 * page index 1, or asks through AppQuitDialog before finishing.
 */
package com.melnovio.browser.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.melnovio.browser.R;
import com.melnovio.browser.adapter.MySimpleAdapter;
import com.melnovio.browser.views.dialog.AppQuitDialog;
import com.melnovio.browser.views.dialog.BaseDialog;

public class MainActivity extends BaseActivity {

    private ViewPager view_pager;
    private MySimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        view_pager = findViewById(R.id.view_pager);
        TabLayout tab_layout = findViewById(R.id.tab_layout);
        adapter = new MySimpleAdapter(getSupportFragmentManager(), this);
        view_pager.setAdapter(adapter);
        tab_layout.setupWithViewPager(view_pager);
        for (int i = 0; i < adapter.getCount(); i++) {
            // setupWithViewPager creates one tab per adapter page, so getTabAt returns a tab for
            // every index in this loop.
            tab_layout.getTabAt(i).setCustomView(adapter.getTabView(i));
        }
    }

    @Override
    public void onBackPressed() {
        //看点页先返回网页的上一页
        if (view_pager.getCurrentItem() == 1 && adapter.getmWebViewFragment().webCanGoBack()) {
            return;
        }
        new AppQuitDialog(mActivity, new BaseDialog.CommonDialogListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSure() {
                // Cancel does nothing and leaves the user on the current page.
                finish();
            }
        }).show();
    }
}
