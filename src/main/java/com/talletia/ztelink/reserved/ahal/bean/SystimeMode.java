package com.talletia.ztelink.reserved.ahal.bean;

/**
 * How the router sets its clock (systime_mode): "auto" takes the time from SNTP.
 */
public class SystimeMode extends BeanBase {
    private String systime_mode = "";

    public boolean isSNTPAuto() {
        return "auto".equals(systime_mode);
    }

    public void setSystime_mode(String systime_mode) {
        this.systime_mode = systime_mode;
    }
}
