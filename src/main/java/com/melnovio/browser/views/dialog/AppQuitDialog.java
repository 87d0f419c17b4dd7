/*
 * Shows an exit confirmation with two buttons, built from the dialog_app_exit layout, and sends
 * each button press to the listener passed in. The constructor stores the activity and listener
 * and calls init, which builds the dialog. show rebuilds the dialog only if it is still null, then
 * lets BaseDialog.show display it and size its window. Every click that gets past the fast-click
 * check ends with cancle, so the dialog closes whichever button was pressed.
 */
package com.melnovio.browser.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melnovio.browser.R;
import com.melnovio.browser.utils.AppUtil;

/**
 * 退出程序弹窗
 */
public class AppQuitDialog extends BaseDialog {

    private TextView tv_cancel;
    private TextView tv_ok;
    /**
     * onClick reads this field, not the inherited one, so calling BaseDialog.setListener does not
     * change which listener receives the callbacks here.
     */
    private CommonDialogListener listener;

    public AppQuitDialog(Activity mActivity, CommonDialogListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
        init();
    }

    @Override
    protected void init() {
        super.init();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        mDialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_app_exit, null);
        mDialog.setContentView(mDialogView);

        tv_cancel = mDialogView.findViewById(R.id.tv_cancel);
        tv_ok = mDialogView.findViewById(R.id.tv_ok);

        tv_cancel.setOnClickListener(this);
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
                break;
        }
        cancle();
    }



}
