/*
 * Pairs an award name with its gold amount, both stored as text and returned exactly as set, with
 * no conversion.
 */
package com.melnovio.browser.bean;

public class CollectAwardData {
    private String awardName;
    private String gold;

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }
}
