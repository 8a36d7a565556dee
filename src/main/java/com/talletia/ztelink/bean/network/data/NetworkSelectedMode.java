package com.talletia.ztelink.bean.network.data;

/**
 * How the router picks its mobile network (net_select_mode, sent as the lower-case name).
 */
public enum NetworkSelectedMode {
    AUTO_SELECT, MANUAL_SELECT;

    public static NetworkSelectedMode fromStringValue(String value) {
        return "manual_select".equalsIgnoreCase(value) ? MANUAL_SELECT : AUTO_SELECT;
    }
}
