/*
 * Holds a smart lock's common settings and status: firmware, models, serial, voice options, door
 * state and its key list. toJsonString flattens them into one JSON object. Five string getters
 * clean server text by mapping null, empty or the literal "null" to "" and trimming the rest. The
 * other members are plain accessors. The key list and the door state start as an empty list and
 * LOCK_STATE_UNKNOWN, so a fresh object serializes without nulls for them.
 */
package lib.zte.homecare.entity.DevData.Lock;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 智能锁通用设置
 */
public class LockCommonSet implements Serializable {
	private int backlock;
	private boolean stopbolt;
	private String deviceId;
	private int modesecurity;
	private int lock;
	private String fwrlsver;
	private int mainlock;
	private String type;
	private int status;
	private boolean fwrefresh;
	private int odm;
	private String fwurl;
	private String version;
	private String fwversion;
	private int linkQuality;
	private int upgradestatus;
	private String proxyId;
	private String sn;
	private String productmodel;
	private String lockmodel;
	private String mac;
	private int voicestyle;
	private int temporarykey;
	private boolean temporarykeyexist;
	private boolean armstatus;
	private String power;
	/**
	 * Starts empty, but setPasswords may store null; toJsonString checks for that.
	 */
	private ArrayList<LockKey> passwords = new ArrayList<LockKey>();
	/**
	 * Stays LOCK_STATE_UNKNOWN (-1) until setDoorstatus is called, so an unset lock is not
	 * reported as locked (0).
	 */
	private int doorstatus = LOCK_STATE_UNKNOWN;
    private int pushStatus;
	private int voicelanguage;


	/**
	 * Door state values held in doorstatus: -1 unknown, 0 locked, 1 unlocked.
	 */
	public static final int LOCK_STATE_UNKNOWN = -1;
	public static final int LOCK_STATE_LOCKED = 0;
	public static final int LOCK_STATE_UNLOCKED = 1;

