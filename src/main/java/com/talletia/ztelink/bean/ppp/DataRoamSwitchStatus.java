/*
 * Wraps one SwitchStatus value for the data-roaming switch. Equality compares that value by
 * identity, and isDataRoamSwitchOn reduces it to a boolean.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;

public class DataRoamSwitchStatus extends BeanBase {
    public SwitchStatus dataRoamSwitch;

    public DataRoamSwitchStatus(SwitchStatus dataRoamSwitch) {
        this.dataRoamSwitch = dataRoamSwitch;
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DataRoamSwitchStatus))
            return false;
        return dataRoamSwitch == ((DataRoamSwitchStatus) obj).dataRoamSwitch;
    }

    /**
     * Get data roaming switch's status.
     *
     * @return {@link SwitchStatus}
     * @see SwitchStatus
     */
    public SwitchStatus getDataRoamSwitch() {
        return dataRoamSwitch;
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        // Null maps to 0, consistent with equals, where two null values compare equal.
        return null != dataRoamSwitch ? dataRoamSwitch.hashCode() : 0;
    }

    /**
     * Check if the data roaming switch is on.
     *
     * @return
     */
    public boolean isDataRoamSwitchOn() {
        // True only for SWITCH_ON; null and every other value give false.
        return SwitchStatus.SWITCH_ON == dataRoamSwitch;
    }

    /**
     * @hide
     */
    @Override
    public String toString() {
        return "DataRoamSwitchStatus{" +
                "_dataRoamSwitch=" + dataRoamSwitch +
                '}';
    }
}
