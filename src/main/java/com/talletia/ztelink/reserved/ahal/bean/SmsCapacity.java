/*
 * Holds SMS counts for nv and SIM storage, split into received, sent and draft boxes plus a
 * separately set total for each, and derives sums from the box counts. Getters for stored fields
 * map null to 0, while the three sum methods add the box fields directly.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.io.Serializable;

public class SmsCapacity extends BeanBase implements Serializable {
	/**
	 * Fixed so serialized instances stay readable; changing it makes previously serialized data
	 * fail to deserialize.
	 */
	private static final long	serialVersionUID		= -4305945544513074124L;

	/**
	 * Set on its own. No sum method reads it or sms_sim_total, so it can differ from
	 * getCurNv_total.
	 */
	private Integer				sms_nv_total			= 0;

	private Integer				sms_sim_total			= 0;

	private Integer				sms_nv_rev_total		= 0;

	private Integer				sms_nv_send_total		= 0;

	private Integer				sms_nv_draftbox_total	= 0;
	private Integer				sms_sim_rev_total		= 0;

	private Integer				sms_sim_send_total		= 0;

	private Integer				sms_sim_draftbox_total	= 0;

	/**
	 * Adds all six box counts. Example: nv received 3, sent 2 and draft 1, plus SIM received 4,
	 * sent 0 and draft 0, give 6 + 4 = 10.
	 */
	public Integer getSms_total() {
		return sms_nv_rev_total + sms_nv_send_total + sms_nv_draftbox_total
				+ sms_sim_rev_total + sms_sim_send_total
				+ sms_sim_draftbox_total;
	}

	/**
	 * With the numbers above this gives 6, and getCurSim_total gives 4.
	 */
	public Integer getCurNv_total() {
		return sms_nv_draftbox_total + sms_nv_rev_total + sms_nv_send_total;
	}

	public Integer getCurSim_total() {
		return sms_sim_draftbox_total + sms_sim_rev_total + sms_sim_send_total;
	}

	public Integer getSms_nv_draftbox_total() {
		// Null, which a setter can store, comes back as 0.
		return sms_nv_draftbox_total == null ? 0 : sms_nv_draftbox_total;
	}

	public Integer getSms_nv_rev_total() {
		return sms_nv_rev_total == null ? 0 : sms_nv_rev_total;
	}

	public Integer getSms_nv_send_total() {
		return sms_nv_send_total == null ? 0 : sms_nv_send_total;
	}

	public Integer getSms_nv_total() {
		return sms_nv_total == null ? 0 : sms_nv_total;
	}

	public Integer getSms_sim_draftbox_total() {
		return sms_sim_draftbox_total == null ? 0 : sms_sim_draftbox_total;
	}

	public Integer getSms_sim_rev_total() {
		return sms_sim_rev_total == null ? 0 : sms_sim_rev_total;
	}

	public Integer getSms_sim_send_total() {
		return sms_sim_send_total == null ? 0 : sms_sim_send_total;
	}

	public Integer getSms_sim_total() {
		return sms_sim_total == null ? 0 : sms_sim_total;
	}

	/**
	 * @param sms_nv_draftbox_total
	 *            the sms_nv_draftbox_total to set
	 */
	public void setSms_nv_draftbox_total(Integer sms_nv_draftbox_total) {
		this.sms_nv_draftbox_total = sms_nv_draftbox_total;
	}

	/**
	 * @param sms_nv_rev_total
	 *            the sms_nv_rev_total to set
	 */
	public void setSms_nv_rev_total(Integer sms_nv_rev_total) {
		this.sms_nv_rev_total = sms_nv_rev_total;
	}

	/**
	 * @param sms_nv_send_total
	 *            the sms_nv_send_total to set
	 */
	public void setSms_nv_send_total(Integer sms_nv_send_total) {
		this.sms_nv_send_total = sms_nv_send_total;
	}

	/**
	 * @param sms_nv_total
	 *            the sms_nv_total to set
	 */
	public void setSms_nv_total(Integer sms_nv_total) {
		this.sms_nv_total = sms_nv_total;
	}

	/**
	 * @param sms_sim_draftbox_total
	 *            the sms_sim_draftbox_total to set
	 */
	public void setSms_sim_draftbox_total(Integer sms_sim_draftbox_total) {
		this.sms_sim_draftbox_total = sms_sim_draftbox_total;
	}

	/**
	 * @param sms_sim_rev_total
	 *            the sms_sim_rev_total to set
	 */
	public void setSms_sim_rev_total(Integer sms_sim_rev_total) {
		this.sms_sim_rev_total = sms_sim_rev_total;
	}

	/**
	 * @param sms_sim_send_total
	 *            the sms_sim_send_total to set
	 */
	public void setSms_sim_send_total(Integer sms_sim_send_total) {
		this.sms_sim_send_total = sms_sim_send_total;
	}

	/**
	 * @param sms_sim_total
	 *            the sms_sim_total to set
	 */
	public void setSms_sim_total(Integer sms_sim_total) {
		this.sms_sim_total = sms_sim_total;
	}
}
