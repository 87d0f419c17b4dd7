/*
 * Mutable holder for one connection count: the constructor sets it, and getmConnectCount and
 * setmConnectCount read and replace it.
 */
package com.melnovio.browser.eventBus;

public class WifiDeviceConnectEvent {
    private int mConnectCount;

    public WifiDeviceConnectEvent(int connectCount) {
        mConnectCount = connectCount;
    }
    public int getmConnectCount() {
        return mConnectCount;
    }
    public void setmConnectCount(int mConnectCount) {
        this.mConnectCount = mConnectCount;
    }
}
