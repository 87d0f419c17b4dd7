/*
 * Read-only holder for one task entry as parsed by Gson. It carries display text, a reward amount
 * with its unit, and integer codes and counters whose meaning comes from the server and from the
 * code that reads them.
 */
package com.melnovio.browser.bean;

public class TaskBean {
    private String title;
    private String guide;
    private double gold;
    private String unit;
    private int jumpType;
    private int timesLimit;
    private int timesLimitHad;
    private int state;

    public String getTitle() {
        return title;
    }

    public String getGuide() {
        return guide;
    }

    public double getGold() {
        return gold;
    }

    public String getUnit() {
        return unit;
    }

    public int getJumpType() {
        return jumpType;
    }

    public int getTimesLimit() {
        return timesLimit;
    }

    public int getTimesLimitHad() {
        return timesLimitHad;
    }

    public int getState() {
        return state;
    }
}
