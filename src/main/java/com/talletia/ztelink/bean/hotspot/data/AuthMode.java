/*
 * Lists authentication modes and converts them to and from integer codes, the constant names and
 * descriptive labels. Every conversion falls back to OPEN, or "OPEN", for a value it does not
 * recognise.
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum AuthMode {
    OPEN,// 开放式| NONE |
    WPA2PSK,// WPA2-Personal | WPA2PSK |
    WPAPSKWPA2PSK, // WPA-WPA2-Personal |WPAPSKWPA2PSK|
    WPA3PSK,//"WPA3-Personal"
    WPA2PSKWPA3PSK,//"WPA3-Personal-Transition"
    SHARED,
    WPAPSK;



    /**
     * Codes 0 to 4 follow the first five constants in order. Any other int, such as -1 or 5, gives
     * OPEN, so this method never returns SHARED or WPAPSK.
     */
    public static AuthMode fromIntValue(int value) {
        AuthMode ret;
        switch (value) {
            case 0 :
                ret = OPEN;
                break;
            case 1 :
                ret = WPA2PSK;
                break;
            case 2 :
                ret = WPAPSKWPA2PSK;
                break;
            case 3 :
                ret = WPA3PSK;
                break;
            case 4 :
                ret = WPA2PSKWPA3PSK;
                break;
            default:
                ret = OPEN;
        }
        return ret;
    }

    /**
     * The first five constants return their own names. SHARED and WPAPSK reach the default and
     * give "OPEN", so fromStringValue reads them back as OPEN. A null argument throws
     * NullPointerException at the switch.
     */
    public static String toStringValue(AuthMode value) {
        String ret;
        switch (value) {
            case WPA2PSK :
                ret = "WPA2PSK";
                break;
            case WPAPSKWPA2PSK :
                ret = "WPAPSKWPA2PSK";
                break;
            case WPA3PSK :
                ret = "WPA3PSK";
                break;
            case WPA2PSKWPA3PSK :
                ret = "WPA2PSKWPA3PSK";
                break;
            case OPEN :
            default:
                ret = "OPEN";
                break;
        }
        return ret;
    }

    /**
     * Matches constant names exactly and case-sensitively, including SHARED and WPAPSK. Inputs
     * such as "wpa2psk" or "" stay OPEN, and a null String throws NullPointerException.
     */
    public static AuthMode fromStringValue(String value) {
        AuthMode ret = OPEN;
        switch (value) {
            case "OPEN":
                ret = OPEN;
                break;
            case "WPA2PSK":
                ret = WPA2PSK;
                break;
            case "WPAPSKWPA2PSK":
                ret = WPAPSKWPA2PSK;
                break;
            case "WPA3PSK":
                ret = WPA3PSK;
                break;
            case "WPA2PSKWPA3PSK":
                ret = WPA2PSKWPA3PSK;
                break;
            case "SHARED":
                ret = SHARED;
                break;
            case "WPAPSK":
                ret = WPAPSK;
                break;
            default:
                break;
        }
        return ret;
    }
    /**
     * Maps the descriptive labels noted beside each constant. For example,
     * "WPA3-Personal-Transition" gives WPA2PSKWPA3PSK, and any other label, including
     * "WPA-Personal", gives OPEN.
     */
    public static AuthMode fromRemoteStringValue(String status) {
        switch (status){
            case "None":
                return OPEN;
            case "WPA2-Personal":
                return WPA2PSK;
            case "WPA-WPA2-Personal":
                return WPAPSKWPA2PSK;
            case "WPA3-Personal":
                return WPA3PSK;
            case "WPA3-Personal-Transition":
                return WPA2PSKWPA3PSK;
            default:
                return OPEN;
        }
    }
}
