/*
 * Reads and writes the router's WAN connection settings and its speed level through the
 * CPEDevice's get and set parameter calls. Each public method builds a map keyed by object path
 * and sends it with a ZCallback wrapped in a handler from RouterWorkThread. It then answers its
 * listener from inside that callback. Integer codes in a reply become enum values by position
 * through byCode, and a code that is missing, non-numeric or out of range becomes the enum's final
 * UnKnown. A successful config read is also kept in m_CPEWAN.
 */
package lib.zte.router.business;

import android.os.Handler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZGetParmResponse;
import lib.zte.router.util.ZNetResult;

/**
 * The router's WAN (Internet) connection: reads and writes the "Device.WAN" object, and the
 * line speed level in "Device.WAN.Speed".
 */
public class CPEWANManage {
    public static final String WAN_PATH = "Device.WAN";
    public static final String SPEED_PATH = "Device.WAN.Speed";
    /**
     * Parameters asked for on every WAN read. Password and the IPv6 fields are not among them, so
     * a CPEWAN that was read back has them unset.
     */
    private static final List<String> WAN_PARMS = Arrays.asList("Type", "Status", "V4Status", "Username",
            "ErrorDesc", "IPAddress", "SubnetMask", "Gateway", "Dns1", "Dns2", "CurrentMode", "UpTime", "MacAddr");

    public CPEDevice m_CPEDevice;
    /**
     * Holds the last config read successfully. It stays null until a read succeeds, and a failed
     * read leaves the previous value in place.
     */
    public CPEWAN m_CPEWAN = null;

    public CPEWANManage(CPEDevice cpeDevice) {
        m_CPEDevice = cpeDevice;
    }

    /** Codes of the router's enum parameters are their positions; an unknown code gives the last value. */
    private static <T extends Enum<T>> T byCode(T[] values, int code) {
        // Example: WANType codes 0 to 3 give DHCP, PPPoE, Static and UnKnown. A code of 7, or -1
        // from code() on a missing or non-numeric value, gives UnKnown. Every enum here lists
        // UnKnown last, which is what makes this fallback work.
        return code >= 0 && code < values.length ? values[code] : values[values.length - 1];
    }

    public enum WANType {
        DHCP, PPPoE, Static, UnKnown;
        public static WANType valueOf(int code) { return byCode(values(), code); }
        /**
         * The ordinal is the code sent to the router, so reordering the constants changes what
         * trySetWANConfig writes.
         */
        public int getWANTypeValue() { return ordinal(); }
    }
    public enum WANStatus { Disconnected, Connected, Connecting, UnKnown;
        public static WANStatus valueOf(int code) { return byCode(values(), code); } }
    public enum WANV4Status { Disconnected, Connected, Connecting, UnKnown;
        public static WANV4Status valueOf(int code) { return byCode(values(), code); } }
    public enum WANV6Status { Disconnected, Connected, Connecting, UnKnown;
        public static WANV6Status valueOf(int code) { return byCode(values(), code); } }
    public enum WANErrorDesc { None, AuthFailed, NoResponse, CableUnplugged, UnKnown;
        public static WANErrorDesc valueOf(int code) { return byCode(values(), code); } }
    public enum WANV6Enable { Disable, Enable, UnKnown;
        public static WANV6Enable valueOf(int code) { return byCode(values(), code); } }
    public enum WANV6ErrorDesc { None, NoPrefix, NoResponse, UnKnown;
        public static WANV6ErrorDesc valueOf(int code) { return byCode(values(), code); } }
    public enum CurrentMode { Router, Bridge, Repeater, UnKnown;
        public static CurrentMode valueOf(int code) { return byCode(values(), code); } }

    public interface GetWANConfigListener { void onGetWANConfig(CPEWAN wan); }
    public interface SetWANConfigListener { void onSetWANConfigResult(boolean ok, String error); }
    public interface GetWanSpeedListener { void onGetWanSpeed(int level, int status); }
    public interface SetWanSpeedListener { void onSetWanSpeed(boolean ok); }

    /** WAN settings and state. */
    public static class CPEWAN {
        /**
         * Unlike the other state fields, wanType has no UnKnown default. It takes whatever the
         * constructor is given.
         */
        private WANType wanType;
        private WANStatus wanStatus = WANStatus.UnKnown;
        private WANV4Status wanV4Status = WANV4Status.UnKnown;
        private WANV6Status wanV6Status = WANV6Status.UnKnown;
        private WANErrorDesc wanErrorDesc = WANErrorDesc.UnKnown;
        private WANV6ErrorDesc wanV6Error = WANV6ErrorDesc.UnKnown;
        private WANV6Enable wanV6Enable = WANV6Enable.UnKnown;
        private CurrentMode currentMode = CurrentMode.UnKnown;
        private String userName, password, ipAddress, subnetMask, gateway, dns1, dns2, upTime, macAddr;
        private String gua1, gua2, gua3, gatewayV6, iapdPrefix, dns1v6, dns2v6, dns3v6, raPrefix1, raPrefix2, raPrefix3;
        private String iapdPrefixLen, raPrefix1Len, raPrefix2Len, raPrefix3Len;

