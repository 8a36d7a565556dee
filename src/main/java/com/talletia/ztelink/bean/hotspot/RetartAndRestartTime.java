/*
 * Holds a scheduled-reboot setting as plain strings: an enable flag, a mode, two hour/minute pairs
 * (one grouped with reboot_dow, one with reboot_dod) and two timeframe hour values. The fields are
 * public, so callers may use them directly or through the matching getter and setter. No accessor
 * converts, checks or ranges a value.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class RetartAndRestartTime extends BeanBase {

    /**
     * Both flags start as "0" and every other field starts empty, so a fresh instance carries no
     * day or time values. Nothing in this class reads these strings as numbers.
     */
    public String reboot_schedule_enable = "0";
    public String reboot_schedule_mode = "0";
    public String reboot_dow = "";
    public String reboot_hour1 = "";
    public String reboot_min1 = "";

    /**
     * This second group has its own hour and minute, kept apart from reboot_dow's pair, so setting
     * one time does not change the other.
     */
    public String reboot_dod = "";
    public String reboot_hour2 = "";
    public String reboot_min2 = "";

    /**
     * These are stored and returned exactly as given, with no range check.
     */
    public String reboot_timeframe_hours1 = "";
    public String reboot_timeframe_hours2 = "";

    @Override
    public Object clone() {
        RetartAndRestartTime object = null;
        try {
            // If super.clone throws, the empty catch leaves object as null, so callers get null
            // instead of an exception.
            object = (RetartAndRestartTime)super.clone();
        }
        catch (Exception ex) { }
        return object;
    }

    /**
     * Each getter and setter below passes its value through unchanged, so a null argument is
     * stored and later returned as null.
     */
    public String getReboot_dod() {
        return reboot_dod;
    }

    public String getReboot_dow() {
        return reboot_dow;
    }

    public String getReboot_hour1() {
        return reboot_hour1;
    }

    public String getReboot_hour2() {
        return reboot_hour2;
    }

    public String getReboot_min1() {
        return reboot_min1;
    }

    public String getReboot_min2() {
        return reboot_min2;
    }

    public String getReboot_schedule_enable() {
        return reboot_schedule_enable;
    }

    public String getReboot_schedule_mode() {
        return reboot_schedule_mode;
    }

    public String getReboot_timeframe_hours1() {
        return reboot_timeframe_hours1;
    }

    public String getReboot_timeframe_hours2() {
        return reboot_timeframe_hours2;
    }

    public void setReboot_dod(String reboot_dod) {
        this.reboot_dod = reboot_dod;
    }

    public void setReboot_dow(String reboot_dow) {
        this.reboot_dow = reboot_dow;
    }

    public void setReboot_hour1(String reboot_hour1) {
        this.reboot_hour1 = reboot_hour1;
    }

    public void setReboot_hour2(String reboot_hour2) {
        this.reboot_hour2 = reboot_hour2;
    }

    public void setReboot_min1(String reboot_min1) {
        this.reboot_min1 = reboot_min1;
    }

    public void setReboot_min2(String reboot_min2) {
        this.reboot_min2 = reboot_min2;
    }

    public void setReboot_schedule_enable(String reboot_schedule_enable) {
        this.reboot_schedule_enable = reboot_schedule_enable;
    }

    public void setReboot_schedule_mode(String reboot_schedule_mode) {
        this.reboot_schedule_mode = reboot_schedule_mode;
    }

    public void setReboot_timeframe_hours1(String reboot_timeframe_hours1) {
        this.reboot_timeframe_hours1 = reboot_timeframe_hours1;
    }

    public void setReboot_timeframe_hours2(String reboot_timeframe_hours2) {
        this.reboot_timeframe_hours2 = reboot_timeframe_hours2;
    }

    @Override
    public String toString() {
        // Prints all ten fields in declaration order, each inside single quotes. A null field
        // appears as 'null'.
        return "WakeupAndSleepTime{" +
                "reboot_schedule_enable='" + reboot_schedule_enable + '\'' +
                ", reboot_schedule_mode='" + reboot_schedule_mode + '\'' +
                ", reboot_dow='" + reboot_dow + '\'' +
                ", reboot_hour1='" + reboot_hour1 + '\'' +
                ", reboot_min1='" + reboot_min1 + '\'' +
                ", reboot_dod='" + reboot_dod + '\'' +
                ", reboot_hour2='" + reboot_hour2 + '\'' +
                ", reboot_min2='" + reboot_min2 + '\'' +
                ", reboot_timeframe_hours1='" + reboot_timeframe_hours1 + '\'' +
                ", reboot_timeframe_hours2='" + reboot_timeframe_hours2 + '\'' +
                '}';
    }
}
