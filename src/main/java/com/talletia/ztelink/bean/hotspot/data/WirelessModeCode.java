/*
 * Maps integer codes to wireless modes. 1 gives AONLY and 2 gives NONLY, which does not match
 * declaration order; 0 and every other value give BGNANDAN.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum WirelessModeCode {
    BGNANDAN,
    NONLY,
    AONLY;

    public static WirelessModeCode fromIntValue(int val) {
        WirelessModeCode ret;
        switch (val) {
            case 1:
                ret = AONLY;
                break;
            case 2:
                ret = NONLY;
                break;
            case 0:
            default:
                ret = BGNANDAN;
                break;
        }
        return ret;
    }

}
