/*
 * Holds one SMS record, with accessors that normalise a few fields. The number getter drops a
 * leading prefix, content carries a flag recording which setter wrote it, and the id starts at
 * INVALID_SMS_ID until set. The date string is converted to a time value through UIUtils.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.reserved.utils.UIUtils;

import java.io.Serializable;

public class SmsInfo extends BeanBase implements Serializable {
	private static final long	INVALID_SMS_ID	= -1;
	private static final long	serialVersionUID	= -7705753653155594542L;

	private String				content;
	private String				date;
	private String				draft_group_id;
	private Long				id					= INVALID_SMS_ID;
	private String				number;
	private Integer				received_all_concat_sms;
	private Integer				tag;

	private boolean				isEncode			= false;

	/**
	 * Drops the first three characters whenever the number starts with "+" and is longer than
	 * three characters: "+12345" gives "345", while "+12" is returned as is.
	 */
	private String removeZoneNumber(String number) {
		if (number.startsWith("+") && number.length() > 3) {
			return number.substring(3);
		} else {
			return number;
		}
	}

	public String getNumber() {
		if (number != null) {
			return removeZoneNumber(number);
		} else {
			return "";
		}
	}

	public Integer getReceived_all_concat_sms() {
		// A missing value is reported as 1.
		if (received_all_concat_sms == null) {
			return 1;
		}
		return received_all_concat_sms;
	}

	public void setContent(String content) {
		this.content = content;
		// The flag tracks only the last content setter called: setContent clears it and
		// setEncodeContent sets it.
		isEncode = false;
	}

	public void setEncodeContent(String content) {
		this.content = content;
		isEncode = true;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public long getDateTime() {
		// The result is whatever UIUtils.parseString2Time returns for the stored string, including
		// when that string is null.
		return UIUtils.parseString2Time(date);
	}

	public String getDraft_group_id() {
		return draft_group_id;
	}

	public Long getId() {
		return id;
	}

	public Integer getTag() {
		return tag;
	}

	public boolean isEncode() {
		return isEncode;
	}

	public boolean isValidId() {
		// Any id of 0 or more counts as valid. A new instance holds -1 and stays invalid until
		// setId is called.
		return id > INVALID_SMS_ID;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param draft_group_id
	 *            the draft_group_id to set
	 */
	public void setDraft_group_id(String draft_group_id) {
		this.draft_group_id = draft_group_id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * @param number
	 *            the number to set
	 */
	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * @param received_all_concat_sms
	 *            the received_all_concat_sms to set
	 */
	public void setReceived_all_concat_sms(Integer received_all_concat_sms) {
		this.received_all_concat_sms = received_all_concat_sms;
	}

	/**
	 * @param tag
	 *            the tag to set
	 */
	public void setTag(Integer tag) {
		this.tag = tag;
	}

}
