/*
 * Receives the dial mode and roaming option as strings, stores them as enums through
 * fromStringValue, and combines them into a ConnectionMode.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.data.DialMode;

public class ConnectionMode_get extends BeanBase {

    public DialMode dial_mode = DialMode.AUTO_DIAL;
    public SwitchStatus roam_setting_option = SwitchStatus.SWITCH_OFF;

    public DialMode getDial_mode() {
        return dial_mode;
    }

    public SwitchStatus getRoam_setting_option() {
        return roam_setting_option;
    }

    public void setDial_mode(String dial_mode) {
        this.dial_mode = DialMode.fromStringValue(dial_mode);
    }

    public void setRoam_setting_option(String roam_setting_option) {
        this.roam_setting_option = SwitchStatus.fromStringValue(roam_setting_option);
    }

    /**
     * Roaming is enabled only when the option is SWITCH_ON. The defaults AUTO_DIAL and SWITCH_OFF
     * apply to any field that was never set.
     */
    public ConnectionMode toConnectionMode() {
        return new ConnectionMode(dial_mode, roam_setting_option == SwitchStatus.SWITCH_ON);
    }
}
