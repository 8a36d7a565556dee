/*
 * Lists encryption types and converts between them and upper-case strings. The two methods are
 * inverses for every constant; for example, "TKIPAES" gives TkipAes, which gives back "TKIPAES".
 */
package com.talletia.ztelink.bean.hotspot.data;

public enum HotspotSecurityMode {

    None,
    Wep,
    Aes,
    Tkip,
    Ccmp,
    TkipCcmp,
    TkipAes;

    public static HotspotSecurityMode fromStringValue(String securityMode) {
        HotspotSecurityMode ret;

        // Requires an exact upper-case match. Anything else, such as "aes" or "", gives TkipCcmp
        // rather than None, and null throws NullPointerException.
        switch (securityMode) {
            case "NONE":
                ret = None;
                break;
            case "WEP":
                ret = Wep;
                break;
            case "AES":
                ret = Aes;
                break;
            case "TKIP":
                ret = Tkip;
                break;
            case "CCMP":
                ret = Ccmp;
                break;
            case "TKIPCCMP":
                ret = TkipCcmp;
                break;
            case "TKIPAES":
                ret = TkipAes;
                break;
            default:
                ret = TkipCcmp;
        }

        return ret;
    }

    public String toStringValue() {
        String ret;
        switch (this) {
            case None:
                ret = "NONE";
                break;
            case Wep:
                ret = "WEP";
                break;
            case Aes:
                ret = "AES";
                break;
            case Tkip:
                ret = "TKIP";
                break;
            case Ccmp:
                ret = "CCMP";
                break;
            case TkipAes:
                ret = "TKIPAES";
                break;
            // TkipCcmp shares the default branch, so it maps to "TKIPCCMP".
            case TkipCcmp:
            default:
                ret = "TKIPCCMP";
        }

        return ret;
    }

}
