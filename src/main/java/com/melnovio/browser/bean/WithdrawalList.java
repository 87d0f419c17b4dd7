/*
 * Splits withdrawal options into two WithdrawalBean lists, newer and other, held by reference with
 * no copying; either list is null until it is set.
 */
package com.melnovio.browser.bean;

import java.util.List;

public class WithdrawalList {
    /**
     * 新人
     */
    private List<WithdrawalBean> newer;

    /**
     * 非新人
     */
    private List<WithdrawalBean> other;

    public List<WithdrawalBean> getNewer() {
        return newer;
    }

    public void setNewer(List<WithdrawalBean> newer) {
        this.newer = newer;
    }

    public List<WithdrawalBean> getOther() {
        return other;
    }

    public void setOther(List<WithdrawalBean> other) {
        this.other = other;
    }
}
