/*
 * Holds the WAN settings that a CPE reports for its RJ45 port and for two wireless WAN-LAN links,
 * and turns them into one CableParameters object. Setters take the raw strings from a response.
 * The dial-mode, PPP-status and OPMS mode setters parse those strings into enums as they are
 * stored, so the matching getters return parsed values rather than the text that was set.
 * toPppoeParameters reads the fields through their getters. It takes the connection mode from the
 * reported OPMS mode, or, when none was set, from whether any credential field holds text.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import android.text.TextUtils;

import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;

/**
 * Field names follow the response's own keys. The wlan_wanlan1 and wlan_wanlan2 groups mirror each
 * other, and each group is passed to CableParameters in the same five-field order: username,
 * password, dial mode, status, DHCP status.
 */
public class CpePppoeParams extends BeanBase {
    // Rj45
    private String dhcp_wan_status; // 是否开启了DHCP方式的上网
    private String pppoe_username;
    private String pppoe_password;
    /**
     * Only setPppoe_dial_mode fills this field, and that setter takes a String, so it can't be
     * assigned from a DialMode value directly.
     */
    private DialMode pppoe_dial_mode;
    /**
     * wan_ipaddr, wan_ipmask and wan_gateway, together with the two auto DNS fields, go at the
     * very end of the CableParameters argument list, apart from the static_wan_* values.
     */
    private String wan_ipaddr;
    private String wan_ipmask;
    private String wan_gateway;
    private String prefer_dns_auto; // 首选DNS地址
    private String standby_dns_auto; // 备用DNS地址
    /**
     * Like dhcp_wan_status, this value is not part of the CableParameters that toPppoeParameters
     * builds.
     */
    private String static_wan_status; // 是否开启了固定IP方式的上网
    /**
     * The static_wan_* fields fill CableParameters' static address slots. They also take part in
     * the empty-check that picks UNKNOW or DHCP when opms_wan_mode is null.
     */
    private String static_wan_ipaddr;
    private String static_wan_netmask;
    private String static_wan_gateway;
    private String static_wan_primary_dns;
    private String static_wan_secondary_dns;
    // Wanlan1
    private String wlan_wanlan1_pppoe_username;
    private String wlan_wanlan1_pppoe_password;
    private DialMode wlan_wanlan1_pppoe_dial_mode;
    /**
     * Its setter fills this through PppStatus.fromStringValue, the same way as the wanlan2 status
     * and ppp_status.
     */
    private PppStatus wlan_wanlan1_pppoe_status;
    private String wlan_wanlan1_dhcp_status;
    // Wanlan2
    private String wlan_wanlan2_pppoe_username;
    private String wlan_wanlan2_pppoe_password;
    private DialMode wlan_wanlan2_pppoe_dial_mode;
    private PppStatus wlan_wanlan2_pppoe_status;
    private String wlan_wanlan2_dhcp_status;
    /**
     * Passed to CableParameters directly after the connection mode.
     */
    private PppStatus ppp_status;
    private HttpApiData.OPMS_WAN_MODE opms_wan_mode; // 用户设置的opms_wan_mode
    /**
     * Read only when opms_wan_mode is non-null, where it becomes the argument to
     * toCpeConnectionMode.
     */
    private HttpApiData.AUTO_MODE opms_wan_auto_mode; // 用来区分auto和非auto两种情况下用户设置的opms_wan_mode的值

