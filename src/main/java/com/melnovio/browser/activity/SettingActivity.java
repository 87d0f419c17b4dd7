/*
 * Settings screen that binds a switch to the SP_IS_NEED_SHOW_LOCK_SCREEN preference, opens the
 * about and feedback screens, and asks the server whether a newer app version exists. Every click
 * first passes AppUtil.isFastClick(). The update check chooses between an update dialog and a
 * toast based on the server's reply.
 */
package com.melnovio.browser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.melnovio.browser.R;
import com.melnovio.browser.bean.CommonResponse;
import com.melnovio.browser.bean.UpdateData;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.constant.UrlConstant;
import com.melnovio.browser.mdinterface.IResponseListener;
import com.melnovio.browser.utils.AppUtil;
import com.melnovio.browser.utils.HttpUtil;
import com.melnovio.browser.utils.MyLog;
import com.melnovio.browser.utils.PreferencesUtils;
import com.melnovio.browser.views.MyTitleBar;
import com.melnovio.browser.views.dialog.AppUpdatDialog;

public class SettingActivity extends BaseActivity {
    private MyTitleBar titlebar;
    private Switch switch_screen;
    private TextView tv_debug;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
    }

    private void initView() {
        titlebar = findViewById(R.id.titlebar);
        titlebar.setTitleText("设置");
        findViewById(R.id.tv_invite_friend).setOnClickListener(this);
        findViewById(R.id.tv_about_us).setOnClickListener(this);
        findViewById(R.id.tv_check_update).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);
        findViewById(R.id.tv_userinfo).setOnClickListener(this);
        tv_debug = findViewById(R.id.tv_debug);
        tv_debug.setOnClickListener(this);
        switch_screen = findViewById(R.id.switch_screen);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // does not trigger a write back to preferences.
        switch_screen.setChecked(PreferencesUtils.getInstance(mContext).getBoolean(SpConstant.SP_IS_NEED_SHOW_LOCK_SCREEN));
        switch_screen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved immediately; nothing else needs to be pressed to keep it.
                PreferencesUtils.getInstance(mContext).putBoolean(SpConstant.SP_IS_NEED_SHOW_LOCK_SCREEN, isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // When isFastClick() reports true the whole click is dropped, including the update
        // request.
        if (AppUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_about_us:
                startActivity(new Intent(mActivity, AboutUsActivity.class));

                break;
            case R.id.tv_check_update:
                // Reply handling: an empty body does nothing, and so does a body that fromJson
                // turns into null. Code "1" with data shows AppUpdatDialog, and code "1" without
                // data shows the up-to-date toast. Any other code shows the server's message.
                HttpUtil.getAsyn(UrlConstant.getAppNewVersionUrl(mContext), new IResponseListener() {
                    @Override
                    public void onSuccess(String response) {
                        MyLog.i(TAG, "getAppNewVersionUrl onSuccess:" + response);
                        if (!TextUtils.isEmpty(response)) {
                            CommonResponse<UpdateData> commonResponse = CommonResponse.fromJson(response, UpdateData.class);
                            if (commonResponse != null && "1".equals(commonResponse.getCode())) {
                                UpdateData data = commonResponse.getData();
                                if (data != null) {
                                    new AppUpdatDialog(mActivity, data, null).show();
                                } else {//data为null 表示后台没有返回版本号，这个时候相当于是默认最新版本
                                    showToast("已经是最新版本");
                                }
                            } else if (commonResponse != null) {
                                showToast(commonResponse.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        // Request failures show the listener's message text as a toast.
                        showToast(message);
                    }
                });
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
        }
    }
}
