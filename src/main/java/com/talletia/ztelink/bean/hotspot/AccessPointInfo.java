/*
 * Holds the state of one WiFi access point, keyed by a chip index and an access point index,
 * together with its switch, SSID details, QR code URL and several status values. There are two
 * notions of equality. The equals overload taking an AccessPointInfo matches on the two indices
 * alone, while equals(Object), which hashCode agrees with, also compares the hotspot switch, the
 * SsidInfo and the QR code URL. Some setters return this for chaining and others return void, and
 * clone gives the copy its own cloned SsidInfo.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

/**
 * WiFi 接入点信息类
 */
public class AccessPointInfo extends BeanBase {

    /**
     * WiFi 芯片索引号
     */
    public int chipIndex = 0;
    /**
     * WiFi 接入点索引号
     */
    public int accessPointIndex = 0;
    /**
     * WiFi 是否开关
     */
    public boolean enableHotSpotSwitch = false;
    /**
     * WiFi 信息类
     */
    public SsidInfo ssidInfo = new SsidInfo();
    /**
     * WiFi 二维码的 URL
     */
    public String qrCodeUrl = "";
    /**
     * 已连接的device数目
     */
    public int currentStationNumber = 0;
    /***
     * SSID活动时间
     */
    public int guestSSIDActiveTime = 0;
    /**
     * mesh 状态
     **/
    public boolean meshStatus = false;
    /**
     * Sync to 5G
     */
    public boolean syncTo5G = false;
    /**
     * Host|Guest
     */
    public boolean host = false;
    /**
     * PMF
     */
    public String pmfSwitch = "";

    /**
     * @param chipIndex       芯片索引号
     * @param accessPointIndex 接入点索引号
     */
    public AccessPointInfo(int chipIndex, int accessPointIndex) {
        // Only the two indices are set here; every other field keeps its declared default, such as
        // an empty SsidInfo and an empty QR code URL.
        this.chipIndex = chipIndex;
        this.accessPointIndex = accessPointIndex;
    }

    /**
     * Differentiates this {@link AccessPointInfo} from {@code accessPointInfo}. Tests
     * {@link #getChipIndex()} and {@link #getAccessPointIndex()}.
     *
     * @param accessPointInfo the parameter object to compare.
     * @return true if two {@link AccessPointInfo} object refers the same accessPointInfo.
     */
    public boolean equals(AccessPointInfo accessPointInfo) {
        // The compiler picks this overload only when the argument's static type is
        // AccessPointInfo; a caller holding an Object reaches equals(Object), which compares more
        // fields. For example, two points on chip 0, index 1 with different SSIDs are equal here
        // but not there.
        if (accessPointInfo == null) {
            return false;
        }
        return (this.chipIndex == accessPointInfo.getChipIndex())
                && (this.accessPointIndex == accessPointInfo.getAccessPointIndex());
    }

    /**
     * Calculates hash code for this {@link AccessPointInfo}.
     *
     * @return integer hash value for this {@link AccessPointInfo}.
     */
    @Override
    public int hashCode() {
        // Mixes the same five fields that equals(Object) compares, so objects equal under it share
        // a hash code; meshStatus, syncTo5G, host, pmfSwitch, the station number and the guest
        // active time have no effect on it.
        int result = chipIndex;

        result = 31 * result + accessPointIndex;
        result = 31 * result + (enableHotSpotSwitch ? 1 : 0);

        result = 31 * result + (ssidInfo != null ? ssidInfo.hashCode() : 0);
        result = 31 * result + (qrCodeUrl != null ? qrCodeUrl.hashCode() : 0);

        return result;
    }

    @Override
    public AccessPointInfo clone() {
        AccessPointInfo cAPInfo = null;
        cAPInfo = (AccessPointInfo) super.clone();

        // Replaces the copy's SsidInfo with a clone of this one, so the two objects do not end up
        // holding the same SsidInfo reference; ssidInfo must be non-null here or
        // getSsidInfo().clone() throws NullPointerException.
        cAPInfo.setSsidInfo((SsidInfo) this.getSsidInfo().clone());

        return cAPInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        AccessPointInfo accessPointInfo = (AccessPointInfo) obj;

        if (this.chipIndex != accessPointInfo.chipIndex)
            return false;
        if (this.accessPointIndex != accessPointInfo.accessPointIndex)
            return false;
        if (this.enableHotSpotSwitch != accessPointInfo.enableHotSpotSwitch)
            return false;
        // Null-safe comparison: two null SsidInfo values count as equal, while a null and a
        // non-null one do not.
        if (this.ssidInfo != null ? !this.ssidInfo.equals(accessPointInfo.ssidInfo) : accessPointInfo.ssidInfo != null)
            return false;
        if (this.qrCodeUrl != null ? !this.qrCodeUrl.equals(accessPointInfo.qrCodeUrl) : accessPointInfo.qrCodeUrl != null)
            return false;

        return true;
    }

    /**
     * Chaining setter for the switch, named without the set prefix; isEnableHotSpotSwitch reads
     * the value back.
     */
    public AccessPointInfo enableHotSpotSwitch(boolean enableHotSpotSwitch) {
        this.enableHotSpotSwitch = enableHotSpotSwitch;
        return this;
    }

    public int getAccessPointIndex() {
        return accessPointIndex;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public int getCurrentStationNumber() {
        return currentStationNumber;
    }

    public int getGuestSSIDActiveTime() {
        return guestSSIDActiveTime;
    }

    public boolean getMeshStatus() {
        return this.meshStatus;
    }

    public String getPmfSwitch() {
        return pmfSwitch;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public SsidInfo getSsidInfo() {
        return ssidInfo;
    }

    public boolean getSyncTo5G() {
        return syncTo5G;
    }

    /**
     * Checks if WLAN radio is enabled on this access point.
     *
     * @return true if WLAN radio of the access point is enabled.
     */
    public boolean isEnableHotSpotSwitch() {
        return enableHotSpotSwitch;
    }

    /**
     * If the current ap is host
     *
     * @return boolean true:host false:guest
     */
    public boolean isHost() {
        return host;
    }

    public void setCurrentStationNumber(int currentStationNumber) {
        this.currentStationNumber = currentStationNumber;
    }

    public void setGuestSSIDActiveTime(int guestSSIDActiveTime) {
        this.guestSSIDActiveTime = guestSSIDActiveTime;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    /**
     * Unlike the void setters for station number, guest active time, host and PMF, this returns
     * this so calls can be chained.
     */
    public AccessPointInfo setMeshStatus(boolean meshStatus) {
        this.meshStatus = meshStatus;
        return this;
    }

    public void setPmfSwitch(String pmfSwitch) {
        this.pmfSwitch = pmfSwitch;
    }

    public AccessPointInfo setQrCodeUrl(String qrCode) {
        this.qrCodeUrl = qrCode;
        return this;
    }

    public AccessPointInfo setSsidInfo(SsidInfo userInfo) {
        this.ssidInfo = userInfo;
        return this;
    }

    public AccessPointInfo setSyncTo5G(boolean syncTo5G) {
        this.syncTo5G = syncTo5G;
        return this;
    }

    @Override
    public String toString() {
        return "AccessPointInfo{" +
                "chipIndex=" + chipIndex +
                ", accessPointIndex=" + accessPointIndex +
                ", enableHotSpotSwitch=" + enableHotSpotSwitch +
                ", ssidInfo=" + ssidInfo +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                '}';
    }
}
