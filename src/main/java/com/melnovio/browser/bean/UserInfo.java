/*
 * User profile returned by the server, which HttpManager caches as JSON in preferences. It is
 * Serializable, so it can also be passed in Intents or Bundles.
 */
package com.melnovio.browser.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private double gold;
    private double todayGold;
    /**
     * The balance is kept as text, while both gold amounts are doubles.
     */
    private String balance;
    private String token;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getGold() {
        return gold;
    }

    public double getTodayGold() {
        return todayGold;
    }

    public String getBalance() {
        return balance;
    }

    public String getToken() {
        return token;
    }
}
