/*
 * Parameter object for removing mesh devices. It holds one MAC address and a reMacAddressList kept
 * as a single string rather than a collection.
 */
package com.talletia.ztelink.bean.mesh;

public class RemoveMeshDeviceParam {
    public String macAddress ;
    public String reMacAddressList;

    public String getMacAddress() {
        return macAddress;
    }

    public String getReMacAddressList() {
        return reMacAddressList;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setReMacAddressList(String reMacAddress_list) {
        this.reMacAddressList = reMacAddress_list;
    }
}
