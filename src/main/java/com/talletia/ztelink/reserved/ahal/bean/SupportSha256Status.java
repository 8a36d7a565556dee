/*
 * Stores the raw web_attr_if_support_sha256 string, which stays null until set. The setter logs
 * every value passed to it through SDKLog before storing it.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.reserved.utils.SDKLog;

public class SupportSha256Status extends BeanBase{

	private String web_attr_if_support_sha256;

	/**
	 * @param web_attr_if_support_sha256 the web_attr_if_support_sha256 to set
	 */
	public void setWeb_attr_if_support_sha256(String web_attr_if_support_sha256) {
		SDKLog.d("SupportSha256Status","dbglog web_attr_if_support_sha256 = " + web_attr_if_support_sha256);
		this.web_attr_if_support_sha256 = web_attr_if_support_sha256;
	}

	/**
	 * @return the web_attr_if_support_sha256
	 */
	public String getWeb_attr_if_support_sha256() {
		return web_attr_if_support_sha256;
	}
}
