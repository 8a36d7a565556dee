/*
 * Wraps the on/off state of the external Wi-Fi switch as a BeanBase, comparing and hashing by that
 * single flag.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.BeanBase;

public class InternetWifiSwitchState extends BeanBase {

    public boolean switchState;

    public boolean isSwitchState() {
        return switchState;
    }

    public void setSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    /**
     * This is the only constructor, so every instance must be created with an explicit state.
     */
    public InternetWifiSwitchState(boolean switchState) {
        this.switchState = switchState;
    }

    @Override
    public String toString() {
        return "InternetWifiSwitchState{" +
                "switchState=" + switchState +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InternetWifiSwitchState that = (InternetWifiSwitchState) o;

        return switchState == that.switchState;
    }

    @Override
    public int hashCode() {
        // Gives just two hash values, 1 for on and 0 for off, which matches equals.
        return (switchState ? 1 : 0);
    }
}
