/*
 * Holds the router's answer on whether APN operations are allowed while PPP is connected, and
 * wraps that raw string into the app's APNVer; its single instance field is also the whole goform
 * cmd list.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.APNVer;

/**
 * The APN handling version the router reports (allow_apn_operation_when_ppp_connected).
 */
public class APNVersion extends BeanBase {
    private String allow_apn_operation_when_ppp_connected = "";

    public APNVer toAPNVer() {
        return new APNVer(allow_apn_operation_when_ppp_connected);
    }

    public void setAllow_apn_operation_when_ppp_connected(String value) {
        this.allow_apn_operation_when_ppp_connected = value;
    }
}
