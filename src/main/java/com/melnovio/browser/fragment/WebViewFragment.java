/*
 * Fragment that loads the server's news page into a WebView each time its view is created. It also
 * exposes a back helper that MainActivity's back key uses.
 */
package com.melnovio.browser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melnovio.browser.R;
import com.melnovio.browser.constant.UrlConstant;

/**
 * 看点：新闻页面
 */
public class WebViewFragment extends BaseFragment {

    private WebView mWebView;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        mWebView = view.findViewById(R.id.webview);
        initWebSettingForWebkit(mWebView, view.findViewById(R.id.progressBar));
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(UrlConstant.getNewsUrl());
        return view;
    }

    public boolean webCanGoBack() {
        // Checks and navigates in one call: true means one page of history was used up, and false
        // means nothing happened, which includes the case where the view does not exist yet.
        boolean result = mWebView != null && mWebView.canGoBack();
        if (result) {
            mWebView.goBack();
        }
        return result;
    }
}
