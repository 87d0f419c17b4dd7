/*
 * Declares a number view's contract (duration, end callback, target number, start), with setters
 * returning RiseNumberTextView so calls can chain.
 */
package com.melnovio.browser.views.number;

public interface RiseNumberBase {
    RiseNumberTextView setDuration(long mDuration);

    void setOnEnd(RiseNumberTextView.EndListener callback);

    void start();

    RiseNumberTextView withNumber(float number);

    RiseNumberTextView withNumber(float number, boolean isInt);

    RiseNumberTextView withNumber(int number);
}
