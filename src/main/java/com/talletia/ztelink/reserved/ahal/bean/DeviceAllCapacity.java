/*
 * Records four device capability flags as integers and converts them into a DeviceCapacity. A flag
 * counts as supported only when it equals 1.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.DeviceCapacity;

public class DeviceAllCapacity extends BeanBase {
    /**
     * Each flag defaults to 0, which means unsupported, when the response never sets it.
     */
    private Integer wan_attr_opms_support_auto = 0;
    private Integer bt_attr_support = 0;
    private Integer fm_attr_support = 0;
    private Integer traffic_clear_date_support = 0;

    public DeviceAllCapacity() {

    }

    /**
     * Chains the DeviceCapacity setters, each of which returns the instance being built.
     */
    public DeviceCapacity toDeviceCapacity() {
        return new DeviceCapacity()
                .setIsCpeSupportAuto(isCpeSupportAuto())
                .setIsSupportBluetooth(isSupportBluetooth())
                .setIsSupportFm(isSupportFm())
                .setIsSupportTrafficClearDate(isSupportTrafficClearDate());
    }

    /**
     * Comparing an Integer with the int 1 unboxes it. A null passed to the setter therefore throws
     * NullPointerException here, and values such as 2 count as unsupported.
     */
    private boolean isCpeSupportAuto() {
        return wan_attr_opms_support_auto == 1;
    }

    private boolean isSupportBluetooth() {
        return bt_attr_support == 1;
    }

    private boolean isSupportFm() {
        return fm_attr_support == 1;
    }

    /**
     * Uses the same equals-1 rule as the private checks, but is also callable from outside.
     */
    public boolean isSupportTrafficClearDate() {
        return traffic_clear_date_support == 1;
    }

    public void setBt_attr_support(Integer bt_attr_support) {
        this.bt_attr_support = bt_attr_support;
    }

    public void setFm_attr_support(Integer fm_attr_support) {
        this.fm_attr_support = fm_attr_support;
    }

    public void setTraffic_clear_date_support(Integer traffic_clear_date_support) {
        this.traffic_clear_date_support = traffic_clear_date_support;
    }

    public void setWan_attr_opms_support_auto(Integer wan_attr_opms_support_auto) {
        this.wan_attr_opms_support_auto = wan_attr_opms_support_auto;
    }

}
