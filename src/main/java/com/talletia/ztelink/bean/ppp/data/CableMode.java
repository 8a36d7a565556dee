/*
 * Decodes an uppercase cable mode name into the enum. There is no encoder here, though each
 * accepted string matches its constant's name().
 */
package com.talletia.ztelink.bean.ppp.data;

public enum CableMode {
    PPPOE,
    STATIC,
    DHCP,
    BRIDGE,
    AP_BRIDGE,
    UNKNOW;

    public static CableMode fromStringValue(String s) {
        CableMode mode;
        switch (s) {
            case "STATIC":
                mode = STATIC;
                break;
            case "UNKNOW":
                mode = UNKNOW;
                break;
            case "DHCP":
                mode = DHCP;
                break;
            case "AP_BRIDGE":
                mode = AP_BRIDGE;
                break;
            case "PPPOE":
                mode = PPPOE;
                break;
            case "BRIDGE":
                mode = BRIDGE;
                break;
            // Unmatched text, including lowercase "dhcp", becomes PPPOE rather than UNKNOW. Only
            // the exact string "UNKNOW" yields UNKNOW.
            default:
                mode = PPPOE;
                break;
        }
        return mode;
    }
}
