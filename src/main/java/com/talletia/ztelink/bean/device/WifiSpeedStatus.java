/*
 * Holds speed-control settings as strings: an enable flag defaulting to "0", and high and low MAC
 * lists defaulting to empty strings. getHighMac splits the high list on semicolons and returns its
 * first entry.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 查询MAC限速状态的类
 */
public class WifiSpeedStatus extends BeanBase {

    public String wifi_speed_control_enable = "0";//查询MAC高速状态

    public String wifi_speed_high_mac_list = "";//设置MAC高速路由地址

    public String wifi_speed_low_mac_list = "";

    /**
     * split drops trailing empty strings. So "aa;bb" gives "aa", "" gives one empty element and
     * returns "", and ";" gives an empty array, which takes the else branch and returns "". A null
     * list throws NullPointerException.
     */
    public String getHighMac() {
        String macs[] = wifi_speed_high_mac_list.split(";");
        if (macs.length > 0 && macs[0] != null) {
            return macs[0];
        } else {
            return "";
        }
    }

    public String getWifi_speed_control_enable() {
        return this.wifi_speed_control_enable;
    }

    public String getWifi_speed_high_mac_list() {
        return this.wifi_speed_high_mac_list;
    }

    public String getWifi_speed_low_mac_list() {
        return this.wifi_speed_low_mac_list;
    }

    public void setWifi_speed_control_enable(String wifi_speed_control_enable) {
        this.wifi_speed_control_enable = wifi_speed_control_enable;
    }

    public void setWifi_speed_high_mac_list(String wifi_speed_high_mac_list) {
        this.wifi_speed_high_mac_list = wifi_speed_high_mac_list;
    }

    public void setWifi_speed_low_mac_list(String wifi_speed_low_mac_list) {
        this.wifi_speed_low_mac_list = wifi_speed_low_mac_list;
    }
}
