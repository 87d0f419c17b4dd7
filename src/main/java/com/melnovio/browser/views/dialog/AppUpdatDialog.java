/*
 * Offers an app update. It shows HTML release notes, starts an APK download through
 * DownLoadApkManager when the download area is tapped, and shows progress that comes back through
 * a Handler. init reuses the Dialog that BaseDialog.init creates, fills in the layout, registers
 * the progress handler with the download manager and deletes any APK already at the target path. A
 * forced update hides the cancel button, and because the dialog is not cancelable, nothing in this
 * class can close it then. Cancel unregisters the handler and then closes the dialog.
 */
package com.melnovio.browser.views.dialog;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melnovio.browser.R;
import com.melnovio.browser.bean.UpdateData;
import com.melnovio.browser.utils.AppUtil;
import com.melnovio.browser.utils.DownLoadApkManager;

import java.io.File;

/**
 * 程序升级弹窗
 */
public class AppUpdatDialog extends BaseDialog {

    private TextView tv_content;
    private FrameLayout fl_download;
    private UpdateData mUpdateData;
    private TextView mProgressTv;
    private ProgressBar mProgressBar;
    private TextView tv_cancel;

    public AppUpdatDialog(Activity mActivity, UpdateData updateData, CommonDialogListener listener) {
        this.mActivity = mActivity;
        this.listener = listener;
        mUpdateData = updateData;
        init();
    }

    @Override
    protected void init() {
        super.init();
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_app_update, null);
        mDialog.setContentView(mDialogView);
        tv_content = mDialogView.findViewById(R.id.tv_content);
        fl_download = mDialogView.findViewById(R.id.fl_download);

        fl_download.setOnClickListener(this);

        mProgressTv = mDialogView.findViewById(R.id.mdtec_tv_progress);
        mProgressBar = mDialogView.findViewById(R.id.mdtec_progressbar);
        // Back presses and touches outside are ignored, so the dialog can only close through
        // tv_cancel.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);

        tv_cancel = mDialogView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        if (mUpdateData.getIsForce()) {
            tv_cancel.setVisibility(View.GONE);
        }


        tv_content.setText(Html.fromHtml(mUpdateData.getNotes()));


        // msg.what carries the progress value. A value of 45 shows "45%" and fills the bar to 45.
        // From 100 the text becomes the install label. From 200 the plain number replaces that
        // label, because this check runs last.
        Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                mProgressTv.setText(msg.what + "%");
                mProgressBar.setProgress(msg.what);

                if (msg.what >= 100) {
                    mProgressTv.setText("安装");
                }

                if (msg.what >= 200) {
                    mProgressTv.setText(msg.what + "");
                }

            }
        };

        DownLoadApkManager.getInstance(mActivity).setmHandler(progressHandler);

        String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator
                + "external_files" + File.separator + "wifi\u589e\u5f3a\u5b9d" + ".apk";   //获取下载文件

        // Any file already at the fixed download path is deleted each time init builds the dialog.
        if (new File(fileName).exists()) {
            new File(fileName).delete();
        }

    }

    @Override
    public void show() {
        if (mDialog == null) {
            init();
        }
        super.show();

    }

    @Override
    public void onClick(View view) {
        if (AppUtil.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.fl_download:
                if (listener != null) {
                    listener.onSure();
                }
                // The dialog stays open after a download click, so the progress handler keeps
                // updating its views.
                DownLoadApkManager.getInstance(mActivity).startDownload(mUpdateData.getDownloadUrl(), "wifi\u589e\u5f3a\u5b9d");
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                // Replaces the registered handler with null before closing. Only this branch
                // closes the dialog; fl_download clicks leave it open.
                DownLoadApkManager.getInstance(mActivity).setmHandler(null);
                cancle();
                break;
        }
    }
}
