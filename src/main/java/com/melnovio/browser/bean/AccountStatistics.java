/*
 * Holds four award totals for an account, each kept as text exactly as set, with plain getters and
 * setters and no parsing or validation; callers that need numbers must convert the strings
 * themselves.
 */
package com.melnovio.browser.bean;

public class AccountStatistics {
    private String goldAward;
    private String inviteAward;
    private String redAward;
    private String taskAward;

    public String getGoldAward() {
        return goldAward;
    }

    public void setGoldAward(String goldAward) {
        this.goldAward = goldAward;
    }

    public String getInviteAward() {
        return inviteAward;
    }

    public void setInviteAward(String inviteAward) {
        this.inviteAward = inviteAward;
    }

    public String getRedAward() {
        return redAward;
    }

    public void setRedAward(String redAward) {
        this.redAward = redAward;
    }

    public String getTaskAward() {
        return taskAward;
    }

    public void setTaskAward(String taskAward) {
        this.taskAward = taskAward;
    }
}
