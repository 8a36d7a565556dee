/*
 * Serializable holder of several wifi_mesh_topo MAC address strings and a model name, each empty
 * by default. Lombok generates the getters and setters from the field annotations.
 */
package com.talletia.ztelink.bean.mesh;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

public class TopoDeviceTransferData implements Serializable {
    @Getter
    @Setter
    private String wifi_mesh_topo_host_mac = "";

    @Getter
    @Setter
    private String wifi_mesh_topo_uplink_mac = "";

    @Getter
    @Setter
    private String wifi_mesh_topo_2_4_g_mac = "";

    @Getter
    @Setter
    private String wifi_mesh_topo_5_g_mac = "";

    @Getter
    @Setter
    private String wifi_mesh_topo_lan_mac = "";

    @Getter
    @Setter
    private String wifi_mesh_topomodel_name = "";


}
