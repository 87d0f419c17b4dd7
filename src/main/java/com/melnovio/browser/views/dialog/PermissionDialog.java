/*
 * Asks the user to allow location access. init relies on the Dialog that BaseDialog.init creates
 * and only inflates permission_update into it, so the guard after super.init must stay: it keeps
 * the code from reaching a null mDialog. Unlike the other dialogs, this one closes on a back press
 * or a touch outside.
 */
package com.melnovio.browser.views.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melnovio.browser.Constants;
import com.melnovio.browser.R;
import com.melnovio.browser.utils.AppUtil;

/**
 * 权限请求
 */
public class PermissionDialog extends BaseDialog {

    private TextView tv_open;
    private TextView tv_cancel;


    public PermissionDialog(Activity mActivity, CommonDialogListener listener) {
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

        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.permission_update, null);
        mDialog.setContentView(mDialogView);

        tv_open = mDialogView.findViewById(R.id.tv_open);
        tv_open.setOnClickListener(this);
        tv_cancel = mDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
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
                // Cancel only closes the dialog; the listener's onCancel is not called.
                cancle();
                break;
            case R.id.tv_open:
                if (listener != null) {
                    listener.onSure();
                }
                // onSure runs first. The request for every entry in Constants.PERMISSIONSS is made
                // only while fine location is not granted, and the result reaches the activity's
                // onRequestPermissionsResult with request code 1.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //未开启定位权限
                    //开启定位权限,1是请求码
                    ActivityCompat.requestPermissions(mActivity, Constants.PERMISSIONSS, 1);
                }

                cancle();
                break;
        }
    }

}
