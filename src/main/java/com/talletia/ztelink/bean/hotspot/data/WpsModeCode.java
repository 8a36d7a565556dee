/*
 * Parses the WPS mode: only the exact string "PBC" gives PBC, while "PIN", "pbc" and any other
 * value give PIN.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum WpsModeCode {
    PIN,
    PBC;

    public static WpsModeCode fromStringValue(String mac) {
        WpsModeCode ret;
        switch (mac) {
            case "PBC":
                ret = PBC;
                break;
            case "PIN":
            default:
                ret = PIN;
                break;
        }
        return ret;
    }
}
