/*
 * GPS capability record pairing a support flag with a work mode that defaults to
 * GpsWorkType.SINGLE. Equality and hashing cover both fields, and the accessors expose the mode
 * under the name workType.
 */
package com.talletia.ztelink.bean.gps;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;

public class GpsInfo extends BeanBase {
    public boolean isSupportGps = false;
    public GpsWorkType gpsWorkType = GpsWorkType.SINGLE;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GpsInfo gpsInfo = (GpsInfo) o;

        if (isSupportGps != gpsInfo.isSupportGps) return false;
        // Enum constants compare by identity, so a null mode equals only another null mode.
        return gpsWorkType == gpsInfo.gpsWorkType;
    }

    @Override
    public int hashCode() {
        int result = (isSupportGps ? 1 : 0);
        // A null mode contributes 0, so a supported device with no mode hashes to 31 times 1 plus
        // 0, which is 31.
        result = 31 * result + (gpsWorkType != null ? gpsWorkType.hashCode() : 0);
        return result;
    }

    /**
     * Returns the gpsWorkType field; setWorkType assigns it without any null check.
     */
    public GpsWorkType getWorkType() {
        return gpsWorkType;
    }

    public boolean isSupportGps() {
        return isSupportGps;
    }

    public void setIsSupportGps(boolean supportGps) {
        isSupportGps = supportGps;
    }

    public void setWorkType(GpsWorkType workType) {
        this.gpsWorkType = workType;
    }

    @Override
    public String toString() {
        return "GpsInfo{" +
                "isSupportGps=" + isSupportGps +
                ", workType=" + gpsWorkType +
                '}';
    }
}
