/*
 * Full-screen browser page. It builds a URL from the intent extras and loads it in a WebView set
 * up by BaseActivity. The on-screen back area and the system back key both step back through
 * WebView history before closing the activity.
 */
package com.melnovio.browser.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.melnovio.browser.R;

/**
 * 浏览网页：extra "url" 打开网址，extra "word" 用360搜索搜这个词
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_web_view);
        findViewById(R.id.rl_back).setOnClickListener(this);
        mWebView = findViewById(R.id.webview);
        initWebSettingForX5(mWebView, findViewById(R.id.progressBar));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());

        String word = getIntent().getStringExtra("word");
        String url = TextUtils.isEmpty(word) ? getIntent().getStringExtra("url") : "https://m.so.com/s?q=" + Uri.encode(word);
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(word) ? url : word);
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
