package lib.zte.router.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 路由器软能力
 */

public class RouterAbility implements Serializable {

	/** wifi信号中继 */
	@SerializedName("repeater")
	private int repeater;
	/**
	 * These plain keys and repeater have no initializer, so a key absent from the reply reads as
	 * 0.
	 */
	@SerializedName("dualBandSync")
	private int dualBandSync;
	@SerializedName("mesh")
	private int mesh;
	@SerializedName("autoDetect")
	private int autoDetect;
	@SerializedName("bridge")
	private int bridge;
	/** 设备过滤 */
	@SerializedName("Device@AccessDev")
	private int filterAccessDev = 0;
	/** 智能重启 */
	@SerializedName("Device@WiFi@SmartReboot")
	private int smartReboot = 0;
	/**
	 * Defaults to 1, unlike the other keys, so a reply without this key reads as 1. Gson keeps
	 * field initializers when it builds the object through the no-arg constructor.
	 */
	@SerializedName("Device@Acl")
	private int acl = 1;
	/**
	 * Defaults to 1 as well; a missing key is not the same as 0 here.
	 */
	@SerializedName("Device@Wlan@GuestWiFi")
	private int guestWiFi = 1;
	/**
	 * Gson matches each '@' key literally as one flat name; the segments do not stand for nested
	 * JSON objects.
	 */
	@SerializedName("Device@UU@Acceleration")
	private int acceleration = 0;
	@SerializedName("Device@Owdpts@Speed")
	private int OwdptsSpeed = 0;

	/**
	 * Fields named with a capital letter let setters assign without this., because the lowercase
	 * parameter does not shadow them.
	 */
	@SerializedName("Device@PluginEnable")
	private int PluginEnable = 0;
	@SerializedName("Device@LedTimingSwitch")
	private int LedTimingSwitch = 0;
	@SerializedName("Device@UpgradeVersionList")
	private int UpgradeVersionList = 0;
	@SerializedName("Device@Wan@Dual")
	private int WanDual = 0;
	@SerializedName("Device@LanInfo")
	private int LanInfo = 0;
	@SerializedName("Device@Diagnosis")
	private int Diagnosis = 0;
	@SerializedName("Device@Reset")
	private int Reset = 0;
	@SerializedName("Device@Remotediag4Router")
	private int Remotediag4Router = 0;
	@SerializedName("Device@Hosts@Host@SupportActive")
	private int SupportActive = 0;
	@SerializedName("Device@OneKeyUpgrade")
	private int OneKeyUpgrade = 0;
	@SerializedName("Device@V6Info")
	private int V6Info = 0;
	@SerializedName("Device@FMC@PCUser")
	private int FMCPCUser = 0;
	@SerializedName("Device@IPTV")
	private int IPTV = 0;
	// Wifi 信道
	@SerializedName("Device@WiFi@Channel")
	private int wifiChannel = 0;
	// Wifi 功率
	@SerializedName("Device@WiFi@Power")
	private int wifiPower = 0;
	// Wifi无干扰
	@SerializedName("Device@WiFi@NoRF")
	private int noRF = 0;
	/**
	 * The field name is all lowercase while the accessors say TimerUpgrade; only the annotation
	 * sets the JSON key, so renaming the field leaves the wire format alone.
	 */
	@SerializedName("Device@TimerUpgrade")
	private int timerupgrade = 0;

	/**
	 * No initializer would still give 0, so the explicit 0 only states the default.
	 */
	@SerializedName("Device@SpeedTestByXty")
	private int speedTestByXty = 0;

	/**
	 * @return the acceleration
	 */
	public int getAcceleration() {
		return acceleration;
	}

	/**
	 * @return the acl
	 */
	public int getAcl() {
		return acl;
	}

	/**
	 * @return the autoDetect
	 */
	public int getAutoDetect() {
		return autoDetect;
	}

	/**
	 * @return the bridge
	 */
	public int getBridge() {
		return bridge;
	}

