/*
 * Turns the guest close time into a GuestLimitationInfo: a positive value enables the limit with
 * that span, 0 or less disables it; e.g. 30 gives enabled with span 30.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;

/**
 * How long the guest Wi-Fi stays open (GuestSsidCloseTime, 0 for no limit).
 */
public class GuestLimitation extends BeanBase {
    private int GuestSsidCloseTime;

    public GuestLimitationInfo toGuestLimitationInfo() {
        return new GuestLimitationInfo().setGuestLimitationEnabled(GuestSsidCloseTime > 0)
                .setGuestAccessExpireSpan(GuestSsidCloseTime);
    }

    public void setGuestSsidCloseTime(Integer guestSsidCloseTime) {
        // A null from the reply becomes 0, which the conversion treats as no limit.
        this.GuestSsidCloseTime = guestSsidCloseTime == null ? 0 : guestSsidCloseTime;
    }
}
