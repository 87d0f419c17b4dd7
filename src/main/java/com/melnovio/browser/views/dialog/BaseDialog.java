/*
 * Base class for the app's dialogs. It holds the activity, the Dialog and the inflated view that
 * subclasses fill in, and declares a listener interface with cancel and confirm callbacks.
 * Subclasses set mActivity and call init, which creates a titleless Dialog once. show displays the
 * dialog and sizes its window, and cancle closes it. showToast moves a message onto the main
 * thread through a shared Handler.
 */
package com.melnovio.browser.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.melnovio.browser.R;
import com.melnovio.browser.utils.DeviceUtil;

public class BaseDialog implements View.OnClickListener {

    protected static String TAG = BaseDialog.class.getSimpleName();
    /**
     * Static and bound to the main looper, so every dialog instance shares it and work posted to
     * it runs on the UI thread.
     */
    protected static Handler mHandler = new Handler(Looper.getMainLooper());
    protected CommonDialogListener listener;
    protected Context mContext;
    protected Activity mActivity;
    protected View mDialogView;
    protected Dialog mDialog;

    /**
     * Null or empty messages are dropped, and off the main thread the toast is posted to mHandler.
     * mContext is set only once init gets past its guards.
     */
    protected void showToast(final String msg){
        if (TextUtils.isEmpty(msg)){
            return ;
        }

        if (Thread.currentThread() == Looper.getMainLooper().getThread()){
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    protected void init(){
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Returning early when a Dialog already exists makes init idempotent, so subclasses can
        // call super.init and then reuse mDialog.
        if (mDialog != null){
            return ;
        }
        this.mContext = mActivity.getApplicationContext();

        mDialog = new Dialog(mActivity, R.style.transparentFrameWindowStyle);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window mWindow = mDialog.getWindow(); //得到对话框
        WindowManager.LayoutParams wl = mWindow.getAttributes();
        wl.width = DeviceUtil.getScreenIntWidth(mActivity) - DeviceUtil.dp2px(mActivity,40)*2;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindow.setAttributes(wl);
    }

    public void show(){
        if (mDialog != null && !mDialog.isShowing()){
            mDialog.show();
            Window mWindow = mDialog.getWindow(); //得到对话框
            WindowManager.LayoutParams wl = mWindow.getAttributes();
            // The width is set again after mDialog.show, leaving a 42dp margin on each side. For a
            // 1080px screen where dp2px returns 126, the window is 1080 - 252 = 828px wide, and
            // the height wraps its content.
            wl.width = DeviceUtil.getScreenIntWidth(mActivity)-DeviceUtil.dp2px(mActivity,42)*2;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;//这两句设置了对话框的大小
            mWindow.setAttributes(wl);
        }
    }

    public void cancle(){
        if (mDialog != null){
            mDialog.cancel();
        }
    }

    public void setListener(CommonDialogListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    public interface CommonDialogListener{
        void onCancel();

        void onSure();
    }
}