	/**
	 * A null string field is left out, since JSONObject.put removes the key for a null value. The
	 * passwords are written as a JSON array of their keys' fields. stopbolt, armstatus,
	 * temporarykey and temporarykeyexist are not written, so they do not survive a round trip
	 * through this string. A JSONException is only printed, and the keys put before it are still
	 * returned.
	 */
	public String toJsonString() {
		// Raw field values are written, not the getter results, so a stored " null" or padded
		// firmware string goes out as is.
		JSONObject jsb = new JSONObject();
		try {
			jsb.put("odm", odm);
			jsb.put("proxyId", proxyId);
			jsb.put("deviceId", deviceId);
			jsb.put("fwversion", fwversion);
			jsb.put("lock", lock);
			jsb.put("mainlock", mainlock);
			jsb.put("backlock", backlock);
			jsb.put("power", power);
			jsb.put("voicelanguage", voicelanguage);
			jsb.put("voicestyle", voicestyle);
			jsb.put("modesecurity", modesecurity);
			jsb.put("status", status);
			jsb.put("mac", mac);
			// Gson first writes the list as JSON text, and JSONArray re-parses it, so "passwords"
			// nests as a real array rather than a quoted string.
			jsb.put("passwords", passwords == null ? null : new JSONArray(new Gson().toJson(passwords)));
			jsb.put("lockmodel", lockmodel);
			jsb.put("doorstatus", doorstatus);
			jsb.put("linkQuality", linkQuality);
            jsb.put("pushStatus", pushStatus);
			jsb.put("fwrefresh", fwrefresh);
			jsb.put("fwrlsver", fwrlsver);
			jsb.put("fwurl", fwurl);
			jsb.put("type", type);
			jsb.put("upgradestatus", upgradestatus);
			jsb.put("productmodel", productmodel);
			jsb.put("sn", sn);
			jsb.put("version", version);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsb.toString();
	}
	
	/**
	 * Normalizes the stored value before showing it: null, "" or "NULL" in any case give "", and "
	 * 1.0.2 " gives "1.0.2". The field itself is not changed.
	 */
	public String getFwversion() {
		if (TextUtils.isEmpty(fwversion) || "null".equalsIgnoreCase(fwversion))
			return "";
		return fwversion.trim();
	}
	/**
	 * Same normalization as getFwversion, applied to lockmodel.
	 */
	public String getLockmodel() {
		if (TextUtils.isEmpty(lockmodel) || "null".equalsIgnoreCase(lockmodel))
			return "";
		return lockmodel.trim();
	}
	/**
	 * Same normalization as getFwversion, applied to productmodel.
	 */
	public String getProductmodel() {
		if (TextUtils.isEmpty(productmodel) || "null".equalsIgnoreCase(productmodel))
			return "";
		return productmodel.trim();
	}
	/**
	 * Same normalization as getFwversion, applied to sn.
	 */
	public String getSn() {
		if (TextUtils.isEmpty(sn) || "null".equalsIgnoreCase(sn))
			return "";
		return sn.trim();
	}
	/**
	 * Same normalization as getFwversion, applied to version.
	 */
	public String getVersion() {
		if (TextUtils.isEmpty(version) || "null".equalsIgnoreCase(version))
			return "";
		return version.trim();
	}
	public int getBacklock() {
		return backlock;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public int getDoorstatus() {
		return doorstatus;
	}
	/**
	 * Returns the same field as isFwrefresh.
	 */
	public boolean getFwrefresh() {
		return fwrefresh;
	}
	public String getFwrlsver() {
		return fwrlsver;
	}
	public String getFwurl() {
		return fwurl;
	}
	public int getLinkQuality() {
		return linkQuality;
	}
	public int getLock() {
		return lock;
	}
	public String getMac() {
		return mac;
	}
	public int getMainlock() {
		return mainlock;
	}
	public int getModesecurity() {
		return modesecurity;
	}
	public int getOdm() {
		return odm;
	}
	public ArrayList<LockKey> getPasswords() {
		return passwords;
	}
	public String getPower() {
		return power;
	}
	public String getProxyId() {
		return proxyId;
	}
    public int getPushStatus() {
        return pushStatus;
    }
	public int getStatus() {
		return status;
	}
	public int getTemporarykey() {
		return temporarykey;
	}
	public String getType() {
		return type;
	}
	public int getUpgradestatus() {
		return upgradestatus;
	}
	public int getVoicelanguage() {
		return voicelanguage;
	}
	public int getVoicestyle() {
		return voicestyle;
	}
	public boolean isArmstatus() {
		return armstatus;
	}
	public boolean isFwrefresh() {
		return fwrefresh;
	}
	public boolean isStopbolt() {
		return stopbolt;
	}
	public boolean isTemporarykeyexist() {
		return temporarykeyexist;
	}
	public void setArmstatus(boolean armstatus) {
		this.armstatus = armstatus;
	}
	public void setBacklock(int backlock) {
		this.backlock = backlock;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	public void setDoorstatus(int doorstatus) {
		this.doorstatus = doorstatus;
	}
	public void setFwrefresh(boolean fwrefresh) {
		this.fwrefresh = fwrefresh;
	}
	public void setFwrlsver(String fwrlsver) {
		this.fwrlsver = fwrlsver;
	}
	public void setFwurl(String fwurl) {
		this.fwurl = fwurl;
	}
	public void setFwversion(String fwversion) {
		this.fwversion = fwversion;
	}
	public void setLinkQuality(int linkQuality) {
		this.linkQuality = linkQuality;
	}
	public void setLock(int lock) {
		this.lock = lock;
	}
	public void setLockmodel(String lockmodel) {
		this.lockmodel = lockmodel;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public void setMainlock(int mainlock) {
		this.mainlock = mainlock;
	}
	public void setModesecurity(int modesecurity) {
		this.modesecurity = modesecurity;
	}
	public void setOdm(int odm) {
		this.odm = odm;
	}
	/**
	 * Stores the given list reference. A null here makes getPasswords return null and toJsonString
	 * drop the key.
	 */
	public void setPasswords(ArrayList<LockKey> passwords) {
		this.passwords = passwords;
	}
	public void setPower(String power) {
		this.power = power;
	}
	public void setProductmodel(String productmodel) {
		this.productmodel = productmodel;
	}
	public void setProxyId(String proxyId) {
		this.proxyId = proxyId;
	}
    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }
	public void setSn(String sn) {
		this.sn = sn;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setStopbolt(boolean stopbolt) {
		this.stopbolt = stopbolt;
	}
	public void setTemporarykey(int temporarykey) {
		this.temporarykey = temporarykey;
	}
	public void setTemporarykeyexist(boolean temporarykeyexist) {
		this.temporarykeyexist = temporarykeyexist;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUpgradestatus(int upgradestatus) {
		this.upgradestatus = upgradestatus;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public void setVoicelanguage(int voicelanguage) {
		this.voicelanguage = voicelanguage;
	}
	public void setVoicestyle(int voicestyle) {
		this.voicestyle = voicestyle;
	}
}
