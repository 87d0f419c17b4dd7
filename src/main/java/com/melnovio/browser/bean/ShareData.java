/*
 * Holds a share link with an int count and a double amount for agent1 as a mutable bean whose
 * plain getters and setters do no checks; Serializable lets the whole object go through Java
 * serialization.
 */
package com.melnovio.browser.bean;

import java.io.Serializable;

public class ShareData implements Serializable {
    private String shareUrl;

    private int agent1Users;
    private double agent1Aawrd;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getAgent1Users() {
        return agent1Users;
    }

    public void setAgent1Users(int agent1Users) {
        this.agent1Users = agent1Users;
    }

    public double getAgent1Aawrd() {
        return agent1Aawrd;
    }

    public void setAgent1Aawrd(double agent1Aawrd) {
        this.agent1Aawrd = agent1Aawrd;
    }
}