    /**
     * Builds a new CableParameters from the current field values on each call. Most arguments are
     * Strings, so swapping two of them still compiles. The order here must therefore match the
     * constructor's parameter order exactly.
     */
    public CableParameters toPppoeParameters() {
        // TextUtils.isEmpty counts null as empty, so a freshly created bean with no opms_wan_mode
        // yields CABLE/UNKNOW. Setting only wlan_wanlan1_dhcp_status to "1" switches the result to
        // CABLE/DHCP. dhcp_wan_status, static_wan_status, the wan_* address fields, the auto DNS
        // fields and the dial modes and statuses play no part in that check.
        CableParameters cableParameters = new CableParameters(
                getPppoe_username(),
                getPppoe_password(),
                getPppoe_dial_mode(),
                getStatic_wan_ipaddr(),
                getStatic_wan_netmask(),
                getStatic_wan_gateway(),
                getStatic_wan_primary_dns(),
                getStatic_wan_secondary_dns(),
                // Without an opms_wan_mode, the mode is UNKNOW when every credential field is empty, else DHCP.
                // Otherwise CpeConnectionMode is derived from the reported mode.
                getOpms_wan_mode() == null ?
                        (TextUtils.isEmpty(getPppoe_username())
                        && TextUtils.isEmpty(getPppoe_password())
                        && TextUtils.isEmpty(getStatic_wan_netmask())
                        && TextUtils.isEmpty(getStatic_wan_ipaddr())
                        && TextUtils.isEmpty(getStatic_wan_gateway())
                        && TextUtils.isEmpty(getStatic_wan_primary_dns())
                        && TextUtils.isEmpty(getStatic_wan_secondary_dns())
                        && TextUtils.isEmpty(getWlan_wanlan1_pppoe_username())
                        && TextUtils.isEmpty(getWlan_wanlan1_pppoe_password())
                        && TextUtils.isEmpty(getWlan_wanlan2_pppoe_username())
                        && TextUtils.isEmpty(getWlan_wanlan2_pppoe_password())
                        && TextUtils.isEmpty(getWlan_wanlan2_dhcp_status())
                        && TextUtils.isEmpty(getWlan_wanlan1_dhcp_status())
                        ? new CpeConnectionMode(CpeMode.CABLE, CableMode.UNKNOW)
                        : new CpeConnectionMode(CpeMode.CABLE, CableMode.DHCP)) :
                getOpms_wan_mode().toCpeConnectionMode(getOpms_wan_auto_mode()),
                getPpp_status(),
                getWlan_wanlan1_pppoe_username(),
                getWlan_wanlan1_pppoe_password(),
                getWlan_wanlan1_pppoe_dial_mode(),
                getWlan_wanlan1_pppoe_status(),
                getWlan_wanlan1_dhcp_status(),
                getWlan_wanlan2_pppoe_username(),
                getWlan_wanlan2_pppoe_password(),
                getWlan_wanlan2_pppoe_dial_mode(),
                getWlan_wanlan2_pppoe_status(),
                getWlan_wanlan2_dhcp_status(),
                getWan_ipaddr(),
                getWan_ipmask(),
                getWan_gateway(),
                getPrefer_dns_auto(),
                getStandby_dns_auto()
        );
        return cableParameters;
    }

    public String getDhcp_wan_status() {
        return dhcp_wan_status;
    }

    public HttpApiData.AUTO_MODE getOpms_wan_auto_mode() {
        return opms_wan_auto_mode;
    }

    public HttpApiData.OPMS_WAN_MODE getOpms_wan_mode() {
        return opms_wan_mode;
    }

    public PppStatus getPpp_status() {
        return ppp_status;
    }

    public DialMode getPppoe_dial_mode() {
        return pppoe_dial_mode;
    }

    public String getPppoe_password() {
        return pppoe_password;
    }

    public String getPppoe_username() {
        return pppoe_username;
    }

    public String getPrefer_dns_auto() {
        return prefer_dns_auto;
    }

    public String getStandby_dns_auto() {
        return standby_dns_auto;
    }

    public String getStatic_wan_gateway() {
        return static_wan_gateway;
    }

    public String getStatic_wan_ipaddr() {
        return static_wan_ipaddr;
    }

    public String getStatic_wan_netmask() {
        return static_wan_netmask;
    }

    public String getStatic_wan_primary_dns() {
        return static_wan_primary_dns;
    }

    public String getStatic_wan_secondary_dns() {
        return static_wan_secondary_dns;
    }

    public String getStatic_wan_status() {
        return static_wan_status;
    }

    public String getWan_gateway() {
        return wan_gateway;
    }

    public String getWan_ipaddr() {
        return wan_ipaddr;
    }

    public String getWan_ipmask() {
        return wan_ipmask;
    }

    public String getWlan_wanlan1_dhcp_status() {
        return wlan_wanlan1_dhcp_status;
    }

    public DialMode getWlan_wanlan1_pppoe_dial_mode() {
        return wlan_wanlan1_pppoe_dial_mode;
    }

    public String getWlan_wanlan1_pppoe_password() {
        return wlan_wanlan1_pppoe_password;
    }

    public PppStatus getWlan_wanlan1_pppoe_status() {
        return wlan_wanlan1_pppoe_status;
    }

    public String getWlan_wanlan1_pppoe_username() {
        return wlan_wanlan1_pppoe_username;
    }

    public String getWlan_wanlan2_dhcp_status() {
        return wlan_wanlan2_dhcp_status;
    }

    public DialMode getWlan_wanlan2_pppoe_dial_mode() {
        return wlan_wanlan2_pppoe_dial_mode;
    }

    public String getWlan_wanlan2_pppoe_password() {
        return wlan_wanlan2_pppoe_password;
    }

    public PppStatus getWlan_wanlan2_pppoe_status() {
        return wlan_wanlan2_pppoe_status;
    }

    public String getWlan_wanlan2_pppoe_username() {
        return wlan_wanlan2_pppoe_username;
    }

    public void setDhcp_wan_status(String dhcp_wan_status) {
        this.dhcp_wan_status = dhcp_wan_status;
    }

    /**
     * The parsed AUTO_MODE is what toPppoeParameters hands to toCpeConnectionMode.
     */
    public void setOpms_wan_auto_mode(String opms_wan_auto_mode) {
        this.opms_wan_auto_mode = HttpApiData.AUTO_MODE.fromStringValue(opms_wan_auto_mode);
    }

