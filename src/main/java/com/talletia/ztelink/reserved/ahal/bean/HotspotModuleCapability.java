/*
 * Holds a hotspot capability record as int flags and levels and turns them into boolean answers
 * for callers. Both constructors set the same defaults: zero everywhere except
 * WiFiAdvancedSettingsControlLevel, which is 1. The four-argument constructor then takes the QR
 * code and Wi-Fi switch flags as booleans, plus a chip count and an access control mode. Getters
 * treat only the value 1 as true, and the two display checks also require QR code support.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class HotspotModuleCapability extends com.talletia.ztelink.reserved.ahal.bean.BeanBase implements Cloneable {

    /**
     * CoverageControlLevel :0
     * BlackWhiteListControlLevel :0
     * IsSupportBandSwitch :0
     * SupportedAccessControlMode :0
     * WiFiChipCount :0
     * WiFiAdvancedSettingsControlLevel:0/1/2
     * IsSupportQrCode 1
     * IsSupportWiFiSwitch: 0/1
     * IsSupportInternetWiFi 0/1
     */

    private int CoverageControlLevel;
    private int BlackWhiteListControlLevel;
    private int IsSupportBandSwitch;
    private int SupportedAccessControlMode;
    private int WiFiChipCount;
    /**
     * Defaults to 1, not 0, in clear and in the four-argument constructor, and isSupportDevice
     * requires exactly 1.
     */
    private int WiFiAdvancedSettingsControlLevel;
    private int IsSupportQrCode;
    private int IsSupportWiFiSwitch;
    private int IsSupportInternetWiFi;  //是否支持internet wfi开关
    private int IsSupportGuestSsidTimeSwitch;
    private int IsSupportSleepWeek;  //是否支持这周睡眠设置
    /**
     * Only read together with IsSupportQrCode, so isDisplayQrCode needs both fields equal to 1.
     */
    private int IsDisplayQrCode = 0;  //判断是否显示二维码
    private int IsDisplayMQrCode = 0;  //判断是否显示二维码

    public HotspotModuleCapability() {
        // Delegates to clear so that building a new object and resetting an existing one share the
        // same default values.
        clear();
    }

    /**
     * Resets every field to its default so an instance can be reused; right after this call
     * isSupportDevice returns true.
     */
    public void clear() {
        this.CoverageControlLevel = 0;
        this.BlackWhiteListControlLevel = 0;
        this.IsSupportBandSwitch = 0;
        this.SupportedAccessControlMode = 0;
        this.WiFiChipCount = 0;
        this.WiFiAdvancedSettingsControlLevel = 1;
        this.IsSupportQrCode = 0;
        this.IsSupportWiFiSwitch = 0;
        this.IsSupportInternetWiFi = 0;
        this.IsSupportGuestSsidTimeSwitch = 0;
        this.IsSupportSleepWeek = 0;
        this.IsDisplayQrCode = 0;
        this.IsDisplayMQrCode = 0;
    }

    /**
     * Builds a new instance instead of calling Object.clone, so there is no
     * CloneNotSupportedException path, and each int is boxed for its Integer setter. Any field
     * added to the class must also be copied here, or the copy keeps that field's default.
     */
    public HotspotModuleCapability clone() {
        HotspotModuleCapability object = new HotspotModuleCapability();
        object.setIsSupportQrCode(this.IsSupportQrCode);
        object.setIsSupportWiFiSwitch(this.IsSupportWiFiSwitch);
        object.setIsSupportInternetWiFi(this.IsSupportInternetWiFi);
        object.setWiFiChipCount(this.WiFiChipCount);
        object.setSupportedAccessControlMode(this.SupportedAccessControlMode);
        object.setIsSupportBandSwitch(this.IsSupportBandSwitch);
        object.setBlackWhiteListControlLevel(this.BlackWhiteListControlLevel);
        object.setCoverageControlLevel(this.CoverageControlLevel);
        object.setWiFiAdvancedSettingsControlLevel(this.WiFiAdvancedSettingsControlLevel);
        object.setIsSupportGuestSsidTimeSwitch(this.IsSupportGuestSsidTimeSwitch);
        object.setIsSupportSleepWeek(this.IsSupportSleepWeek);
        object.setIsDisplayQrCode(this.IsDisplayQrCode);
        object.setIsDisplayMQrCode(this.IsDisplayMQrCode);
        return object;
    }

    /**
     * Stores the booleans as 1 or 0 so the int-based getters treat them like the other flags. For
     * example, (true, false, 2, 2) makes isSupportQRCode true, isSupportWiFiSwitch false and
     * isSupportBlock true.
     */
    public HotspotModuleCapability(boolean isSupportQrCode, boolean isSupportWiFiSwitch, int WiFiChipCount, int SupportedAccessControlMode) {
        this.CoverageControlLevel = 0;
        this.BlackWhiteListControlLevel = 0;
        this.IsSupportBandSwitch = 0;
        this.SupportedAccessControlMode = SupportedAccessControlMode;
        this.WiFiChipCount = WiFiChipCount;
        this.IsSupportQrCode = isSupportQrCode ? 1 : 0;
        this.IsSupportWiFiSwitch = isSupportWiFiSwitch ? 1 : 0;
        this.IsSupportInternetWiFi = 0;
        this.IsSupportGuestSsidTimeSwitch = 0;
        this.WiFiAdvancedSettingsControlLevel = 1;
        this.IsSupportSleepWeek = 0;
        this.IsDisplayQrCode = 0;
        this.IsDisplayMQrCode = 0;
    }

    public int getCoverageControlLevel() {
        return CoverageControlLevel;
    }

    public boolean getIsSupportSleepWeek() {
        return IsSupportSleepWeek == 1;
    }

    public int getWiFiChipCount() {
        return WiFiChipCount;
    }

    public boolean isDisplayMQrCode(){
        // Returns false whenever IsSupportQrCode is not 1, even if IsDisplayMQrCode is 1.
        return isSupportQRCode() && IsDisplayMQrCode == 1;
    }

    public boolean isDisplayQrCode(){
        return isSupportQRCode() && IsDisplayQrCode == 1;
    }

    /**
     * True only when SupportedAccessControlMode equals 2; every other value, including the default
     * 0, gives false.
     */
    public boolean isSupportBlock() {
        return this.SupportedAccessControlMode == 2;
    }

    /**
     * True only while these four fields hold their defaults: band switch 0, black/white list level
     * 0, coverage level 0 and advanced settings level 1. Changing any one of them, for example
     * coverage to 1, makes it false.
     */
    public boolean isSupportDevice() {
        return this.IsSupportBandSwitch == 0 && this.BlackWhiteListControlLevel == 0 && this.CoverageControlLevel == 0 && this.WiFiAdvancedSettingsControlLevel == 1;
    }

    public boolean isSupportGuestSsidTimeSwitch() {
        return IsSupportGuestSsidTimeSwitch == 1;
    }

    public boolean isSupportInternetWiFi() {
        return IsSupportInternetWiFi == 1;
    }

    public boolean isSupportQRCode() {
        return this.IsSupportQrCode == 1;
    }

    public boolean isSupportWiFiSwitch() {
        return IsSupportWiFiSwitch == 1;
    }

    /**
     * Like every setter in this class, this unboxes with intValue, so a null argument throws
     * NullPointerException.
     */
    public void setBlackWhiteListControlLevel(Integer integer) {
        this.BlackWhiteListControlLevel = integer.intValue();
    }

    public void setCoverageControlLevel(Integer integer) {
        this.CoverageControlLevel = integer.intValue();
    }

    public void setIsDisplayMQrCode(Integer integer) {
        this.IsDisplayMQrCode = integer.intValue();
    }

    public void setIsDisplayQrCode(Integer integer) {
        this.IsDisplayQrCode = integer.intValue();
    }

    public void setIsSupportBandSwitch(Integer integer) {
        this.IsSupportBandSwitch = integer.intValue();
    }

    public void setIsSupportGuestSsidTimeSwitch(Integer integer) {
        this.IsSupportGuestSsidTimeSwitch = integer.intValue();
    }

    public void setIsSupportInternetWiFi(Integer integer) {
        this.IsSupportInternetWiFi = integer.intValue();
    }

    public void setIsSupportQrCode(Integer integer) {
        this.IsSupportQrCode = integer.intValue();
    }

    public void setIsSupportSleepWeek(Integer integer) {
        this.IsSupportSleepWeek = integer.intValue();
    }

    public void setIsSupportWiFiSwitch(Integer integer) {
        this.IsSupportWiFiSwitch = integer.intValue();
    }

    public void setSupportedAccessControlMode(Integer integer) {
        this.SupportedAccessControlMode = integer.intValue();
    }

    public void setWiFiAdvancedSettingsControlLevel(Integer integer) {
        this.WiFiAdvancedSettingsControlLevel = integer.intValue();
    }

    public void setWiFiChipCount(Integer integer) {
        this.WiFiChipCount = integer.intValue();
    }
}
