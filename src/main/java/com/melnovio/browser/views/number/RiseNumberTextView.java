/*
 * Text view that counts up to a target number. Callers set the target with a withNumber overload,
 * optionally set the duration and an end callback, and then call start. A ValueAnimator drives the
 * text up from 0, and the end handler writes the exact target before notifying the callback.
 */
package com.melnovio.browser.views.number;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从0增长到目标值的TextView，结束时回调EndListener
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

    private float number;
    private boolean isInt;
    /**
     * Animation length in milliseconds, 1000 by default.
     */
    private long duration = 1000;
    private EndListener mEndListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RiseNumberTextView setDuration(long mDuration) {
        duration = mDuration;
        return this;
    }

    @Override
    public void setOnEnd(EndListener callback) {
        mEndListener = callback;
    }

    @Override
    public void start() {
        // Each start builds a new animator from 0; calling start before withNumber animates from 0
        // to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showNumber((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Writes the exact target again so the final text matches it, whatever the last
                // animated frame showed.
                showNumber(number);
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    private void showNumber(float value) {
        // Whole-number mode truncates, so 12.7 shows as 12; decimal mode keeps two places, so
        // 3.14159 shows as 3.14.
        setText(isInt ? String.valueOf((int) value) : String.format("%.2f", value));
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        // A float target defaults to the two-decimal display.
        return withNumber(number, false);
    }

    @Override
    public RiseNumberTextView withNumber(float number, boolean isInt) {
        this.number = number;
        this.isInt = isInt;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(int number) {
        // An int target switches to whole-number display, and the value is widened to float.
        return withNumber(number, true);
    }

    public interface EndListener {
        void onEndFinish();
    }
}
