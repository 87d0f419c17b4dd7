/*
 * Search screen fragment: onCreateView inflates the layout and wires the search box and four site
 * buttons to onClick. onClick opens WebViewActivity with either the typed text or a fixed site
 * address. Nothing is loaded into a WebView here; the WebView helpers act only on views passed in
 * or on mWebView. initWebSettingForX5 sets up a given WebView with scripts, pop-up windows and
 * network images on, file access off, progress sent to a bar, and downloads handed to an outside
 * browser. webCanGoBack lets a host step back in mWebView's history before it handles a back press
 * itself.
 */
package com.melnovio.browser.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melnovio.browser.R;
import com.melnovio.browser.activity.WebViewActivity;
import com.melnovio.browser.utils.AppUtil;

public class Main2Fragment extends BaseFragment {
    private TextView tv_search;
    private View rootView;
    private WebView mWebView;
    private ProgressBar progressBar;
    private EditText et_content;
    private TextView tv_baidu;
    private TextView tv_google;
    private TextView tv_toutiao;
    private TextView tv_sougou;

    public static Main2Fragment newInstance() {
        return new Main2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.fragment_main2, container, false);
        initViews(rootView);
        initData();
        return rootView;
    }

    /**
     * Differs from the base class setup: file access is off, mixed content is always allowed, and
     * the file-chooser hooks open no picker.
     */
    public void initWebSettingForX5(final WebView webView, final ProgressBar progressBar) {
        WebSettings webSettings = webView.getSettings();
        //设置是否支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置是否自动请求载入图片资源
        webSettings.setBlockNetworkImage(false);
        //设置是否支持DomStorage
        webSettings.setDomStorageEnabled(true);
        //设置Cache模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否允许访问文件系统
        webSettings.setAllowFileAccess(false);
        //设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置JS可以打开window
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // From Lollipop on, third-party cookies are accepted and HTTP content loads inside HTTPS
        // pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Removes three named JavaScript interfaces so page scripts cannot reach them through this
        // WebView.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true claims the request, so WebView shows no default chooser; the callback
            // is not stored or answered here.
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,WebChromeClient.FileChooserParams fileChooserParams) {
                return true;
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (null != progressBar) {
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });

        // Each download the page starts is passed by URL, with the hosting activity, to
        // AppUtil.openAppUrlWithBrowser; the user agent, MIME type and length are ignored.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                AppUtil.openAppUrlWithBrowser(mActivity, url);
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    private void initViews(View view) {
        et_content = view.findViewById(R.id.et_content);
        tv_search = view.findViewById(R.id.tv_search);
        tv_baidu = view.findViewById(R.id.tv_baidu);
        tv_google = view.findViewById(R.id.tv_google);
        tv_toutiao = view.findViewById(R.id.tv_toutiao);
        tv_sougou = view.findViewById(R.id.tv_sougou);
        // All five views report to this fragment's onClick, which tells them apart by view id.
        tv_search.setOnClickListener(this);
        tv_baidu.setOnClickListener(this);
        tv_google.setOnClickListener(this);
        tv_toutiao.setOnClickListener(this);
        tv_sougou.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_search:
                    String word = et_content.getText().toString();
                    // isEmpty rejects only null or zero-length text; a lone space passes and is
                    // sent as the search word.
                    if(TextUtils.isEmpty(word)){
                        showToast("请输入点内容吧");
                        return;
                    }
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    // The "word" extra carries the raw search text, while goNet sends "url"
                    // instead, so WebViewActivity gets one of the two keys from this fragment.
                    intent.putExtra("word", word);
                    startActivity(intent);
                break;
            case R.id.tv_baidu:
                // Each site button maps to one fixed address, which is opened through goNet.
                goNet("https://m.so.com/?src=home&srcg=cs_huawei_4");
                break;
            case R.id.tv_google:
                goNet("https://cn.bing.com/");
                break;
            case R.id.tv_toutiao:
                goNet("https://m.toutiao.com/?wid=1695112889870");
                break;
            case R.id.tv_sougou:
                goNet("https://wap.sogou.com/");
                break;
        }
    }

    private void goNet(String url){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * Moves mWebView back one page when it has history and returns true so the caller can consume
     * the back press. Returns false, changing nothing, when mWebView is null or already on its
     * first page.
     */
    public boolean webCanGoBack() {
        boolean result = mWebView != null && mWebView.canGoBack();
        if (result) {
            mWebView.goBack();
        }
        return result;
    }
}