	/**
	 * @return the diagnosis
	 */
	public int getDiagnosis() {
		return Diagnosis;
	}

	/**
	 * @return the dualBandSync
	 */
	public int getDualBandSync() {
		return dualBandSync;
	}

	/**
	 * @return the pCUser
	 */
	public int getFMCPCUser() {
		return FMCPCUser;
	}

	/**
	 * @return always 0
	 */
	public int getFilterAccessDev() {
		return 0;
	}

	/**
	 * @return the guestWiFi
	 */
	public int getGuestWiFi() {
		return guestWiFi;
	}

	/**
	 * @return the iPTV
	 */
	public int getIPTV() {
		return IPTV;
	}

	/**
	 * @return the lanInfo
	 */
	public int getLanInfo() {
		return LanInfo;
	}

	/**
	 * @return the ledTimingSwitch
	 */
	public int getLedTimingSwitch() {
		return LedTimingSwitch;
	}

	/**
	 * @return the mesh
	 */
	public int getMesh() {
		return mesh;
	}

	/**
	 * @return the noRF
	 */
	public int getNoRF() {
		return noRF;
	}

	/**
	 * @return the oneKeyUpgrade
	 */
	public int getOneKeyUpgrade() {
		return OneKeyUpgrade;
	}

	/**
	 * @return the owdpts
	 */
	public int getOwdptsSpeed() {
		return OwdptsSpeed;
	}

	/**
	 * @return the pluginEnable
	 */
	public int getPluginEnable() {
		return PluginEnable;
	}

	/**
	 * @return the remotediag4Router
	 */
	public int getRemotediag4Router() {
		return Remotediag4Router;
	}

	/**
	 * @return the repeater
	 */
	public int getRepeater() {
		return repeater;
	}

	/**
	 * @return the reset
	 */
	public int getReset() {
		return Reset;
	}

	/**
	 * @return the smartReboot
	 */
	public int getSmartReboot() {
		return smartReboot;
	}

	public int getSpeedTestByXty() {
		return speedTestByXty;
	}

	/**
	 * @return the supportActive
	 */
	public int getSupportActive() {
		return SupportActive;
	}

	public int getTimerUpgrade() {
		return timerupgrade;
	}

	/**
	 * @return the upgradeVersionList
	 */
	public int getUpgradeVersionList() {
		return UpgradeVersionList;
	}

	/**
	 * @return the v6Info
	 */
	public int getV6Info() {
		return V6Info;
	}

	/**
	 * @return the wanDual
	 */
	public int getWanDual() {
		return WanDual;
	}

	/**
	 * @return the wifiChannel
	 */
	public int getWifiChannel() {
		return wifiChannel;
	}

	/**
	 * @return the wifiPower
	 */
	public int getWifiPower() {
		return wifiPower;
	}

	/**
	 * @param acceleration
	 *            the acceleration to set
	 */
	public void setAcceleration(int acceleration) {
		this.acceleration = acceleration;
	}

	/**
	 * @param acl
	 *            the acl to set
	 */
	public void setAcl(int acl) {
		this.acl = acl;
	}

	/**
	 * @param autoDetect
	 *            the autoDetect to set
	 */
	public void setAutoDetect(int autoDetect) {
		this.autoDetect = autoDetect;
	}

	/**
	 * @param bridge
	 *            the bridge to set
	 */
	public void setBridge(int bridge) {
		this.bridge = bridge;
	}

	/**
	 * @param diagnosis
	 *            the diagnosis to set
	 */
	public void setDiagnosis(int diagnosis) {
		// If this parameter were renamed Diagnosis it would shadow the field and the assignment
		// would do nothing.
		Diagnosis = diagnosis;
	}

	/**
	 * @param dualBandSync
	 *            the dualBandSync to set
	 */
	public void setDualBandSync(int dualBandSync) {
		this.dualBandSync = dualBandSync;
	}

	/**
	 * @param pCUser
	 *            the pCUser to set
	 */
	public void setFMCPCUser(int pCUser) {
		FMCPCUser = pCUser;
	}

