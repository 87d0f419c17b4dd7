/*
 * Describes one listed ad offer in Serializable form, mostly as text fields with plain accessors.
 * The one computed value is getMagnitude, which, when no magnitude was set, derives it from
 * showmoney through AppUtil.getNumeric, caches it in the field and never returns null.
 */
package com.melnovio.browser.bean;

import android.text.TextUtils;

import com.melnovio.browser.utils.AppUtil;

import java.io.Serializable;

public class CplDataBean implements Serializable {

    private String downloadUrl;
    private String adid;
    private String adname;
    private String adnamecut;
    private String issue;
    private int adtype;
    private String intro;
    private String appsize;
    private String imgurl;
    /**
     * showmoney is the source text for a derived magnitude when none was set.
     */
    private String showmoney;
    private String starttime;
    private String stoptime;
    private String ustatus;
    private String unit;
    private String adlink;
    private String first_des;
    private int longMoney;
    private String magnitude;
    private String trialinfo;
    private String pagename;
    private int stoptimsec;
    private String avgMoney;
    /**
     * Starts as "0", so an instance on which it is never set reads "0" rather than null.
     */
    private String downloadType = "0";
    public String getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(String downloadType) {
        this.downloadType = downloadType;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public String getAdname() {
        return adname;
    }

    public void setAdname(String adname) {
        this.adname = adname;
    }

    public String getAdnamecut() {
        return adnamecut;
    }

    public void setAdnamecut(String adnamecut) {
        this.adnamecut = adnamecut;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getAppsize() {
        return appsize;
    }

    public void setAppsize(String appsize) {
        this.appsize = appsize;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getShowmoney() {
        return showmoney;
    }

    public void setShowmoney(String showmoney) {
        this.showmoney = showmoney;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStoptime() {
        return stoptime;
    }

    public void setStoptime(String stoptime) {
        this.stoptime = stoptime;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAdlink() {
        return adlink;
    }

    public void setAdlink(String adlink) {
        this.adlink = adlink;
    }

    public String getFirst_des() {
        return first_des;
    }

    public void setFirst_des(String first_des) {
        this.first_des = first_des;
    }

    public int getLongMoney() {
        return longMoney;
    }

    public void setLongMoney(int longMoney) {
        this.longMoney = longMoney;
    }

    public String getMagnitude() {
        // Only an empty or null magnitude triggers derivation; a non-empty value, whether set or
        // derived earlier, is returned at once, and an explicitly set empty string is replaced as
        // well.
        if(TextUtils.isEmpty(magnitude)){
            // split treats the text from getNumeric as a regular expression, and element 1 is the
            // text between its first match and the next one or the end; trailing empty pieces are
            // dropped, so when nothing follows the number there is no element 1.
            try {
                // the unit text that follows the numeric part of showmoney
                magnitude = showmoney.split(AppUtil.getNumeric(showmoney))[1];
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
        // A magnitude that is still null comes back as an empty text, never as a null reference.
        return magnitude == null ? "" : magnitude;
    }

    public void setMagnitude(String magnitude) {
        this.magnitude = magnitude;
    }

    public String getTrialinfo() {
        return trialinfo;
    }

    public void setTrialinfo(String trialinfo) {
        this.trialinfo = trialinfo;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public int getStoptimsec() {
        return stoptimsec;
    }

    public void setStoptimsec(int stoptimsec) {
        this.stoptimsec = stoptimsec;
    }

    public String getAvgMoney() {
        return avgMoney;
    }

    public void setAvgMoney(String avgMoney) {
        this.avgMoney = avgMoney;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
