/*
 * Profile screen fragment that shows the user's coins, id, name and a task list, with links to
 * settings, about, feedback and a share action. onCreateView builds the views, registers with the
 * default EventBus and starts the task-list fetch, which fills the adapter only when the response
 * has code "1". On each resume the base class reloads stored user info, HttpManager.getUserInfo is
 * called, and refreshData copies that stored snapshot into the views and the static isLogin flag.
 * Two main-thread subscribers repeat these steps on demand: a user info update rereads preferences
 * and refreshes, and a task list reload fetches again. onDestroy unregisters from the bus.
 */
package com.melnovio.browser.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnovio.browser.Constants;
import com.melnovio.browser.R;
import com.melnovio.browser.activity.AboutUsActivity;
import com.melnovio.browser.activity.FeedbackActivity;
import com.melnovio.browser.activity.SettingActivity;
import com.melnovio.browser.adapter.MineTaskdapter;
import com.melnovio.browser.bean.CommonResponse;
import com.melnovio.browser.bean.TaskBean;
import com.melnovio.browser.bean.TaskListData;
import com.melnovio.browser.bean.UserInfo;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.constant.UrlConstant;
import com.melnovio.browser.eventBus.TaskListReloadEvent;
import com.melnovio.browser.eventBus.UserInfoUpdateEvent;
import com.melnovio.browser.http.HttpManager;
import com.melnovio.browser.mdinterface.IResponseListener;
import com.melnovio.browser.utils.AppUtil;
import com.melnovio.browser.utils.DeviceUtil;
import com.melnovio.browser.utils.HttpUtil;
import com.melnovio.browser.utils.NumberUtil;
import com.melnovio.browser.utils.PreferencesUtils;
import com.melnovio.browser.utils.ShareUtil;

