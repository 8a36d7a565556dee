/*
 * Holds one shared camera's details, with every value kept as a string, including flags such as
 * online and status. Seven getters expose part of the fields, and several are named differently
 * from what they return: avatar, memo, shareurl and rtmpliveurl come back as the image URL,
 * profile, shared URL and RTMP URL.
 */
package lib.zte.homecare.entity;

import java.io.Serializable;

public class SharedCamera implements Serializable {

	private String applyts;
	private String approvalts;
	private String catecode;
	private String enabled;
	private String expirets;
	private String oid;
	private String avatarrenewal;
	private String avatar;
	private String avatarrefresh;
	private String name;
	private String memo;
	private String online;
	private String shareurl;
	private String status;
	private String hlsliveurl;
	private String rtmpliveurl;
	private String odm;
	private String location;

	public SharedCamera() {
		super();
	}

	public String getImageurl() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public String getProfile() {
		return memo;
	}

	public String getSharedUrl() {
		return shareurl;
	}

	public String getState() {
		return status;
	}

	/**
	 * Returns the raw online text rather than a boolean, so callers must compare strings.
	 */
	public String isOnline() {
		return online;
	}

	public String rtmpurl() {
		return rtmpliveurl;
	}

}
