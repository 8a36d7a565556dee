/*
 * Flattens one app-side APNConfigItem into the fields the router's APN set commands take; the
 * constructor is the only place values come in, and the DNS fields are never set there, so they
 * keep auto and empty strings.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.data.ApnAuthMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;

/**
 * One APN profile as the router's APN set commands take it.
 */
public class ApnItem extends BeanBase {

    /** How the DNS servers are chosen. */
    public enum DnsMode {
        auto, manual
    }

    public int index;
    public String profileName = "";
    public String wanApn = "";
    public PdpType pdpType = PdpType.IP;
    public ApnAuthMode pppAuthMode = ApnAuthMode.NONE;
    public String pppUsername = "";
    public String pppPasswd = "";
    public String ipv6WanApn = "";
    public ApnAuthMode ipv6PppAuthMode = ApnAuthMode.NONE;
    public String ipv6PppUsername = "";
    public String ipv6PppPasswd = "";
    public DnsMode dnsMode = DnsMode.auto;
    public DnsMode ipv6DNSMode = DnsMode.auto;
    public String priDNS = "";
    public String secDNS = "";
    public String ipv6PriDNS = "";
    public String ipv6SecDNS = "";

    public ApnItem(APNConfigItem item) {
        // A null or empty index becomes -1; any other text must be a decimal number, or parseInt
        // throws NumberFormatException.
        this.index = item.getIndex() == null || item.getIndex().isEmpty() ? -1 : Integer.parseInt(item.getIndex());
        this.profileName = item.getProfileName();
        this.wanApn = item.getIpv4WanApn();
        // Only the PDP type gets a fallback (IP) when null; every other value is copied exactly as
        // the item returns it.
        this.pdpType = item.getPdpType() == null ? PdpType.IP : item.getPdpType();
        this.pppAuthMode = item.getIpv4PppAuthMode();
        this.pppUsername = item.getIpv4PppUsername();
        this.pppPasswd = item.getIpv4PppPassword();
        this.ipv6WanApn = item.getIpv6WanApn();
        this.ipv6PppAuthMode = item.getIpv6PppAuthMode();
        this.ipv6PppUsername = item.getIpv6PppUsername();
        this.ipv6PppPasswd = item.getIpv6PppPassword();
    }
}
