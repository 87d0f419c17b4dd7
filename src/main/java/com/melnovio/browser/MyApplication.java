/*
 * Application subclass that publishes itself through a static field, so helpers without a Context,
 * such as HttpManager, can reach preferences. initUserLogin chooses between device registration
 * and a profile refresh.
 */
package com.melnovio.browser;

import android.app.Application;
import android.text.TextUtils;

import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.http.HttpManager;
import com.melnovio.browser.utils.PreferencesUtils;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set in onCreate, before any activity is created; code that reads this field, such as
        // HttpManager.getUserInfo, sees null if it runs before this point.
        instance = this;
    }

    /**
     * 没有token时注册设备，否则用token刷新用户信息
     */
    public void initUserLogin() {
        if (TextUtils.isEmpty(PreferencesUtils.getInstance(this).getString(SpConstant.SP_APP_TOKEN))) {
            HttpManager.userRegister(this, null);
        } else {
            HttpManager.getUserInfo(null);
        }
    }
}
