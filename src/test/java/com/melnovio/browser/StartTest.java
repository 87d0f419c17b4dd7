/*
 * Covers the start screens. Splash2Activity opens MainActivity after exactly 5 s of looper time
 * once permissions are granted. SplashActivity with no network still registers and offers Wi-Fi
 * settings. SplashActivity also goes on when /api/checkInfo replies without data. PermissionDialog
 * must request Constants.PERMISSIONSS. The no-data case uses its own HttpServer instead of
 * StubServer, and the privacy flag is set first so the splash skips its dialog.
 */
package com.melnovio.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.melnovio.browser.activity.MainActivity;
import com.melnovio.browser.constant.UrlConstant;
import com.melnovio.browser.activity.Splash2Activity;
import com.melnovio.browser.activity.SplashActivity;
import com.melnovio.browser.utils.PreferencesUtils;
import com.melnovio.browser.views.dialog.PermissionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class StartTest extends AppTest {

    @Test
    public void splash2OpensMainAfterItsWait() {
        shadowOf(MyApplication.instance).grantPermissions(Constants.PERMISSIONSS);
        Splash2Activity splash = start(Splash2Activity.class, null).get();
        // Nothing has started at 4900 ms; the next 100 ms reaches 5000 ms and MainActivity starts,
        // so the wait is checked from both sides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutNetworkOffersWifiSettings() {
        PreferencesUtils prefs = PreferencesUtils.getInstance(MyApplication.instance);
        prefs.putBoolean("sp_have_show_privacy_dialog", true);
        // A null active network makes the splash take its offline path.
        shadowOf((ConnectivityManager) MyApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = start(SplashActivity.class, null).get();
        // Registration still reaches the local server while offline, so the test waits for both
        // the dialog and a stored token.
        assertTrue(idleUntil(() -> showingDialog() != null && !prefs.getString("sp_app_token").isEmpty()));
        tap(showingDialog().findViewById(R.id.tv_ok));
        // Confirming starts only the Wi-Fi settings action, and the dialog closes.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(splash).getNextStartedActivity().getAction());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(showingDialog());
    }

    @Test
    public void splashGoesOnWhenCheckInfoHasNoData() throws Exception {
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/api/checkInfo", ex -> {
            // The reply carries a code and a message but no data, and the splash must still go on
            // to MainActivity.
            byte[] body = "{\"code\":\"1\",\"message\":\"成功\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        // This overrides the URL that startServer set, for this test only; startServer sets it
        // again before the next test.
        UrlConstant.BASE_URL = "http://127.0.0.1:" + bare.getAddress().getPort();
        PreferencesUtils.getInstance(MyApplication.instance).putBoolean("sp_have_show_privacy_dialog", true);
        try {
            SplashActivity splash = start(SplashActivity.class, null).get();
            assertTrue(idleUntil(splash::isFinishing));
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // stop(0) shuts the server without waiting for open exchanges, even if the test
            // failed.
            bare.stop(0);
        }
    }

    @Test
    public void permissionDialogAsksForTheAppsPermissions() {
        // A plain Activity hosts the dialog, so only PermissionDialog's own request is checked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PermissionDialog(host, null).show();
        tap(showingDialog().findViewById(R.id.tv_open));
        // Tapping tv_open must request exactly Constants.PERMISSIONSS, in the same order, and then
        // dismiss the dialog.
        assertArrayEquals(Constants.PERMISSIONSS, shadowOf(host).getLastRequestedPermission().requestedPermissions);
        assertNull(showingDialog());
    }
}
