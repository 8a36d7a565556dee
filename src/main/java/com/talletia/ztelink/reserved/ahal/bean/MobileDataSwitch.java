/*
 * Stores the mobile data switch state as a SwitchStatus, which starts as SWITCH_OFF.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;

public class MobileDataSwitch extends BeanBase {

    public SwitchStatus mobile_data_switch = SwitchStatus.SWITCH_OFF;

    public SwitchStatus getMobile_data_switch() {
        return mobile_data_switch;
    }

    /**
     * Takes a string and converts it with SwitchStatus.fromStringValue, so the stored state
     * follows that mapping.
     */
    public void setMobile_data_switch(String mobile_data_switch) {
        this.mobile_data_switch = SwitchStatus.fromStringValue(mobile_data_switch);
    }
}
