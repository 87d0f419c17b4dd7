/*
 * Base fragment that supplies shared context, a main-thread toast helper, tab title styling and
 * WebView setup with an image file picker. onAttach captures the application context and host
 * activity before onCreate builds the Handler and Gson, so the helpers assume both lifecycle steps
 * have run. Stored user info is read from preferences on attach and again on every resume, so
 * subclasses get a fresh copy. The WebView chrome client keeps the page's file callback in a field
 * and launches a picker under CHOOSE_REQUEST_CODE. onActivityResult later answers that callback
 * and clears it.
 */
package com.melnovio.browser.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.melnovio.browser.R;
import com.melnovio.browser.bean.UserInfo;
import com.melnovio.browser.constant.SpConstant;
import com.melnovio.browser.utils.PreferencesUtils;

public class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Static, so onCreate in any subclass overwrites it for all instances; it holds the simple
     * class name of the fragment created most recently.
     */
    protected static String TAG = BaseFragment.class.getSimpleName();
    /**
     * Application context set in onAttach, so toasts and preference reads don't keep a reference
     * to the activity; null before attachment.
     */
    protected Context mContext;
    protected Activity mActivity;

    /**
     * onCreate runs on the main thread, so this handler posts to the main looper; showToast uses
     * it to get there from other threads.
     */
    protected Handler mHandler;
    protected Gson mGson;

    /**
     * Links the picker opened by either chooser method to the matching branch in onActivityResult.
     */
    public static final int CHOOSE_REQUEST_CODE = 0x9001;

    /**
     * Pending page callbacks: uploadFile for the single-Uri legacy hook, uploadFiles for
     * onShowFileChooser; each is set by its hook and cleared once onActivityResult answers it.
     */
    protected ValueCallback<Uri> uploadFile;
    protected ValueCallback<Uri[]> uploadFiles;

    /**
     * Snapshot of the stored user info, reloaded in onAttach and onResume; subclasses null-check
     * it before use.
     */
    protected UserInfo userInfo;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        mHandler = new Handler();
        mGson = new Gson();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so that changes saved while another screen was in front show
        // up here.
        userInfo = PreferencesUtils.getInstance(mContext).getData(SpConstant.SP_USER_INFO, UserInfo.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs before onCreate, so mContext exists by the time any later lifecycle method or
        // helper uses it.
        mContext = getContext().getApplicationContext();
        mActivity = getActivity();
        userInfo = PreferencesUtils.getInstance(mContext).getData(SpConstant.SP_USER_INFO, UserInfo.class);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Null or empty messages are dropped without a toast.
     */
    protected void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Toasts need a looper thread, so calls from other threads are posted to mHandler, which
        // only exists after onCreate.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Styles tab titles by reaching into TabLayout's internal views: child 0 is taken as the tab
     * strip, and each tab view as a LinearLayout whose child 1 is the title TextView. Only tab 0
     * is styled at first, as the initially selected tab. After that, the listener sets the
     * selected title to 18sp with TabLayoutTextStyle and resets the unselected one to 16sp with
     * appearance 0. If the hierarchy differs, a cast or lookup throws and the catch only logs, so
     * styling may be only partly applied.
     */
    public void initTabLayout(final TabLayout tabLayout) {
        try {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
            View firstItem = linearLayout.getChildAt(0);
            LinearLayout firstItemViewGroup = (LinearLayout) firstItem;
            TextView textView = (TextView) firstItemViewGroup.getChildAt(1);
            textView.setTextSize(18);
            textView.setTextAppearance(mActivity, R.style.TabLayoutTextStyle);
            tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // tab.getPosition() indexes the strip directly, so tab 2 maps to strip child
                    // 2.
                    LinearLayout viewgroup = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                    TextView textView = (TextView) viewgroup.getChildAt(1);
                    textView.setTextSize(18);
                    textView.setTextAppearance(mActivity, R.style.TabLayoutTextStyle);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    LinearLayout viewgroup = (LinearLayout) ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
                    TextView textView = (TextView) viewgroup.getChildAt(1);
                    textView.setTextSize(16);
                    textView.setTextAppearance(mActivity, 0);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("error_tag", TAG + "setOnTabSelectedListener Exception:" + e.getMessage());
        }
    }

    /**
     * Sets up a WebView for pages that run scripts and store DOM data, loads fresh content each
     * time with no cache, and lets users zoom and pick images to upload.
     */
    protected void initWebSettingForWebkit(WebView webView, final ProgressBar progressBar) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        // The third-party cookie and mixed-content settings are only available from Lollipop, so
        // these calls are gated on that version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setWebChromeClient(new WebChromeClient() {

            // Legacy single-file hook declared without @Override, since WebChromeClient does not
            // publish this method; it keeps the callback and opens the picker.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadFile = uploadMsg;
                openFileChooserBelow5();
            }

            // Returning true tells WebView that the app owns filePathCallback and will answer it;
            // onActivityResult does that when the picker returns.
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    // At 100 the bar is hidden; any lower value shows the bar at that progress,
                    // for example 40 shows it at 40.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
            }
        });
    }

    /**
     * Answers the pending chooser callback once with the chosen file, or null when cancelled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes belong to subclasses and leave the pending callbacks untouched.
        if (requestCode != CHOOSE_REQUEST_CODE) {
            return;
        }
        // A Uri is used only when the picker reports RESULT_OK with data; if the user backs out,
        // the result is RESULT_CANCELED and uri is null.
        Uri uri = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (uploadFiles != null) {
            // On cancel the multi-file callback gets null rather than an empty array, which
            // WebView reads as a cancelled choice; clearing the field stops a later result from
            // answering it twice.
            uploadFiles.onReceiveValue(uri == null ? null : new Uri[]{uri});
            uploadFiles = null;
        }
        if (uploadFile != null) {
            uploadFile.onReceiveValue(uri);
            uploadFile = null;
        }
    }

    /**
     * Both picker methods open the system chooser for any openable image, whatever type the page
     * asked for; only the chooser title differs, and the result arrives in onActivityResult.
     */
    public void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Choose"), CHOOSE_REQUEST_CODE);
    }

    public void openFileChooserBelow5() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), CHOOSE_REQUEST_CODE);
    }
}
