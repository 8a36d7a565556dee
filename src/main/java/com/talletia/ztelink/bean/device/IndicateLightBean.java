/*
 * Holds night-mode indicator light settings as strings: an on/off switch, start and end times, and
 * a close-all-LED flag, each a public field with its own getter and setter.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 指示灯状态
 *
 */

public class IndicateLightBean extends BeanBase{
    /**
     * The two flag fields default to "0" while the times default to empty, so an untouched object
     * carries no start or end time.
     */
    public String night_mode_switch="0";
    public String night_mode_start_time="";
    public String night_mode_end_time="";
    public String night_mode_close_all_led = "0";

    public String getNight_mode_close_all_led() {
        return night_mode_close_all_led;
    }

    public String getNight_mode_end_time() {
        return night_mode_end_time;
    }

    public String getNight_mode_start_time() {
        return night_mode_start_time;
    }

    public String getNight_mode_switch() {
        return night_mode_switch;
    }

    public void setNight_mode_close_all_led(String night_mode_close_all_led) {
        this.night_mode_close_all_led = night_mode_close_all_led;
    }

    public void setNight_mode_end_time(String night_mode_end_time) {
        this.night_mode_end_time = night_mode_end_time;
    }

    public void setNight_mode_start_time(String night_mode_start_time) {
        this.night_mode_start_time = night_mode_start_time;
    }

    public void setNight_mode_switch(String night_mode_switch) {
        this.night_mode_switch = night_mode_switch;
    }
}
