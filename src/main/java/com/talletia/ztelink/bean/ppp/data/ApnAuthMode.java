/*
 * Maps the three APN authentication modes to and from the lowercase strings "none", "pap" and
 * "chap". Both encoders give the same text, and decoding is case-sensitive.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum ApnAuthMode {
    NONE,
    PAP,
    CHAP;

    public static String toStringValue(ApnAuthMode mode) {
        String value;
        // A null mode throws NullPointerException. NONE shares the default branch.
        switch (mode) {
            case PAP:
                value = "pap";
                break;
            case CHAP:
                value = "chap";
                break;
            case NONE:
            default:
                value = "none";
                break;
        }
        return value;
    }

    public static ApnAuthMode fromStringValue(String s) {
        ApnAuthMode mode;
        // Any text other than "pap" or "chap", such as "PAP", decodes to NONE; a null string
        // throws NullPointerException.
        switch (s) {
            case "pap":
                mode = PAP;
                break;
            case "chap":
                mode = CHAP;
                break;
            case "none":
            default:
                mode = NONE;
                break;
        }
        return mode;
    }

    public String getStringValue() {
        String s;
        switch (this) {
            case PAP:
                s = "pap";
                break;
            case CHAP:
                s = "chap";
                break;
            case NONE:
            default:
                s = "none";
                break;
        }
        return s;
    }
}
