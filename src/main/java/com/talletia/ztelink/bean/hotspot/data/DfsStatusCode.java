package com.talletia.ztelink.bean.hotspot.data;

/**
 * State of the Wi-Fi DFS channel check ("0" idle, "1" checking, "2" radar found).
 */
public enum DfsStatusCode {
    IDLE, CHECKING, RADAR_DETECTED;

    public static DfsStatusCode fromStringValue(String value) {
        if ("1".equals(value)) {
            return CHECKING;
        }
        return "2".equals(value) ? RADAR_DETECTED : IDLE;
    }
}
