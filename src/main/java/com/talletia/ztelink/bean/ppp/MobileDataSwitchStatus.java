/*
 * Holds a single SwitchStatus for the mobile data switch. Equality, hash and string form all come
 * from that one public field.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;

public class MobileDataSwitchStatus extends BeanBase {
    public MobileDataSwitchStatus(SwitchStatus mobileDataSwitch) {
        this.mobileDataSwitch = mobileDataSwitch;
    }

    /**
     * Mobile data switch
     */
    public SwitchStatus mobileDataSwitch;

    public SwitchStatus getMobileDataSwitch() {
        return mobileDataSwitch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MobileDataSwitchStatus)) return false;

        MobileDataSwitchStatus that = (MobileDataSwitchStatus) o;

        // Compares by reference with ==, so two statuses are equal only if they hold the same
        // SwitchStatus instance, or both hold null.
        return mobileDataSwitch == that.mobileDataSwitch;

    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which agrees with two null fields being equal.
        return mobileDataSwitch != null ? mobileDataSwitch.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MobileDataSwitchStatus{" +
                "_mobileDataSwitch=" + mobileDataSwitch +
                '}';
    }
}
