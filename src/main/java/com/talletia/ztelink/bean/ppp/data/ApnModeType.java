/*
 * Converts the APN mode between the enum and "manual" or "auto", falling back to AUTO in both
 * directions.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum ApnModeType {
    MANUAL,
    AUTO;

    public static String toStringValue(ApnModeType type) {
        String value;
        switch (type) {
            case MANUAL:
                value = "manual";
                break;
            case AUTO:
            default:
                value = "auto";
                break;
        }
        return value;
    }

    public static ApnModeType fromStringValue(String s) {
        ApnModeType type;
        // Matching is case-sensitive: "Manual" or any unknown text yields AUTO, and a null string
        // throws NullPointerException.
        switch (s) {
            case "manual":
                type = MANUAL;
                break;
            case "auto":
                type = AUTO;
                break;
            default:
                type = AUTO;
                break;
        }
        return type;
    }
}
