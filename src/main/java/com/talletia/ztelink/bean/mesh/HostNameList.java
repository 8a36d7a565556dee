/*
 * BeanBase holding one devices string, empty by default, with Lombok-generated getter and setter.
 */
package com.talletia.ztelink.bean.mesh;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

import lombok.Getter;
import lombok.Setter;

public class HostNameList extends BeanBase {
    @Getter
    @Setter
    public String   devices         = "";
}
