/*
 * Holds the base description of an ad offer: names, money amounts, activation settings, images,
 * limits and award flags, read through plain getters and setters with no logic.
 * CplDetailBean.ADInfoBean carries one of these as its baseInfo. Primitive fields start at 0 or
 * false when never set, and object fields start at null.
 */
package com.melnovio.browser.bean;

public class CpaDataBaseInfo {

	private String adName;
	/**
	 * amoney and AMoney are two separate fields whose names differ only in letter case; each has
	 * its own accessor pair, getAmoney and getAMoney, so a value set on one never shows through
	 * the other.
	 */
	private double amoney;
	private double AMoney;
	/**
	 * needActvivate and the two h5Activate fields are stored separately; nothing here requires the
	 * URL or method to be set when the flag is true.
	 */
	private boolean needActvivate;
	private String h5ActivateUrl;
	private String h5ActivateMethod;
	private String tipsNote;
	private String pageName;
	/**
	 * appAMoney is text, independent of the two double money fields above.
	 */
	private String appAMoney;
	private String appShowMsg;
	private boolean appBind;
	private boolean appReg;
	private String nowDate;
	private String stopTime;

	private String magnitude;
	private String avgMoney;
	/**
	 * Typed as Object, so it holds whatever value is assigned with no structure enforced here;
	 * callers must check its runtime type before casting.
	 */
	private Object gameInfo;
	
	/**
	 * adid is an int here, while CplDataBean keeps its adid as a String, so moving an id between
	 * the two beans needs an explicit parse or format.
	 */
	private int adid;
	private String imgUrl;
	private String appSize;
	private int limit;

	private String appIntro;
	/**
	 * hasAward and hiddenAward are independent flags; no rule here ties one to the other.
	 */
	private boolean hasAward;
	private boolean hiddenAward;
	/**应用描述*/
	private String appDescription;
	private String unit;
	private int adtype;


	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}


	public String getAppIntro() {
		return appIntro;
	}

	public void setAppIntro(String appIntro) {
		this.appIntro = appIntro;
	}

	public int getAdid() {
		return adid;
	}

	public void setAdid(int adid) {
		this.adid = adid;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getAppDescription() {
		return appDescription;
	}

	public void setAppDescription(String appDescription) {
		this.appDescription = appDescription;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}


	public String getAppAMoney() {
		return appAMoney;
	}

	public void setAppAMoney(String appAMoney) {
		this.appAMoney = appAMoney;
	}

	public String getAppShowMsg() {
		return appShowMsg;
	}

	public void setAppShowMsg(String appShowMsg) {
		this.appShowMsg = appShowMsg;
	}

	public boolean isAppBind() {
		return appBind;
	}

	public void setAppBind(boolean appBind) {
		this.appBind = appBind;
	}

	public boolean isAppReg() {
		return appReg;
	}

	public void setAppReg(boolean appReg) {
		this.appReg = appReg;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public Object getGameInfo() {
		return gameInfo;
	}

	public void setGameInfo(Object gameInfo) {
		this.gameInfo = gameInfo;
	}

	public String getNowDate() {
		return nowDate;
	}

	public void setNowDate(String nowDate) {
		this.nowDate = nowDate;
	}

	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}


	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}


	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public int getAdtype() {
		return adtype;
	}

	public void setAdtype(int adtype) {
		this.adtype = adtype;
	}

	public boolean isNeedActvivate() {
		return needActvivate;
	}

	public void setNeedActvivate(boolean needActvivate) {
		this.needActvivate = needActvivate;
	}

	public String getH5ActivateUrl() {
		return h5ActivateUrl;
	}

	public void setH5ActivateUrl(String h5ActivateUrl) {
		this.h5ActivateUrl = h5ActivateUrl;
	}

	public String getH5ActivateMethod() {
		return h5ActivateMethod;
	}

	public void setH5ActivateMethod(String h5ActivateMethod) {
		this.h5ActivateMethod = h5ActivateMethod;
	}

	public String getTipsNote() {
		return tipsNote;
	}

	public void setTipsNote(String tipsNote) {
		this.tipsNote = tipsNote;
	}

	public String getAvgMoney() {
		return avgMoney;
	}

	public void setAvgMoney(String avgMoney) {
		this.avgMoney = avgMoney;
	}

	public String getMagnitude() {
		return magnitude;
	}

	public void setMagnitude(String magnitude) {
		this.magnitude = magnitude;
	}

	public boolean isHiddenAward() {
		return hiddenAward;
	}

	public void setHiddenAward(boolean hiddenAward) {
		this.hiddenAward = hiddenAward;
	}

	public boolean isHasAward() {
		return hasAward;
	}

	public void setHasAward(boolean hasAward) {
		this.hasAward = hasAward;
	}

	public double getAmoney() {
		return amoney;
	}

	public void setAmoney(double amoney) {
		this.amoney = amoney;
	}

	public double getAMoney() {
		return AMoney;
	}

	public void setAMoney(double AMoney) {
		this.AMoney = AMoney;
	}
}
