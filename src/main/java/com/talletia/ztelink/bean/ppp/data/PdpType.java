/*
 * Decodes a PDP type string into one of three enum values; there is no encoder.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum PdpType {
    IP,
    IPv6,
    IPv4v6;

    public static PdpType fromStringValue(String s) {
        PdpType pdpType;
        // Accepts both "IP" and "IPv4" for IP, and both "IPv4v6" and "IPv4&IPv6" for IPv4v6.
        // Unknown text becomes IP.
        switch (s) {
            case "IP":
            case "IPv4":
                pdpType = IP;
                break;
            case "IPv6":
                pdpType = IPv6;
                break;
            case "IPv4v6":
            case "IPv4&IPv6":
                pdpType = IPv4v6;
                break;
            default:
                pdpType = IP;
                break;
        }
        return pdpType;
    }
}
