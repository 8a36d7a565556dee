/*
 * Pairs a pbm_init_flag value with a modem state that ModemStatusCode.fromStringValue converts
 * from a string.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.data.ModemStatusCode;

public class PbReady extends BeanBase {

    private Integer pbm_init_flag;
    private ModemStatusCode modem_main_state;

    public PbReady() {
    }

    public ModemStatusCode getModem_main_state() {
            return this.modem_main_state;
    }

    /**
     * Returns 6 while no flag has been set, or after null was set, and otherwise returns the
     * stored value.
     */
    public Integer getPbm_init_flag() {
        return this.pbm_init_flag == null ? 6 : this.pbm_init_flag;
    }

    public void setModem_main_state(String modem_main_state) {
            this.modem_main_state = ModemStatusCode.fromStringValue(modem_main_state);
    }

    public void setPbm_init_flag(Integer pbm_init_flag) {
        this.pbm_init_flag = pbm_init_flag;
    }
}
