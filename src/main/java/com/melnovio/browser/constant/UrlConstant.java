/*
 * Builds every server request URL from one base address. Query values go through Uri.encode, so
 * spaces, ampersands or non-ASCII text in tokens, device ids or feedback cannot break the query.
 */
package com.melnovio.browser.constant;

import android.content.Context;
import android.net.Uri;

import com.melnovio.browser.utils.MyLog;

public class UrlConstant {

    /**
     * 服务端地址：指向本机，由 stubs/ 中的服务端替身提供
     */
    public static String BASE_URL = "http://127.0.0.1:8686";

    public static String getCheckInfo() {
        return BASE_URL + "/api/checkInfo";
    }

    public static String getAppNewVersionUrl(Context context) {
        // If the package lookup fails, the request still goes out with versionCode=0.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            MyLog.e("UrlConstant", "getAppNewVersionUrl Exception:" + e.getMessage());
        }
        return BASE_URL + "/api/version?versionCode=" + versionCode;
    }

    public static String getRegisterUrl(String deviceId) {
        return BASE_URL + "/api/register?deviceId=" + Uri.encode(deviceId);
    }

    public static String getUserInfoUrl(String token) {
        return BASE_URL + "/api/userInfo?token=" + Uri.encode(token);
    }

    public static String getTaskListUrl(String token) {
        return BASE_URL + "/api/taskList?token=" + Uri.encode(token);
    }

    public static String getFeedbackUrl(String token, String content) {
        // For example, the content "a&b" becomes content=a%26b, which keeps it a single parameter.
        return BASE_URL + "/api/feedback?token=" + Uri.encode(token) + "&content=" + Uri.encode(content);
    }

    public static String getNewsUrl() {
        return BASE_URL + "/news";
    }
}
