/*
 * Holds GPS support and recurrence type as strings, defaulting to empty, and converts them into a
 * GpsInfo. The getters are private, so toGpsInfo is the only way these values are read.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.gps.GpsInfo;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;

public class GpsWithInformation extends BeanBase {
    private String gps_is_supported;
    private String gps_pos_recurrence_type;

    public GpsWithInformation() {
        this.gps_is_supported = "";
        this.gps_pos_recurrence_type = "";
    }

    public GpsInfo toGpsInfo() {
        GpsInfo gpsInfo = new GpsInfo();
        // Support is true only for the exact string "1"; an empty or any other value yields false.
        gpsInfo.setIsSupportGps(getGps_is_supported().equals("1"));
        // How an empty or unknown type string is mapped is decided by GpsWorkType.fromStringValue.
        gpsInfo.setWorkType(GpsWorkType.fromStringValue(getGps_pos_recurrence_type()));
        return gpsInfo;
    }

    private String getGps_is_supported() {
        return this.gps_is_supported;
    }

    private String getGps_pos_recurrence_type() {
        return this.gps_pos_recurrence_type;
    }

    public void setGps_is_supported(String gps_is_supported) {
        this.gps_is_supported = gps_is_supported;
    }

    public void setGps_pos_recurrence_type(String gps_pos_recurrence_type) {
        this.gps_pos_recurrence_type = gps_pos_recurrence_type;
    }
}