	/**
	 * @param filterAccessDev
	 *            the filterAccessDev to set
	 */
	public void setFilterAccessDev(int filterAccessDev) {
		// The getter does not read this value.
		this.filterAccessDev = filterAccessDev;
	}

	/**
	 * @param guestWiFi
	 *            the guestWiFi to set
	 */
	public void setGuestWiFi(int guestWiFi) {
		this.guestWiFi = guestWiFi;
	}

	/**
	 * @param iPTV
	 *            the iPTV to set
	 */
	public void setIPTV(int iPTV) {
		IPTV = iPTV;
	}

	/**
	 * @param lanInfo
	 *            the lanInfo to set
	 */
	public void setLanInfo(int lanInfo) {
		LanInfo = lanInfo;
	}

	/**
	 * @param ledTimingSwitch
	 *            the ledTimingSwitch to set
	 */
	public void setLedTimingSwitch(int ledTimingSwitch) {
		LedTimingSwitch = ledTimingSwitch;
	}

	/**
	 * @param mesh
	 *            the mesh to set
	 */
	public void setMesh(int mesh) {
		this.mesh = mesh;
	}

	/**
	 * @param noRF
	 *            the noRF to set
	 */
	public void setNoRF(int noRF) {
		this.noRF = noRF;
	}

	/**
	 * @param oneKeyUpgrade
	 *            the oneKeyUpgrade to set
	 */
	public void setOneKeyUpgrade(int oneKeyUpgrade) {
		OneKeyUpgrade = oneKeyUpgrade;
	}

	/**
	 * @param owdpts
	 *            the owdpts to set
	 */
	public void setOwdptsSpeed(int owdpts) {
		// Parameter and field differ in name, so the plain assignment reaches the field.
		OwdptsSpeed = owdpts;
	}

	/**
	 * @param pluginEnable
	 *            the pluginEnable to set
	 */
	public void setPluginEnable(int pluginEnable) {
		PluginEnable = pluginEnable;
	}

	/**
	 * @param remotediag4Router
	 *            the remotediag4Router to set
	 */
	public void setRemotediag4Router(int remotediag4Router) {
		Remotediag4Router = remotediag4Router;
	}

	/**
	 * @param repeater
	 *            the repeater to set
	 */
	public void setRepeater(int repeater) {
		this.repeater = repeater;
	}

	/**
	 * @param reset
	 *            the reset to set
	 */
	public void setReset(int reset) {
		Reset = reset;
	}

	/**
	 * @param smartReboot
	 *            the smartReboot to set
	 */
	public void setSmartReboot(int smartReboot) {
		this.smartReboot = smartReboot;
	}

	public void setSpeedTestByXty(int speedTestByXty) {
		this.speedTestByXty = speedTestByXty;
	}

	/**
	 * @param supportActive
	 *            the supportActive to set
	 */
	public void setSupportActive(int supportActive) {
		SupportActive = supportActive;
	}

	public void setTimerUpgrade(int mTimerupgrade) {
		this.timerupgrade = mTimerupgrade;
	}

	/**
	 * @param upgradeVersionList
	 *            the upgradeVersionList to set
	 */
	public void setUpgradeVersionList(int upgradeVersionList) {
		UpgradeVersionList = upgradeVersionList;
	}

	/**
	 * @param v6Info
	 *            the v6Info to set
	 */
	public void setV6Info(int v6Info) {
		V6Info = v6Info;
	}

	/**
	 * @param wanDual
	 *            the wanDual to set
	 */
	public void setWanDual(int wanDual) {
		WanDual = wanDual;
	}

	/**
	 * @param wifiChannel
	 *            the wifiChannel to set
	 */
	public void setWifiChannel(int wifiChannel) {
		this.wifiChannel = wifiChannel;
	}

	/**
	 * @param wifiPower
	 *            the wifiPower to set
	 */
	public void setWifiPower(int wifiPower) {
		this.wifiPower = wifiPower;
	}
}
