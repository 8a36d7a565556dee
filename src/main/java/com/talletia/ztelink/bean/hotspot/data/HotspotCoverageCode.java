/*
 * Lists coverage modes and parses them from an integer code or an exact name. Both parsers fall
 * back to short_mode, and neither ever returns auto_mode.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum HotspotCoverageCode {
    short_mode,// short mode | 0
    medium_mode, //medium mode | 1
    long_mode,// long mode| 2
    auto_mode;

    public static HotspotCoverageCode fromIntValue(int val) {
        HotspotCoverageCode ret;
        // Codes 0, negatives and any unknown code give short_mode; for example, 3 yields
        // short_mode.
        switch (val) {
            case 1 :
                ret = medium_mode;
                break;
            case 2 :
                ret = long_mode;
                break;
            case 0 :
            default:
                ret = short_mode;
                break;
        }
        return ret;
    }

    public static HotspotCoverageCode fromStringValue(String value) {
        HotspotCoverageCode ret;
        // Matching is case-sensitive, so "auto_mode" and "Long_mode" give short_mode. A null value
        // throws NullPointerException.
        switch (value) {
            case "short_mode":
                ret = short_mode;
                break;
            case "medium_mode":
                ret = medium_mode;
                break;
            case "long_mode":
                ret = long_mode;
                break;
            default:
                ret = short_mode;
                break;
        }
        return ret;
    }

}
