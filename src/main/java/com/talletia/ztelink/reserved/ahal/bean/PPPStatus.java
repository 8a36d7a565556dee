/*
 * Keeps the raw ppp_status string and converts it to a PppStatus on every call to the getter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.data.PppStatus;

/**
 * The router's reply with ppp_status.
 */
public class PPPStatus extends BeanBase {
    private String ppp_status = "";

    public PppStatus getPpp_status() {
        return PppStatus.fromStringValue(ppp_status);
    }

    public void setPpp_status(String ppp_status) {
        this.ppp_status = ppp_status;
    }
}
