/*
 * Holds a GPS engine state and a comma-separated position string, both defaulting to empty, and
 * converts them into a GpsTimerData.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.gps.GpsTimerData;

public class GpsWithTimerData extends BeanBase {
    private String gps_engine_state;
    private String gps_position_info;

    public GpsWithTimerData() {
        this.gps_position_info = "";
        this.gps_engine_state = "";
    }

    public GpsTimerData toGpsTimerData() {
        // A position such as "113.9,22.5" splits into longitude "113.9" and latitude "22.5", in
        // that order.
        String[] strArray = getGps_position_info().split(",");
        GpsTimerData gpsTimerData = new GpsTimerData();
        // Any other piece count, including the single piece from an empty string, returns a
        // GpsTimerData with nothing set, so the working flag is not set either.
        if (strArray.length != 2) {
            return gpsTimerData;
        }
        gpsTimerData.setLongitude(strArray[0]);
        gpsTimerData.setLatitude(strArray[1]);
        // Working is true only for the exact state "engine_in_progress".
        gpsTimerData.setIsWorking(getGps_engine_state().equals("engine_in_progress"));
        return gpsTimerData;
    }

    private String getGps_engine_state() {
        return this.gps_engine_state;
    }

    private String getGps_position_info() {
        return this.gps_position_info;
    }

    public void setGps_engine_state(String gps_engine_state) {
        this.gps_engine_state = gps_engine_state;
    }

    public void setGps_position_info(String gps_position_info) {
        this.gps_position_info = gps_position_info;
    }
}
