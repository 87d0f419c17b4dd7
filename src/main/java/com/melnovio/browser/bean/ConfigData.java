/*
 * Holds one configuration switch; left unset, the boolean field defaults to false, so the audit
 * mode reads as off.
 */
package com.melnovio.browser.bean;

public class ConfigData {
	private boolean marketAuditIsOpen; /**应用市场是否开启审核模式*/

	public boolean isMarketAuditIsOpen() {
		return marketAuditIsOpen;
	}

	public void setMarketAuditIsOpen(boolean marketAuditIsOpen) {
		this.marketAuditIsOpen = marketAuditIsOpen;
	}
	
}
