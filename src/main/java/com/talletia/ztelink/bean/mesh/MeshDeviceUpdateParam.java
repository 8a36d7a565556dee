/*
 * Parameter object that pairs a MAC address with a web_mesh_type value. Both start null and are
 * set through the public fields or the setters.
 */
package com.talletia.ztelink.bean.mesh;

public class MeshDeviceUpdateParam {
    public String macAddress;
    public String web_mesh_type;

    public String getMacAddress() {
        return macAddress;
    }

    public String getWeb_mesh_type() {
        return web_mesh_type;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setWeb_mesh_type(String web_mesh_type) {
        this.web_mesh_type = web_mesh_type;
    }
}
