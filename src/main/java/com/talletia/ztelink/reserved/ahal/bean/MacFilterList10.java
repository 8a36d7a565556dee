package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Reply of the router web API (first generation): the filter mode and the ';'-separated black
 * and white lists.
 */
public class MacFilterList10 extends BeanBase {
    private Integer ACL_mode = 0;
    private String wifi_mac_black_list = "";
    private String wifi_hostname_black_list = "";
    private String wifi_mac_white_list = "";

    public int getACL_mode() {
        return ACL_mode == null ? 0 : ACL_mode;
    }

    public String getWifi_mac_black_list() {
        return wifi_mac_black_list;
    }

    public String getWifi_hostname_black_list() {
        return wifi_hostname_black_list;
    }

    public String getWifi_mac_white_list() {
        return wifi_mac_white_list;
    }
}
