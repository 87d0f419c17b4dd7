/*
 * Holds a registration result, a gold amount as text plus user info; being Serializable, it
 * serializes only if its UserInfo value is serializable too.
 */
package com.melnovio.browser.bean;

import java.io.Serializable;

public class RegisterData implements Serializable {
	private String gold;
	private UserInfo userinfo;
	
	public String getGold() {
		return gold;
	}
	
	public void setGold(String gold) {
		this.gold = gold;
	}
	
	public UserInfo getUserinfo() {
		return userinfo;
	}
	
	public void setUserinfo(UserInfo userinfo) {
		this.userinfo = userinfo;
	}
}
