/*
 * Checks the launch path through SplashActivity's privacy dialog. Agreeing starts MainActivity and
 * stores a flag, so the next launch skips the dialog. Refusing finishes the splash without
 * starting anything. A separate test checks that MainActivity builds three titled tabs. Each
 * splash is started from the package manager's launch intent, which also confirms that
 * SplashActivity is the launcher.
 */
package com.melnovio.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.melnovio.browser.activity.MainActivity;
import com.melnovio.browser.activity.SplashActivity;
import com.melnovio.browser.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LaunchTest extends AppTest {

    private SplashActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.melnovio.browser");
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return start(SplashActivity.class, intent).get();
    }

    @Test
    public void privacyAgreedOpensMainAndIsRemembered() {
        SplashActivity splash = launch();
        // showingDialog returns the latest dialog only while it is still showing, so this fails if
        // the privacy dialog closed on its own.
        assertTrue(texts(showingDialog().getWindow().getDecorView()).contains("同意"));
        tap(showingDialog().findViewById(R.id.tv_ok));
        assertTrue(idleUntil(() -> splash.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // This flag, written on agreement, is what lets the second launch below go on without the
        // dialog.
        assertTrue(PreferencesUtils.getInstance(splash).getBoolean("sp_have_show_privacy_dialog"));

        // The second launch runs in the same test, so the preference written above is still
        // present.
        SplashActivity second = launch();
        assertNull(showingDialog());
        assertTrue(idleUntil(() -> second.isFinishing()));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyRefusedClosesSplash() {
        SplashActivity splash = launch();
        tap(showingDialog().findViewById(R.id.tv_cancel));
        // Refusing finishes the splash at once, so no idling is needed before checking.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainShowsThreeTabs() {
        MainActivity main = start(MainActivity.class, null).get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        String[] titles = {"搜索", "看点", "我的"};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            // Each tab uses a custom view, so the title is read from its tab_layout_text child and
            // not from the tab's own text.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_layout_text);
            assertEquals(titles[i], title.getText().toString());
        }
    }
}
