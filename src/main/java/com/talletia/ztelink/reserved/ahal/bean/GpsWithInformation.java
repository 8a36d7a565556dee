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

    /**
     * Support is true only for exactly "1". A null field set through the setter throws here.
     */
    public GpsInfo toGpsInfo() {
        GpsInfo gpsInfo = new GpsInfo();
        gpsInfo.setIsSupportGps(getGps_is_supported().equals("1"));
        gpsInfo.setWorkType(GpsWorkType.fromStringValue(getGps_pos_recurrence_type()));
        return gpsInfo;
    }

    private String getGps_is_supported() {
        return this.gps_is_supported;
    }

    private String getGps_pos_recurrence_type() {
        return this.gps_pos_recurrence_type;
    }

    public void setGps_is_supported(String str) {
        this.gps_is_supported = str;
    }

    public void setGps_pos_recurrence_type(String str) {
        this.gps_pos_recurrence_type = str;
    }
}