        public CPEWAN(WANType type) { wanType = type; }

        public WANType getWANType() { return wanType; }
        public void setWANType(WANType v) { wanType = v; }
        public WANStatus getWANStatus() { return wanStatus; }
        public void setWANStatus(WANStatus v) { wanStatus = v; }
        public void setWANV4Status(WANV4Status v) { wanV4Status = v; }
        public void setWANV6Status(WANV6Status v) { wanV6Status = v; }
        public void setWANErrorDesc(WANErrorDesc v) { wanErrorDesc = v; }
        public void setWANV6Error(WANV6ErrorDesc v) { wanV6Error = v; }
        public void setWANV6Enable(WANV6Enable v) { wanV6Enable = v; }
        public void setCurrentMode(CurrentMode v) { currentMode = v; }
        public String getUserName() { return userName; }
        public void setUserName(String v) { userName = v; }
        public String getPassword() { return password; }
        /**
         * The password is written only for PPPoE, in trySetWANConfig, and is never filled in by a
         * read.
         */
        public void setPasswrod(String v) { password = v; }
        public String getIPAddress() { return ipAddress; }
        public void setIPAddress(String v) { ipAddress = v; }
        public String getSubnetMask() { return subnetMask; }
        public void setSubnetMask(String v) { subnetMask = v; }
        public String getGateway() { return gateway; }
        public void setGateway(String v) { gateway = v; }
        public String getDns1() { return dns1; }
        public void setDns1(String v) { dns1 = v; }
        public String getDns2() { return dns2; }
        public void setDns2(String v) { dns2 = v; }
        public void setUpTime(String v) { upTime = v; }
        public void setMacAddr(String v) { macAddr = v; }
        public void setGUA1(String v) { gua1 = v; }
        public void setGUA2(String v) { gua2 = v; }
        public void setGUA3(String v) { gua3 = v; }
        public void setGatewayV6(String v) { gatewayV6 = v; }
        public void setIAPDPrefix(String v) { iapdPrefix = v; }
        public void setIAPDPrefixLen(String v) { iapdPrefixLen = v; }
        public void setDns1v6(String v) { dns1v6 = v; }
        public void setDns2v6(String v) { dns2v6 = v; }
        public void setDns3v6(String v) { dns3v6 = v; }
        public void setRAPrefix1(String v) { raPrefix1 = v; }
        public void setRAPrefix2(String v) { raPrefix2 = v; }
        public void setRAPrefix3(String v) { raPrefix3 = v; }
        public void setRAPrefix1Len(String v) { raPrefix1Len = v; }
        public void setRAPrefix2Len(String v) { raPrefix2Len = v; }
        public void setRAPrefix3Len(String v) { raPrefix3Len = v; }
    }

