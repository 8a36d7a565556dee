/*
 * Holds wireless profile settings as five raw strings, all null until set. None is parsed or
 * derived from another. The profile count is stored on its own and is not checked against either
 * profile string, so callers must keep them consistent.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class WifiProfileBean {
    private String EX_SSID1;
    private String EX_wifi_profile;
    private String wifi_profile;
    private String wifi_profile_num;
    /**
     * Kept as text like the rest; any choice it encodes is made by the caller, not here.
     */
    private String wifi_connect_chip_select;

    public String getEX_SSID1() {
        return EX_SSID1;
    }

    public String getEX_wifi_profile() {
        return EX_wifi_profile;
    }

    public String getWifi_connect_chip_select() {
        return wifi_connect_chip_select;
    }

    public String getWifi_profile() {
        return wifi_profile;
    }

    public String getWifi_profile_num() {
        return wifi_profile_num;
    }

    public void setEX_SSID1(String EX_SSID1) {
        this.EX_SSID1 = EX_SSID1;
    }

    public void setEX_wifi_profile(String EX_wifi_profile) {
        this.EX_wifi_profile = EX_wifi_profile;
    }

    public void setWifi_connect_chip_select(String wifi_connect_chip_select) {
        this.wifi_connect_chip_select = wifi_connect_chip_select;
    }

    public void setWifi_profile(String wifi_profile) {
        this.wifi_profile = wifi_profile;
    }

    public void setWifi_profile_num(String wifi_profile_num) {
        this.wifi_profile_num = wifi_profile_num;
    }
}
