/*
 * Holds a single mesh-deployed value as a string, read and written through a getter and setter,
 * and null until it is set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class MeshDeployedBean {
    private String wifi_mesh_deployed;

    public String getWifi_mesh_deployed() {
        return wifi_mesh_deployed;
    }

    public void setWifi_mesh_deployed(String wifi_mesh_deployed) {
        this.wifi_mesh_deployed = wifi_mesh_deployed;
    }
}