import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {
    private RecyclerView rv_task;
    private MineTaskdapter mApplistAdapter;
    private TextView tv_id;
    private TextView tv_name;
    private TextView tv_total_gold;
    private LinearLayout ll_login_after;
    private RelativeLayout rl_top;
    private String placeMateId;
    private String materialId;
    private TextView tv_today_gold;
    private TextView tv_more;
    private ImageView iv_redbag;
    private TextView tv_unit;
    private ImageView iv_invit_friend;
    private ImageView iv_head;

    /**
     * Public and static, so other classes can read the login flag last copied from preferences in
     * refreshData; it is false until a refresh runs.
     */
    public static boolean isLogin = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);

        initViews(view);
        // onCreateView can run again when the view is recreated while the fragment lives, and
        // EventBus throws on a second registration, hence the guard; the one unregister call is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The adapter starts with null data and is filled later by the task-list callback through
        // setData.
        mApplistAdapter = new MineTaskdapter(mActivity, null);
        rv_task.setAdapter(mApplistAdapter);
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews(View view) {
        tv_total_gold = view.findViewById(R.id.tv_total_gold);
        tv_id = view.findViewById(R.id.tv_id);
        tv_name = view.findViewById(R.id.tv_name);
        // Guest label built from the device id; refreshData replaces it with the nickname once
        // stored user info exists.
        tv_name.setText("游客：" + DeviceUtil.getAndrId(getContext()));
        iv_head = view.findViewById(R.id.iv_head);
        iv_head.setOnClickListener(this);
        rl_top = view.findViewById(R.id.rl_top);
        ll_login_after = view.findViewById(R.id.ll_login_after);
        view.findViewById(R.id.tv_withdrawal).setOnClickListener(this);
        iv_invit_friend = view.findViewById(R.id.iv_invit_friend);
        iv_invit_friend.setOnClickListener(this);
        rv_task = view.findViewById(R.id.rv_task);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_task.setLayoutManager(linearLayoutManager);
        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        tv_more = view.findViewById(R.id.tv_more);
        tv_more.setOnClickListener(this);
        tv_today_gold = view.findViewById(R.id.tv_today_gold);
        tv_unit = view.findViewById(R.id.tv_unit);
        iv_redbag = view.findViewById(R.id.iv_redbag);
        iv_redbag.setOnClickListener(this);
        view.findViewById(R.id.tv_about_us).setOnClickListener(this);
        view.findViewById(R.id.tv_check_update).setOnClickListener(this);
        view.findViewById(R.id.tv_feedback).setOnClickListener(this);
    }

    private void initData() {
        // The stored token is built into the task-list request URL.
        String token = PreferencesUtils.getInstance(mContext).getString(SpConstant.SP_APP_TOKEN);
        HttpUtil.getAsyn(UrlConstant.getTaskListUrl(token), new IResponseListener() {
            @Override
            public void onSuccess(String response) {
                CommonResponse<TaskListData> commonResponse = CommonResponse.fromJson(response, TaskListData.class);
                // Any response other than code "1" with non-null data leaves the adapter as it
                // was, and so does onFail.
                if (commonResponse != null && "1".equals(commonResponse.getCode()) && commonResponse.getData() != null) {
                    TaskListData data = commonResponse.getData();
                    // Daily tasks come first, then time-limited ones, and a null group is skipped;
                    // for example 3 daily and 2 limited tasks give 5 rows, with the daily ones at
                    // positions 0 to 2.
                    List<TaskBean> list = new ArrayList<>();
                    if (data.getDayTask() != null) {
                        list.addAll(data.getDayTask());
                    }
                    if (data.getTimeLimit() != null) {
                        list.addAll(data.getTimeLimit());
                    }
                    mApplistAdapter.setData(list);
                }
            }

            @Override
            public void onFail(String message) {
                Log.e("hyw", "getTaskList onFail:" + message);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshData below uses the snapshot that the base onResume already read, not anything
        // this call returns.
        HttpManager.getUserInfo(null);
        refreshData();
    }

    private void refreshData() {
        // With no stored user info the views keep the guest text and layout defaults, but the
        // login flag is still refreshed.
        if (userInfo != null) {
            // Gold values go through NumberUtil.formatDouble0, while the balance is joined as is;
            // for example a balance of 1.5 shows " ≈ 1.5元".
            tv_total_gold.setText(NumberUtil.formatDouble0(userInfo.getGold()));
            tv_id.setText("ID：" + userInfo.getId());
            tv_name.setText("用户：" + userInfo.getNickname());
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            }
            tv_today_gold.setText("今日金币：" + NumberUtil.formatDouble0(userInfo.getTodayGold()));
            tv_unit.setText(" ≈ " + userInfo.getBalance() + "元");
        }

        isLogin = PreferencesUtils.getInstance(mContext).getBoolean(SpConstant.SP_IS_USER_LOGIN);
    }

    @Override
    public void onClick(View view) {
        // Quick repeat taps, as judged by AppUtil.isFastClick, are dropped before any action; the
        // base onClick is not called.
        if (AppUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_more:
                // Shares the fixed text "234" through shareText, with isFriend true and the app id
                // from Constants.
                shareText(mContext, Constants.WX_APP_ID, "234",true);
                break;
            case R.id.iv_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.tv_check_update:
                showToast("已经是最新版本");
                break;
        }
    }

    /**
     * Transaction id made of the type followed by the current milliseconds: "text" at 1234 ms
     * gives "text1234", and a null type gives the digits alone. Two calls in the same millisecond
     * produce equal ids.
     */
    private static String buildTransaction(final String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Wraps the text in a WXTextObject, repeats it as the message description and passes it to
     * ShareUtil.send with a "text" transaction id; it is static, so it needs the caller's context.
     */
    public static void shareText(Context context, String appId, String text, boolean isFriend) {
        WXMediaMessage msg = new WXMediaMessage(new WXTextObject(text));
        msg.description = text;
        ShareUtil.send(context, appId, msg, buildTransaction("text"), isFriend);
    }

    /**
     * Rereads preferences rather than using the event, which carries no data; delivery on the main
     * thread lets refreshData set view text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoUpdateEvent event) {
        userInfo = PreferencesUtils.getInstance(mContext).getData(SpConstant.SP_USER_INFO, UserInfo.class);
        refreshData();
    }

    /**
     * Fetches the whole task list again; the adapter is replaced only if the new response has code
     * "1".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TaskListReloadEvent event) {
        Log.e("hyw", "onEventMainThread:TaskListReloadEvent");
        initData();
    }
}
