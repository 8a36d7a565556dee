/*
 * Holds a list of forbidden devices and converts it into HostItem entries for callers that work
 * with hotspot host lists.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.HostItem;

import java.util.ArrayList;
import java.util.List;

public class GuestForbiddenListForHuiTube extends BeanBase {

    private List<DeviceInfoForHuiTube> wifi_mac_forbidden_list;

    public GuestForbiddenListForHuiTube() {
        wifi_mac_forbidden_list = new ArrayList<>();
    }

    /**
     * Builds a new list on every call, with one HostItem per device in the same order, copying the
     * hostname and mac_addr. An empty list gives an empty result, while a list set to null would
     * throw here.
     */
    public List<HostItem> guestBlockList() {
        List<HostItem> hostItemList = new ArrayList<>();
        for (DeviceInfoForHuiTube deviceInfo : wifi_mac_forbidden_list) {
            HostItem hostItem = new HostItem();
            hostItem.setHostname(deviceInfo.getHostname());
            hostItem.setMac(deviceInfo.getMac_addr());
            hostItemList.add(hostItem);
        }
        return hostItemList;
    }

    public List<DeviceInfoForHuiTube> getWifi_mac_forbidden_list() {
        return wifi_mac_forbidden_list;
    }

    public void setWifi_mac_forbidden_list(List<DeviceInfoForHuiTube> wifi_mac_forbidden_list) {
        this.wifi_mac_forbidden_list = wifi_mac_forbidden_list;
    }
}
