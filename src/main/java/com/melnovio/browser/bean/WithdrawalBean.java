/*
 * Models one withdrawal option as a mutable bean: an id, an amount as a double, the int flags
 * online, autoTransfer, portion and isNew, a remark, a text for isNew, and a selection flag;
 * setters store values as given.
 */
package com.melnovio.browser.bean;

public class WithdrawalBean {
    private int id;

    //默认未选中
    private boolean isSelected;
    private int online;
    private double amount;
    private int autoTransfer;
    private String remark;
    private int portion;
    private int isNew;
    private String isNew_text;

    /**
     * The accessor pair is isSelected and setSelected, so JavaBeans introspection names the
     * property selected while the field is isSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getAutoTransfer() {
        return autoTransfer;
    }

    public void setAutoTransfer(int autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPortion() {
        return portion;
    }

    public void setPortion(int portion) {
        this.portion = portion;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    /**
     * isNew_text is an independent string, and nothing here keeps it in step with the int isNew.
     */
    public String getIsNew_text() {
        return isNew_text;
    }

    public void setIsNew_text(String isNew_text) {
        this.isNew_text = isNew_text;
    }
}
