/*
 * Holds the network selection mode string unchanged, defaulting to the empty string.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SelectMode extends BeanBase {
	private String	net_select_mode	= "";

	public String getNet_select_mode() {
		return net_select_mode;
	}

	public void setNet_select_mode(String net_select_mode) {
		this.net_select_mode = net_select_mode;
	}
}
