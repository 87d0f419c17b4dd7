/*
 * Immutable holder for one neighbor count, set in the constructor and only read after that.
 */
package com.melnovio.browser.eventBus;

public class NewWifiNeighborFoundEvent {
    private int mNeighborCount;

    public NewWifiNeighborFoundEvent(int neighborCount) {
        mNeighborCount = neighborCount;
    }

    public int getNeighborCount() {
        return mNeighborCount;
    }
}
