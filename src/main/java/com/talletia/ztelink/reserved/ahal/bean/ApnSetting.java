/*
 * Turns the router's flat APN table reply into an ApnProfile. toApnConfigInformation walks slots 0
 * to 19, reads each IPv4 and IPv6 string pair through slot(), splits them in toItem and sorts the
 * items into automatic and manual lists. The table-level mode, PDP type and current index are
 * passed on beside the lists. Every instance field is also a name in the goform cmd list that
 * BeanBase builds, so renaming one changes the query.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.ApnProfile;
import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.ApnModeType;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.SerialInApnString;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The router's APN table: up to 20 IPv4 and 20 IPv6 profiles (APN_configN, ipv6_APN_configN,
 * fields joined by "($)" in SerialInApnString order) and the current selection.
 */
public class ApnSetting extends BeanBase {
    /**
     * Static, so BeanBase leaves it out of the query list; its parentheses and dollar sign are
     * regex metacharacters, which is why splitting goes through Pattern.quote.
     */
    public static final String SEPARATOR = "($)";

    public String APN_config0 = "";
    public String APN_config1 = "";
    public String APN_config2 = "";
    public String APN_config3 = "";
    public String APN_config4 = "";
    public String APN_config5 = "";
    public String APN_config6 = "";
    public String APN_config7 = "";
    public String APN_config8 = "";
    public String APN_config9 = "";
    public String APN_config10 = "";
    public String APN_config11 = "";
    public String APN_config12 = "";
    public String APN_config13 = "";
    public String APN_config14 = "";
    public String APN_config15 = "";
    public String APN_config16 = "";
    public String APN_config17 = "";
    public String APN_config18 = "";
    public String APN_config19 = "";
    public String ipv6_APN_config0 = "";
    public String ipv6_APN_config1 = "";
    public String ipv6_APN_config2 = "";
    public String ipv6_APN_config3 = "";
    public String ipv6_APN_config4 = "";
    public String ipv6_APN_config5 = "";
    public String ipv6_APN_config6 = "";
    public String ipv6_APN_config7 = "";
    public String ipv6_APN_config8 = "";
    public String ipv6_APN_config9 = "";
    public String ipv6_APN_config10 = "";
    public String ipv6_APN_config11 = "";
    public String ipv6_APN_config12 = "";
    public String ipv6_APN_config13 = "";
    public String ipv6_APN_config14 = "";
    public String ipv6_APN_config15 = "";
    public String ipv6_APN_config16 = "";
    public String ipv6_APN_config17 = "";
    public String ipv6_APN_config18 = "";
    public String ipv6_APN_config19 = "";
    public String apn_mode = "";
    public String m_profile_name = "";
    public String wan_apn = "";
    public String pdp_type = "";
    public String Current_index = "";
    public String ipv6_wan_apn = "";
    public String ipv6_pdp_type = "";
    public String apn_auto_config = "";
    public String ipv6_apn_auto_config = "";
    public String modem_main_state = "";

    private static String part(String[] parts, SerialInApnString which) {
        // Gives an empty string when the slot has fewer pieces than the wanted position, so short
        // or empty slots never throw; e.g. with three pieces, ordinal 5 yields "".
        return parts.length > which.ordinal() ? parts[which.ordinal()] : "";
    }

    private static APNConfigItem toItem(int index, String v4, String v6) {
        // The -1 limit keeps trailing empty pieces: "a($)b($)" splits into three parts, the last
        // one empty, so positions stay aligned with SerialInApnString.
        String[] p4 = v4.split(java.util.regex.Pattern.quote(SEPARATOR), -1);
        String[] p6 = v6.split(java.util.regex.Pattern.quote(SEPARATOR), -1);
        APNConfigItem item = new APNConfigItem();
        item.setIndex(String.valueOf(index));
        // Profile name, APN mode and PDP type come only from the IPv4 string; the IPv6 string
        // supplies just APN, authentication and credentials, so an empty IPv6 slot leaves those
        // empty.
        item.setProfileName(part(p4, SerialInApnString.ProfileName));
        item.setIpv4WanApn(part(p4, SerialInApnString.APN));
        item.setApnMode(ApnModeType.fromStringValue(part(p4, SerialInApnString.APNSetting)));
        item.setIpv4PppAuthMode(ApnAuthMode.fromStringValue(part(p4, SerialInApnString.Authentication)));
        item.setIpv4PppUsername(part(p4, SerialInApnString.UserName));
        item.setIpv4PppPassword(part(p4, SerialInApnString.Password));
        item.setPdptype(PdpType.fromStringValue(part(p4, SerialInApnString.PDPType)));
        item.setIpv6WanApn(part(p6, SerialInApnString.APN));
        item.setIpv6PppAuthMode(ApnAuthMode.fromStringValue(part(p6, SerialInApnString.Authentication)));
        item.setIpv6PppUsername(part(p6, SerialInApnString.UserName));
        item.setIpv6PppPassword(part(p6, SerialInApnString.Password));
        return item;
    }

    /**
     * Profiles whose APNSetting is "auto" go to the automatic list, the others to the manual
     * list; empty slots are skipped.
     */
    public ApnProfile toApnConfigInformation() {
        List<APNConfigItem> autoList = new ArrayList<>();
        List<APNConfigItem> manualList = new ArrayList<>();
        // Twenty matches the APN_config0 to APN_config19 fields; a higher bound without new fields
        // makes slot() return empty strings, which the next check skips.
        for (int i = 0; i < 20; i++) {
            String v4 = slot("APN_config" + i);
            // An empty IPv4 slot means no profile and its IPv6 partner is not read; the item's
            // index is the slot number, so gaps survive, e.g. filled slots 0 and 3 give indexes 0
            // and 3.
            if (v4.isEmpty()) {
                continue;
            }
            APNConfigItem item = toItem(i, v4, slot("ipv6_APN_config" + i));
            (item.getApnMode() == ApnModeType.AUTO ? autoList : manualList).add(item);
        }
        return new ApnProfile(ApnModeType.fromStringValue(apn_mode), PdpType.fromStringValue(pdp_type),
                Current_index, autoList, manualList);
    }

    /**
     * Reads a public field by name so the loop can address numbered slots; an unknown name, a
     * failed read or a null value each come back as an empty string.
     */
    private String slot(String name) {
        try {
            Field field = ApnSetting.class.getField(name);
            Object value = field.get(this);
            return value == null ? "" : (String) value;
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}
