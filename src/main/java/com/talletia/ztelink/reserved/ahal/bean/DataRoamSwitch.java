/*
 * Holds the data-roaming switch state parsed from a string, and exposes it as a boolean or as a
 * DataRoamSwitchStatus.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.DataRoamSwitchStatus;

public class DataRoamSwitch extends BeanBase {
    /**
     * Defaults to SWITCH_OFF. Because the field is public, it can also be assigned directly,
     * bypassing the string parsing.
     */
    public SwitchStatus roam_setting_option = SwitchStatus.SWITCH_OFF;

    public SwitchStatus getRoam_setting_option() {
        return roam_setting_option;
    }

    /**
     * Only SWITCH_ON counts as on; any other value stored by the setter reads as off.
     */
    public boolean isDataRoamSwitchOn() {
        return roam_setting_option == SwitchStatus.SWITCH_ON;
    }

    public void setRoam_setting_option(String roam_setting_option) {
        this.roam_setting_option = SwitchStatus.fromStringValue(roam_setting_option);
    }

    public DataRoamSwitchStatus toDataRoamSwitchStatus() {
        return new DataRoamSwitchStatus(
                roam_setting_option
        );
    }
}
