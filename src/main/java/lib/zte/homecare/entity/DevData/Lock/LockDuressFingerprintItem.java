/*
 * One fingerprint duress entry: which finger indexes trigger it, the alert message, the friends to
 * notify, and owner and item ids. It is a Gson-mapped accessor class with keys pinned by
 * SerializedName. Three fields get defaults: fingerIndex and helpFriends start empty, and itemId
 * starts as "" rather than null. An object built fresh, or parsed from JSON without those keys,
 * keeps them.
 */
package lib.zte.homecare.entity.DevData.Lock;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 胁迫-指纹胁迫
 */
public class LockDuressFingerprintItem implements Serializable {
	@SerializedName("deviceId")
	private String deviceId;

	/**
	 * Finger indexes are held as strings, not numbers.
	 */
	@SerializedName("fingerIndex")
	private ArrayList<String> fingerIndex = new ArrayList<String>();

	@SerializedName("mailContent")
	private String mailContent;
	
	@SerializedName("uid")
	private String uid;
	
	/**
	 * Defaults to "" rather than null, so getItemId on a fresh object is never null until a setter
	 * or parsed JSON assigns null.
	 */
	@SerializedName("itemId")
	private String itemId = "";
	
	@SerializedName("helpFriends")
	private ArrayList<LockHelpFriend> helpFriends = new ArrayList<LockHelpFriend>();

	
	public String getDeviceId() {
		return deviceId;
	}
	public ArrayList<String> getFingerIndex() {
		return fingerIndex;
	}
	public ArrayList<LockHelpFriend> getHelpFriends() {
		return helpFriends;
	}
	public String getItemId() {
		return itemId;
	}
	public String getMailContent() {
		return mailContent;
	}

	public String getUid() {
		return uid;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setFingerIndex(ArrayList<String> fingerIndex) {
		this.fingerIndex = fingerIndex;
	}
	public void setHelpFriends(ArrayList<LockHelpFriend> helpFriends) {
		this.helpFriends = helpFriends;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}
	public void setMailContent(String mailContent) {
		this.mailContent = mailContent;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
	
}
