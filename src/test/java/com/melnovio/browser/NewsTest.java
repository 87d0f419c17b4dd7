/*
 * Checks the 看点 tab of MainActivity, which holds a WebView loading UrlConstant.getNewsUrl(). Back
 * steps through the page's history before a quit dialog appears, and back still works after the
 * activity is recreated. The page's file chooser must get the picked Uri, or null when cancelled.
 * History comes from ShadowWebView entries, so no page is actually fetched.
 */
package com.melnovio.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.melnovio.browser.activity.MainActivity;
import com.melnovio.browser.constant.UrlConstant;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

public class NewsTest extends AppTest {

    private MainActivity main;
    private WebView news;

    private void openNewsTab() {
        main = start(MainActivity.class, null).get();
        tap((View) ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).getCustomView().getParent());
        news = main.findViewById(R.id.webview);
        // Selecting the tab must already have loaded the news URL into the WebView.
        assertEquals(UrlConstant.getNewsUrl(), shadowOf(news).getLastLoadedUrl());
    }

    @Test
    public void backWalksNewsHistoryThenAsksToQuit() {
        openNewsTab();
        // Two entries give the WebView one step back, so the first back press goes back and the
        // second reaches the quit dialog.
        shadowOf(news).pushEntryToHistory(UrlConstant.getNewsUrl());
        shadowOf(news).pushEntryToHistory(UrlConstant.getNewsUrl() + "?id=1");
        main.onBackPressed();
        assertEquals(1, shadowOf(news).getGoBackInvocations());
        assertNull(showingDialog());

        main.onBackPressed();
        // Cancelling closes the dialog and keeps the activity; the third press shows the dialog
        // again for the ok path.
        tap(showingDialog().findViewById(R.id.tv_cancel));
        assertNull(showingDialog());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        tap(showingDialog().findViewById(R.id.tv_ok));
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnNewsTabAfterRecreateDoesNotCrash() {
        ActivityController<MainActivity> controller = start(MainActivity.class, null);
        ((ViewPager) controller.get().findViewById(R.id.view_pager)).setCurrentItem(1);
        controller.recreate();
        // This passes if back on the recreated activity, still on the news page, shows the quit
        // dialog instead of throwing.
        controller.get().onBackPressed();
        assertNotNull(showingDialog());
    }

    @Test
    public void fileChooserHandsTheChoiceToThePage() {
        openNewsTab();
        List<Object> answers = new ArrayList<>();
        Uri photo = Uri.parse("content://media/external/images/1");
        // Runs one chooser round per result code. RESULT_OK must answer with an array holding the
        // picked Uri, and RESULT_CANCELED must answer null, even though the data intent is the
        // same.
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            assertTrue(shadowOf(news).getWebChromeClient().onShowFileChooser(news, answers::add, null));
            IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            // The result is sent against the chooser intent, which matches it to the pending
            // request for result.
            shadowOf(main).receiveResult(chooser.intent, result, new Intent().setData(photo));
        }
        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{photo}, (Uri[]) answers.get(0));
        assertNull(answers.get(1));
    }
}
