/*
 * BeanBase carrying the wifi_mesh_device_list field as one raw string, empty by default, with a
 * plain getter and setter.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

/**
 * Description: MESH webmeshdevicelist字段的信息
 */

public class WifiMeshDeviceList extends BeanBase {

    public String  wifi_mesh_device_list = "";

    public String getWifi_mesh_device_list() {
        return wifi_mesh_device_list;
    }

    public void setWifi_mesh_device_list(String wifi_mesh_device_list) {
        this.wifi_mesh_device_list = wifi_mesh_device_list;
    }
}
