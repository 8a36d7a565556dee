/*
 * Holds one lock's reported status values and, through getLockCommonSet, flattens them into a
 * LockCommonSet. The top-level values (di, power, signal, state, hostOid) are always copied. The
 * nested DeviceInfo and LockExtInfo add their values only when they are present, so a partly
 * filled record still converts without throwing.
 */
package lib.zte.homecare.entity.DevData.LockOCF;

import java.io.Serializable;

import lib.zte.homecare.entity.DevData.Lock.LockCommonSet;

public class LockInfo implements Serializable {
	private String bridgepi;

	private DeviceInfo devInfo;

	private String di;

	private LockExtInfo ext;

	private String hostOid;

	private int power;
	private int signal;

	/**
	 * Only the exact, case-sensitive value "ON" counts as on in getLockCommonSet; "on", any other
	 * text or null gives status 0.
	 */
	private String state;

	/**
	 * Builds a new LockCommonSet on every call and never changes this object, so callers can
	 * convert as often as they like.
	 */
	public LockCommonSet getLockCommonSet() {
		LockCommonSet lockCommonSet = new LockCommonSet();
		lockCommonSet.setDeviceId(di);
		// Without devInfo, the firmware version and product model keep whatever values a new
		// LockCommonSet starts with.
		if (devInfo != null) {
			lockCommonSet.setFwversion(devInfo.getSoftver());
			lockCommonSet.setProductmodel(devInfo.getProductmodel());

		}
		// The int is handed over as text: a power of 85 becomes "85", and 0 becomes "0".
		lockCommonSet.setPower(String.valueOf(power));
		// Calling equals on the literal keeps a null state from throwing; null simply yields 0.
		lockCommonSet.setStatus("ON".equals(getState()) ? 1
				: 0);
		lockCommonSet.setLinkQuality(signal);

		// With ext null, none of these settings or the door status are written, and they keep
		// LockCommonSet's starting values.
		if (ext != null) {
			lockCommonSet.setVoicelanguage(ext.getVoicelanguage());
			lockCommonSet.setVoicestyle(ext.getVoicestyle());
			lockCommonSet.setModesecurity(ext.getModesecurity());
			lockCommonSet.setPushStatus(ext.getPushstate());
			lockCommonSet.setLockmodel(ext.getModel());
			lockCommonSet.setVersion(ext.getVersion());
			lockCommonSet.setSn(ext.getSn());

			lockCommonSet.setArmstatus(ext.isArmstatus());
			lockCommonSet.setStopbolt(ext.isStopbolt());
			lockCommonSet.setTemporarykey(ext.getTemporarykey());
			lockCommonSet.setTemporarykeyexist(ext.isTemporarykeyexist());

			// Door status depends only on the openstate flag: true maps to unlocked and false maps
			// to locked.
			if (ext.isOpenstate()) {
				lockCommonSet.setDoorstatus(LockCommonSet.LOCK_STATE_UNLOCKED);
			} else {
				lockCommonSet.setDoorstatus(LockCommonSet.LOCK_STATE_LOCKED);
			}
		}
		lockCommonSet.setProxyId(hostOid);
		return lockCommonSet;

	}

	public String getBridgepi() {
		return bridgepi;
	}

	public DeviceInfo getDevInfo() {
		return devInfo;
	}

	public String getDi() {
		return di;
	}

	public LockExtInfo getExt() {
		return ext;
	}

	public String getHostOid() {
		return hostOid;
	}

	public int getPower() {
		return power;
	}

	public int getSignal() {
		return signal;
	}

	public String getState() {
		return state;
	}

	public void setBridgepi(String bridgepi) {
		this.bridgepi = bridgepi;
	}

	public void setDevInfo(DeviceInfo devInfo) {
		this.devInfo = devInfo;
	}

	public void setDi(String di) {
		this.di = di;
	}

	public void setExt(LockExtInfo ext) {
		this.ext = ext;
	}

	public void setHostOid(String hostOid) {
		this.hostOid = hostOid;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public void setSignal(int signal) {
		this.signal = signal;
	}

	public void setState(String state) {
		this.state = state;
	}
}
