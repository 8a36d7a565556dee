/*
 * Holds the station connection value the router reports as an unchanged string; it starts empty,
 * so callers see "" when the reply lacks the key.
 */
package com.talletia.ztelink.reserved.ahal.bean.apstation;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

/**
 * The router's reply with wifi_sta_connection.
 */
public class ApStationBasicData extends BeanBase {
    private String wifi_sta_connection = "";

    public String getWifi_sta_connection() {
        return wifi_sta_connection;
    }

    public void setWifi_sta_connection(String wifi_sta_connection) {
        this.wifi_sta_connection = wifi_sta_connection;
    }
}
