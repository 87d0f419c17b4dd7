/*
 * Checks the search page of MainActivity, where each button starts WebViewActivity; shown joins
 * that page's title and last loaded URL. A typed word is URL-encoded into the query, and back on
 * the result page steps through history before finishing. An empty field only shows a toast, and
 * each of four engine buttons opens its fixed URL. The field initializer starts a fresh
 * MainActivity for each test.
 */
package com.melnovio.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melnovio.browser.activity.MainActivity;
import com.melnovio.browser.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    private final MainActivity main = start(MainActivity.class, null).get();

    private WebViewActivity open(int button) {
        tap(main.findViewById(button));
        // Robolectric only records the started intent, so it is taken here and launched by hand.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        return start(WebViewActivity.class, next).get();
    }

    private static String shown(WebViewActivity page) {
        return ((TextView) page.findViewById(R.id.tv_title)).getText() + " " + shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void typedWordIsSearchedAndBackWalksHistoryThenCloses() {
        ((EditText) main.findViewById(R.id.et_content)).setText("猫 & dog");
        WebViewActivity page = open(R.id.tv_search);
        // The space becomes %20 and the & becomes %26, so the ampersand stays inside the q value
        // and does not split the query.
        assertEquals("猫 & dog https://m.so.com/s?q=%E7%8C%AB%20%26%20dog", shown(page));

        WebView web = page.findViewById(R.id.webview);
        shadowOf(web).pushEntryToHistory("https://m.so.com/s?q=cat");
        shadowOf(web).pushEntryToHistory("https://m.so.com/result/1");
        // Two history entries allow one goBack, so the first back keeps the page open and the
        // second finishes it.
        tap(page.findViewById(R.id.rl_back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        tap(page.findViewById(R.id.rl_back));
        assertTrue(page.isFinishing());
    }

    @Test
    public void emptyFieldOnlyToasts() {
        tap(main.findViewById(R.id.tv_search));
        assertEquals("请输入点内容吧", ShadowToast.getTextOfLatestToast());
        // An empty field starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachEngineOpensItsSite() {
        int[] buttons = {R.id.tv_baidu, R.id.tv_google, R.id.tv_toutiao, R.id.tv_sougou};
        // For these buttons the title equals the URL, so each expected string is the URL twice.
        String[] urls = {"https://m.so.com/?src=home&srcg=cs_huawei_4", "https://cn.bing.com/", "https://m.toutiao.com/?wid=1695112889870", "https://wap.sogou.com/"};
        for (int i = 0; i < 4; i++) {
            assertEquals(urls[i] + " " + urls[i], shown(open(buttons[i])));
        }
    }
}
