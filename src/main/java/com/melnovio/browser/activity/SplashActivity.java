/*
 * Startup screen: on first launch it shows a privacy dialog and records acceptance in preferences.
 * It then fetches check info from the server to set Constants.isVerify, calls
 * MyApplication.instance.initUserLogin() and starts the splash flow. loadSplashAd calls
 * goToMainActivity at once, and a 5000 ms timer calls it again if mHasLoaded is still false.
 * goToMainActivity does one of three things: it just finishes on restart launches, opens
 * MainActivity when the network is up, or shows a network error dialog at most once.
 */
package com.melnovio.browser.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnovio.browser.Constants;
import com.melnovio.browser.MyApplication;
import com.melnovio.browser.R;
import com.melnovio.browser.bean.CheckInfo;
import com.melnovio.browser.bean.CommonResponse;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.constant.UrlConstant;
import com.melnovio.browser.http.HttpManager;
import com.melnovio.browser.mdinterface.IResponseListener;
import com.melnovio.browser.utils.DeviceUtil;
import com.melnovio.browser.utils.HttpUtil;
import com.melnovio.browser.utils.MyLog;
import com.melnovio.browser.utils.PreferencesUtils;
import com.melnovio.browser.views.dialog.BaseDialog;
import com.melnovio.browser.views.dialog.NetworkErrorDialog;
import com.melnovio.browser.views.dialog.PrivacyDialog;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "SplashActivity";
    private boolean isLoadSecond;


    public static boolean isClickLaunch = false;
    private static final int MSG_GO_MAIN = 1;
    //设置开屏最大展示时间5秒，若超出时间未拉取到广告，会进入您App主页面
    private static final int AD_TIME_OUT = 5000;
    //开屏是否加载完成
    private boolean mHasLoaded;
    private FrameLayout mSplashContainer;
    private final int mRequestCode = 1024;//请求权限code
    private RelativeLayout rl_root;
    private ImageView rl_bottom;
    private boolean mForceGoMain;//是否进入首页，运营商开关界面，申请权限界面可以设置此变量
    private boolean isFromSetting;//是否从系统设置返回
    private boolean isShowNetDialog;//是否弹窗网络异常信息框


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Log.i(TAG, "onCreate: ");
        isClickLaunch = true;
        rl_root = findViewById(R.id.rl_root);
        // Cancelling finishes the activity without saving the flag, so the dialog appears again on
        // the next launch; only onSure records it.
        if (!PreferencesUtils.getInstance(mContext).getBoolean(SpConstant.SP_HAVE_SHOW_PRIVACY_DIALOG)) {//没有显示过隐私政策提示框
            PrivacyDialog privacyDialog = new PrivacyDialog(mActivity,
                    new BaseDialog.CommonDialogListener() {
                        @Override
                        public void onSure() {
                            PreferencesUtils.getInstance(mContext).putBoolean(SpConstant.SP_HAVE_SHOW_PRIVACY_DIALOG, true);
                            getCheckInfo();
                        }

                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
            privacyDialog.show();
        } else {
            getCheckInfo();
        }

    }

    private void getCheckInfo() {
        // The flow goes on to initSplash on failure and on any non-empty body, even one that fails
        // to parse or carries a code other than "1"; in those cases Constants.isVerify keeps its
        // previous value. An empty body ends the callback without going on.
        HttpUtil.getAsyn(UrlConstant.getCheckInfo(), new IResponseListener() {
            @Override
            public void onSuccess(String response) {
                MyLog.i(TAG, "getCheckInfo onSuccess:" + response);
                if (!TextUtils.isEmpty(response)) {
                    CommonResponse<CheckInfo> commonResponse = CommonResponse.fromJson(response, CheckInfo.class);
                    if (commonResponse != null && "1".equals(commonResponse.getCode()) && commonResponse.getData() != null) {
                        CheckInfo checkInfo = commonResponse.getData();
                        // isVerify is true only when ischeck is exactly "1"; "0", any other text
                        // or null gives false.
                        Constants.isVerify = "1".equals(checkInfo.getIscheck());
                        MyLog.i(TAG, "getCheckInfo  Constants.isVerify:" + Constants.isVerify);
                    }
                    initSplash();
                }
            }

            @Override
            public void onFail(String message) {
                Log.i(TAG, "getCheckInfo onFail:" + message);
                initSplash();
            }
        });
    }

    private void initSplash() {
        initAd();
    }

    private void initAd() {
        Log.e("hyw", "MyApplication.instance.initUserLogin");
        // Login is started before the splash container is looked up, so it runs on every path that
        // reaches initAd.
        MyApplication.instance.initUserLogin();
        mSplashContainer = findViewById(R.id.splash_container);

        // Offline trace: loadSplashAd below calls goToMainActivity, which shows the network dialog
        // and sets isShowNetDialog. If the activity is still running when this fires 5000 ms
        // later, goToMainActivity runs again. With a connection it then opens MainActivity;
        // without one it shows nothing more.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //若开屏页面的加载时间超出最大超时时间，直接进入主页面，避免用户等待过久。
                //mHasLoaded=false 防止广告已被加载。
                if (!mHasLoaded) {
                    goToMainActivity();
                }
            }
        }, AD_TIME_OUT);

        rl_bottom = findViewById(R.id.rl_bottom);

        loadSplashAd();
    }


    @Override
    protected void onResume() {
        // Runs before super.onResume(). removeCallbacksAndMessages(null) clears every pending post
        // on mHandler, including the timeout, so the timer cannot reach goToMainActivity a second
        // time.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            goToMainActivity();
        }
        super.onResume();
        isFromSetting = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both outcomes call HttpManager.userRegister, schedule initUserLogin 1000 ms later and reach
     * initAd. initSplash in the granted branch only calls initAd, so the two paths end the same
     * way.
     */
    private void requestPermission() {
        requestPermissionTime = System.currentTimeMillis();
        requestPermissions(mActivity, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        }, new RequestPermissionCallBack() {
            @Override
            public void granted() {   //允许权限
                HttpManager.userRegister(mContext, null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.instance.initUserLogin();
                    }
                }, 1000);
                initSplash();
            }

            @Override
            public void denied() {  //拒绝其中一个权限
                HttpManager.userRegister(mContext, null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyApplication.instance.initUserLogin();
                    }
                }, 1000);
                initAd();
            }
        });
    }


    private void goToMainActivity() {

        // A launch carrying isReStart=true only closes the splash, leaving whatever activity lies
        // beneath it, and skips both the network check and MainActivity.
        if (getIntent().getBooleanExtra("isReStart", false)) {
            finish();
            return;
        }
        if (DeviceUtil.isNetworkConnected(mContext)) {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            // isShowNetDialog limits the error dialog to one showing per activity instance,
            // however often this method runs offline.
            if (!isShowNetDialog) {
                NetworkErrorDialog networkErrorDialog = new NetworkErrorDialog(mActivity, null);
                networkErrorDialog.show();
            }
            isShowNetDialog = true;
        }

    }

    private void loadSplashAd() {
        goToMainActivity();
    }


    public void loadSplashAd(Object ad) {
    }

    interface RequestPermissionCallBack {
        public void granted();

        public void denied();
    }

    private long requestPermissionTime;
    private RequestPermissionCallBack mRequestPermissionCallBack;

    public void requestPermissions(Context context, String[] permissions, RequestPermissionCallBack callBack) {
    }

}
