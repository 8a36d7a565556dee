/*
 * Holds pin_status, pinnumber and puknumber together with the modem state, which starts as
 * modem_undetected. The Integer getters report -1 for any value that has not been set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.data.ModemStatusCode;

public class PinPukStatus extends BeanBase {

    private Integer pin_status;
    private Integer pinnumber;
    private Integer puknumber;
    private ModemStatusCode modem_main_state = ModemStatusCode.modem_undetected;

    public PinPukStatus() {
    }

    public Integer getPin_status() {
        return this.pin_status == null ? -1 : this.pin_status;
    }

    public Integer getPinnumber() {
        return this.pinnumber == null ? -1 : this.pinnumber;
    }

    public Integer getPuknumber() {
        // Also returns -1 when the modem state is modem_sim_undetected, even if a puknumber was
        // stored, so setting the modem state can hide an earlier value.
        if (this.puknumber == null || modem_main_state == ModemStatusCode.modem_sim_undetected) return -1;
        return this.puknumber;
    }

    public ModemStatusCode getModem_main_state() {
        return modem_main_state;
    }

    public void setModem_main_state(String modem_main_state) {
        this.modem_main_state = ModemStatusCode.fromStringValue(modem_main_state);
    }

    public void setPin_status(Integer pin_status) {
        this.pin_status = pin_status;
    }

    public void setPinnumber(Integer pinnumber) {
        this.pinnumber = pinnumber;
    }

    public void setPuknumber(Integer puknumber) {
        this.puknumber = puknumber;
    }
}
