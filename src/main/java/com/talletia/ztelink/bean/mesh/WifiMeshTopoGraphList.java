/*
 * BeanBase holding the wifi_mesh_topo_graph_list string, empty by default, with Lombok-generated
 * accessors.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

import lombok.Getter;
import lombok.Setter;

public class WifiMeshTopoGraphList extends BeanBase {
    @Getter
    @Setter
    public String wifi_mesh_topo_graph_list = "";
}
