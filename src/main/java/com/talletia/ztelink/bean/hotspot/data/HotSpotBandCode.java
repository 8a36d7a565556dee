/*
 * Maps a band string: "a" in any case gives 5 GHz, and anything else gives 2.4 GHz.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum HotSpotBandCode {
    BAND_2_4_GHZ,
    BAND_5_GHZ;

    public static HotSpotBandCode fromStringValue(String value) {
        if (value.equalsIgnoreCase("a")) {
            return BAND_5_GHZ;
        }
        return BAND_2_4_GHZ;
    }
}
