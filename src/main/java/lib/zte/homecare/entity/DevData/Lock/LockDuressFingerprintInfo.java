/*
 * Holds fingerprint duress settings for a device: an enable flag, a user id and a list of duress
 * items. It is pure accessors. The SerializedName annotations pin the JSON keys, so renaming a
 * field does not change what Gson reads or writes.
 */
package lib.zte.homecare.entity.DevData.Lock;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 胁迫-一键报警类/指纹胁迫
 */
public class LockDuressFingerprintInfo implements Serializable {
	@SerializedName("deviceId")
	private String deviceId;

	@SerializedName("enable")
	private String enable;
	
	/**
	 * Starts as an empty list. When Gson fills the object and the JSON has no "item" key, this
	 * default stays.
	 */
	@SerializedName("item")
	private ArrayList<LockDuressFingerprintItem> item = new ArrayList<LockDuressFingerprintItem>();
	
	@SerializedName("uid")
	private String uid;

	public String getDeviceId() {
		return deviceId;
	}
	public String getEnable() {
		return enable;
	}
	public ArrayList<LockDuressFingerprintItem> getItem() {
		return item;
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
	public void setItem(ArrayList<LockDuressFingerprintItem> item) {
		this.item = item;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
}
