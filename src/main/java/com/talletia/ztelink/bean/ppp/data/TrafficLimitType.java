/*
 * Converts the traffic limit unit between the enum and "time" or "data", with DATA as the fallback
 * when decoding.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum TrafficLimitType {
    TIME,
    DATA;

    public static TrafficLimitType fromStringValue(String s) {
        TrafficLimitType limitType;
        switch (s) {
            case "time":
                limitType = TIME;
                break;
            case "data":
                limitType = DATA;
                break;
            default:
                limitType = DATA;
                break;
        }
        return limitType;
    }

    public String toStringValue() {
        // Switches on name(), so only TIME gives "time" and every other constant gives "data".
        switch (name()) {
            case "TIME":
                return "time";
            default:
                return "data";
        }
    }
}
