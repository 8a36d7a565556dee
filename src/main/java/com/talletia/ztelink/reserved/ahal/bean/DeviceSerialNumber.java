/*
 * Carries two string values, fsn_no_get and modem_msn, through plain getters and setters with no
 * defaults, so both stay null until set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceSerialNumber extends BeanBase {

    private String fsn_no_get;
    private String modem_msn;

    public String getFsn_no_get() {
        return fsn_no_get;
    }

    public String getModem_msn() {
        return modem_msn;
    }

    public void setFsn_no_get(String fsn_no_get) {
        this.fsn_no_get = fsn_no_get;
    }

    public void setModem_msn(String modem_msn) {
        this.modem_msn = modem_msn;
    }
}
