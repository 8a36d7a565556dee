package com.talletia.ztelink.bean.network.data;

/**
 * Which radio access types the router may use (net_select).
 */
public enum NetworkSelectionType {
    NETWORK_auto, Only_LTE, Only_WCDMA, Only_GSM, WL_AND_5G, LTE_AND_5G, Only_5G, UNKNOWN;

    public static NetworkSelectionType fromStringValue(String value) {
        for (NetworkSelectionType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
