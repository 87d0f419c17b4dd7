/*
 * Common base for the app's activities. onCreate sets up a tag, the application context, an
 * activity reference and a main-thread Handler, and onDestroy clears that Handler's pending work.
 * Subclasses must call super.onCreate first so these fields exist. They also get a toast helper
 * that is safe to call from any thread, a shared WebView setup that drives a progress bar, and an
 * empty onClick for views that register the activity as their listener.
 */
package com.melnovio.browser.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it is shared by all subclasses and holds the simple name of whichever activity
     * ran onCreate most recently.
     */
    protected static String TAG = BaseActivity.class.getSimpleName();
    protected Context mContext;
    protected Activity mActivity;
    protected Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        // Toasts use this application context rather than the activity.
        mContext = getApplicationContext();
        mActivity = this;
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onDestroy() {
        //页面关闭后不再执行延时任务，如开屏的5秒兜底跳转
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    protected void showToast(final String msg) {
        // Null or empty messages are dropped, so callers can pass a server message field without
        // checking it.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Posting to the UI thread lets worker threads and network callbacks call this directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void initWebSettingForX5(WebView webView, final ProgressBar progressBar) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden once progress reaches 100 and shown for any lower value, so each new
                // navigation brings the bar back.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