    /**
     * Integer.parseInt also throws NumberFormatException on null, so an absent parameter gives -1
     * as well. byCode then turns -1 into UnKnown.
     */
    private static int code(Map<String, String> parms, String name) {
        try {
            return Integer.parseInt(parms.get(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Handler handler(ZCallback cb) {
        // Every request's callback is delivered through the handler RouterWorkThread supplies for
        // it.
        return RouterWorkThread.getInstance().getMyHandler(cb);
    }

    /** Reads Device.WAN; the listener gets the settings, or null when the read failed. */
    public void tryGetWANConfigStatus(final GetWANConfigListener listener) {
        Map<String, List<String>> req = new HashMap<String, List<String>>();
        req.put(WAN_PATH, WAN_PARMS);
        m_CPEDevice.callGetParmMethod(req, handler(new ZCallback() {
            @Override
            public void handleMessage(ZNetResult result) {
                CPEWAN wan = null;
                // wan stays null, and the listener receives null, when the transport failed, there
                // was no reply, the reply carried an error member or it held no Device.WAN
                // instance.
                if (result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK && result.response != null) {
                    ZGetParmResponse resp = ZGetParmResponse.parseResponse(result.response);
                    Map<String, String> p = resp.getResult() ? resp.getInstParmList().get(WAN_PATH) : null;
                    if (p != null) {
                        // Type is decoded first, because the constructor needs it. A Type of "1"
                        // gives PPPoE.
                        wan = new CPEWAN(WANType.valueOf(code(p, "Type")));
                        wan.setWANStatus(WANStatus.valueOf(code(p, "Status")));
                        wan.setWANV4Status(WANV4Status.valueOf(code(p, "V4Status")));
                        wan.setWANErrorDesc(WANErrorDesc.valueOf(code(p, "ErrorDesc")));
                        wan.setCurrentMode(CurrentMode.valueOf(code(p, "CurrentMode")));
                        // Text fields are copied as returned. GetParams parsing turns a missing
                        // Value into "", and a name that was not returned at all gives null here.
                        wan.setUserName(p.get("Username"));
                        wan.setIPAddress(p.get("IPAddress"));
                        wan.setSubnetMask(p.get("SubnetMask"));
                        wan.setGateway(p.get("Gateway"));
                        wan.setDns1(p.get("Dns1"));
                        wan.setDns2(p.get("Dns2"));
                        wan.setUpTime(p.get("UpTime"));
                        wan.setMacAddr(p.get("MacAddr"));
                        // The cache is updated before the listener runs, so the listener already
                        // sees the new m_CPEWAN.
                        m_CPEWAN = wan;
                    }
                }
                // The listener may be null. The read then only refreshes m_CPEWAN.
                if (listener != null)
                    listener.onGetWANConfig(wan);
            }
        }));
    }

    /** Writes the connection type and the settings that type uses (PPPoE account or static addresses). */
    public void trySetWANConfig(CPEWAN wanConfig, final SetWANConfigListener listener) {
        Map<String, String> p = new HashMap<String, String>();
        // Type is sent as the enum's ordinal. For example, PPPoE is sent as "1" and Static as "2".
        p.put("Type", String.valueOf(wanConfig.getWANType().getWANTypeValue()));
        // DHCP and any other type send only Type. PPPoE adds the account, Static adds the five
        // address fields, and the fields that don't fit the chosen type are left out.
        if (wanConfig.getWANType() == WANType.PPPoE) {
            p.put("Username", wanConfig.getUserName());
            p.put("Password", wanConfig.getPassword());
        } else if (wanConfig.getWANType() == WANType.Static) {
            p.put("IPAddress", wanConfig.getIPAddress());
            p.put("SubnetMask", wanConfig.getSubnetMask());
            p.put("Gateway", wanConfig.getGateway());
            p.put("Dns1", wanConfig.getDns1());
            p.put("Dns2", wanConfig.getDns2());
        }
        Map<String, Map<String, String>> set = new HashMap<String, Map<String, String>>();
        set.put(WAN_PATH, p);
        m_CPEDevice.callSetParmMethod(set, handler(new ZCallback() {
            @Override
            public void handleMessage(ZNetResult result) {
                // Success needs both a transport OK and a reply with no error member. On failure
                // the listener gets the router's error code as text instead of "".
                boolean ok = result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK && result.getCode() == null;
                if (listener != null)
                    listener.onSetWANConfigResult(ok, ok ? "" : String.valueOf(result.getCode()));
            }
        }));
    }

    /** Reads the speed level; a router without the object answers NOSUPPORT. */
    public void getWanSpeed(final GetWanSpeedListener listener) {
        Map<String, List<String>> req = new HashMap<String, List<String>>();
        req.put(SPEED_PATH, Arrays.asList("Level"));
        m_CPEDevice.callGetParmMethod(req, handler(new ZCallback() {
            @Override
            public void handleMessage(ZNetResult result) {
                // A transport failure, or an OK without a reply, gives ERROR with level 0.
                if (result.resultTpe != ZNetResult.RESULT_TYPE.RESULT_OK || result.response == null) {
                    listener.onGetWanSpeed(0, RouterToolStatus.ERROR);
                    return;
                }
                // The reply's error state is not checked here. An error reply has no "result"
                // instances, so it reaches the null branch and is reported as NOSUPPORT, the same
                // as a router with no Device.WAN.Speed. A non-numeric Level gives -1 with SUPPORT.
                Map<String, String> p = ZGetParmResponse.parseResponse(result.response).getInstParmList().get(SPEED_PATH);
                if (p == null)
                    listener.onGetWanSpeed(0, RouterToolStatus.NOSUPPORT);
                else
                    listener.onGetWanSpeed(code(p, "Level"), RouterToolStatus.SUPPORT);
            }
        }));
    }

    /**
     * The value is written exactly as given, with no range check. The listener gets true only for
     * a transport OK and a reply with no error member.
     */
    public void setWanSpeedInfo(String value, final SetWanSpeedListener listener) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("Level", value);
        Map<String, Map<String, String>> set = new HashMap<String, Map<String, String>>();
        set.put(SPEED_PATH, p);
        m_CPEDevice.callSetParmMethod(set, handler(new ZCallback() {
            @Override
            public void handleMessage(ZNetResult result) {
                listener.onSetWanSpeed(result.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK && result.getCode() == null);
            }
        }));
    }
}
