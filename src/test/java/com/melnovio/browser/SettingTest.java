/*
 * Tests SettingActivity's update check against StubServer, whose isForce, newestVersionCode and
 * notes fields shape the reply. A forced update must show the notes with no cancel button and
 * download into Downloads/external_files while a percent text counts up, then start an installer.
 * A current version and an unreachable port each give their toast with no dialog. The lock-screen
 * switch must keep its state across instances. Server fields changed here are restored in finally
 * blocks because all tests share the server.
 */
package com.melnovio.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import com.melnovio.browser.activity.SettingActivity;
import com.melnovio.browser.constant.UrlConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** 设置: the update check with its dialog and download, and the lock-screen switch. */
public class SettingTest extends AppTest {

    /**
     * Toasts are reset first so the wait ends only on a toast from this check. If no toast comes
     * within 10 s, null is returned.
     */
    private static String toastAfterCheck(SettingActivity setting) {
        ShadowToast.reset();
        tap(setting.findViewById(R.id.tv_check_update));
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void forcedUpdateShowsNotesDownloadsAndOpensInstaller() {
        boolean force = server.isForce;
        server.isForce = true;
        // The expected download file. Its path is used both to set external storage and to check
        // the file's size afterwards.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "external_files/wifi增强宝.apk");
        // As on a device, Downloads lies in the external storage (FileProvider's external-path).
        ShadowEnvironment.setExternalStorageDirectory(apk.getParentFile().getParentFile().getParentFile().toPath());
        try {
            SettingActivity setting = start(SettingActivity.class, null).get();
            tap(setting.findViewById(R.id.tv_check_update));
            assertTrue(idleUntil(() -> showingDialog() != null));
            Dialog dialog = showingDialog();
            // The dialog must show the plain text that Html.fromHtml gives for the server's notes.
            assertEquals(Html.fromHtml(server.notes).toString(),
                    ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
            // With force set, the cancel button is hidden, so the dialog offers no way to skip the
            // update.
            assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());

            TextView progress = dialog.findViewById(R.id.mdtec_tv_progress);
            ProgressBar bar = dialog.findViewById(R.id.mdtec_progressbar);
            List<String> shown = new ArrayList<>();
            progress.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) {
                    // The bar is read when the text changes, so each entry pairs the new text with
                    // the progress left by the step before.
                    shown.add(s.toString() + "/" + bar.getProgress());
                }
            });
            tap(dialog.findViewById(R.id.fl_download));
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            // The test waits for both the 安装 text and the installer start. peekNextStartedActivity
            // leaves the intent in place for getNextStartedActivity below.
            assertTrue(idleUntil(() -> "安装".equals(progress.getText().toString()) && app.peekNextStartedActivity() != null));
            Intent installer = app.getNextStartedActivity();

            // The whole download must be on disk: 256 * 1024 = 262144 bytes.
            assertEquals(256 * 1024, apk.length());
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            // The file name appears percent-encoded at the end of the content Uri.
            assertTrue(installer.getData().toString().endsWith("/external_files/wifi%E5%A2%9E%E5%BC%BA%E5%AE%9D.apk"));
            // Each percent is shown, then given to the bar (read here at the next text); 安装 at 100.
            assertTrue(shown.size() > 3);
            // last starts at -1, so the first percent only has to be 0 or more, and its bar value
            // must be Math.max(-1, 0) = 0.
            int last = -1;
            for (String s : shown.subList(0, shown.size() - 1)) {
                int percent = Integer.parseInt(s.substring(0, s.indexOf('%')));
                // Each percent must rise above the last one, and the bar must hold the previous
                // percent. For example, 10%/0 then 25%/10 passes, but 25%/25 fails.
                assertTrue(s, percent > last && s.endsWith("/" + Math.max(last, 0)));
                last = percent;
            }
            // The last numeric entry must be exactly 100 before the text turns to 安装.
            assertEquals(100, last);
            assertEquals("安装/100", shown.get(shown.size() - 1));
        } finally {
            server.isForce = force;
        }
    }

    @Test
    public void checkUpdateWhenCurrentOrUnreachable() throws Exception {
        SettingActivity setting = start(SettingActivity.class, null).get();
        int newest = server.newestVersionCode;
        // A newest version code of 1 must make the check report the app as current.
        server.newestVersionCode = 1;
        try {
            assertEquals("已经是最新版本", toastAfterCheck(setting));
        } finally {
            server.newestVersionCode = newest;
        }
        // Binding to port 0 picks a free port. The port is released when the try block ends, so
        // the URL points at a port with nothing listening.
        try (ServerSocket closed = new ServerSocket(0)) {
            UrlConstant.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort();
        }
        assertEquals("网络连接失败，请稍后重试", toastAfterCheck(setting));
        // A failed check must leave no dialog open.
        assertNull(showingDialog());
    }

    @Test
    public void lockScreenSwitchIsKept() {
        ActivityController<SettingActivity> first = start(SettingActivity.class, null);
        Switch lock = first.get().findViewById(R.id.switch_screen);
        // The switch starts off; one tap turns it on, and a new instance must read it back as
        // checked.
        assertFalse(lock.isChecked());
        tap(lock);
        first.pause().stop().destroy();
        Switch again = start(SettingActivity.class, null).get().findViewById(R.id.switch_screen);
        assertTrue(again.isChecked());
    }
}
