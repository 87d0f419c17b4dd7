/*
 * Lets the user type feedback and submit it. The submit click is debounced and the text is
 * checked, then the saved token and the text are sent as a GET request through HttpUtil. The reply
 * is parsed as a CommonResponse; its message is toasted, and the screen closes only when the code
 * is "1".
 */
package com.melnovio.browser.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melnovio.browser.R;
import com.melnovio.browser.bean.CommonResponse;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.constant.UrlConstant;
import com.melnovio.browser.mdinterface.IResponseListener;
import com.melnovio.browser.utils.AppUtil;
import com.melnovio.browser.utils.HttpUtil;
import com.melnovio.browser.utils.PreferencesUtils;
import com.melnovio.browser.views.MyTitleBar;

public class FeedbackActivity extends BaseActivity {

    private EditText et_feedback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((MyTitleBar) findViewById(R.id.titlebar)).setTitleText("意见反馈");
        et_feedback = findViewById(R.id.et_feedback);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click within 500 ms of the last accepted click anywhere in the app is ignored, and so
        // is a click on any view other than the submit button.
        if (AppUtil.isFastClick() || v.getId() != R.id.tv_submit) {
            return;
        }
        String content = et_feedback.getText().toString();
        // Only an empty string is rejected; text made only of spaces passes.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        // Gives "" when no token has been saved, and that empty value is then sent as the token
        // parameter.
        String token = PreferencesUtils.getInstance(mContext).getString(SpConstant.SP_APP_TOKEN);
        HttpUtil.getAsyn(UrlConstant.getFeedbackUrl(token, content), new IResponseListener() {
            @Override
            public void onSuccess(String response) {
                CommonResponse<Object> commonResponse = CommonResponse.fromJson(response, Object.class);
                // A non-JSON or malformed reply parses to null and is dropped without any toast.
                if (commonResponse == null) {
                    return;
                }
                showToast(commonResponse.getMessage());
                if ("1".equals(commonResponse.getCode())) {
                    // HttpUtil delivers this callback on the main thread, so the activity can be
                    // finished here directly.
                    finish();
                }
            }

            @Override
            public void onFail(String message) {
                showToast(message);
            }
        });
    }
}
