/*
 * Holds SD card and HTTP share settings as raw strings and converts them to SdCardInfo. Setters
 * store values unchanged, and getters hand back the empty string for null. toSdCardInfo maps mode,
 * state, share status and read-write authority through the fromStringValue method of each target
 * type, and passes the share file string through as is.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.sdcard.SdCardInfo;
import com.talletia.ztelink.bean.sdcard.data.SdCardMode;
import com.talletia.ztelink.bean.sdcard.data.SdCardReadWriteMode;
import com.talletia.ztelink.bean.sdcard.data.SdCardShareStatus;
import com.talletia.ztelink.bean.sdcard.data.SdCardState;

public class SDCardInfo extends BeanBase{

	/**
	 * Reads the fields directly, so a null stored by a setter reaches fromStringValue as null
	 * rather than as the empty string the getters would return.
	 */
	public SdCardInfo toSdCardInfo() {
		return new SdCardInfo(SdCardMode.fromStringValue(sdcard_mode_option), 
							 SdCardState.fromStringValue(sd_card_state), 
							 SdCardShareStatus.fromStringValue(HTTP_SHARE_STATUS),
							 SdCardReadWriteMode.fromStringValue(HTTP_SHARE_WR_AUTH), 
							 HTTP_SHARE_FILE);
	}
	/**
	 * These defaults apply until a setter runs: mode "0", state "2", and the empty string for the
	 * three share fields.
	 */
	private String	sdcard_mode_option	= "0";
	private String	sd_card_state	= "2";
	private String HTTP_SHARE_STATUS = "";
	private String HTTP_SHARE_WR_AUTH = "";
	private String HTTP_SHARE_FILE = "";

	/**
	 * @return the hTTP_SHARE_FILE
	 */
	public String getHTTP_SHARE_FILE() {
		// Each getter maps null to the empty string and returns any other value unchanged.
		return HTTP_SHARE_FILE == null ? "" : HTTP_SHARE_FILE;
	}

	/**
	 * @return the hTTP_SHARE_STATUS
	 */
	public String getHTTP_SHARE_STATUS() {
		return HTTP_SHARE_STATUS == null ? "" : HTTP_SHARE_STATUS;
	}

	/**
	 * @return the hTTP_SHARE_WR_AUTH
	 */
	public String getHTTP_SHARE_WR_AUTH() {
		return HTTP_SHARE_WR_AUTH == null ? "" : HTTP_SHARE_WR_AUTH;
	}

	/**
	 * @return the sd_card_state
	 */
	public String getSd_card_state() {
		return sd_card_state == null ? "" : sd_card_state;
	}

	/**
	 * @return the sdcard_mode_option
	 */
	public String getSdcard_mode_option() {
		return sdcard_mode_option == null ? "" : sdcard_mode_option;
	}

	/**
	 * @param hTTP_SHARE_FILE the hTTP_SHARE_FILE to set
	 */
	public void setHTTP_SHARE_FILE(String hTTP_SHARE_FILE) {
		HTTP_SHARE_FILE = hTTP_SHARE_FILE;
	}

	/**
	 * @param hTTP_SHARE_STATUS the hTTP_SHARE_STATUS to set
	 */
	public void setHTTP_SHARE_STATUS(String hTTP_SHARE_STATUS) {
		HTTP_SHARE_STATUS = hTTP_SHARE_STATUS;
	}

	/**
	 * @param hTTP_SHARE_WR_AUTH the hTTP_SHARE_WR_AUTH to set
	 */
	public void setHTTP_SHARE_WR_AUTH(String hTTP_SHARE_WR_AUTH) {
		HTTP_SHARE_WR_AUTH = hTTP_SHARE_WR_AUTH;
	}

	/**
	 * @param sd_card_state the sd_card_state to set
	 */
	public void setSd_card_state(String sd_card_state) {
		this.sd_card_state = sd_card_state;
	}

	/**
	 * @param sdcard_mode_option the sdcard_mode_option to set
	 */
	public void setSdcard_mode_option(String sdcard_mode_option) {
		this.sdcard_mode_option = sdcard_mode_option;
	}

}
