/*
 * Tells the user the network is unavailable and, on confirm, opens the system Wi-Fi settings
 * screen. init lets BaseDialog.init run its guards, then builds a new Dialog from
 * dialog_network_error with only tv_ok wired to this class. show falls back to BaseDialog.show.
 * Every click that gets past the fast-click check closes the dialog at the end of onClick.
 */
package com.melnovio.browser.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melnovio.browser.R;
import com.melnovio.browser.utils.AppUtil;

/**
 * 网络异常弹窗
 */
public class NetworkErrorDialog extends BaseDialog {

    private TextView tv_ok;


    public NetworkErrorDialog(Activity mActivity, CommonDialogListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
        init();
    }

    @Override
    protected void init() {
        super.init();
        // Checked again here because super.init returns silently on a null or finishing activity,
        // and the code below would fail on such an activity.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        mDialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_network_error, null);
        mDialog.setContentView(mDialogView);

        tv_ok = mDialogView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
    }


    @Override
    public void show() {
        if (mDialog == null) {
            init();
        }
        super.show();

    }

    @Override
    public void onClick(View v) {
        if (AppUtil.isFastClick()){
            return;
        }

        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_ok:
                if (listener != null) {
                    listener.onSure();
                }
                // This action string is the platform's Wi-Fi settings action, and the screen is
                // started only after onSure has run.
                Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
                mActivity.startActivity(wifiSettingsIntent);
                break;
        }
        cancle();
    }

}
