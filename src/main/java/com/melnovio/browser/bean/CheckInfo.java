/*
 * Carries a single check flag as text, set and read unchanged.
 */
package com.melnovio.browser.bean;

public class CheckInfo {
	private String ischeck;

	public String getIscheck() {
		return ischeck;
	}

	public void setIscheck(String ischeck) {
		this.ischeck = ischeck;
	}
	
	
}
