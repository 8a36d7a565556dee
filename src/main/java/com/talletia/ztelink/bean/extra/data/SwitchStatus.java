/*
 * On/off state converted to and from the lowercase strings "on" and "off".
 */
package com.talletia.ztelink.bean.extra.data;

public enum SwitchStatus {
    SWITCH_ON,
    SWITCH_OFF;

    /**
     * Any text other than exactly "on", including "ON", becomes SWITCH_OFF; null throws from the
     * string switch.
     */
    public static SwitchStatus fromStringValue(String statusStr) {
        switch (statusStr) {
            case "on":
                return SWITCH_ON;
            case "off":
                return SWITCH_OFF;
            default:
                return SWITCH_OFF;
        }
    }

    /**
     * Inverse of fromStringValue, so converting to a string and back returns the same constant.
     */
    public String toStringValue(){
        switch (this){
            case SWITCH_ON:
                return "on";
            case SWITCH_OFF:
                return "off";
            default:
                return "off";
        }
    }
}
