/*
 * Decodes a PPP connection status string and answers two questions about it: whether any
 * connection is up, and whether the plain PPP connection is up.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum PppStatus {
    PPP_DISCONNECTED,
    PPP_DISCONNECTING,
    PPP_CONNECTING,
    PPP_CONNECTED,
    IPV6_CONNECTED,
    IPV4_IPV6_CONNECTED;

    public static PppStatus fromStringValue(String s) {
        PppStatus pppStatus;
        switch (s) {
            case "ppp_disconnected":
                pppStatus = PPP_DISCONNECTED;
                break;
            case "ppp_disconnecting":
                pppStatus = PPP_DISCONNECTING;
                break;
            case "ppp_connecting":
                pppStatus = PPP_CONNECTING;
                break;
            case "ppp_connected":
                pppStatus = PPP_CONNECTED;
                break;
            case "ipv6_connected":
                pppStatus = IPV6_CONNECTED;
                break;
            case "ipv4_ipv6_connected":
                pppStatus = IPV4_IPV6_CONNECTED;
                break;
            // Unknown text decodes to PPP_DISCONNECTED, so isConnected reports false for it.
            default:
                pppStatus = PPP_DISCONNECTED;
                break;
        }
        return pppStatus;
    }

    /**
     * Get current connect status
     */
    public boolean isConnected() {
        // True only for the three connected states; PPP_CONNECTING and PPP_DISCONNECTING count as
        // not connected.
        return this == PppStatus.PPP_CONNECTED
                || this == PppStatus.IPV6_CONNECTED
                || this == PppStatus.IPV4_IPV6_CONNECTED;
    }

    public boolean isPppoeConnected() {
        // Narrower than isConnected: IPV6_CONNECTED and IPV4_IPV6_CONNECTED give false here.
        return this == PppStatus.PPP_CONNECTED;
    }
}
