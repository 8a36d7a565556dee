/*
 * Keeps the guest WiFi remaining time as a string defaulting to "0", exposed as a public field
 * with a getter and setter.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 访客WiFi剩余时间
 */

public class GuestWiFiLeftTimeBean extends BeanBase {
    public String wiFiGuestLeftTime = "0";

    public String getWiFiGuestLeftTime() {
        return wiFiGuestLeftTime;
    }

    public void setWiFiGuestLeftTime(String wiFiGuestLeftTime) {
        this.wiFiGuestLeftTime = wiFiGuestLeftTime;
    }
}
