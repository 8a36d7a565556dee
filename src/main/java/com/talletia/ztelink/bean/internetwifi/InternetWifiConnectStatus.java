/*
 * Lists the states an external Wi-Fi connection can be in, and turns their exact string names back
 * into constants.
 */
package com.talletia.ztelink.bean.internetwifi;

public enum InternetWifiConnectStatus {
    Ready,
    notReady,
    connect,
    disconnect,
    connecting;

    /**
     * Matching is case-sensitive, and any unknown string falls back to Ready. A null value throws
     * NullPointerException, because a switch on a null String does.
     */
    public static InternetWifiConnectStatus fromStringValue(String value) {
        switch (value) {
            case "connect":
                return connect;
            case "connecting":
                return connecting;
            case "disconnect":
                return disconnect;
            case "notReady":
                return notReady;
            case "Ready":
            default:
                return Ready;
        }
    }
}
