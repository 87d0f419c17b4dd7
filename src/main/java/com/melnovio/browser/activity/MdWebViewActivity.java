/*
 * Shows a web page in a WebView, with the page URL and title read from the intent extras that
 * openWebView writes, and lets the page's scripts call back into the activity. Scripts can share a
 * 400x400 QR code built from a URL to a WeChat chat or timeline, open a QR dialog, or read the
 * stored device token. Link taps are routed by shouldOverrideUrlLoading. Back presses step through
 * the WebView history before closing the screen. initViews must run before initData, because
 * initData loads the URL into mWebView and fills tv_title.
 */
package com.melnovio.browser.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnovio.browser.MyApplication;
import com.melnovio.browser.R;
import com.melnovio.browser.bean.CplDataBean;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.utils.MyLog;
import com.melnovio.browser.utils.PreferencesUtils;
import com.melnovio.browser.utils.ShareUtil;
import com.melnovio.browser.utils.ZXingUtils;
import com.melnovio.browser.views.dialog.ImageDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MdWebViewActivity extends BaseActivity {

    /**
     * Start URL from the intent; its host is what shouldOverrideUrlLoading compares every tapped
     * link against.
     */
    private String mPageUrl;
    private RelativeLayout rl_back;
    private TextView tv_title;
    private ProgressBar progressBar;
    private WebView mWebView;
    private String mTitle;
    /**
     * Read from the "mAdData" extra; openWebView does not put that extra, so it is null when the
     * screen is opened that way.
     */
    private CplDataBean mAdData;


    /**
     * These two extra keys must match the ones initData reads, or the title and URL arrive as
     * null.
     */
    public static void openWebView(Activity context, String title, String url) {
        Intent intent = new Intent(context, MdWebViewActivity.class);
        intent.putExtra("md_activity_title", title);
        intent.putExtra("md_activity_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_md_web_view);
        initViews();
        initData();
    }

    @SuppressLint("JavascriptInterface")
    private void initViews() {
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);

        progressBar = findViewById(R.id.progressBar);
        mWebView = findViewById(R.id.webview);
        initWebSettingForX5(mWebView, progressBar);
        //⚠️把本页面注册为js对象 window.fengzhuan
        mWebView.addJavascriptInterface(this, "fengzhuan");
        //⚠️处理h5跳转：非http链接按deeplink打开三方应用，其他站点的链接交给外部浏览器，不带js对象
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.i(TAG, "shouldOverrideUrlLoading:" + url);
                if (!url.startsWith("http") || !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mPageUrl).getHost())) {
                    // If no installed app handles the link, startActivity throws; the exception is
                    // logged and the current page stays as it is.
                    try {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_VIEW);
                        mIntent.setData(Uri.parse(url));
                        // NEW_TASK lets the handling app open in its own task.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    } catch (Exception e) {
                        MyLog.e("hyw", "cpa deeplink startActivity Exception:" + e.getMessage());
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("md_activity_title");
        mPageUrl = intent.getStringExtra("md_activity_url");
        Log.e("hyw", "mPageUrl:" + mPageUrl);
        mWebView.loadUrl(mPageUrl);
        tv_title.setText(mTitle);
        mAdData = (CplDataBean) getIntent().getSerializableExtra("mAdData");
    }

    private void downloadApk(String downLoadUrl) {
    }

    /**
     * Picks the share target from the text after "&shareWay=" in a string shaped like
     * "x&title=a&description=b&image=c&link=d&shareWay=WEIXIN", which yields "WEIXIN". The greedy
     * groups make group 6 the text after the last "&shareWay=". No match, an empty value, "QRCODE"
     * or an unknown value leads to no share.
     */
    private void callShareWays(String buttonConfigStr) {
        String shareConfigRegex = "(.*)&title=(.*)&description=(.*)&image=(.*)&link=(.*)&shareWay=(.*)";
        String shareWay = "";
        Pattern pattern = Pattern.compile(shareConfigRegex);
        Matcher matcher = pattern.matcher(buttonConfigStr);
        if (matcher.find()) {
            shareWay = matcher.group(6);
        }
        MyLog.i(TAG, "shareWay=" + shareWay);
        if (TextUtils.isEmpty(shareWay)) return;
        switch (shareWay) {
            case "QRCODE":
                MyLog.i(TAG, "二维码");
                break;
            case "CIRCLE":
                MyLog.i(TAG, "分享到朋友圈");
                // Runs on a new thread so loading the bitmap and calling the share helper stay off
                // the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String picUrl = "http://share.example/assets/share_circle.png&link=http://link.example/share&shareWay=WEIXIN";
                        Bitmap bitmap = ShareUtil.getBitmap(picUrl);
                        ShareUtil.sharePicture(mContext, bitmap, SendMessageToWX.Req.WXSceneTimeline);
                    }
                }).start();
                break;
            case "WEIXIN":
                MyLog.i(TAG, "分享到微信好友");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String picUrl = "http://share.example/assets/share_wechat.png";
                        Bitmap bitmap = ShareUtil.getBitmap(picUrl);
                        ShareUtil.sharePicture(mContext, bitmap, SendMessageToWX.Req.WXSceneSession);
                    }
                }).start();
                break;
        }
    }

    /**
     * 分享到微信
     */
    @JavascriptInterface
    public void shareWeChat(final String url) {
        // Called by page script through the JavaScript bridge, which runs on a WebView background
        // thread; the QR image is built and shared on a further new thread, and any exception is
        // only logged.
        MyLog.i(TAG, "shareWeChat:" + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ZXingUtils.createQRImage(url, 400, 400);
                    ShareUtil.sharePicture(mContext, bitmap, SendMessageToWX.Req.WXSceneSession);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("error_tag", TAG + " shareWeChat Exception:" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 分享到微信朋友圈
     *
     * @param url 二维码的url
     */
    @JavascriptInterface
    public void shareWeChatMoment(final String url) {
        MyLog.i(TAG, "shareWeChatMoment:" + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ZXingUtils.createQRImage(url, 400, 400);
                    ShareUtil.sharePicture(mContext, bitmap, SendMessageToWX.Req.WXSceneTimeline);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("error_tag", TAG + " shareWeChatMoment Exception:" + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 显示二维码弹窗
     */
    @JavascriptInterface
    public void shareQRcode(final String url) {
        // The dialog is posted to the UI thread because bridge calls do not arrive on it; the log
        // line below therefore usually runs before the dialog appears.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ImageDialog imageDialog = new ImageDialog(mActivity, url);
                    imageDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("error_tag", TAG + " shareQRcode Exception:" + e.getMessage());
                }
            }
        });
        MyLog.i(TAG, "shareQRcode:" + url);
    }

    /**
     * 返回设备token
     */
    @JavascriptInterface
    public String getDeviceToken() {
        // Returns the string saved under SP_APP_TOKEN in the application-wide preferences,
        // synchronously, to the calling script.
        MyLog.i(TAG, "getDeviceToken");
        return PreferencesUtils.getInstance(MyApplication.instance).getString(SpConstant.SP_APP_TOKEN);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first; the activity closes only when the WebView has
        // no earlier page. Both the title-bar back button and the system back key go through here.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
