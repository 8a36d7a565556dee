/*
 * Holds one battery enable flag, 0 by default; the setter unboxes its argument, so it must not be
 * null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class BatteryStateSetting extends BeanBase {

    public int battery_enable = 0;

    public int getBattery_enable() {
        return battery_enable;
    }

    public void setBattery_enable(Integer battery_enable) {
        this.battery_enable = battery_enable;
    }
}
