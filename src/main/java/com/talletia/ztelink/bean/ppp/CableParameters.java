/*
 * Holds the wired-WAN configuration of a CPE as one bean: static IP settings, a main PPPoE
 * credential set, two WLAN-side PPPoE sets with their own status strings, the connection mode, a
 * PPP status and bridge address settings. The long outer constructor takes everything as flat
 * arguments and routes each group into one of the nested static classes. Callers then read the
 * groups through getters or the public fields. Only the static, main PPPoE and connection-mode
 * groups take part in the outer equals, hashCode and toString; the other groups are carried
 * without affecting equality.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.LinkAction;
import com.talletia.ztelink.bean.ppp.data.PppStatus;

/**
 * All fields are public and mutable, so any nested group can be swapped after construction;
 * bridgeParam is the only one that also has a setter.
 */
public class CableParameters extends BeanBase {
    public CpeStaticParam staticParam;
    public CpePppoeParam pppoeParam;
    /**
     * The two WLAN parameter groups are filled by the constructor but never compared, hashed or
     * printed by the outer class. Two instances that differ only here compare equal.
     */
    public CpePppoeParamWlan1 pppoeParamWlan1;
    public CpePppoeParamWlan2 pppoeParamWlan2;
    public CpeConnectionMode connectionMode;
    /**
     * Top-level PPP status, separate from the per-WLAN pppStatus values held inside the two WLAN
     * groups; it is also left out of equals and hashCode.
     */
    public PppStatus pppStatus;
    /**
     * Built by the constructor from the last five arguments and replaceable through
     * setBridgeParam. It is excluded from equals, hashCode and toString.
     */
    public BridgeParam bridgeParam;

