/*
 * Converts a link action between the enum and "connect" or "disconnect", with DISCONNECT as the
 * fallback both ways.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum LinkAction {
    CONNECT,
    DISCONNECT;

    public static String toStringValue(LinkAction action) {
        String value;
        // A null action throws NullPointerException.
        switch (action) {
            case CONNECT:
                value = "connect";
                break;
            case DISCONNECT:
            default:
                value = "disconnect";
                break;
        }
        return value;
    }

    public static LinkAction fromStringValue(String s) {
        LinkAction action;
        switch (s) {
            case "disconnect":
                action = DISCONNECT;
                break;
            case "connect":
                action = CONNECT;
                break;
            // Only the exact lowercase "connect" yields CONNECT; any other text, such as
            // "Connect", decodes to DISCONNECT.
            default:
                action = DISCONNECT;
                break;
        }
        return action;
    }
}
