/*
 * Holds a lock's duress and one-tap alarm setup: device and proxy ids, an enable flag, start and
 * end passwords, message text and a list of friends to alert. It is pure getters and setters with
 * no checks. Only helpFriends has a default, an empty list, so the other fields stay null until
 * set.
 */
package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 胁迫-一键报警类
 */
public class LockDuressAlarm implements Serializable {
	private String deviceId;
	/**
	 * Kept as a String, not a boolean, so its accepted values are whatever the producer sends.
	 */
	private String enable;
	private String endPassword;
	/**
	 * Empty by default, but setHelpFriends can replace it with null or a shared list, since the
	 * reference is stored as given.
	 */
	private ArrayList<LockHelpFriend> helpFriends = new ArrayList<LockHelpFriend>();
	private String mailContent;
	private String proxyId;
	private String startPassword;

	public String getDeviceId() {
		return deviceId;
	}

	public String getEnable() {
		return enable;
	}

	public String getEndPassword() {
		return endPassword;
	}

	public ArrayList<LockHelpFriend> getHelpFriends() {
		return helpFriends;
	}

	public String getMailContent() {
		return mailContent;
	}

	public String getProxyId() {
		return proxyId;
	}

	public String getStartPassword() {
		return startPassword;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public void setEndPassword(String endPassword) {
		this.endPassword = endPassword;
	}

	public void setHelpFriends(ArrayList<LockHelpFriend> helpFriends) {
		this.helpFriends = helpFriends;
	}

	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}

	public void setProxyId(String proxyId) {
		this.proxyId = proxyId;
	}

	public void setStartPassword(String startPassword) {
		this.startPassword = startPassword;
	}

}
