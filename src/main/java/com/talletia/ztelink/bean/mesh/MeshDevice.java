package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.bean.BeanBase;

/**
 * A node of the mesh network, known by its MAC address, with the host name shown for it.
 */
public class MeshDevice extends BeanBase {
    private String mac_addr = "";
    private String hostname = "";

    public String getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }
}
