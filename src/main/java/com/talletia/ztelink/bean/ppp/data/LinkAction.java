package com.talletia.ztelink.bean.ppp.data;

public enum LinkAction {
    CONNECT,
    DISCONNECT;

    public static String toStringValue(LinkAction action) {
        String str;
        switch (action) {
            case CONNECT:
                str = "connect";
                break;
            case DISCONNECT:
            default:
                str = "disconnect";
                break;
        }
        return str;
    }

    /**
     * Anything other than exactly "connect" yields DISCONNECT, and null throws
     * NullPointerException.
     */
    public static LinkAction fromStringValue(String s) {
        LinkAction action;
        switch (s) {
            case "disconnect":
                action = DISCONNECT;
                break;
            case "connect":
                action = CONNECT;
                break;
            default:
                action = DISCONNECT;
                break;
        }
        return action;
    }
}
