/*
 * Tests registration and the user's views against StubServer. The ANDROID_ID setting is changed in
 * each test so each one registers as its own device. The test instance subscribes to EventBus to
 * count UserInfoUpdateEvent posts, and close unregisters it and tears down MainActivity after each
 * test. One test follows launch through the info check, registration and the token-bearing user
 * fetch. Another watches the 我的 page go from guest to user and load tasks on TaskListReloadEvent.
 * A third checks feedback validation and submission. Server fields and Constants.isVerify are
 * restored in finally blocks.
 */
package com.melnovio.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melnovio.browser.activity.FeedbackActivity;
import com.melnovio.browser.activity.MainActivity;
import com.melnovio.browser.activity.SplashActivity;
import com.melnovio.browser.adapter.MySimpleAdapter;
import com.melnovio.browser.bean.UserInfo;
import com.melnovio.browser.eventBus.TaskListReloadEvent;
import com.melnovio.browser.eventBus.UserInfoUpdateEvent;
import com.melnovio.browser.utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The user's part: registration at launch, the 我的 page with its tasks, and feedback. */
public class UserTest extends AppTest {

    private ActivityController<MainActivity> main;
    private int userEvents;

    /**
     * Counting posts lets the launch test wait for each finished user fetch by its number.
     */
    @Subscribe
    public void onUser(UserInfoUpdateEvent event) {
        userEvents++;
    }

    @After
    public void close() {
        // Unregistering after each test stops this instance from counting events posted by later
        // tests.
        EventBus.getDefault().unregister(this);
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    private static PreferencesUtils prefs() {
        return PreferencesUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    private static void device(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static UserInfo user() {
        // This is null until registration stores the user under sp_user_info.
        return prefs().getData("sp_user_info", UserInfo.class);
    }

    private static void register() {
        MyApplication.instance.initUserLogin();
        // initUserLogin does not finish on the main thread, so the test idles until the stored
        // user appears.
        assertTrue(idleUntil(() -> user() != null));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launchChecksInfoRegistersThenFetchesWithToken() {
        String ischeck = server.ischeck;
        // With ischeck set to 1, launch must turn Constants.isVerify on; it is cleared first so
        // the assertion below means something.
        server.ischeck = "1";
        Constants.isVerify = false;
        EventBus.getDefault().register(this);
        device("launch-device");
        prefs().putBoolean("sp_have_show_privacy_dialog", true);
        try {
            start(SplashActivity.class, null);
            // The first user event marks the end of the chain: check, register, then fetch with
            // the token.
            assertTrue(idleUntil(() -> userEvents == 1));
            assertTrue(Constants.isVerify);
            assertTrue(prefs().getBoolean("sp_is_user_login"));
            String token = prefs().getString("sp_app_token");
            String id = user().getId();
            // The token in preferences and the token in the stored user must agree.
            assertEquals(token, user().getToken());

            // Registering again now would make a new user for this other device.
            device("launch-other");
            start(SplashActivity.class, null);
            assertTrue(idleUntil(() -> userEvents == 2));
            assertEquals(id, user().getId());
            // The same id and token after the second event show that the stored login was reused
            // and no new registration took place.
            assertEquals(token, prefs().getString("sp_app_token"));
        } finally {
            server.ischeck = ischeck;
            Constants.isVerify = false;
        }
    }

    @Test
    public void minePageShowsGuestThenUserAndReloadedTasks() {
        device("mine-device");
        main = start(MainActivity.class, null);
        ViewPager pager = main.get().findViewById(R.id.view_pager);
        // The page is selected through the pager and then idled, so the fragment has built its
        // view before it is read.
        pager.setCurrentItem(2);
        idle(100);
        // The 我的 fragment's root view is reached through item 2 of MySimpleAdapter.
        View mine = ((MySimpleAdapter) pager.getAdapter()).getItem(2).getView();
        View tasks = mine.findViewById(R.id.rv_task);
        // Before registration the name shows the ANDROID_ID set above.
        assertEquals("游客：mine-device", text(mine, R.id.tv_name));

        register();
        UserInfo user = user();
        // The page updates asynchronously, so the ID line is awaited and the other fields are read
        // only after it changes.
        assertTrue(idleUntil(() -> text(mine, R.id.tv_id).equals("ID：" + user.getId())));
        assertEquals("用户：用户" + user.getId(), text(mine, R.id.tv_name));
        // The gold totals and the unit line come from StubServer's user reply.
        assertEquals("100", text(mine, R.id.tv_total_gold));
        assertEquals("今日金币：100", text(mine, R.id.tv_today_gold));
        assertEquals(" ≈ 0.01元", text(mine, R.id.tv_unit));
        // Opened without a token, the stand-in refused the list; nothing has loaded it since.
        assertTrue(texts(tasks).isEmpty());

        // The list loads now only because of this event, since a token now exists.
        EventBus.getDefault().post(new TaskListReloadEvent());
        assertTrue(idleUntil(() -> !texts(tasks).isEmpty()));
        // texts walks the list in order: three rows, each with a title, a subtitle and a reward.
        assertEquals(List.of("看视频领金币", "观看完整视频即可获得金币", "+50金币",
                "每日签到", "连续签到奖励更多", "去领取",
                "阅读看点", "阅读三篇文章", "已领取"), texts(tasks));
    }

    @Test
    public void feedbackNeedsTextThenIsKeptAndCloses() {
        device("feedback-device");
        register();
        FeedbackActivity feedback = start(FeedbackActivity.class, null).get();
        int kept = server.feedbacks.size();
        // With the field empty, submit must only show a toast; the unchanged feedback count shows
        // nothing was sent.
        tap(feedback.findViewById(R.id.tv_submit));
        // The idle gives any request time to reach the server before the count is compared.
        idle(500);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(kept, server.feedbacks.size());
        assertFalse(feedback.isFinishing());

        // The & and the non-ASCII text check that the words reach the server whole.
        String words = "搜索太慢 & 常卡顿";
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText(words);
        tap(feedback.findViewById(R.id.tv_submit));
        try {
            assertTrue(idleUntil(feedback::isFinishing));
            assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
            assertTrue(server.feedbacks.contains(words));
        } finally {
            // Removing the entry restores the shared server's feedback list for later tests.
            server.feedbacks.remove(words);
        }
    }
}
