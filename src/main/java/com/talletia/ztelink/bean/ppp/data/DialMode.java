/*
 * Converts the dial mode between the enum and "manual_dial" or "auto_dial", with AUTO_DIAL as the
 * fallback both ways.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum DialMode {

    /**
     * Manual dial
     */
    MANUAL_DIAL,

    /**
     * Auto dial
     */
    AUTO_DIAL;

    public static String toStringValue(DialMode mode) {
        String value;
        switch (mode) {
            case MANUAL_DIAL:
                value = "manual_dial";
                break;
            case AUTO_DIAL:
                value = "auto_dial";
                break;
            // No constant reaches this branch; a null mode throws NullPointerException before any
            // case is picked.
            default:
                value = "auto_dial";
                break;
        }
        return value;
    }

    public static DialMode fromStringValue(String s) {
        DialMode mode;
        switch (s) {
            case "manual_dial":
                mode = MANUAL_DIAL;
                break;
            case "auto_dial":
                mode = AUTO_DIAL;
                break;
            // Unknown or differently cased text yields AUTO_DIAL, so an unmatched value never
            // selects manual dialing.
            default:
                mode = AUTO_DIAL;
                break;
        }
        return mode;
    }
}
