/*
 * Robolectric tests of the in-app web page activity, reached in two ways: from the splash screen's
 * privacy dialog links, and by a direct openWebView call whose page is then driven through its
 * JavaScript bridge and its WebViewClient. The helpers chain: opened launches MdWebViewActivity
 * from the next intent another activity started, and shown turns that page into one "title url"
 * string so a single assertion checks both. Results are read back from shared state: ShadowLog
 * entries, PreferencesUtils storage and the shadows' started-activity queues.
 */
package com.melnovio.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melnovio.browser.activity.MdWebViewActivity;
import com.melnovio.browser.activity.SplashActivity;
import com.melnovio.browser.utils.AppUtil;
import com.melnovio.browser.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

public class WebPageTest extends AppTest {

    /** How often the WeChat SDK was handed a request and refused it (WeChat is not installed). */
    static long weChatRefusals() {
        // Counts every entry logged so far under the SDK's tag whose message starts with "sendReq
        // failed", so callers wait for a running total.
        return ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("sendReq failed")).count();
    }

    private static MdWebViewActivity opened(Activity from) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each intent is
        // checked once.
        return start(MdWebViewActivity.class, shadowOf(from).getNextStartedActivity()).get();
    }

    private static String shown(MdWebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText() + " " + shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void privacyDialogLinksOpenTheAgreements() {
        SplashActivity splash = start(SplashActivity.class, null).get();
        TextView content = showingDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Each pair is the link text in the dialog and the page that clicking it must show.
        String[][] links = {{"《用户协议》", "用户协议 http://docs.example/quick-app-h5/user.html"}, {"《隐私协议》", "隐私条款 https://docs.example/quick-app-h5/private.html"}};
        for (String[] link : links) {
            // The +1 skips the opening 《, so the range at to at+4 covers the four characters
            // inside, e.g. 用户协议.
            int at = text.toString().indexOf(link[0]) + 1;
            ClickableSpan[] spans = text.getSpans(at, at + 4, ClickableSpan.class);
            assertEquals(1, spans.length);
            // Clears AppUtil's static lastClickTime before each click, so the second link starts
            // from the same state as the first.
            ReflectionHelpers.setStaticField(AppUtil.class, "lastClickTime", 0L);
            spans[0].onClick(content);
            assertEquals(link[1], shown(opened(splash)));
        }
    }

    @Test
    public void pageBridgeSharesQrCodesAndOpensDeepLinksAndOtherSitesOutside() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MdWebViewActivity.openWebView(host, "活动", "http://act.example/page");
        MdWebViewActivity page = opened(host);
        assertEquals("活动 http://act.example/page", shown(page));
        WebView web = page.findViewById(R.id.webview);
        // The activity registers itself as the "fengzhuan" JavaScript interface, so calls on
        // bridge act as the page's script would.
        MdWebViewActivity bridge = (MdWebViewActivity) shadowOf(web).getJavascriptInterface("fengzhuan");
        String invite = "http://act.example/invite?u=7";

        // WebView calls JavaScript interface methods off the main thread, so this call does too;
        // the test then idles until the dialog appears.
        new Thread(() -> bridge.shareQRcode(invite)).start();
        assertTrue(idleUntil(() -> showingDialog() != null));
        Bitmap qr = ((BitmapDrawable) ((ImageView) showingDialog().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // Decodes the shown bitmap with ZXing, so the test checks the QR image really encodes the
        // invite URL, not just that a view exists.
        assertEquals(invite, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        bridge.shareWeChat(invite);
        bridge.shareWeChatMoment(invite);
        // Both share calls must reach the WeChat SDK and each be refused, giving exactly two
        // refusals.
        assertTrue(idleUntil(() -> weChatRefusals() == 2));
        assertTrue(ShadowLog.getLogsForTag("error_tag").isEmpty());

        PreferencesUtils.getInstance(page).putString("sp_app_token", "tok-42");
        // The bridge reads the token that was stored under "sp_app_token" just before.
        assertEquals("tok-42", bridge.getDeviceToken());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://dl/moments"));
        Intent deepLink = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, deepLink.getAction());
        assertEquals("weixin://dl/moments", deepLink.getDataString());
        // A link on the page's own host loads in the WebView and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://act.example/next"));
        assertEquals("http://act.example/next", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(page).getNextStartedActivity());
        // A link to another host leaves the last loaded URL unchanged and goes out as an intent
        // instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/ad"));
        assertEquals("http://act.example/next", shadowOf(web).getLastLoadedUrl());
        assertEquals("https://other.example/ad", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
