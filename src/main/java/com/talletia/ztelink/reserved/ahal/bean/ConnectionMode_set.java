/*
 * Builds the outgoing form of a ConnectionMode and holds its dial mode and roaming flag as enums.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.data.DialMode;

public class ConnectionMode_set extends BeanBase {

    public DialMode ConnectionMode = DialMode.AUTO_DIAL;
    public SwitchStatus roam_setting_option = SwitchStatus.SWITCH_OFF;

    /**
     * Both values pass through the same string conversion the setters use. The dial mode goes
     * through DialMode.toStringValue and back, and the roaming flag becomes on or off. The stored
     * enums are therefore whatever fromStringValue yields for those strings. A null connectionMode
     * throws NullPointerException.
     */
    public ConnectionMode_set(ConnectionMode connectionMode) {
        setConnectionMode(DialMode.toStringValue(connectionMode.getConnectionDialMode()));
        setRoam_setting_option(connectionMode.getIsEnableDialOnRoaming() ? "on" : "off");
    }

    public DialMode getConnectionMode() {
        return ConnectionMode;
    }

    public SwitchStatus getRoam_setting_option() {
        return roam_setting_option;
    }

    public void setConnectionMode(String connectionMode) {
        this.ConnectionMode = DialMode.fromStringValue(connectionMode);
    }

    public void setRoam_setting_option(String roam_setting_option) {
        this.roam_setting_option = SwitchStatus.fromStringValue(roam_setting_option);
    }
}
