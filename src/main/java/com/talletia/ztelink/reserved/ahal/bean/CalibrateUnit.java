/*
 * Holds the two calibration unit strings of one router reply, each empty by default so an absent
 * key reads as ""; both private fields form the goform cmd list, and the accessors only pass
 * values through.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The router's reply with calibration_data_unit, calibration_time_unit.
 */
public class CalibrateUnit extends BeanBase {
    private String calibration_data_unit = "";

    public String getCalibration_data_unit() {
        return calibration_data_unit;
    }

    public void setCalibration_data_unit(String calibration_data_unit) {
        this.calibration_data_unit = calibration_data_unit;
    }

    private String calibration_time_unit = "";

    public String getCalibration_time_unit() {
        return calibration_time_unit;
    }

    public void setCalibration_time_unit(String calibration_time_unit) {
        this.calibration_time_unit = calibration_time_unit;
    }
}
