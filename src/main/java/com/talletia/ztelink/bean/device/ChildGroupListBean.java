/*
 * Wraps a list of ChildBean entries that starts as an empty ArrayList, so getDevices returns
 * non-null unless setDevices was given null.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

import java.util.ArrayList;
import java.util.List;

public class ChildGroupListBean extends BeanBase{
   public List<ChildBean> devices = new ArrayList<>();

    public List<ChildBean> getDevices() {
        return devices;
    }

    public void setDevices(List<ChildBean> devices) {
        this.devices = devices;
    }
}
