package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.DialMode;

/**
 * The dial mode together with the switch for dialing while data roaming.
 */
public class ConnectionMode extends BeanBase {
    public DialMode dialMode;
    /**
     * A Boolean rather than a boolean, so null is a possible third value; equals and hashCode
     * handle it.
     */
    public Boolean isEnableDialOnRoaming;

    /**
     * @param dialMode {@link DialMode}
     * @param isEnableDialOnRoaming Indicate us if we enable dial on data roaming.
     *                              "true" means enable to dial on data roaming.
     *                              "false" means disable to dial on data roaming.
     */
    public ConnectionMode(DialMode dialMode, Boolean isEnableDialOnRoaming) {
        this.dialMode = dialMode;
        this.isEnableDialOnRoaming = isEnableDialOnRoaming;
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ConnectionMode))
            return false;
        ConnectionMode connectionMode = (ConnectionMode) obj;
        // The dial mode is compared with ==, so by identity; null matches only null.
        if (dialMode != connectionMode.dialMode)
            return false;
        // The roaming flag is compared by value, and null on both sides counts as equal.
        if (null != isEnableDialOnRoaming) {
            return isEnableDialOnRoaming.equals(connectionMode.isEnableDialOnRoaming);
        } else {
            return null == connectionMode.isEnableDialOnRoaming;
        }
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        // Folds the same two fields as equals; a null field contributes 0.
        int result = (dialMode != null ? dialMode.hashCode() : 0);
        result = 31 * result + (null != isEnableDialOnRoaming ? isEnableDialOnRoaming.hashCode() : 0);
        return result;
    }

    /**
     * Get dial mode.
     *
     * @return
     */
    public DialMode getConnectionDialMode() {
        return dialMode;
    }

    /**
     * Get the data roaming dial switch status.
     *
     */
    public Boolean getIsEnableDialOnRoaming() {
        return isEnableDialOnRoaming;
    }

    /**
     * @hide
     */
    @Override
    public String toString() {
        return "ConnectionMode{" +
                "_connectionDialMode=" + dialMode +
                ", _isEnableDialOnRoaming=" + isEnableDialOnRoaming +
                '}';
    }
}
