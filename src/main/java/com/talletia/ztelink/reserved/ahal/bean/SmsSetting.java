/*
 * Holds SMS parameters, storing the memory location as a Location parsed from a string and keeping
 * the other values as given. Defaults are DEVICES for the location, 0 for validity period and
 * status report, and null for sms_para_sca.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.reserved.ahal.data.Location;

public class SmsSetting extends BeanBase {

	private String		sms_para_sca;

	private Location		sms_para_mem_store = Location.DEVICES;

	private Integer	sms_para_validity_period = 0;
	private Integer	sms_para_status_report = 0;

	/**
	 * @param sms_para_mem_store
	 *            the sms_para_mem_store to set
	 */
	public void setSms_para_mem_store(String sms_para_mem_store) {
		// Any exception from parsing is printed and swallowed, so the field keeps its previous
		// Location, which is DEVICES if none was set.
		try {
			this.sms_para_mem_store = Location.fromStringValue(sms_para_mem_store);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Location getSms_para_mem_store() {
		return sms_para_mem_store;
	}

	public String getSms_para_sca() {
		return sms_para_sca;
	}

	public Integer getSms_para_status_report() {
		return sms_para_status_report;
	}

	public Integer getSms_para_validity_period() {
		return sms_para_validity_period;
	}

	/**
	 * @param sms_para_sca
	 *            the sms_para_sca to set
	 */
	public void setSms_para_sca(String sms_para_sca) {
		this.sms_para_sca = sms_para_sca;
	}

	/**
	 * @param sms_para_status_report
	 *            the sms_para_status_report to set
	 */
	public void setSms_para_status_report(Integer sms_para_status_report) {
		this.sms_para_status_report = sms_para_status_report;
	}

	/**
	 * @param sms_para_validity_period
	 *            the sms_para_validity_period to set
	 */
	public void setSms_para_validity_period(Integer sms_para_validity_period) {
		this.sms_para_validity_period = sms_para_validity_period;
	}
}
