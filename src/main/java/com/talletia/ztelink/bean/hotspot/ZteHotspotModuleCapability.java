/*
 * Records a hotspot module's chip count and whether it supports a blacklist, with equals and
 * hashCode based on both fields.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class ZteHotspotModuleCapability extends BeanBase {

    public int chipCount;

    public boolean isSupportBlackList;

    /**
     * The no-argument constructor takes its defaults from clear: zero chips and blacklist
     * supported. The two-argument constructor sets both fields directly and never calls clear.
     */
    public ZteHotspotModuleCapability() {
        clear();
    }

    public void clear() {
        chipCount = 0;
        isSupportBlackList = true;
    }

    public ZteHotspotModuleCapability(int chipCount, boolean supportBlackList) {
        this.chipCount = chipCount;
        isSupportBlackList = supportBlackList;
    }

    public int getChipCount() {
        return chipCount;
    }

    public boolean isSupportBlackList() {
        return isSupportBlackList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ZteHotspotModuleCapability that = (ZteHotspotModuleCapability) o;

        if (chipCount != that.chipCount) {
            return false;
        }
        return isSupportBlackList == that.isSupportBlackList;
    }

    @Override
    public int hashCode() {
        // For example, chipCount 2 with blacklist support gives 31*2+1 = 63.
        int result = chipCount;
        result = 31 * result + (isSupportBlackList ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ZteHotspotModuleCapability{" +
                "chipCount=" + chipCount +
                ", isSupportBlackList=" + isSupportBlackList +
                '}';
    }
}
