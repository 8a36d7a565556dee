/*
 * Decodes a mode string into a coarser CPE mode. The three single-cable modes PPPOE, STATIC and
 * DHCP all collapse to CABLE, and MULTIWAN becomes MULTICABLE.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum CpeMode {
    CABLE,
    MULTICABLE,
    WIRELESS,
    LTE_BRIDGE,
    AUTO,
    BRIDGE,
    AP_BRIDGE,
    AUTOWIRELESS;

    public static CpeMode fromStringValue(String s) {
        CpeMode mode;
        switch (s) {
            case "PPPOE":
            case "STATIC":
            case "DHCP":
                mode = CABLE;
                break;
            case "MULTIWAN":
                mode = MULTICABLE;
                break;
            case "AP_BRIDGE":
                mode = AP_BRIDGE;
                break;
            case "AUTOWIRELESS":
                mode = AUTOWIRELESS;
                break;
            case "LTE_BRIDGE":
                mode = LTE_BRIDGE;
                break;
            case "BRIDGE":
                mode = BRIDGE;
                break;
            case "AUTO":
                mode = AUTO;
                break;
            // Anything unmatched becomes WIRELESS, including the strings "CABLE", "MULTICABLE" and
            // "WIRELESS", so name() of those constants does not decode back to them.
            default:
                mode = WIRELESS;
                break;
        }
        return mode;
    }
}
