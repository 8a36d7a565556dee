/*
 * Parameter object for a mesh device search, pairing a MAC address with a web mesh type string.
 * Both start null.
 */
package com.talletia.ztelink.bean.mesh;

public class SearchMeshDeviceParam {
    public String  macAddress;
    public String  webMeshType;

    public String getMacAddress() {
        return macAddress;
    }
    public String getWebMeshType()  {
        return webMeshType;
    }
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
    public void setWebMeshType(String webMeshType) {
        this.webMeshType = webMeshType;
    }
}
