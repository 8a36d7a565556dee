package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Whether the guest network is on (guest_switch "1").
 */
public class GuestSwitchForHuiTube extends BeanBase {
    private String guest_switch = "";

    public String getGuest_switch() {
        return guest_switch;
    }

    public void setGuest_switch(String guest_switch) {
        this.guest_switch = guest_switch;
    }
}
