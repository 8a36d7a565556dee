package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;

/**
 * The connection mode for CPE.
 *
 */
public class CpeConnectionMode extends BeanBase{
    public CpeMode cpeMode;
    public CableMode cableMode;

    /**
     * @param cpeMode The work mode for the CPE.
     * @param cableMode The cable connection mode for the CPE.
     */
    public CpeConnectionMode(CpeMode cpeMode, CableMode cableMode) {
        this.cpeMode = cpeMode;
        this.cableMode = cableMode;
    }

    public CableMode getCableMode() {
        return cableMode;
    }

    /**
     * Get the work mode for the CPE.
     *
     * @return
     */
    public CpeMode getCpeMode() {
        return cpeMode;
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CpeConnectionMode))
            return false;
        CpeConnectionMode cpeConnectionMode = (CpeConnectionMode) obj;
        // Both modes are compared with ==, so by identity; null matches only null.
        if ((cpeMode != cpeConnectionMode.cpeMode))
            return false;
        return cableMode == cpeConnectionMode.cableMode;
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        // Combines the same two fields as equals; a null mode contributes 0.
        int result = (null != cpeMode ? cpeMode.hashCode() : 0);
        result = 31 * result + (null != cableMode ? cableMode.hashCode() : 0);
        return result;
    }

    /**
     * @hide
     */
    @Override
    public String toString() {
        return "CpeConnectionMode{" +
                "_cpeMode=" + cpeMode +
                ", _cableMode=" + cableMode +
                '}';
    }
}
