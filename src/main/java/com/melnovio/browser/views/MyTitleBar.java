/*
 * Compound title bar that inflates its layout into itself, with a settable title and a back
 * control.
 */
package com.melnovio.browser.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovio.browser.R;

/**
 * 标题栏：返回键关闭所在的Activity
 */
public class MyTitleBar extends RelativeLayout {

    private TextView tv_title;

    public MyTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        tv_title = findViewById(R.id.tv_title);
        // getContext must be the Activity itself; a wrapped context would make the cast fail when
        // the back control is clicked.
        findViewById(R.id.tv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }
}
