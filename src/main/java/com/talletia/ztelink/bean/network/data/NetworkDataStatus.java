/*
 * Maps the router's scan status digit to a constant.
 */
package com.talletia.ztelink.bean.network.data;

/**
 * State of a scanned network ("0" unknown, "1" available, "2" current, "3" forbidden).
 */
public enum NetworkDataStatus {
    UNKNOWN, AVAILABLE, CURRENT, FORBIDDEN;

    public static NetworkDataStatus fromStringValue(String value) {
        // null is turned into "" first, because switching on a null String throws. Any unlisted
        // text gives UNKNOWN, so "0" and "9" both do.
        switch (value == null ? "" : value) {
            case "1":
                return AVAILABLE;
            case "2":
                return CURRENT;
            case "3":
                return FORBIDDEN;
            default:
                return UNKNOWN;
        }
    }
}
