/*
 * Reads WPS state from wps_status; any value except exactly "1", including an empty or unset one,
 * means no pairing is running.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Whether WPS pairing is running (wps_status "1").
 */
public class WpsStatusForHuiTube extends BeanBase {
    private String wps_status = "";

    public boolean isWpsDoing() {
        return "1".equals(wps_status);
    }

    public void setWps_status(String wps_status) {
        this.wps_status = wps_status;
    }
}
