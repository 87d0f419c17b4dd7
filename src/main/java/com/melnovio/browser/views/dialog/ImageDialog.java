/*
 * Displays a QR code for a given URL in a dialog. The class declares its own private mDialog and
 * mDialogView, which hide the inherited fields, so it overrides init, show and cancle to work on
 * them; BaseDialog's versions would see null fields. The constructor needs a non-null activity,
 * because it reads the application context before init checks anything.
 */
package com.melnovio.browser.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melnovio.browser.R;
import com.melnovio.browser.utils.DeviceUtil;
import com.melnovio.browser.utils.ZXingUtils;

/**
 * 加载二维码图片
 */
public class ImageDialog extends BaseDialog {
    private Dialog mDialog;
    private View mDialogView;
    private ImageView iv_qrcode;
    private String url;

    public ImageDialog(Activity activity, String url) {
        this.mActivity = activity;
        this.mContext = activity.getApplicationContext();
        this.url = url;
        init();
    }


    @Override
    protected void init() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mDialog != null) {
            return;
        }
        mDialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_image, null);
        mDialog.setContentView(mDialogView);

        // 获取imageview控件
        iv_qrcode = mDialogView.findViewById(R.id.iv_qrcode);
        // The bitmap is requested at 400 by 400 pixels and set directly on iv_qrcode.
        Bitmap bitmap = ZXingUtils.createQRImage(url, 400, 400);
        iv_qrcode.setImageBitmap(bitmap);


    }


    @Override
    public void show() {
        if (mDialog == null) {
            init();
        }
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
            Window mWindow = mDialog.getWindow(); //得到对话框
            WindowManager.LayoutParams wl = mWindow.getAttributes();
            // The width leaves a 30dp margin on each side of the screen, measured through the
            // application context, and is set after the dialog is shown.
            wl.width = DeviceUtil.getScreenIntWidth(mContext) - DeviceUtil.dp2px(mContext, 30) * 2;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;//这两句设置了对话框的大小
            mWindow.setAttributes(wl);
        }
    }


    @Override
    public void cancle() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }




    @Override
    public void onClick(View v) {

    }

    /**
     * This is a separate type from BaseDialog.CommonDialogListener, so an object that implements
     * one does not implement the other.
     */
    public interface CommonDialogListener {
        void onCancel();

        void onSure();
    }
}
