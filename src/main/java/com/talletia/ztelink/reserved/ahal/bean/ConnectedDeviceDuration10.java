/*
 * Parses a semicolon-separated list of station MAC and time pairs into a map keyed by upper-cased
 * MAC.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.HashMap;
import java.util.Map;

public class ConnectedDeviceDuration10 extends BeanBase {

    //mac1,time1;mac2,time2;
    private String wifi_station_mac_time;
    private String time = "";

    /**
     * Skips empty entries and entries without a comma. The value is everything after the first
     * comma, and a repeated MAC keeps its last value. Null input gives an empty map. For example,
     * aa,120;bb,30; becomes {AA=120, BB=30}.
     */
    public Map<String, String> getTimeGroup() {
        Map<String, String> map = new HashMap<>();
        if (wifi_station_mac_time != null) {
            String[] list = wifi_station_mac_time.split(";");
            for (int i = 0; i < list.length; i++) {
                if (!list[i].isEmpty()) {
                    int key = list[i].indexOf(',');
                    if (key != -1) {
                        String mac = list[i].substring(0, key).toUpperCase();
                        map.put(mac, list[i].substring(key + 1));
                    }
                }
            }
        }

        return map;
    }

    public void setWifi_station_mac_time(String wifi_station_mac_time) {
        this.wifi_station_mac_time = wifi_station_mac_time;
    }

}
