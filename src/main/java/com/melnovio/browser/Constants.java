/*
 * Holds app-wide static values: a runtime switch flag, the WeChat app id that ShareUtil passes to
 * the SDK, and an array of permission names.
 */
package com.melnovio.browser;

import android.Manifest;

public class Constants {

    //审核开关，服务端ischeck为"1"时打开
    public static boolean isVerify;

    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";

    public static final String[] PERMISSIONSS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
}
