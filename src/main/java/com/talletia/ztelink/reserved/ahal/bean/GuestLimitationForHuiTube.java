package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;

/**
 * Guest access limit: on or off, and for how many days a guest may stay.
 */
public class GuestLimitationForHuiTube extends BeanBase {
    private int GuestLimitationEnabled;
    private int GuestAccessExpireSpan;

    public GuestLimitationInfo getGuestLimitationInfo() {
        return new GuestLimitationInfo().setGuestLimitationEnabled(GuestLimitationEnabled == 1)
                .setGuestAccessExpireSpan(GuestAccessExpireSpan);
    }

    public void setGuestLimitationEnabled(Integer enabled) {
        this.GuestLimitationEnabled = enabled == null ? 0 : enabled;
    }

    public void setGuestAccessExpireSpan(Integer span) {
        this.GuestAccessExpireSpan = span == null ? 0 : span;
    }
}
