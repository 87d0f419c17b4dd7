/*
 * Carries one sign-in record as a mutable bean: gold and continueDays as ints, signinDate as an
 * unparsed string, and a flag; setters store values without checks and toString prints all four
 * fields.
 */
package com.melnovio.browser.bean;

public class SignData {
    private int gold;
    private String signinDate;
    private int continueDays;
    private boolean isSignin;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getSigninDate() {
        return signinDate;
    }

    public void setSigninDate(String signinDate) {
        this.signinDate = signinDate;
    }

    public int getContinueDays() {
        return continueDays;
    }

    public void setContinueDays(int continueDays) {
        this.continueDays = continueDays;
    }

    /**
     * The accessor pair is named isIsSignin and setIsSignin, so JavaBeans introspection reports
     * the property as isSignin, matching the field name.
     */
    public boolean isIsSignin() {
        return isSignin;
    }

    public void setIsSignin(boolean isSignin) {
        this.isSignin = isSignin;
    }

    @Override
    public String toString() {
        return "SignData{" + "gold=" + gold + ", signinDate='" + signinDate + '\'' + ", continueDays=" + continueDays + ", isSignin=" + isSignin + '}';
    }
}
