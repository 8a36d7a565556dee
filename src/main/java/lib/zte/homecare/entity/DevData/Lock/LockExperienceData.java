package lib.zte.homecare.entity.DevData.Lock;

import java.io.Serializable;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 智能锁试用体验的数据
 */
public class LockExperienceData implements Serializable {
	private LockDuressHelp duressAlarm;
	private LockFamilyMemberKeys familyMemberKeys;
	private LockMainSet mainSet;
	private String name;
	private LockSafeGoHome safeGoHome;

	/**
	 * Writes mainSet, safeGoHome, familyMemberKeys and duressAlarm, each as a JSON object of its
	 * fields, but not name. A null member is left out because JSONObject.put removes the key for a
	 * null value. A JSONException is only printed.
	 */
	public String toJsonString(){
		JSONObject jsb = new JSONObject();
		try {
			jsb.put("mainSet", mainSet == null ? null : new JSONObject(new Gson().toJson(mainSet)));
			jsb.put("safeGoHome", safeGoHome == null ? null : new JSONObject(new Gson().toJson(safeGoHome)));
			jsb.put("familyMemberKeys", familyMemberKeys == null ? null : new JSONObject(new Gson().toJson(familyMemberKeys)));
			jsb.put("duressAlarm", duressAlarm == null ? null : new JSONObject(new Gson().toJson(duressAlarm)));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsb.toString();
	}
	
	public LockDuressHelp getDuressAlarm() {
		return duressAlarm;
	}
	public LockFamilyMemberKeys getFamilyMemberKeys() {
		return familyMemberKeys;
	}
	public LockMainSet getMainSet() {
		return mainSet;
	}
	public String getName() {
		return name;
	}
	public LockSafeGoHome getSafeGoHome() {
		return safeGoHome;
	}
	public void setDuressAlarm(LockDuressHelp duressAlarm) {
		this.duressAlarm = duressAlarm;
	}
	public void setFamilyMemberKeys(LockFamilyMemberKeys familyMemberKeys) {
		this.familyMemberKeys = familyMemberKeys;
	}
	public void setMainSet(LockMainSet mainSet) {
		this.mainSet = mainSet;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSafeGoHome(LockSafeGoHome safeGoHome) {
		this.safeGoHome = safeGoHome;
	}
	
}
