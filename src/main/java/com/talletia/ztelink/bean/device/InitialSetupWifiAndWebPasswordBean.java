/*
 * Groups the values for the initial setup step: new web and WiFi passwords, SSIDs and security
 * settings for the 2.4G and 5G bands, and several switch flags held as strings. Fields are public
 * and each has a plain getter and setter, so callers may fill it either way; no setter checks or
 * converts its input.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 页面初始化信息，wifi密码，web密码，WiFi配置等
 *
 */

public class InitialSetupWifiAndWebPasswordBean extends BeanBase{
    /**
     * Passwords and SSIDs have no initializer and start as null, unlike the security and switch
     * fields below, which carry defaults.
     */
    public String web_password;//新web密码
    public String wifi_password;//新WiFi密码
    public String SSID;//SSID2.4G
    /**
     * The 2.4G mode field is named autoMode while its 5G twin is authMode_5G; both default to
     * WPA2PSK, and their accessors follow the field names.
     */
    public String autoMode = "WPA2PSK";//加密模式.默认WPA2PSK
    public String encrypType = "CCMP";//加密类型.默认CCMP
    public String wifi_password_5G;//新WiFi密码5G
    public String SSID_5G;//SSID5G
    public String authMode_5G = "WPA2PSK";//加密模式5G.默认WPA2PSK
    public String encrypType_5G = "CCMP";//加密类型5G.默认CCMP
    /**
     * Switch fields hold text flags rather than booleans; all of them default to "0" except
     * web_wifi_nfc_flag, which defaults to "1".
     */
    public String wifi_lbd_enable = "0";//2.4G5G用户合并
    public String wifi_syncparas_flag = "0";//2.4G5G密码同步
    public String web_wifi_nfc_switch = "0";//NFC开关
    public String web_wifi_nfc_flag = "1";//NFC
    public String web_wifi5_compatible_switch = "0";//WiFi5兼容开关
    public String ipv6_switch_enable = "0";//IPV6开关

    public String getAuthMode_5G() {
        return authMode_5G;
    }

    /**
     * The getter and setter keep the autoMode spelling, so renaming the field means renaming both
     * accessors as well.
     */
    public String getAutoMode() {
        return autoMode;
    }

    public String getEncrypType() {
        return encrypType;
    }

    public String getEncrypType_5G() {
        return encrypType_5G;
    }
    public String getIpv6_switch_enable() {
        return ipv6_switch_enable;
    }

    public String getSSID() {
        return SSID;
    }



    public String getSSID_5G() {
        return SSID_5G;
    }

    public String getWeb_password() {
        return web_password;
    }

    public String getWeb_wifi5_compatible_switch() {
        return web_wifi5_compatible_switch;
    }

    public String getWeb_wifi_nfc_flag() {
        return web_wifi_nfc_flag;
    }

    public String getWeb_wifi_nfc_switch() {
        return web_wifi_nfc_switch;
    }

    public String getWifi_lbd_enable() {
        return wifi_lbd_enable;
    }

    public String getWifi_password() {
        return wifi_password;
    }

    public String getWifi_password_5G() {
        return wifi_password_5G;
    }

    public String getWifi_syncparas_flag() {
        return wifi_syncparas_flag;
    }

    /**
     * Setters store their argument as given, null included, replacing any default.
     */
    public void setAuthMode_5G(String authMode_5G) {
        this.authMode_5G = authMode_5G;
    }

    public void setAutoMode(String autoMode) {
        this.autoMode = autoMode;
    }

    public void setEncrypType(String encrypType) {
        this.encrypType = encrypType;
    }

    public void setEncrypType_5G(String encrypType_5G) {
        this.encrypType_5G = encrypType_5G;
    }
    public void setIpv6_switch_enable(String ipv6_switch_enable) {
        this.ipv6_switch_enable = ipv6_switch_enable;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }



    public void setSSID_5G(String SSID_5G) {
        this.SSID_5G = SSID_5G;
    }

    public void setWeb_password(String web_password) {
        this.web_password = web_password;
    }

    public void setWeb_wifi5_compatible_switch(String web_wifi5_compatible_switch) {
        this.web_wifi5_compatible_switch = web_wifi5_compatible_switch;
    }

    public void setWeb_wifi_nfc_flag(String web_wifi_nfc_flag) {
        this.web_wifi_nfc_flag = web_wifi_nfc_flag;
    }

    public void setWeb_wifi_nfc_switch(String web_wifi_nfc_switch) {
        this.web_wifi_nfc_switch = web_wifi_nfc_switch;
    }

    public void setWifi_lbd_enable(String wifi_lbd_enable) {
        this.wifi_lbd_enable = wifi_lbd_enable;
    }

    public void setWifi_password(String wifi_password) {
        this.wifi_password = wifi_password;
    }

    public void setWifi_password_5G(String wifi_password_5G) {
        this.wifi_password_5G = wifi_password_5G;
    }

    public void setWifi_syncparas_flag(String wifi_syncparas_flag) {
        this.wifi_syncparas_flag = wifi_syncparas_flag;
    }

    @Override
    public String toString() {
        // Lists all fifteen fields in declaration order; fields still null print as "null".
        return "InitialSetupWifiAndWebPasswordBean{" +
                "web_password='" + web_password + '\'' +
                ", wifi_password='" + wifi_password + '\'' +
                ", SSID='" + SSID + '\'' +
                ", autoMode='" + autoMode + '\'' +
                ", encrypType='" + encrypType + '\'' +
                ", wifi_password_5G='" + wifi_password_5G + '\'' +
                ", SSID_5G='" + SSID_5G + '\'' +
                ", authMode_5G='" + authMode_5G + '\'' +
                ", encrypType_5G='" + encrypType_5G + '\'' +
                ", wifi_lbd_enable='" + wifi_lbd_enable + '\'' +
                ", wifi_syncparas_flag='" + wifi_syncparas_flag + '\'' +
                ", web_wifi_nfc_switch='" + web_wifi_nfc_switch + '\'' +
                ", web_wifi_nfc_flag='" + web_wifi_nfc_flag + '\'' +
                ", web_wifi5_compatible_switch='" + web_wifi5_compatible_switch + '\'' +
                ", ipv6_switch_enable='" + ipv6_switch_enable + '\'' +
                '}';
    }
}
