/*
 * Static helpers for debouncing clicks, pulling a number out of text, and opening a URL in another
 * app.
 */
package com.melnovio.browser.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Static, so a single debounce window is shared by every caller in the process.
     */
    private static long lastClickTime;

    /**
     * 距上一次有效点击不足500毫秒时返回true
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks move the window. For example, clicks at 0, 300 and 600 ms accept
        // the ones at 0 and 600.
        lastClickTime = curClickTime;
        return false;
    }

    /**
     * 取文字中的第一个数字，如 "12.5元" 得 "12.5"，没有数字时为空串
     */
    public static String getNumeric(String str) {
        Matcher matcher = Pattern.compile("\\d+(\\.\\d+)?").matcher(str);
        return matcher.find() ? matcher.group() : "";
    }

    public static void openAppUrlWithBrowser(Activity activity, String url) {
        try {
            // Failures, such as no app being able to handle the URL, are logged and otherwise
            // ignored.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            MyLog.e("AppUtil", "openAppUrlWithBrowser Exception:" + e.getMessage());
        }
    }
}
