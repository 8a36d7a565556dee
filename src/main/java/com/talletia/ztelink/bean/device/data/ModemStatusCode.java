/*
 * Modem and SIM states whose constant names are the exact strings fromStringValue accepts.
 */
package com.talletia.ztelink.bean.device.data;

public enum  ModemStatusCode {
    modem_sim_undetected,
    modem_init_complete,
    modem_waitpin,
    modem_waitpuk,
    modem_imsi_waitnck,
    modem_sim_destroy,
    modem_undetected,
    modem_detected,
    modem_handover,
    modem_imsi_lock,
    modem_online,
    modem_offline,
    modem_ready;

    /**
     * valueOf is case-sensitive; an unknown name, or null, throws and falls back to
     * modem_sim_undetected, so callers never receive null.
     */
    public static ModemStatusCode fromStringValue(String statusCode) {
        try {
            return valueOf(statusCode);
        } catch (Exception e) {
            return modem_sim_undetected;
        }
    }
}
