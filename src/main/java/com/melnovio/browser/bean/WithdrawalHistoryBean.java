/*
 * Records one past withdrawal: amount as a double, withdrawDate as an unparsed string, the int
 * codes state and withdrawType, and a withdrawResult string, all set and read through plain
 * accessors with no checks.
 */
package com.melnovio.browser.bean;

public class WithdrawalHistoryBean {
    private double amount;
    private String withdrawDate;
    private int state;
    private int withdrawType;
    private String withdrawResult;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getWithdrawDate() {
        return withdrawDate;
    }

    public void setWithdrawDate(String withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    /**
     * The class gives no meaning to the state or withdrawType codes, so callers must agree on the
     * values themselves.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }

    public String getWithdrawResult() {
        return withdrawResult;
    }

    public void setWithdrawResult(String withdrawResult) {
        this.withdrawResult = withdrawResult;
    }
}
