package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The router's reply with inWPS.
 */
public class WPSStatusInfo extends BeanBase {
    private boolean inWPS;

    public boolean isInWPS() {
        return inWPS;
    }
}
