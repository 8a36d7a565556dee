/*
 * Stores two device flags as strings and exposes each as a boolean by exact text comparison.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class DeviceExtendInfoRemote {
    private String wifiEnable;
    private String finalChannel = "1";

    public DeviceExtendInfoRemote() {
    }

    /**
     * True only for exactly "1"; null or any other text reads as false.
     */
    public boolean getWifiEnable() {
        return "1".equals(this.wifiEnable);
    }

    public String getWifiEnableString() {
        return this.wifiEnable;
    }

    /**
     * True only for exactly "0". With the default of "1", this stays false until setFinalChannel
     * changes it.
     */
    public boolean isFinalChannel() {
        return "0".equals(this.finalChannel);
    }

    public void setFinalChannel(String finalChannel) {
        this.finalChannel = finalChannel;
    }

    public void setWifiEnable(String wifiEnable) {
        this.wifiEnable = wifiEnable;
    }

}
