/*
 * Carries the host name and MAC address from one router reply as plain strings, both empty by
 * default; the two fields form the goform cmd list.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The router's reply with hostname, mac_addr.
 */
public class DeviceInfoForHuiTube extends BeanBase {
    private String hostname = "";

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    private String mac_addr = "";

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }
}
