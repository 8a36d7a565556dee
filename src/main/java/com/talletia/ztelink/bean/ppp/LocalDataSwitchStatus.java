/*
 * Wraps one LocalDataSwitchState so it can be passed as a bean. Equality and hash depend only on
 * that state, and the field stays public and mutable after construction.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.LocalDataSwitchState;

public class LocalDataSwitchStatus extends BeanBase {

    public LocalDataSwitchStatus(LocalDataSwitchState localDataSwitchState) {
        this.localDataSwitchState = localDataSwitchState;
    }

    /**
     * 0:default
     * 1:disconnect
     * 2:connect
     */
    public LocalDataSwitchState localDataSwitchState;

    public LocalDataSwitchState getLocalDataSwitchState() {
        return localDataSwitchState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalDataSwitchStatus)) return false;

        LocalDataSwitchStatus that = (LocalDataSwitchStatus) o;

        // Enum constants are singletons, so comparing identities compares values. Two instances
        // holding null are equal.
        return localDataSwitchState == that.localDataSwitchState;

    }

    @Override
    public int hashCode() {
        // A null state hashes to 0, which agrees with equals treating two null states as equal.
        return localDataSwitchState != null ? localDataSwitchState.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LocalDataSwitchStatus{" +
                "_localDataSwitchState=" + localDataSwitchState +
                '}';
    }
}