    /**
     * When fromStringValue returns a non-null mode, toPppoeParameters skips the credential-field
     * check and uses OPMS_WAN_MODE.toCpeConnectionMode instead.
     */
    public void setOpms_wan_mode(String opms_wan_mode) {
        this.opms_wan_mode = HttpApiData.OPMS_WAN_MODE.fromStringValue(opms_wan_mode);
    }

    public void setPpp_status(String ppp_status) {
        this.ppp_status = PppStatus.fromStringValue(ppp_status);
    }

    /**
     * The string is parsed with DialMode.fromStringValue, the same parse used by the wanlan1 and
     * wanlan2 dial-mode setters.
     */
    public void setPppoe_dial_mode(String pppoe_dial_mode) {
        this.pppoe_dial_mode = DialMode.fromStringValue(pppoe_dial_mode);
    }

    public void setPppoe_password(String pppoe_password) {
        this.pppoe_password = pppoe_password;
    }

    public void setPppoe_username(String pppoe_username) {
        this.pppoe_username = pppoe_username;
    }

    public void setPrefer_dns_auto(String prefer_dns_auto) {
        this.prefer_dns_auto = prefer_dns_auto;
    }

    public void setStandby_dns_auto(String standby_dns_auto) {
        this.standby_dns_auto = standby_dns_auto;
    }

    public void setStatic_wan_gateway(String static_wan_gateway) {
        this.static_wan_gateway = static_wan_gateway;
    }

    public void setStatic_wan_ipaddr(String static_wan_ipaddr) {
        this.static_wan_ipaddr = static_wan_ipaddr;
    }

    public void setStatic_wan_netmask(String static_wan_netmask) {
        this.static_wan_netmask = static_wan_netmask;
    }

    public void setStatic_wan_primary_dns(String static_wan_primary_dns) {
        this.static_wan_primary_dns = static_wan_primary_dns;
    }

    public void setStatic_wan_secondary_dns(String static_wan_secondary_dns) {
        this.static_wan_secondary_dns = static_wan_secondary_dns;
    }

    public void setStatic_wan_status(String static_wan_status) {
        this.static_wan_status = static_wan_status;
    }

    public void setWan_gateway(String wan_gateway) {
        this.wan_gateway = wan_gateway;
    }

    public void setWan_ipaddr(String wan_ipaddr) {
        this.wan_ipaddr = wan_ipaddr;
    }

    public void setWan_ipmask(String wan_ipmask) {
        this.wan_ipmask = wan_ipmask;
    }

    public void setWlan_wanlan1_dhcp_status(String wlan_wanlan1_dhcp_status) {
        this.wlan_wanlan1_dhcp_status = wlan_wanlan1_dhcp_status;
    }

    public void setWlan_wanlan1_pppoe_dial_mode(String wlan_wanlan1_pppoe_dial_mode) {
        this.wlan_wanlan1_pppoe_dial_mode = DialMode.fromStringValue(wlan_wanlan1_pppoe_dial_mode);
    }

    public void setWlan_wanlan1_pppoe_password(String wlan_wanlan1_pppoe_password) {
        this.wlan_wanlan1_pppoe_password = wlan_wanlan1_pppoe_password;
    }

    public void setWlan_wanlan1_pppoe_status(String wlan_wanlan1_pppoe_status) {
        this.wlan_wanlan1_pppoe_status = PppStatus.fromStringValue(wlan_wanlan1_pppoe_status);
    }

    public void setWlan_wanlan1_pppoe_username(String wlan_wanlan1_pppoe_username) {
        this.wlan_wanlan1_pppoe_username = wlan_wanlan1_pppoe_username;
    }

    public void setWlan_wanlan2_dhcp_status(String wlan_wanlan2_dhcp_status) {
        this.wlan_wanlan2_dhcp_status = wlan_wanlan2_dhcp_status;
    }

    public void setWlan_wanlan2_pppoe_dial_mode(String wlan_wanlan2_pppoe_dial_mode) {
        this.wlan_wanlan2_pppoe_dial_mode = DialMode.fromStringValue(wlan_wanlan2_pppoe_dial_mode);
    }

    public void setWlan_wanlan2_pppoe_password(String wlan_wanlan2_pppoe_password) {
        this.wlan_wanlan2_pppoe_password = wlan_wanlan2_pppoe_password;
    }

    public void setWlan_wanlan2_pppoe_status(String wlan_wanlan2_pppoe_status) {
        this.wlan_wanlan2_pppoe_status = PppStatus.fromStringValue(wlan_wanlan2_pppoe_status);
    }

    public void setWlan_wanlan2_pppoe_username(String wlan_wanlan2_pppoe_username) {
        this.wlan_wanlan2_pppoe_username = wlan_wanlan2_pppoe_username;
    }

}
