/*
 * Thirteen constants with no fields or methods; reordering them changes each constant's ordinal().
 */
package com.talletia.ztelink.bean.ppp.data;

public enum SerialInApnString {
    ProfileName,
    APN,
    APNSetting,
    DialNo,
    Authentication,
    UserName,
    Password,
    PDPType,
    PDPSetting,
    PDPAddress,
    DNS,
    PriDNS,
    SecDNS
}
