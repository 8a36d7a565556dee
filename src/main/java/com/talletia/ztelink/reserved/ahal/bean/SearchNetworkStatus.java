/*
 * Reports a finished search only when m_netselect_status is exactly "manual_selected"; null or any
 * other value gives false.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SearchNetworkStatus extends BeanBase {

	public String	m_netselect_status	= "";

	public boolean isSearchOver() {

		return "manual_selected".equals(m_netselect_status);
	}

	/**
	 * @param m_netselect_status
	 *            the m_netselect_status to set
	 */
	public void setM_netselect_status(String m_netselect_status) {
		this.m_netselect_status = m_netselect_status;
	}
}