    /**
     * Arguments are positional and mostly Strings, so a misordered call compiles silently. Static
     * values go as ip, netmask, gateway, dns1, dns2. Each WLAN group goes as username, password,
     * dial mode, status, DHCP string. The bridge group goes as ip, mask, gateway, preferred DNS,
     * standby DNS.
     */
    public CableParameters(String pppoeUsername, String pppoePwd, DialMode pppoeDialMode, String staticWanIpAddr, String staticWanNetmask,
                           String staticWanGateway, String staticDns1,String staticDns2, CpeConnectionMode connectionMode, PppStatus pppStatus,
                           String pppoeUsername_Wlan1, String pppoePwd_Wlan1, DialMode pppoeDialMode_Wlan1,PppStatus pppStatus_Wlan1,String pppoeDhcp_Wlan1,
                           String pppoeUsername_Wlan2, String pppoePwd_Wlan2, DialMode pppoeDialMode_Wlan2,PppStatus pppStatus_Wlan2, String pppoeDhcp_Wlan2,
                           String wan_ipaddr,String wan_ipmask,String wan_gateway,String prefer_dns_auto,String standby_dns_auto) {
        this.staticParam = new CpeStaticParam(staticWanIpAddr, staticWanNetmask, staticWanGateway, staticDns1, staticDns2);
        // The action is fixed to DISCONNECT no matter what the caller passes. Two instances built
        // from the same credentials therefore always have equal pppoeParam values.
        this.pppoeParam = new CpePppoeParam(pppoeUsername, pppoePwd, pppoeDialMode, LinkAction.DISCONNECT);
        // Both WLAN groups are fixed to CONNECT. Their constructors take the action last, after
        // status and DHCP string, unlike CpePppoeParam, which takes it fourth.
        this.pppoeParamWlan1 = new CpePppoeParamWlan1(pppoeUsername_Wlan1, pppoePwd_Wlan1, pppoeDialMode_Wlan1,pppStatus_Wlan1,pppoeDhcp_Wlan1,LinkAction.CONNECT);
        this.pppoeParamWlan2 = new CpePppoeParamWlan2(pppoeUsername_Wlan2, pppoePwd_Wlan2, pppoeDialMode_Wlan2,pppStatus_Wlan2,pppoeDhcp_Wlan2,LinkAction.CONNECT);
        this.connectionMode = connectionMode;
        this.pppStatus = pppStatus;
        // Bridge arguments are forwarded to BridgeParam in the same order they arrive.
        this.bridgeParam = new BridgeParam(wan_ipaddr,wan_ipmask,wan_gateway,prefer_dns_auto,standby_dns_auto);
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof CableParameters))
            return false;
        CableParameters cableParameters = (CableParameters) obj;
        // Null-safe test for each of staticParam and pppoeParam: a non-null field must equal the
        // other's field, and a null field requires the other to be null too. A mismatch in either
        // returns false. For example, both staticParam null and equal pppoeParam values fall
        // through to the connectionMode check.
        if ((((null != staticParam) ? !staticParam.equals(cableParameters.staticParam)
                : null != cableParameters.staticParam) || ((null != pppoeParam) ? !pppoeParam.equals(cableParameters.pppoeParam)
                : null != cableParameters.pppoeParam)))
            return false;
        // connectionMode alone decides the final result once the first two groups match. Equality
        // therefore rests on exactly three fields: staticParam, pppoeParam and connectionMode.
        if (null != connectionMode) {
            return connectionMode.equals(cableParameters.connectionMode);
        } else {
            return null == cableParameters.connectionMode;
        }
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, each null counted as 0, combined with the
        // multiplier 31 in the order static, PPPoE, mode. For example, all three null gives 0.
        // Keeping this field set in step with equals keeps equal objects hashing equal.
        int result = (null != staticParam ? staticParam.hashCode() : 0);
        result = 31 * result + (null != pppoeParam ? pppoeParam.hashCode() : 0);
        result = 31 * result + (null != connectionMode ? connectionMode.hashCode() : 0);
        return result;
    }

    /**
     * Returns the held reference itself, so changing the returned BridgeParam through its setters
     * changes this instance as well.
     */
    public BridgeParam getBridgeParam(){
        return bridgeParam;
    }

    /**
     * Get cpe's connection mode.
     *
     * @return cpe's connection mode
     */
    public CpeConnectionMode getCpeConnectionMode() {
        return this.connectionMode;
    }

    public CpePppoeParam getCpePppoeParam() {
        return this.pppoeParam;
    }

    public CpePppoeParamWlan1 getCpePppoeParamWlan1() {
        return this.pppoeParamWlan1;
    }

    public CpePppoeParamWlan2 getCpePppoeParamWlan2() {
        return this.pppoeParamWlan2;
    }

    /**
     * Get CPE's static WAN connection params.
     *
     * @return
     */
    public CpeStaticParam getCpeStaticParam() {
        return staticParam;
    }

    /**
     * Get current pppoe connection status.
     *
     * @return
     */
    public PppStatus getPppStatus() {
        return this.pppStatus;
    }

    /**
     * Replaces the whole BridgeParam reference; passing null is accepted and makes getBridgeParam
     * return null.
     */
    public void setBridgeParam(BridgeParam bridgeParam){
        this.bridgeParam = bridgeParam;
    }

    /**
     * @hide
     */
    @Override
    public String toString() {
        // Prints only the three fields that equality uses; the WLAN groups, pppStatus and
        // bridgeParam do not appear.
        return "CableParameters{" +
                "_cpeStaticParam=" + staticParam +
                ", _cpePppoeParam=" + pppoeParam +
                ", _cpeConnectionMode=" + connectionMode +
                '}';
    }

    /**
     * The pppoe parameters for CPE.
     */
    public static class CpePppoeParam {
        /**
         * Public fields, so values can be changed after construction and will then change what
         * equals and hashCode report.
         */
        public String username;
        public String password;
        public DialMode dialMode;
        /**
         * Compared by reference in equals, so each LinkAction value matches only itself.
         */
        public LinkAction action;

        /**
         * @param username PPPoE account username.
         * @param password PPPoE account password.
         * @param dialMode PPPoE connection dailing mode.
         * @param action Indicate us control the ppp connection.Use {@link LinkAction#CONNECT} to trigger
         *               a connect operation. Use {@link LinkAction#DISCONNECT} to trigger a disconnect
         *               operation.
         */
        public CpePppoeParam(String username, String password, DialMode dialMode, LinkAction action) {
            this.username = username;
            this.password = password;
            this.dialMode = dialMode;
            this.action = action;
        }

        /**
         * Get pppoe dial mode.
         *
         * @return
         */
        public DialMode getPppoeDialMode() {
            return dialMode;
        }

        /**
         * Get pppoe account password for CPE.
         *
         * @return
         */
        public String getPppoePassword() {
            return password;
        }

        /**
         * Get pppoe account username for CPE.
         *
         * @return
         */
        public String getPppoeUsername() {
            return username;
        }

        /**
         * @hide
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof CpePppoeParam))
                return false;
            CpePppoeParam cpePppoeParam = (CpePppoeParam) obj;
            // Username and password use null-safe String equality, while dialMode is compared by
            // reference. Any difference returns false before the action is checked. All four
            // fields count here, unlike the outer class, which fixes the action in its
            // constructor.
            if ((((null != username) ? !username.equals(cpePppoeParam.username) : null != cpePppoeParam.username)
                    || (((null != password) ? !password.equals(cpePppoeParam.password) : null != cpePppoeParam.password)
                    || (dialMode != cpePppoeParam.dialMode))))
                return false;
            return action == cpePppoeParam.action;
        }

        /**
         * @hide
         */
        @Override
        public int hashCode() {
            // Hashes all four fields in declaration order with multiplier 31, nulls as 0, matching
            // the fields equals checks.
            int result = (null != username ? username.hashCode() : 0);
            result = 31 * result + (null != password ? password.hashCode() : 0);
            result = 31 * result + (null != dialMode ? dialMode.hashCode() : 0);
            result = 31 * result + (null != action ? action.hashCode() : 0);
            return result;
        }

        /**
         * Get pppoe control action.
         *
         * @return {@link LinkAction}
         */
        public LinkAction getAction() {
            return action;
        }

        /**
         * @hide
         */
        @Override
        public String toString() {
            return "CpePppoeParam{" +
                    "_username='" + username + '\'' +
                    ", _password='" + password + '\'' +
                    ", _dialMode=" + dialMode +
                    ", _action=" + action +
                    '}';
        }
    }

    /**
     * The pppoe parameters for CPE.
     */
    public static class CpePppoeParamWlan1 {
        /**
         * Same credential fields as CpePppoeParam plus a PppStatus and a DHCP status kept as a
         * String. The class extends nothing and overrides no equals or hashCode, so two instances
         * are equal only when they are the same object.
         */
        public String username;
        public String password;
        public DialMode dialMode;
        public LinkAction action;
        public PppStatus pppStatus;
        public String dhcpStatus;

        /**
         * @param username PPPoE account username.
         * @param password PPPoE account password.
         * @param dialMode PPPoE connection dailing mode.
         * @param action Indicate us control the ppp connection.Use {@link LinkAction#CONNECT} to trigger
         *               a connect operation. Use {@link LinkAction#DISCONNECT} to trigger a disconnect
         *               operation.
         */
        public CpePppoeParamWlan1(String username, String password, DialMode dialMode, PppStatus pppStatus,String dhcpStatus,LinkAction action) {
            // Parameter order is username, password, dial mode, PPP status, DHCP status, action.
            // The assignments store each argument unchanged.
            this.username = username;
            this.password = password;
            this.dialMode = dialMode;
            this.action = action;
            this.pppStatus =  pppStatus;
            this.dhcpStatus =  dhcpStatus;
        }

        public DialMode getPppoeDialMode() {
            return dialMode;
        }

        /**
         * Get pppoe account password for CPE.
         *
         * @return
         */
        public String getPppoePassword() {
            return password;
        }

        /**
         * Get pppoe account username for CPE.
         *
         * @return
         */
        public String getPppoeUsername() {
            return username;
        }

        /**
         * Returns the PPP status stored for this WLAN group, not the outer pppStatus field.
         */
        public PppStatus getWlan_wanlan1_pppoe_status() {
            return pppStatus;
        }

        public String getWlan_wanlan1_dhcp_status() {
            return dhcpStatus;
        }

        /**
         * @hide
         */
        @Override
        public String toString() {
            // Labels its output "CpePppoeParam" and prints only username, password and dial mode;
            // action, pppStatus and dhcpStatus are left out.
            return "CpePppoeParam{" +
                    "_username='" + username + '\'' +
                    ", _password='" + password + '\'' +
                    ", _dialMode=" + dialMode +
                    '}';
        }
    }

    /**
     * Same shape and constructor order as CpePppoeParamWlan1. Only the status getter names differ,
     * and it too relies on Object identity for equality.
     */
    public static class CpePppoeParamWlan2 {
        public String username;
        public String password;
        public DialMode dialMode;
        public LinkAction action;
        public PppStatus pppStatus;
        public String dhcpStatus;

        /**
         * @param username PPPoE account username.
         * @param password PPPoE account password.
         * @param dialMode PPPoE connection dailing mode.
         * @param action Indicate us control the ppp connection.Use {@link LinkAction#CONNECT} to trigger
         *               a connect operation. Use {@link LinkAction#DISCONNECT} to trigger a disconnect
         *               operation.
         */
        public CpePppoeParamWlan2(String username, String password, DialMode dialMode, PppStatus pppStatus,String dhcpStatus,LinkAction action) {
            this.username = username;
            this.password = password;
            this.dialMode = dialMode;
            this.action = action;
            this.pppStatus =  pppStatus;
            this.dhcpStatus =  dhcpStatus;
        }

        public DialMode getPppoeDialMode() {
            return dialMode;
        }

        /**
         * Get pppoe account password for CPE.
         *
         * @return
         */
        public String getPppoePassword() {
            return password;
        }

        /**
         * Get pppoe account username for CPE.
         *
         * @return
         */
        public String getPppoeUsername() {
            return username;
        }

        /**
         * Returns this group's own PPP status, independent of the Wlan1 group and the outer field.
         */
        public PppStatus getWlan_wanlan2_pppoe_status() {
            return pppStatus;
        }

        public String getWlan_wanlan2_dhcp_status() {
            return dhcpStatus;
        }

        /**
         * @hide
         */
        @Override
        public String toString() {
            // Uses the same "CpePppoeParam" label and field subset as the other WLAN group, so
            // printed output alone does not tell the groups apart.
            return "CpePppoeParam{" +
                    "_username='" + username + '\'' +
                    ", _password='" + password + '\'' +
                    ", _dialMode=" + dialMode +
                    '}';
        }
    }

    /**
     * Variant that carries a numeric wlanIndex instead of being tied to a fixed slot; the outer
     * constructor does not create it.
     */
    public static class CpePppoeParamWlan {
        public String username;
        public String password;
        public int wlanIndex;
        public DialMode dialMode;
        public LinkAction action;
        public PppStatus pppStatus;
        public String dhcpStatus;

        /**
         * @param index The WLAN index.
         * @param username PPPoE account username.
         * @param password PPPoE account password.
         * @param dialMode PPPoE connection dailing mode.
         * @param action Indicate us control the ppp connection.Use {@link LinkAction#CONNECT} to trigger
         *               a connect operation. Use {@link LinkAction#DISCONNECT} to trigger a disconnect
         *               operation.
         */
        public CpePppoeParamWlan(int index,String username, String password, DialMode dialMode, LinkAction action) {
            // Sets index, credentials, dial mode and action only. pppStatus and dhcpStatus stay
            // null until assigned through the public fields.
            this.wlanIndex = index;
            this.username = username;
            this.password = password;
            this.dialMode = dialMode;
            this.action = action;
        }

        public DialMode getPppoeDialMode() {
            return dialMode;
        }

        /**
         * Get pppoe account password for CPE.
         *
         * @return
         */
        public String getPppoePassword() {
            return password;
        }

        /**
         * Get pppoe account username for CPE.
         *
         * @return
         */
        public String getPppoeUsername() {
            return username;
        }

        /**
         * Returns the index given at construction.
         */
        public int getWlanIndex(){
            return wlanIndex;
        }

        /**
         * Returns pppStatus whatever wlanIndex holds; after the constructor alone it is null.
         */
        public PppStatus getWlan_wanlan1_pppoe_status() {
            return pppStatus;
        }

        public String getWlan_wanlan1_dhcp_status() {
            return dhcpStatus;
        }

        /**
         * @hide
         */
        @Override
        public String toString() {
            // Prints username, password and dial mode under the "CpePppoeParam" label; wlanIndex,
            // action and the status fields are left out.
            return "CpePppoeParam{" +
                    "_username='" + username + '\'' +
                    ", _password='" + password + '\'' +
                    ", _dialMode=" + dialMode +
                    '}';
        }
    }

    /**
     * The static wan connect params for the CPE.
     */
    public static class CpeStaticParam {
        /**
         * Addresses are kept as plain Strings; nothing here parses or validates them.
         */
        public String staticWanIpaddr;
        public String staticWanNetmask;
        public String staticWanGateway;
        public String staticWanPrimaryDns;
        public String staticWanSecondaryDns;

        /**
         * @param staticWanIpaddr The CPE's static wan ip address.
         * @param staticWanNetmask The CPE's static wan ip net mask.
         * @param staticWanGateway The CPE's static wan gate way
         * @param staticWanPrimaryDns The CPE's primary DNS
         * @param staticWanSecondaryDns The CPE's secondary DNS
         */
        public CpeStaticParam(String staticWanIpaddr, String staticWanNetmask,
                              String staticWanGateway, String staticWanPrimaryDns,
                              String staticWanSecondaryDns) {
            this.staticWanIpaddr = staticWanIpaddr;
            this.staticWanNetmask = staticWanNetmask;
            this.staticWanGateway = staticWanGateway;
            this.staticWanPrimaryDns = staticWanPrimaryDns;
            this.staticWanSecondaryDns = staticWanSecondaryDns;
        }

        /**
         * @hide
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (!(obj instanceof CpeStaticParam))
                return false;
            CpeStaticParam cpeStaticParam = (CpeStaticParam) obj;
            // The first four fields each get a null-safe String comparison that returns false at
            // the first mismatch. For example, two null primary DNS values pass that check. The
            // secondary DNS comparison then decides the result.
            if (((null != staticWanIpaddr) ? !staticWanIpaddr.equals(cpeStaticParam.staticWanIpaddr)
                    : null != cpeStaticParam.staticWanIpaddr)) {
                return false;
            }
            if (((null != staticWanNetmask) ? !staticWanNetmask.equals(cpeStaticParam.staticWanNetmask)
                    : null != cpeStaticParam.staticWanNetmask)) {
                return false;
            }
            if (((null != staticWanGateway) ? !staticWanGateway.equals(cpeStaticParam.staticWanGateway)
                    : null != cpeStaticParam.staticWanGateway)) {
                return false;
            }
            if (((null != staticWanPrimaryDns) ? !staticWanPrimaryDns.equals(cpeStaticParam.staticWanPrimaryDns)
                    : null != cpeStaticParam.staticWanPrimaryDns)) {
                return false;
            }
            // The last field uses the same null rule: a null value equals only another null.
            if (null != staticWanSecondaryDns) {
                return staticWanSecondaryDns.equals(cpeStaticParam.staticWanSecondaryDns);
            } else {
                return null == cpeStaticParam.staticWanSecondaryDns;
            }
        }

        /**
         * @hide
         */
        @Override
        public int hashCode() {
            // Hashes all five fields in declaration order with multiplier 31, nulls as 0, matching
            // equals.
            int result = (null != staticWanIpaddr ? staticWanIpaddr.hashCode() : 0);
            result = 31 * result + (null != staticWanNetmask ? staticWanNetmask.hashCode() : 0);
            result = 31 * result + (null != staticWanGateway ? staticWanGateway.hashCode() : 0);
            result = 31 * result + (null != staticWanPrimaryDns ? staticWanPrimaryDns.hashCode() : 0);
            result = 31 * result + (null != staticWanSecondaryDns ? staticWanSecondaryDns.hashCode() : 0);
            return result;
        }

        /**
         * Get CPEs's static wan gateway address.
         *
         * @return
         */
        public String getStaticWanGateway() {
            return staticWanGateway;
        }

        /**
         * Get CPE's static wan ip address.
         *
         * @return
         */
        public String getStaticWanIpaddr() {
            return staticWanIpaddr;
        }

        /**
         * Get CPE's static wan net mask.
         *
         * @return
         */
        public String getStaticWanNetmask() {
            return staticWanNetmask;
        }

        /**
         * Get CPE's static wan's primary DNS address.
         *
         * @return
         */
        public String getStaticWanPrimaryDns() {
            return staticWanPrimaryDns;
        }

        /**
         * Get CPE's static wan's secondary dns address.
         *
         * @return
         */
        public String getStaticWanSecondaryDns() {
            return staticWanSecondaryDns;
        }

        /**
         * @hide
         */
        @Override
        public String toString() {
            // Each value is wrapped in single quotes; a null field prints as 'null'.
            return "CpeStaticParam{" +
                    "_staticWanIpaddr='" + staticWanIpaddr + '\'' +
                    ", _staticWanNetmask='" + staticWanNetmask + '\'' +
                    ", _staticWanGateway='" + staticWanGateway + '\'' +
                    ", _staticWanPrimaryDns='" + staticWanPrimaryDns + '\'' +
                    ", _staticWanSecondaryDns='" + staticWanSecondaryDns + '\'' +
                    '}';
        }
    }

    /**
     * Plain holder with getters and setters. It extends nothing and overrides no equals or
     * hashCode, so comparisons fall back to object identity.
     */
    public static class BridgeParam {
        public String wan_ipaddr;
        public String wan_ipmask;
        public String wan_gateway;
        public String prefer_dns_auto;
        public String standby_dns_auto;

        /**
         * Arguments are stored in the order ip, mask, gateway, preferred DNS, standby DNS, without
         * checks.
         */
        public BridgeParam(String wan_ipaddr,String wan_ipmask,
                           String wan_gateway,String prefer_dns_auto,String standby_dns_auto){
            this.wan_ipaddr = wan_ipaddr;
            this.wan_ipmask = wan_ipmask;
            this.wan_gateway = wan_gateway;
            this.prefer_dns_auto = prefer_dns_auto;
            this.standby_dns_auto = standby_dns_auto;
        }

        public String getWan_ipaddr() {
            return wan_ipaddr;
        }

        public String getWan_ipmask() {
            return wan_ipmask;
        }

        public String getWan_gateway() {
            return wan_gateway;
        }

        public String getPrefer_dns_auto() {
            return prefer_dns_auto;
        }

        public String getStandby_dns_auto() {
            return standby_dns_auto;
        }

        /**
         * Setters change the object in place; because the owning CableParameters returns this same
         * reference, the change is visible through it.
         */
        public void setWan_ipaddr(String wan_ipaddr) {
            this.wan_ipaddr = wan_ipaddr;
        }

        public void setWan_ipmask(String wan_ipmask) {
            this.wan_ipmask = wan_ipmask;
        }

        public void setWan_gateway(String wan_gateway) {
            this.wan_gateway = wan_gateway;
        }

        public void setPrefer_dns_auto(String prefer_dns_auto) {
            this.prefer_dns_auto = prefer_dns_auto;
        }

        public void setStandby_dns_auto(String standby_dns_auto) {
            this.standby_dns_auto = standby_dns_auto;
        }
    }
}
