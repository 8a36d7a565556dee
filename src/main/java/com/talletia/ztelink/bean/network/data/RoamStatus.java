package com.talletia.ztelink.bean.network.data;

/**
 * Roaming state of the SIM card (simcard_roam: "Home", "Internal", "International").
 */
public enum RoamStatus {
    HOME, INTERNAL, INTERNATIONAL;

    public static RoamStatus fromStringValue(String value) {
        if ("Internal".equalsIgnoreCase(value)) {
            return INTERNAL;
        }
        if ("International".equalsIgnoreCase(value)) {
            return INTERNATIONAL;
        }
        return HOME;
    }
}
