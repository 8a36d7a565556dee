/*
 * Holds one string value that starts as "", so its getter returns empty text rather than null
 * until a value is set.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class DeviceDataConnection {
    private String wanlan_num = "";

    public DeviceDataConnection() {
    }

    public String getWanlan_num() {
        return this.wanlan_num;
    }

    public void setWanlan_num(String wanlan_num) {
        this.wanlan_num = wanlan_num;
    }


}
