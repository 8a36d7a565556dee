/*
 * Carries identity and version details of the device (SIM IMSI, IMEI, phone number, CR, hardware
 * and firmware versions, hotspot MAC, web UI version and serial number), built with chainable
 * setters that return this. The constructor runs init, so a fresh object holds empty strings in
 * every field except crVersion, which init does not touch and which therefore starts as null.
 * equals and hashCode cover seven of the nine fields, leaving out crVersion and serialNumber, so
 * objects differing only in those two compare equal.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 设备扩展信息。
 *
 */

public class DeviceExtendInfo extends BeanBase {

    /**
     * Fields with no initializer here are filled by init from the constructor; the initializers on
     * the last three fields are repeated by init.
     */
    public String simImsi;   // SIM卡IMSI
    public String imei;      //IMEI
    public String msisdn;    //SIM卡电话号码
    /**
     * The only field init leaves alone, so it stays null until setCrVersion is called.
     */
    public String crVersion;   //设备CR版本号
    public String hardwareVersion;   //硬件版本号
    public String firmwareVersion;   //固件版本号
    public String hotspotMacAddress = "";    //热点Mac地址
    public String hotspotWebUIVersion = "";     //热点UI版本号
    public String serialNumber = "";//序列号

    /**
     * Calling init here gives every field but crVersion a non-null value before any setter runs.
     */
    public DeviceExtendInfo(){
        init();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceExtendInfo that = (DeviceExtendInfo) o;

        // Each string is compared null-safely in the same field order that hashCode uses, with two
        // nulls counting as equal; setters can still store null.
        if (simImsi != null ? !simImsi.equals(that.simImsi) : that.simImsi != null)
            return false;
        if (imei != null ? !imei.equals(that.imei) : that.imei != null) return false;
        if (msisdn != null ? !msisdn.equals(that.msisdn) : that.msisdn != null) return false;
        if (firmwareVersion != null ? !firmwareVersion.equals(that.firmwareVersion) : that.firmwareVersion != null)
            return false;
        if (hardwareVersion != null ? !hardwareVersion.equals(that.hardwareVersion) : that.hardwareVersion != null)
            return false;
        if (hotspotMacAddress != null ? !hotspotMacAddress.equals(that.hotspotMacAddress) : that.hotspotMacAddress != null)
            return false;
        return hotspotWebUIVersion != null ? hotspotWebUIVersion.equals(that.hotspotWebUIVersion) : that.hotspotWebUIVersion == null;

    }

    @Override
    public int hashCode() {
        // For a freshly built object every hashed field is the empty string, whose hash is 0, so
        // the result is 0.
        int result = simImsi != null ? simImsi.hashCode() : 0;
        result = 31 * result + (imei != null ? imei.hashCode() : 0);
        result = 31 * result + (msisdn != null ? msisdn.hashCode() : 0);
        result = 31 * result + (firmwareVersion != null ? firmwareVersion.hashCode() : 0);
        result = 31 * result + (hardwareVersion != null ? hardwareVersion.hashCode() : 0);
        result = 31 * result + (hotspotMacAddress != null ? hotspotMacAddress.hashCode() : 0);
        result = 31 * result + (hotspotWebUIVersion != null ? hotspotWebUIVersion.hashCode() : 0);
        return result;
    }

    /**
     * 初始化
     */
    public void init() {
        // Resets eight fields to empty strings and can be called again to clear an existing
        // object; crVersion is not reset.
        simImsi = "";
        imei = "";
        msisdn = "";
        firmwareVersion = "";
        hardwareVersion = "";
        hotspotMacAddress = "";
        hotspotWebUIVersion = "";
        serialNumber = "";
    }
 
    /**
     * 获取CR版本号
     *
     * @return CR版本号
     */
    public String getCrVersion() {
        return crVersion;
    }

    /**
     * 获取固件版本号
     *
     * @return 固件版本号
     */
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * 获取硬件版本号
     *
     * @return 硬件版本号
     */
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    /**
     * 获取热点Mac地址
     *
     * @return 热点Mac地址
     */
    public String getHotspotMacAddress() {
        return hotspotMacAddress;
    }

    /**
     * 获取热点WebUI版本号
     *
     * @return 热点WebUI版本号
     */
    public String getHotspotWebUIVersion() {
        return hotspotWebUIVersion;
    }

    public String getImei() {
        return imei;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSimImsi() {
        return simImsi;
    }
 
    /**
     * 设置CR版本号
     *
     * @param crVersion CR版本号
     * @return this
     */
    public DeviceExtendInfo setCrVersion(String crVersion) {
        // Returns this so a caller can chain, for example setImei(...).setMsisdn(...) on one
        // object.
        this.crVersion = crVersion;
        return this;
    }

    /**
     * 设置固件版本号
     *
     * @param firmwareVersion 固件版本号
     * @return this
     */
    public DeviceExtendInfo setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        return this;
    }

    /**
     * 设置硬件版本号
     *
     * @param hardwareVersion 硬件版本号
     * @return this
     */
    public DeviceExtendInfo setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
        return this;
    }

    /**
     * 设置热点Mac地址
     *
     * @param hotspotMacAddress 热点Mac地址
     * @return this
     */
    public DeviceExtendInfo setHotspotMacAddress(String hotspotMacAddress) {
        this.hotspotMacAddress = hotspotMacAddress;
        return this;
    }

    /**
     * 设置热点WebUI版本号
     *
     * @param hotspotWebUIVersion 热点WebUI版本号
     * @return this
     */
    public DeviceExtendInfo setHotspotWebUIVersion(String hotspotWebUIVersion) {
        this.hotspotWebUIVersion = hotspotWebUIVersion;
        return this;
    }

    public DeviceExtendInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    public DeviceExtendInfo setMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    public DeviceExtendInfo setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public DeviceExtendInfo setSimImsi(String simImsi) {
        this.simImsi = simImsi;
        return this;
    }

    @Override
    public String toString() {
        // Like equals, the string form omits crVersion and serialNumber.
        return "DeviceExtendInfo{" +
                "simImsi='" + simImsi + '\'' +
                ", imei='" + imei + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", hotspotMacAddress='" + hotspotMacAddress + '\'' +
                ", hotspotWebUIVersion='" + hotspotWebUIVersion + '\'' +
                '}';
    }
}
