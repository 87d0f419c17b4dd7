/*
 * Presents the privacy notice, which can only be closed with its two buttons. The two agreement
 * titles in the text act as links that open web pages. init builds its own Dialog from
 * dialog_privacy, puts a styled SpannableString into tv_content and turns on LinkMovementMethod so
 * taps reach the spans. Back presses and touches outside are disabled. Both buttons report to the
 * listener stored in this class and then close the dialog.
 */
package com.melnovio.browser.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.melnovio.browser.R;
import com.melnovio.browser.activity.MdWebViewActivity;
import com.melnovio.browser.utils.AppUtil;

/**
 * 隐私弹窗
 */
public class PrivacyDialog extends BaseDialog {

    private TextView tv_cancel;
    private TextView tv_ok;
    private TextView tv_content;
    private String desc;
    /**
     * onClick reads this field, which hides the inherited one, so BaseDialog.setListener has no
     * effect on the callbacks here.
     */
    private CommonDialogListener listener;

    public PrivacyDialog(Activity mActivity, CommonDialogListener listener) {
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
        mDialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        mDialog.setContentView(mDialogView);
        tv_content = mDialogView.findViewById(R.id.tv_content);
        tv_content.setText(desc);
        tv_content.setText(getClickableSpan());
        // Without LinkMovementMethod the ClickableSpans would still show but would never receive
        // taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_cancel = mDialogView.findViewById(R.id.tv_cancel);
        tv_ok = mDialogView.findViewById(R.id.tv_ok);

        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void show() {
        if (mDialog == null) {
            init();
        }
        super.show();

    }

    // 内容点击事件
    private SpannableString getClickableSpan() {
        View.OnClickListener userAgreementListener = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                if (AppUtil.isFastClick()) {
                    return;
                }
                // Each link listener ignores fast repeated taps, then opens its page in
                // MdWebViewActivity with a title and a URL.
                MdWebViewActivity.openWebView(mActivity, "用户协议", "http://docs.example/quick-app-h5/user.html");
            }
        };
        View.OnClickListener privacyPolicyListener = new View.OnClickListener() {
            @Override
            public void onClick(View widget) {
                if (AppUtil.isFastClick()) {
                    return;
                }

                MdWebViewActivity.openWebView(mActivity, "隐私条款", "https://docs.example/quick-app-h5/private.html");

            }
        };

        // Span positions come from indexOf on this text, so both titles must appear in it. If one
        // is missing, indexOf returns -1 and setSpan throws. Only the first occurrence of each
        // title is marked.
        String str = "1. 我们会遵循隐私政策收集、使用您的信息，但不会仅因同意隐私政策而采用强制捆绑的方式收集信息；\n" +
                " 3.您可阅读《用户协议》和《隐私协议》了解详细信息。如您同意，请点击‘同意’开始接受我们的服务";
        Log.e("dlg", "用户协议:" + str.indexOf("用户协议"));
        SpannableString spanStr = new SpannableString(str);
        // Each span starts at a title's first character and covers 4 characters, the length of the
        // title. For a title at index i it covers i to i+4 and stops before the closing bracket.
        // Each title gets three spans: click, blue colour and bold.
        spanStr.setSpan(new Clickable(userAgreementListener), str.indexOf("用户协议"), str.indexOf("用户协议") + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new Clickable(privacyPolicyListener), str.indexOf("隐私协议"), str.indexOf("隐私协议") + 4,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.BLUE), str.indexOf("用户协议"),
                str.indexOf("用户协议") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(Color.BLUE), str.indexOf("隐私协议"),
                str.indexOf("隐私协议") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), str.indexOf("用户协议"),
                str.indexOf("用户协议") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置字体
        spanStr.setSpan(new StyleSpan(Typeface.BOLD), str.indexOf("隐私协议"),
                str.indexOf("隐私协议") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Adapts a View.OnClickListener to a ClickableSpan. The span's onClick, called through
     * LinkMovementMethod, is passed on to the wrapped listener, which must not be null.
     */
    class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
    }

    /**
     * Each button calls the matching listener method, and every click that gets past the
     * fast-click check ends in cancle.
     */
    @Override
    public void onClick(View v) {
        if (AppUtil.isFastClick()) {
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
