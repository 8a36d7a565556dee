/*
 * Maps the router's wifi_start_mode text to a constant, ignoring case, with UNKNOWN for anything
 * unmatched.
 */
package com.talletia.ztelink.bean.extra.data;

/**
 * How the router's Wi-Fi was started (wifi_start_mode).
 */
public enum WifiStartMode {
    MANUAL("manual"), AUTO("auto"), UNKNOWN("");

    private final String value;

    WifiStartMode(String value) {
        this.value = value;
    }

    public static WifiStartMode get(String value) {
        for (WifiStartMode mode : values()) {
            // A null input matches no constant and falls through to UNKNOWN.
            if (mode.value.equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return UNKNOWN;
    }
}
