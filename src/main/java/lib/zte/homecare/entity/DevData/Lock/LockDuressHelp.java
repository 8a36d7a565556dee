/*
 * Groups everything the duress-help screen needs in one Gson-mapped object. It holds the
 * fingerprint duress settings, the password duress settings, a list of lock keys and a list of
 * family members, under the JSON keys given by SerializedName. The two lists start empty. The two
 * settings objects start null, so callers must check them before use.
 */
package lib.zte.homecare.entity.DevData.Lock;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 胁迫帮助类-总
 */
public class LockDuressHelp implements Serializable {
	/**
	 * Null unless set or present in the parsed JSON.
	 */
	@SerializedName("fingerHelpInfo")
	private LockDuressFingerprintInfo fingerHelpInfo;
	@SerializedName("keyHelpInfo")
	private LockDuressKeyInfo keyHelpInfo;
	@SerializedName("lockList")
	private ArrayList<LockKey> lockList = new ArrayList<LockKey>();
	/**
	 * The JSON key is "data" while the getter name says nothing of members, so keep the annotation
	 * if the field is renamed.
	 */
	@SerializedName("data")
	private ArrayList<LockFamilyMember> data = new ArrayList<LockFamilyMember>();


	public ArrayList<LockFamilyMember> getData() {
		return data;
	}
	public LockDuressFingerprintInfo getFingerHelpInfo() {
		return fingerHelpInfo;
	}
	public LockDuressKeyInfo getKeyHelpInfo() {
		return keyHelpInfo;
	}
	public ArrayList<LockKey> getLockList() {
        return lockList;
    }
	public void setData(ArrayList<LockFamilyMember> data) {
		this.data = data;
	}
	public void setFingerHelpInfo(LockDuressFingerprintInfo fingerHelpInfo) {
		this.fingerHelpInfo = fingerHelpInfo;
	}
	public void setKeyHelpInfo(LockDuressKeyInfo keyHelpInfo) {
		this.keyHelpInfo = keyHelpInfo;
	}
	public void setLockList(ArrayList<LockKey> lockList) {
        this.lockList = lockList;
    }

	
}
