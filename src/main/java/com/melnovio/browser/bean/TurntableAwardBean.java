/*
 * Describes one turntable entry: an id, a rate, a gold value and a type, all ints that default to
 * 0; setters store values without range checks, and toString prints all four.
 */
package com.melnovio.browser.bean;

/**
 * 转盘奖励实体类
 */
public class TurntableAwardBean {
    /**
     * 奖励id
     */
    private int awardId;

    /**
     * 转盘的概率
     */
    private int rate;

    /**
     * 奖励值
     */
    private int awardGold;

    /**
     * 奖励类型
     */
    private int awardType;

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    /**
     * No bound is enforced here, so nothing in this class keeps a rate non-negative or ties it to
     * the rates of other entries.
     */
    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getAwardGold() {
        return awardGold;
    }

    public void setAwardGold(int awardGold) {
        this.awardGold = awardGold;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    @Override
    public String toString() {
        return "TurntableAwardBean{" +
                "awardId=" + awardId +
                ", rate=" + rate +
                ", awardGold=" + awardGold +
                ", awardType=" + awardType +
                '}';
    }
}
