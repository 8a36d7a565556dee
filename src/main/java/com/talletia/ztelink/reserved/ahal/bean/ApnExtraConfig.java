/*
 * Holds APN capability settings with fixed defaults and converts them into an
 * ApnConfigExtraParameter. Setters fill the fields, and toApnConfigExtraParameter reads them back
 * through getters. Along the way the IPv6 string becomes an ApnSupportType and the forbidden flag
 * becomes a boolean.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.ApnConfigExtraParameter;
import com.talletia.ztelink.bean.ppp.data.ApnSupportType;

public class ApnExtraConfig extends BeanBase{
    public String pppd_attr_ipv6_support="";
    /**
     * Defaults are a default APN count of -1, a maximum of 10, a name length of 30, a forbidden
     * flag of -1 and empty IPv6 support.
     */
    public int apn_attr_default_apn_size=-1;
    public int apn_attr_max_apn_size=10;
    public int apn_profile_name_max_length=30;
    public Integer apn_attr_forbidden_auto_apn=-1;

    public ApnExtraConfig() {
        this.pppd_attr_ipv6_support="";
        this.apn_attr_default_apn_size=-1;
        this.apn_attr_max_apn_size=10;
        this.apn_profile_name_max_length=30;
        this.apn_attr_forbidden_auto_apn=-1;
    }
    /**
     * Argument order must match the ApnConfigExtraParameter constructor: IPv6 support, default
     * count, maximum count, name length, forbidden flag.
     */
    public ApnConfigExtraParameter toApnConfigExtraParameter(){
        return new ApnConfigExtraParameter(getPppd_attr_ipv6_support(),
                        getApn_attr_default_apn_size(),
                        getApn_attr_max_apn_size(),
                        getApn_profile_name_max_length(),
                        isForbiddenAutoApn());
    }

    public int getApn_attr_default_apn_size() {
        return apn_attr_default_apn_size;
    }

    public int getApn_attr_max_apn_size() {
        return apn_attr_max_apn_size;
    }

    public int getApn_profile_name_max_length() {
        return apn_profile_name_max_length;
    }

    /**
     * The raw string is converted on every call; what an empty or unknown string maps to depends
     * on ApnSupportType.fromStringValue.
     */
    public ApnSupportType getPppd_attr_ipv6_support() {
        return ApnSupportType.fromStringValue(pppd_attr_ipv6_support);
    }

    public void setApn_attr_forbidden_auto_apn(Integer apn_attr_forbidden_auto_apn) {
        this.apn_attr_forbidden_auto_apn = apn_attr_forbidden_auto_apn;
    }
    /**
     * True only for 1; the default -1 and 0 give false, and a null set through the setter throws
     * NullPointerException when unboxed.
     */
    public boolean isForbiddenAutoApn(){
        return apn_attr_forbidden_auto_apn==1;
    }
    /**
     * Integer arguments are unboxed into int fields, so passing null throws NullPointerException
     * here and in the next two setters.
     */
    public void setApn_attr_default_apn_size(Integer apn_attr_default_apn_size) {
        this.apn_attr_default_apn_size = apn_attr_default_apn_size;
    }

    public void setApn_attr_max_apn_size(Integer apn_attr_max_apn_size) {
        this.apn_attr_max_apn_size = apn_attr_max_apn_size;
    }

    public void setApn_profile_name_max_length(Integer apn_profile_name_max_length) {
        this.apn_profile_name_max_length = apn_profile_name_max_length;
    }

    public void setPppd_attr_ipv6_support(String pppd_attr_ipv6_support) {
        this.pppd_attr_ipv6_support = pppd_attr_ipv6_support;
    }
}
