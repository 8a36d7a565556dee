/*
 * Holds a maximum station number and a multi-SSID support value as boxed Integers, exposed through
 * int getters.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipCapability;

public class ChipCapabilityList10 extends BeanBase {

    private Integer wifi_attr_max_station_number = ChipCapability.DefaultMaxStationNumber;
    /**
     * 0xFFFFFFFF is -1 as an int. The getters unbox, so a null stored through a setter throws
     * NullPointerException on read.
     */
    private Integer wifi_attr_support_multi_ssid = 0xFFFFFFFF;

    public int getMaxStationNumber() {
        return this.wifi_attr_max_station_number;
    }

    public int getSupportMultiSsid() {
        return this.wifi_attr_support_multi_ssid;
    }

    public void setWifi_attr_max_station_number(Integer wifi_attr_max_station_number) {
        this.wifi_attr_max_station_number = wifi_attr_max_station_number;
    }

    public void setWifi_attr_support_multi_ssid(Integer wifi_attr_support_multi_ssid) {
        this.wifi_attr_support_multi_ssid = wifi_attr_support_multi_ssid;
    }
}
