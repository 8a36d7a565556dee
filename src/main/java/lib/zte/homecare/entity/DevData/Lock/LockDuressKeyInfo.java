/*
 * Password duress settings for one device: user and device ids, an enable flag, start and end
 * passwords, alert message text and friends to notify. The JSON keys are pinned with
 * SerializedName. The fields match LockDuressAlarm apart from the extra uid, so the two can hold
 * the same data in different JSON shapes. Only helpFriends has a default, an empty list.
 */
package lib.zte.homecare.entity.DevData.Lock;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 胁迫-密码胁迫
 */
public class LockDuressKeyInfo implements Serializable {
    @SerializedName("uid")
    private String uid;

    @SerializedName("deviceId")
    private String deviceId;

    /**
     * Both passwords are held as Strings, so leading zeros in numeric codes are kept.
     */
    @SerializedName("startPassword")
    private String startPassword;

    @SerializedName("endPassword")
    private String endPassword;

    @SerializedName("enable")
    private String enable;
    
    /**
     * Empty by default. A parsed JSON object without "helpFriends" leaves it empty rather than
     * null.
     */
    @SerializedName("helpFriends")
    private ArrayList<LockHelpFriend> helpFriends = new ArrayList<LockHelpFriend>();
    
    @SerializedName("mailContent")
    private String mailContent;
	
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
	public String getStartPassword() {
		return startPassword;
	}
	public String getUid() {
		return uid;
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
	public void setStartPassword(String startPassword) {
		this.startPassword = startPassword;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
}
