package com.melnovio.browser.eventBus;

/**
 * Carries a neighbour count, stored as given without checks.
 */
public class NewWifiNeighborFoundEvent {
    private int mNeighborCount;

    public NewWifiNeighborFoundEvent(int neighClount) {
        mNeighborCount = neighClount;
    }

    public int getNeighborCount() {
        return mNeighborCount;
    }
}
