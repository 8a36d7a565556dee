/*
 * Maps the integer 1 to a 20/40 MHz channel width; every other value gives 20 MHz.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum HotSpotChannelCode {
    CHANNEL_20_MHZ,
    CHANNEL_20_40_MHZ;

    public static HotSpotChannelCode fromIntValue(int val) {
        if (val == 1) {
            return CHANNEL_20_40_MHZ;
        }
        return CHANNEL_20_MHZ;
    }
}
