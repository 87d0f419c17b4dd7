/*
 * Splash screen that asks for storage permissions whenever they are not granted, both on creation
 * and on every resume, and then arms a 5000 ms timer. When the timer fires and mHasLoaded is still
 * false, it opens MainActivity and finishes itself.
 */
package com.melnovio.browser.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melnovio.browser.Constants;
import com.melnovio.browser.R;

public class Splash2Activity extends BaseActivity {

    public boolean isOldVersion;
    /**
     * Static, so once onCreate sets it to true it stays true for the life of the process; it is a
     * separate flag from SplashActivity.isClickLaunch.
     */
    public static boolean isClickLaunch = false;

    private static final int MSG_GO_MAIN = 1;
    //设置开屏最大展示时间5秒，若超出时间未拉取到广告，会进入您App主页面
    private static final int AD_TIME_OUT = 5000;
    //开屏是否加载完成
    private boolean mHasLoaded;
    private FrameLayout mSplashContainer;
    private final int mRequestCode = 1024;//请求权限code
    private RelativeLayout rl_root;
    private ImageView rl_bottom;
    private boolean mForceGoMain;//是否进入首页，运营商开关界面，申请权限界面可以设置此变量


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        isClickLaunch = true;
        initSplash();
    }

    private void initSplash() {
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, Constants.PERMISSIONSS, 1);
        }
        initMdSdk();
        initAd();
    }

    private void checkUpdate() {
        goToMainActivity();
    }

    private void initAd() {
        mSplashContainer = findViewById(R.id.splash_container);
        rl_root = findViewById(R.id.rl_root);

        // The timeout is measured from initAd, which initSplash calls right after the asynchronous
        // permission request, so it does not wait for the user to answer the permission prompt.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //若开屏页面的加载时间超出最大超时时间，直接进入主页面
                if (!mHasLoaded) {
                    goToMainActivity();
                }
            }
        }, AD_TIME_OUT);

        rl_bottom = findViewById(R.id.rl_bottom);
        loadSplashAd();
    }

    private void initMdSdk() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on each return to the foreground, so a user who denies storage access is
        // asked again.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, Constants.PERMISSIONSS, 1);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void goToMainActivity() {
        startActivity(new Intent(mActivity, MainActivity.class));
        // finish() removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    private void loadSplashAd() {

    }


}
