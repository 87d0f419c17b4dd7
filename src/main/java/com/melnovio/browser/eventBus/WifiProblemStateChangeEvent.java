/*
 * Carries one problem flag; the constructor always overwrites the false default, and setHasProblem
 * can change it later.
 */
package com.melnovio.browser.eventBus;

public class WifiProblemStateChangeEvent {
    private boolean mHasProblem = false;
    public WifiProblemStateChangeEvent(boolean hasProblem) {
        mHasProblem = hasProblem;
    }
    public boolean hasProblem() {
        return mHasProblem;
    }
    public void setHasProblem(boolean hasProblem) {
        mHasProblem = hasProblem;
    }
}
