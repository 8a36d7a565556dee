/*
 * Converts the supported IP families to and from "ipv4", "ipv4_and_ipv6" and "ipv4v6", with IPV4
 * as the fallback in both directions.
 */
package com.talletia.ztelink.bean.ppp.data;

public enum ApnSupportType {
    IPV4,
    IPV4_AND_IPV6,
    IPV4V6;

    public static String toStringValue(ApnSupportType type) {
        String value;
        // A null type throws NullPointerException. IPV4 shares the default branch.
        switch (type) {
            case IPV4_AND_IPV6:
                value = "ipv4_and_ipv6";
                break;
            case IPV4V6:
                value = "ipv4v6";
                break;
            case IPV4:
            default:
                value = "ipv4";
                break;
        }
        return value;
    }

    public static ApnSupportType fromStringValue(String s) {
        ApnSupportType type;
        // Unknown or differently cased text, such as "IPv4v6", decodes to IPV4. Exact lowercase
        // values round-trip with toStringValue.
        switch (s) {
            case "ipv4_and_ipv6":
                type = IPV4_AND_IPV6;
                break;
            case "ipv4v6":
                type = IPV4V6;
                break;
            case "ipv4":
                type = IPV4;
                break;
            default:
                type = IPV4;
                break;
        }
        return type;
    }
}
