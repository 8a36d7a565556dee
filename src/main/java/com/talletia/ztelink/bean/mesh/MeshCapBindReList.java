/*
 * BeanBase holding the mesh_cap_bind_re_list string, empty by default, with Lombok-generated
 * accessors.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

import lombok.Getter;
import lombok.Setter;

public class MeshCapBindReList extends BeanBase {
    @Getter
    @Setter
    public String   mesh_cap_bind_re_list         = "";
}
