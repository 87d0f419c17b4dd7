/*
 * Exercises the task list on the 我的 tab. After registration gives a token, the tasks come from
 * StubServer; tapping the video row records a time and turns that row into a disabled countdown.
 * The list is read back through rewards, which joins each row's reward label and marks disabled
 * rows. Another test drives MineTaskdapter directly in a bare activity to check which rows cool
 * down and which stay taken. A third checks the share path of the more button. The controller kept
 * in main is torn down after each test.
 */
package com.melnovio.browser;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnovio.browser.activity.MainActivity;
import com.melnovio.browser.adapter.MineTaskdapter;
import com.melnovio.browser.bean.TaskBean;
import com.melnovio.browser.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class MineTest extends AppTest {

    private ActivityController<MainActivity> main;

    /** The 我的 tab of MainActivity, once this device has registered with the stand-in. */
    private MainActivity openMine() {
        // Registration runs off the main thread; waiting for a non-empty sp_app_token means the
        // tab's task request can carry the token.
        MyApplication.instance.initUserLogin();
        assertTrue(idleUntil(() -> !PreferencesUtils.getInstance(MyApplication.instance).getString("sp_app_token").isEmpty()));
        main = start(MainActivity.class, null);
        // The tap goes to the parent of the tab's custom view, so the tab itself handles the click
        // and selects the page.
        tap((View) ((TabLayout) main.get().findViewById(R.id.tab_layout)).getTabAt(2).getCustomView().getParent());
        return main.get();
    }

    @After
    public void closeMain() {
        if (main != null) {
            main.pause().stop().destroy();  // MineFragment leaves EventBus
        }
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // wait or idle before reading rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Each row's reward label, with "(off)" when the row is disabled. */
    private static String rewards(RecyclerView list) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Labels are joined with a space, and a disabled row gets (off) instead. For example,
            // a cooling video row followed by two enabled rows gives 299秒后可领取(off) 去领取 已领取; trim
            // drops the trailing space.
            result.append(((TextView) row(list, i).findViewById(R.id.tv_reward)).getText()).append(row(list, i).isEnabled() ? " " : "(off) ");
        }
        return result.toString().trim();
    }

    /** Taps a row early in a wall-clock second, so the cooldown's whole seconds are predictable. */
    private static void tapEarlyInSecond(View row) throws InterruptedException {
        // Sleeps until about 50 ms past the next whole second. For example, at x.400 s it sleeps
        // 1050 - 400 = 650 ms and lands at (x+1).050 s. The first countdown text is then read well
        // before the next second turns.
        Thread.sleep(1050 - System.currentTimeMillis() % 1000);
        tap(row);
        idle(50);
    }

    @Test
    public void videoTaskFromServerCountsDownAfterWatching() throws Exception {
        RecyclerView tasks = openMine().findViewById(R.id.rv_task);
        assertTrue(idleUntil(() -> tasks.getAdapter().getItemCount() == 3 && tasks.findViewHolderForAdapterPosition(2) != null));
        assertEquals("+50金币 去领取 已领取", rewards(tasks));
        long before = System.currentTimeMillis();
        tapEarlyInSecond(row(tasks, 0));
        // The tap on the video row stores its time, so the stored value is at least the time read
        // just before the tap.
        assertTrue(PreferencesUtils.getInstance(main.get()).getLong("sp_last_reward_video_time") >= before);
        // Only the tapped row changes; the other two rows keep their labels.
        assertEquals("299秒后可领取(off) 去领取 已领取", rewards(tasks));
        idle(1100);
        // After 1100 ms the countdown has dropped by exactly one second.
        assertEquals("298秒后可领取(off) 去领取 已领取", rewards(tasks));
    }

    @Test
    public void moreSharesTextThroughWeChat() {
        tap(openMine().findViewById(R.id.tv_more));
        // WebPageTest.weChatRefusals must count exactly one attempt caused by this tap.
        assertEquals(1, WebPageTest.weChatRefusals());
    }

    @Test
    public void onlyVideoRowsCoolDownAndRowsAtTheirLimitStayTaken() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        RecyclerView tasks = new RecyclerView(host);
        tasks.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(tasks);
        MineTaskdapter adapter = new MineTaskdapter(host, null);
        tasks.setAdapter(adapter);
        // Gson reads this lenient JSON with unquoted names and single quotes. The five items give
        // three rows, because rewards reads the adapter's count and shows three labels; gold 20.4
        // is shown as +20元.
        List<TaskBean> list = new Gson().fromJson("[{jumpType:4,gold:50,unit:'金币',timesLimit:10},{jumpType:1,gold:20.4,unit:'元'},"
                + "{jumpType:4,gold:80,unit:'金币',timesLimit:3,timesLimitHad:3},{jumpType:3},{jumpType:8}]", new TypeToken<List<TaskBean>>() {}.getType());
        adapter.setData(list);
        idle(50);
        // The third item has used all of its timesLimit (3 of 3), so its row shows 已领取 and is
        // disabled.
        assertEquals("+50金币 +20元 已领取(off)", rewards(tasks));

        tap(row(tasks, 1));
        idle(50);
        // Tapping the jumpType 1 row writes no sp_last_reward_video_time, which stays at 0, and no
        // row changes.
        assertEquals(0, PreferencesUtils.getInstance(host).getLong("sp_last_reward_video_time"));
        assertEquals("+50金币 +20元 已领取(off)", rewards(tasks));

        tapEarlyInSecond(row(tasks, 0));
        // Only the video row enters the cooldown; the used-up row stays taken and disabled.
        assertEquals("299秒后可领取(off) +20元 已领取(off)", rewards(tasks));
    }
}
