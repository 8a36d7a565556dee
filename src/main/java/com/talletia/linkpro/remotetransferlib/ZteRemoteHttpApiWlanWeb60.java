/*
 * Turns app-side Wi-Fi settings objects into form parameters for a device's web interface and
 * sends them through the inherited sendRequest and doHttpQuery methods. Reads post a "cmd" name to
 * /goform/goform_get_cmd_process, and writes post a "goformId" to /goform/goform_set_cmd_process.
 * Many operations exist twice: a plain method and a "10" variant that uses a second set of field
 * names. Node-based writes use goformId SET_NODE, with a ';'-joined list of node paths under
 * "Node" and an equally long ';'-joined list under "Value", paired by position, so both lists must
 * be built in the same order. Helper methods format host lists, schedules, passwords and auth mode
 * labels before a request method adds its goformId and sends. The class keeps no fields of its
 * own, so each call builds fresh parameters and most return the RequestHandle of their send, with
 * the reply going to the caller's RespHandler.
 */
package com.talletia.linkpro.remotetransferlib;

import android.text.TextUtils;

import com.loopj.android.http.Base64;
import com.loopj.android.http.BinaryHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepInfo;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList10;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedDeviceDuration10;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.DeviceConnectedDurationRemote;
import com.talletia.ztelink.reserved.ahal.bean.DfsStatus;
import com.talletia.ztelink.reserved.ahal.bean.DfsSwitch;
import com.talletia.ztelink.reserved.ahal.bean.GuestHotspotAccessLimitation;
import com.talletia.ztelink.reserved.ahal.bean.GuestLimitation;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotSettings;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList10;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.OptimizeChannelAutoStatus;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelResult;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelStatus;
import com.talletia.ztelink.reserved.ahal.bean.SleepMode;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.ahal.bean.WakeSleepWeekInfo;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus10;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Request methods share one shape: token and unitId pass unchanged to the send call, together with
 * the endpoint path, the built parameters and the caller's handler, whose type parameter names the
 * bean expected back.
 */
public class ZteRemoteHttpApiWlanWeb60 extends AbstractZteRemoteHttpApiBase {
    /**
     * Adds a trailing ';' to a non-empty value and returns an empty one as it is. For example,
     * "aa;bb" becomes "aa;bb;" while "" stays "", so an empty list never turns into a lone ";".
     * setMacFilterInfo runs both joined strings from joinHostItems through this.
     */
    public final String appendSemicolon(String value) {
        return "".equals(value) ? value : value + ";";
    }

    /**
     * Returns a two-slot array: slot 0 holds the MACs joined by ';' and slot 1 holds the hostnames
     * joined in the same order, so position n in one string matches position n in the other.
     * Tracing items (m1,h1) and (m2,h2): the loop builds ";m1;m2" and ";h1;h2", and the leading
     * separator is then removed, giving "m1;m2" and "h1;h2". An empty list returns {"", ""}.
     */
    public final String[] joinHostItems(List<HostItem> list) {
        // Both slots start empty, so an empty list skips the loop and the trim, and both strings
        // come back as "".
        String[] joined = {"", ""};
        for (HostItem hostItem : list) {
            // Each item writes its separator before its value, so after the loop both strings
            // start with exactly one surplus ';' that the block below removes.
            joined[0] = joined[0] + ";" + hostItem.getMac();
            joined[1] = joined[1] + ";" + hostItem.getHostname();
        }
        if (!joined[0].isEmpty()) {
            // Only the one leading ';' goes, so an empty hostname at the start keeps its place.
            // The hostname string is trimmed under the MAC check because both grow together.
            joined[0] = joined[0].replaceAll("^;", "");
            joined[1] = joined[1].replaceAll("^;", "");
        }
        return joined;
    }

    /**
     * Builds the weekly wake/sleep form without a goformId; setHotspotWakeSleepWeekInfo adds
     * SAVE_TSW_WEEK afterwards. The info's sleep list must hold at least seven non-null entries,
     * indexed 0 to 6, or get or isEmpty throws. Only entries 0 to 6 are read. Example: if only
     * days 1 and 3 are non-empty, the form gets web_sleep_time_1, web_wake_time_1,
     * web_sleep_time_3 and web_wake_time_3, and wifi_sleep_week becomes "1,3".
     */
    public final RequestParams buildWakeSleepWeekParams(HotspotWakeSleepWeekInfo hotspotWakeSleepWeekInfo) {
        RequestParams requestParams = new RequestParams();
        // Each switch is sent as "1" or "0" from its boolean.
        requestParams.put("web_wake_switch", hotspotWakeSleepWeekInfo.isWakeOpen() ? "1" : "0");
        requestParams.put("web_sleep_switch", hotspotWakeSleepWeekInfo.isSleepOpen() ? "1" : "0");
        // Both single-time fields always go as empty strings, so times travel only in the per-day
        // keys added in the loop.
        requestParams.put("web_wake_time", "");
        requestParams.put("web_sleep_time", "");
        List<HotspotWakeSleepInfo> sleepInfoList = hotspotWakeSleepWeekInfo.getSleepInfoList();
        String weekDays = "";
        for (int i = 0; i < 7; i++) {
            HotspotWakeSleepInfo hotspotWakeSleepInfo = sleepInfoList.get(i);
            // An empty day puts no time keys and is left out of the day list, so the device
            // receives fields only for days that have times.
            if (!hotspotWakeSleepInfo.isEmpty()) {
                requestParams.put("web_sleep_time_" + i, hotspotWakeSleepInfo.getSleepTime());
                requestParams.put("web_wake_time_" + i, hotspotWakeSleepInfo.getWakeTime());
                // Appends the day index and a comma, giving for example "1,3," after days 1 and 3.
                weekDays = weekDays + i + ",";
            }
        }
        // Cuts the trailing comma, so "1,3," becomes "1,3". With no day set, the string stays ""
        // and wifi_sleep_week is sent empty.
        if (!weekDays.isEmpty()) {
            weekDays = weekDays.substring(0, weekDays.length() - 1);
        }
        requestParams.put("wifi_sleep_week", weekDays);
        return requestParams;
    }

    /**
     * Writes "0" to the band-steer enable node through SET_NODE. openHotspotModule writes "1" to
     * the same node.
     */
    public RequestHandle closeHotspotModule(String token, String unitId, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_NODE");
        requestParams.add("Node", "Device.WiFi.BandSteer.Enable");
        requestParams.add("Value", "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Same purpose in the "10" field scheme: SET_WIFI_INFO with wifiEnabled "0" instead of a node
     * write.
     */
    public RequestHandle closeHotspotModule10(String token, String unitId, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_INFO");
        requestParams.add("wifiEnabled", "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Formats the phone's current local time as 24-hour "HH:mm", for example "14:05". A new
     * formatter is made per call, so no formatter instance is shared between threads.
     * setWakeUpAndSleepTime sends the result as currentTime.
     */
    public final String getCurrentTimeHourMinute() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * The index string goes to the device unchanged; this method neither parses nor checks it.
     */
    public RequestHandle deleteOfflineDevice(String token, String unitId, String index, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "DEL_OFFLINE");
        requestParams.add("index", index);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Builds the security and SSID fields shared by saveAccessPointData and
     * saveGuestAccessPointData, leaving goformId, ChipIndex and AccessPointIndex for the caller to
     * add. The password must be non-null because getBytes runs first. It is turned into
     * platform-default-charset bytes and Base64-encoded with flag 2, the no-wrap flag, so the text
     * has no line breaks; for example "abc" becomes "YWJj".
     */
    public final RequestParams buildAccessPointParams(AccessPointInfo accessPointInfo) {
        RequestParams requestParams = new RequestParams();
        SsidInfo ssidInfo = accessPointInfo.getSsidInfo();
        AuthMode authMode = ssidInfo.getAuthMode();
        String base64Encode = Base64.encodeToString(ssidInfo.getPassword().getBytes(), 2);
        requestParams.add("SSID", ssidInfo.getSSID());
        requestParams.add("ApIsolate", ssidInfo.isNoForwarding() ? "1" : "0");
        // The auth mode goes as its enum constant name, for example "WPA2PSK", not the display
        // label that getAuthModeDisplayName gives.
        requestParams.add("AuthMode", authMode.name());
        requestParams.add("EncrypType", ssidInfo.getEncrypType().toStringValue());
        // The encoded text is empty only when the password is "", so an empty password sends no
        // Password key at all.
        if (!TextUtils.isEmpty(base64Encode)) {
            requestParams.add("Password", base64Encode);
        }
        // "1" here means the hotspot is hidden, the opposite sense of the advertisement nodes in
        // saveAccessPointData5GAnd24GFixed, which get "0" for hidden.
        requestParams.add("ApBroadcastDisabled", ssidInfo.isHideHotSpot() ? "1" : "0");
        return requestParams;
    }

    /**
     * EnableOption carries the boolean as "1" or "0". The matching read is
     * getOptimizeWiFiChannelAutomatically.
     */
    public RequestHandle enableOptimizeWiFiChannelAutomatically(String token, String unitId, boolean enable, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "enableOptimizeWiFiChannelAutomatically");
        requestParams.add("EnableOption", enable ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Writes the first SSID in the "10" field scheme; saveAccessPointData10 calls it for chip 0,
     * access point 0. The password is Base64-encoded with no wrap, as in buildAccessPointParams,
     * and the ssid, broadcast, mode, cipher and max-station fields are mapped to this form's own
     * names.
     */
    public final RequestHandle setWifiSsid1Settings(String token, String unitId, AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        SsidInfo ssidInfo = accessPointInfo.getSsidInfo();
        AuthMode authMode = ssidInfo.getAuthMode();
        String base64Encode = Base64.encodeToString(ssidInfo.getPassword().getBytes(), 2);
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_SSID1_SETTINGS");
        requestParams.add("ssid", ssidInfo.getSSID());
        requestParams.add("broadcastSsidEnabled", ssidInfo.isHideHotSpot() ? "1" : "0");
        requestParams.add("security_mode", authMode.name());
        // cipher is "1" only for WPA2PSK; every other mode, OPEN included, sends "2".
        requestParams.add("cipher", authMode == AuthMode.WPA2PSK ? "1" : "2");
        // security_shared_mode is "NONE" for OPEN and "2" for every other mode.
        requestParams.add("security_shared_mode", authMode == AuthMode.OPEN ? "NONE" : "2");
        // An empty password leaves passphrase out of the form.
        if (!TextUtils.isEmpty(base64Encode)) {
            requestParams.add("passphrase", base64Encode);
        }
        // The connection limit goes as a decimal string, for example 10 becomes "10".
        requestParams.add("MAX_Access_num", String.valueOf(ssidInfo.getMaxConnectedCount()));
        requestParams.add("NoForwarding", ssidInfo.isNoForwarding() ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Writes the second SSID with the "m_"-prefixed names; saveAccessPointData10 calls it for chip
     * 0, access point 1. cipher and m_EncrypType follow the same mode rules as
     * setWifiSsid1Settings.
     */
    public final RequestHandle setWifiSsid2Settings(String token, String unitId, AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        SsidInfo ssidInfo = accessPointInfo.getSsidInfo();
        AuthMode authMode = ssidInfo.getAuthMode();
        String base64Encode = Base64.encodeToString(ssidInfo.getPassword().getBytes(), 2);
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_SSID2_SETTINGS");
        requestParams.add("m_SSID", ssidInfo.getSSID());
        requestParams.add("m_HideSSID", ssidInfo.isHideHotSpot() ? "1" : "0");
        requestParams.add("m_AuthMode", authMode.name());
        requestParams.add("cipher", authMode == AuthMode.WPA2PSK ? "1" : "2");
        requestParams.add("m_EncrypType", authMode == AuthMode.OPEN ? "NONE" : "2");
        // Unlike setWifiSsid1Settings, the encoded password is added even when it is "", so this
        // form always carries m_WPAPSK1.
        requestParams.add("m_WPAPSK1", base64Encode);
        requestParams.add("m_MAX_Access_num", String.valueOf(ssidInfo.getMaxConnectedCount()));
        requestParams.add("m_NoForwarding", ssidInfo.isNoForwarding() ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Plain reads like this one add only a cmd name; the reply type comes from the handler's type
     * parameter.
     */
    public RequestHandle getAccessPointList(String token, String unitId, RespHandler<AccessPointList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryAccessPointInfo");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getChipAdvancedInfoList(String token, String unitId, RespHandler<ChipAdvancedInfoList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryWiFiChipAdvancedInfo");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getChipAdvancedInfoList10(String token, String unitId, RespHandler<ChipAdvancedInfoList10> respHandler) {
        RequestParams requestParams = new RequestParams();
        // Asks for four named fields in one read; as with every comma-separated cmd list in this
        // file, multi_data is set to "1" beside it.
        requestParams.add("cmd", "CountryCode,HT_MCS,wifi_band,wifi_11n_cap");
        requestParams.add("multi_data", "1");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getChipCapabilityList(String token, String unitId, RespHandler<ChipCapabilityList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryWiFiChipCapacity");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * The "10" variant below asks for the same kind of data under cmd wifi_station_mac_time and
     * expects a different bean.
     */
    public RequestHandle getConnectedDeviceDuration(String token, String unitId, RespHandler<DeviceConnectedDurationRemote> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryStationAccessedTimeSpan");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getConnectedDeviceDuration10(String token, String unitId, RespHandler<ConnectedDeviceDuration10> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "wifi_station_mac_time");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getCurrentlyAttachedDevicesInfo(String token, String unitId, RespHandler<ConnectedWirelessDeviceList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "station_list");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getGuestHotspotAccessLimitation(String token, String unitId, RespHandler<GuestHotspotAccessLimitation> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryGuestHotspotAccessLimitation");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getGuestWiFiLeftTime(String token, String unitId, RespHandler<GuestWiFiLeftTimeBean> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryWiFiGuestLeftTime");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getHostNameList(String token, String unitId, RespHandler<HostNameList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "hostNameList");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getHotSpotCoverage(String token, String unitId, RespHandler<HotSpotCoverage> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryWiFiCoverage");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * Coverage read in the "10" scheme; its write partner setHotSpotCoverage10 sends the
     * HotspotCoverageCode name under wifi_coverage.
     */
    public RequestHandle getHotSpotCoverage10(String token, String unitId, RespHandler<HotSpotCoverage10> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "wifi_coverage");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getHotspotDfsStatus(String token, String unitId, RespHandler<DfsStatus> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryDfsStatus");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getHotspotDfsSwitch(String token, String unitId, RespHandler<DfsSwitch> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryWiFiDfsSwitch");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * A single cmd name with multi_data "1"; this is the one read here that sets multi_data
     * without a comma list.
     */
    public RequestHandle getHotspotSettings(String token, String unitId, RespHandler<HotspotSettings> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "wifi_settings");
        requestParams.add("multi_data", "1");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * Access-control list read for the plain scheme; getMacFilterInfo10 goes through doHttpQuery
     * instead.
     */
    public RequestHandle getMacFilterInfo(String token, String unitId, RespHandler<MacFilterList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryDeviceAccessControlList");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getNitztimeMode(String token, String unitId, RespHandler<NitztimeMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "nitz_sync_flag");
        return doHttpQuery(token, unitId, respHandler);
    }

    public RequestHandle getOfflineDevicesInfo(String token, String unitId, RespHandler<OfflineDeviceList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "offline_list");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getOnLineDeviceStatus(String token, String unitId, RespHandler<DeviceOnLineState> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "onlineState");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getOptimizeWiFiChannelAutomatically(String token, String unitId, RespHandler<OptimizeChannelAutoStatus> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryAutoOptimizeWiFiChannelStatus");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * Reads the ten reboot schedule fields in one request. setRestartAndRestartTimeInfo writes six
     * of them back as SET_NODE nodes, picking the hour1/min1 or hour2/min2 pair by schedule mode.
     */
    public RequestHandle getRestartAndRestartTimeInfo(String token, String unitId, RespHandler<RetartAndRestartTime> respHandler) {
        RequestParams requestParams = new RequestParams();
        // The field names are joined by commas without spaces, and the whole list is sent as one
        // cmd value.
        requestParams.add("cmd", "reboot_schedule_enable,reboot_schedule_mode,reboot_dow,reboot_hour1,reboot_min1,reboot_dod,reboot_hour2,reboot_min2,reboot_timeframe_hours1,reboot_timeframe_hours2");
        requestParams.add("multi_data", "1");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * The chip index is sent as a decimal string, the same ChipIndex that scanHotspotChannel
     * takes.
     */
    public RequestHandle getScanHotspotChannelResult(String token, String unitId, int chipIndex, RespHandler<ScanChannelResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryChannelScanResult");
        requestParams.add("ChipIndex", chipIndex + "");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * Takes the same ChipIndex form as getScanHotspotChannelResult, so both reads refer to the
     * chip passed to scanHotspotChannel.
     */
    public RequestHandle getScanHotspotChannelStatus(String token, String unitId, int chipIndex, RespHandler<ScanChannelStatus> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryChannelScanStatus");
        requestParams.add("ChipIndex", chipIndex + "");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getSleepTime(String token, String unitId, RespHandler<SleepMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "sysIdleTimeToSleep");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getSntptimeMode(String token, String unitId, RespHandler<SntptimeMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "sntp_time_set_mode");
        return doHttpQuery(token, unitId, respHandler);
    }

    public RequestHandle getSynDoneMode(String token, String unitId, RespHandler<SyntimeDone> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "syn_done");
        return doHttpQuery(token, unitId, respHandler);
    }

    public RequestHandle getSystimeMode(String token, String unitId, RespHandler<SystimeMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "systime_mode");
        return doHttpQuery(token, unitId, respHandler);
    }

    /**
     * Reads the four values that setWakeUpAndSleepTime writes, under the same names: openEnable,
     * closeEnable, openTime and closeTime.
     */
    public RequestHandle getWakeUpAndSleepTime(String token, String unitId, RespHandler<WakeupAndSleepTime> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "openEnable,closeEnable,openTime,closeTime");
        requestParams.add("multi_data", "1");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getWiFiModuleCapbility(String token, String unitId, RespHandler<HotspotModuleCapability> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryWiFiModuleCapacity");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * The "10" variant reads WscModeOption instead and expects WpsStatus10.
     */
    public RequestHandle getWpsStatus(String token, String unitId, RespHandler<WpsStatus> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "queryWpsStatus");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getWpsStatus10(String token, String unitId, RespHandler<WpsStatus10> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "WscModeOption");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * One request either adds or removes the given MACs, chosen by the delete flag. macList goes
     * unchanged, so the caller formats it, for example with ';' between MACs.
     */
    public RequestHandle modiFyWhiteList(String token, String unitId, String macList, boolean delete, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", delete ? "WIFI_WHITE_LIST_DEL" : "WIFI_WHITE_LIST_ADD");
        requestParams.add("wifi_mac_white_list", macList);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Sends one SET_NODE request that toggles access-point Enable nodes and produces four value
     * shapes. Guest with enable gives nodes 2 and 4 with "1;1;", and guest without enable gives
     * "0;0;". Main with enable gives nodes 1 and 3 with "1;1". Main without enable gives nodes 1,
     * 3, 2 and 4 with "0;0;0;0". lastValue starts as "1" and becomes "0" only when disabling, so
     * it always equals the first value.
     */
    public RequestHandle openCommonWifiSetting(String token, String unitId, RespHandler<CommonResult> respHandler, boolean guest, boolean enable) {
        RequestHandle requestHandle;
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_NODE");
        // Shared default for the final value in every branch; it is changed only under !enable.
        String lastValue = "1";
        if (guest) {
            requestParams.add("Node", "Device.WiFi.AccessPoint.2.Enable;Device.WiFi.AccessPoint.4.Enable");
            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append(enable ? "1" : "0");
            // The guest branch writes ';' after each of its two values, so its Value ends with a
            // separator while the other branches' do not.
            valueBuilder.append(";");
            if (!enable) {
                lastValue = "0";
            }
            valueBuilder.append(lastValue);
            valueBuilder.append(";");
            requestParams.add("Value", valueBuilder.toString());
            requestHandle = sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
        } else if (enable) {
            requestParams.add("Node", "Device.WiFi.AccessPoint.1.Enable;Device.WiFi.AccessPoint.3.Enable");
            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append(enable ? "1" : "0");
            valueBuilder.append(";");
            if (!enable) {
                lastValue = "0";
            }
            valueBuilder.append(lastValue);
            requestParams.add("Value", valueBuilder.toString());
            requestHandle = sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
        } else {
            // Turning main Wi-Fi off also turns off the guest access points 2 and 4 in the same
            // request, with one "0" per node, in the node order 1, 3, 2, 4.
            requestParams.add("Node", "Device.WiFi.AccessPoint.1.Enable;Device.WiFi.AccessPoint.3.Enable;Device.WiFi.AccessPoint.2.Enable;Device.WiFi.AccessPoint.4.Enable");
            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append(enable ? "1" : "0");
            valueBuilder.append(";");
            valueBuilder.append(enable ? "1" : "0");
            valueBuilder.append(";");
            valueBuilder.append(enable ? "1" : "0");
            valueBuilder.append(";");
            if (!enable) {
                lastValue = "0";
            }
            valueBuilder.append(lastValue);
            requestParams.add("Value", valueBuilder.toString());
            requestHandle = sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
        }
        return requestHandle;
    }

    /**
     * Counterpart of closeHotspotModule: the same band-steer node, set to "1".
     */
    public RequestHandle openHotspotModule(String token, String unitId, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_NODE");
        requestParams.add("Node", "Device.WiFi.BandSteer.Enable");
        requestParams.add("Value", "1");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Same node choice as openCommonWifiSetting for the guest and enabling cases, but the value is
     * always two entries with no trailing ';'. Guest selects access points 2 and 4, and anything
     * else selects 1 and 3. Example: guest=false, enable=false sends nodes 1 and 3 with "0;0" and
     * leaves the guest nodes as they are.
     */
    public RequestHandle openWifiSetting(String token, String unitId, RespHandler<CommonResult> respHandler, boolean guest, boolean enable) {
        RequestHandle requestHandle;
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_NODE");
        String lastValue = "1";
        if (guest) {
            requestParams.add("Node", "Device.WiFi.AccessPoint.2.Enable;Device.WiFi.AccessPoint.4.Enable");
            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append(enable ? "1" : "0");
            valueBuilder.append(";");
            if (!enable) {
                lastValue = "0";
            }
            valueBuilder.append(lastValue);
            requestParams.add("Value", valueBuilder.toString());
            requestHandle = sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
        } else {
            requestParams.add("Node", "Device.WiFi.AccessPoint.1.Enable;Device.WiFi.AccessPoint.3.Enable");
            StringBuilder valueBuilder = new StringBuilder();
            valueBuilder.append(enable ? "1" : "0");
            valueBuilder.append(";");
            if (!enable) {
                lastValue = "0";
            }
            valueBuilder.append(lastValue);
            requestParams.add("Value", valueBuilder.toString());
            requestHandle = sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
        }
        return requestHandle;
    }

    /**
     * All WPS fields come straight from the parameter object. A WpsParameters left at its defaults
     * sends ChipIndex and ActiveWpsAccessPointIndex as "-1", WpsMode "PIN" and an empty WpsPin.
     */
    public RequestHandle openWps(String token, String unitId, WpsParameters wpsParameters, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "startWps");
        requestParams.add("ChipIndex", "" + wpsParameters.chipIndex);
        requestParams.add("ActiveWpsAccessPointIndex", "" + wpsParameters.accessPointIndex);
        // The mode goes as its enum constant name.
        requestParams.add("WpsMode", wpsParameters.wpsMode.name());
        requestParams.add("WpsPin", wpsParameters.wpsPin);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The "10" form sends the SSID, mode name and PIN, and takes a 1-based access point index.
     * Chip index is not part of this form.
     */
    public RequestHandle openWps10(String token, String unitId, WpsParameters wpsParameters, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "WIFI_WPS_SET");
        requestParams.add("WPS_SSID", wpsParameters.wpsSSID);
        requestParams.add("wps_mode", wpsParameters.wpsMode.name());
        requestParams.add("wps_pin", wpsParameters.wpsPin);
        // Adds one to the 0-based index, so access point 0 becomes "1" and the default -1 becomes
        // "0".
        requestParams.add("wifi_wps_index", "" + (wpsParameters.accessPointIndex + 1));
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Asks the device to optimize the channel of one chip; the chip index is sent as decimal text.
     * enableOptimizeWiFiChannelAutomatically toggles the automatic mode instead.
     */
    public RequestHandle optimizeWiFiChannelAutomatically(String token, String unitId, int chipIndex, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "optimizeWiFiChannelAutomatically");
        requestParams.add("ChipIndex", "" + chipIndex);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Joins the MACs of the given hosts with ';' and removes the final separator, so hosts aa and
     * bb become "aa;bb;" and then "aa;bb". An empty list sends RemovedMacList as "". Hostnames are
     * not sent.
     */
    public RequestHandle removeMacFromGuestBlockList(String token, String unitId, List<HostItem> list, RespHandler<CommonResult> respHandler) {
        String macList = "";
        for (HostItem hostItem : list) {
            macList = macList + hostItem.getMac();
            macList = macList + ";";
        }
        if (!macList.isEmpty()) {
            // The substring drops exactly one trailing character, and this is guarded because an
            // empty string has none to drop.
            macList = macList.substring(0, macList.length() - 1);
        }
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "removeMacFromGuestBlockList");
        requestParams.add("RemovedMacList", macList);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Starts from buildAccessPointParams and adds the routing fields, so the sent form carries
     * both the SSID and security fields and the chip, index and switch state.
     */
    public RequestHandle saveAccessPointData(String token, String unitId, AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = buildAccessPointParams(accessPointInfo);
        // In mesh mode the goformId changes and ChipIndex is fixed at "9" whatever chip the info
        // names; otherwise the info's own chip index is sent.
        if (accessPointInfo.getMeshStatus()) {
            requestParams.add("goformId", "setAccessPointInfo_CAP");
            requestParams.add("ChipIndex", "9");
        } else {
            requestParams.add("goformId", "setAccessPointInfo");
            requestParams.add("ChipIndex", String.valueOf(accessPointInfo.getChipIndex()));
        }
        requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
        // The switch state is sent in both branches, as "1" when the hotspot switch is enabled.
        requestParams.add("AccessPointSwitchStatus", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Sends nothing and returns null unless the info names chip 0 with access point 0 or 1, so
     * callers must handle a null handle. Chip 0, index 0 goes to setWifiSsid1Settings, and chip 0,
     * index 1 goes to setWifiSsid2Settings. Example: chip 0, index 2 returns null, and chip 1,
     * index 0 also returns null.
     */
    public RequestHandle saveAccessPointData10(String token, String unitId, AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        if (accessPointInfo.getChipIndex() != 0) {
            return null;
        }
        int accessPointIndex = accessPointInfo.getAccessPointIndex();
        if (accessPointIndex != 0) {
            return accessPointIndex != 1 ? null : setWifiSsid2Settings(token, unitId, accessPointInfo, respHandler);
        }
        return setWifiSsid1Settings(token, unitId, accessPointInfo, respHandler);
    }

    /**
     * Saves both bands in one setAccessPointInfo_24G_5G_ALL request with ChipIndex fixed at "9"
     * and wifi_syncparas_flag "0". A switched-off access point at index 1 sends only the index and
     * "0" for both band switches. Any other case sends the 2.4G fields under plain keys and the 5G
     * fields under "_5G" keys, and it requires accessPointInfo5G to be non-null.
     */
    public RequestHandle saveAccessPointData5GAnd24G(String token, String unitId, AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo5G, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        // Only this combination sends the switch-off form; a switched-off access point at any
        // other index falls into the full-settings branch, which sends no switch status.
        if (!accessPointInfo.isEnableHotSpotSwitch() && accessPointInfo.getAccessPointIndex() == 1) {
            requestParams.add("goformId", "setAccessPointInfo_24G_5G_ALL");
            requestParams.add("ChipIndex", "9");
            requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
            requestParams.add("wifi_syncparas_flag", "0");
            requestParams.add("AccessPointSwitchStatus", "0");
            requestParams.add("AccessPointSwitchStatus_5G", "0");
        } else {
            requestParams.add("goformId", "setAccessPointInfo_24G_5G_ALL");
            requestParams.add("ChipIndex", "9");
            requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
            requestParams.add("wifi_syncparas_flag", "0");
            // Guest active times are sent only for index 1.
            if (accessPointInfo.getAccessPointIndex() == 1) {
                requestParams.add("GuestSSIDActiveTime", Integer.toString(accessPointInfo.getGuestSSIDActiveTime()));
                // Both time keys take the 2.4G object's guest time, so the two bands always get
                // the same value and the 5G object's own time is not read.
                requestParams.add("GuestSSIDActiveTime_5G", Integer.toString(accessPointInfo.getGuestSSIDActiveTime()));
            }
            requestParams.add("SSID", accessPointInfo.getSsidInfo().getSSID());
            requestParams.add("ApIsolate", accessPointInfo.getSsidInfo().isNoForwarding() ? "1" : "0");
            requestParams.add("AuthMode", accessPointInfo.getSsidInfo().getAuthMode().name());
            requestParams.add("ApBroadcastDisabled", accessPointInfo.getSsidInfo().isHideHotSpot() ? "1" : "0");
            requestParams.add("EncrypType", accessPointInfo.getSsidInfo().getEncrypType().toStringValue());
            // A password is included only when it is non-empty and the auth mode name is not
            // "OPEN"; it is Base64-encoded with no wrap, as in buildAccessPointParams.
            if (!TextUtils.isEmpty(accessPointInfo.getSsidInfo().getPassword()) && !"OPEN".equals(accessPointInfo.getSsidInfo().getAuthMode().name())) {
                requestParams.add("Password", Base64.encodeToString(accessPointInfo.getSsidInfo().getPassword().getBytes(), 2));
            }
            // The 5G block mirrors the 2.4G block field by field but reads everything from
            // accessPointInfo5G.
            requestParams.add("SSID_5G", accessPointInfo5G.getSsidInfo().getSSID());
            requestParams.add("ApIsolate_5G", accessPointInfo5G.getSsidInfo().isNoForwarding() ? "1" : "0");
            requestParams.add("AuthMode_5G", accessPointInfo5G.getSsidInfo().getAuthMode().name());
            requestParams.add("ApBroadcastDisabled_5G", accessPointInfo5G.getSsidInfo().isHideHotSpot() ? "1" : "0");
            requestParams.add("EncrypType_5G", accessPointInfo5G.getSsidInfo().getEncrypType().toStringValue());
            // The same rule as for the 2.4G password, applied to the 5G object's password and auth
            // mode.
            if (!TextUtils.isEmpty(accessPointInfo5G.getSsidInfo().getPassword()) && !"OPEN".equals(accessPointInfo5G.getSsidInfo().getAuthMode().name())) {
                requestParams.add("Password_5G", Base64.encodeToString(accessPointInfo5G.getSsidInfo().getPassword().getBytes(), 2));
            }
        }
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    // wifiSettingsChanged is a bit mask: 1/2/4/8/512/256 select the 2.4G SSID, password, broadcast, auth mode,
    // isolation and guest active time; 16/32/128/64/1024 select the 5G SSID, password, auth mode, broadcast and isolation.
    public RequestHandle saveAccessPointData5GAnd24GFixed(String token, String unitId, AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo5G, RespHandler<CommonResult> respHandler, int wifiSettingsChanged) {
        // These hold the node paths chosen below, one set per band; they are picked once so the
        // bit checks that follow can share the same append logic.
        String guestActiveTimeNodes;
        String ssidNode24G;
        String keyPassphraseNode24G;
        String saePassphraseNode24G;
        String modeEnabledNode24G;
        String advertisementNode24G;
        String isolationNode24G;
        String ssidNode5G;
        String keyPassphraseNode5G;
        String saePassphraseNode5G;
        String modeEnabledNode5G;
        String advertisementNode5G;
        String isolationNode5G;
        // Logs the mask and both info objects before anything is built.
        SDKLog.d("TAG", "saveAccessPointData5GAnd24GFixed wifiSettingsChanged = " + wifiSettingsChanged + ", info24G = " + accessPointInfo + ", info5G = " + accessPointInfo5G);
        RequestParams requestParams = new RequestParams();
        StringBuilder nodeBuilder = new StringBuilder();
        StringBuilder valueBuilder = new StringBuilder();
        // The SET_NODE path is taken when the 2.4G info is null, when its switch is on, or when
        // its index is not 1. Only a non-null, switched-off index-1 access point skips to the
        // all-band form at the end, which never reads accessPointInfo5G or the mask.
        if (accessPointInfo == null || accessPointInfo.isEnableHotSpotSwitch() || accessPointInfo.getAccessPointIndex() != 1) {
            // The 2.4G nodes use SSID and access point 1 unless the info has index 1, which
            // selects 2. A null info also gets the index-1 set, but it is never read then because
            // the 2.4G block below is skipped.
            if (accessPointInfo == null || accessPointInfo.getAccessPointIndex() != 1) {
                // The guest-time entry is two nodes, Radio 1 and Radio 2, joined by ';', and it is
                // the same in both branches.
                guestActiveTimeNodes = "Device.WiFi.Radio.1.GuestInfo.GuestActiveTime;Device.WiFi.Radio.2.GuestInfo.GuestActiveTime";
                ssidNode24G = "Device.WiFi.SSID.1.SSID";
                keyPassphraseNode24G = "Device.WiFi.AccessPoint.1.Security.KeyPassphrase";
                saePassphraseNode24G = "Device.WiFi.AccessPoint.1.Security.SAEPassphrase";
                modeEnabledNode24G = "Device.WiFi.AccessPoint.1.Security.ModeEnabled";
                advertisementNode24G = "Device.WiFi.AccessPoint.1.SSIDAdvertisementEnabled";
                isolationNode24G = "Device.WiFi.AccessPoint.1.IsolationEnable";
            } else {
                guestActiveTimeNodes = "Device.WiFi.Radio.1.GuestInfo.GuestActiveTime;Device.WiFi.Radio.2.GuestInfo.GuestActiveTime";
                ssidNode24G = "Device.WiFi.SSID.2.SSID";
                keyPassphraseNode24G = "Device.WiFi.AccessPoint.2.Security.KeyPassphrase";
                saePassphraseNode24G = "Device.WiFi.AccessPoint.2.Security.SAEPassphrase";
                modeEnabledNode24G = "Device.WiFi.AccessPoint.2.Security.ModeEnabled";
                advertisementNode24G = "Device.WiFi.AccessPoint.2.SSIDAdvertisementEnabled";
                isolationNode24G = "Device.WiFi.AccessPoint.2.IsolationEnable";
            }
            // The 5G nodes use SSID and access point 3, or 4 when the 5G info has index 1; this
            // choice depends on the 5G object's index only.
            if (accessPointInfo5G == null || accessPointInfo5G.getAccessPointIndex() != 1) {
                ssidNode5G = "Device.WiFi.SSID.3.SSID";
                keyPassphraseNode5G = "Device.WiFi.AccessPoint.3.Security.KeyPassphrase";
                saePassphraseNode5G = "Device.WiFi.AccessPoint.3.Security.SAEPassphrase";
                modeEnabledNode5G = "Device.WiFi.AccessPoint.3.Security.ModeEnabled";
                advertisementNode5G = "Device.WiFi.AccessPoint.3.SSIDAdvertisementEnabled";
                isolationNode5G = "Device.WiFi.AccessPoint.3.IsolationEnable";
            } else {
                ssidNode5G = "Device.WiFi.SSID.4.SSID";
                keyPassphraseNode5G = "Device.WiFi.AccessPoint.4.Security.KeyPassphrase";
                saePassphraseNode5G = "Device.WiFi.AccessPoint.4.Security.SAEPassphrase";
                modeEnabledNode5G = "Device.WiFi.AccessPoint.4.Security.ModeEnabled";
                advertisementNode5G = "Device.WiFi.AccessPoint.4.SSIDAdvertisementEnabled";
                isolationNode5G = "Device.WiFi.AccessPoint.4.IsolationEnable";
            }
            // This separate form carries the node write. requestParams stays for the all-band
            // branch further down.
            RequestParams nodeParams = new RequestParams();
            nodeParams.add("goformId", "SET_NODE");
            if (accessPointInfo != null) {
                // Bits are checked in a fixed order: 1, 2, 4, 8, 512, 256 for 2.4G, then 16, 32,
                // 128, 64, 1024 for 5G. Nodes and values are appended in that same order, which
                // keeps them paired. Bit 1 is checked first, so it never needs a separator.
                if ((wifiSettingsChanged & 1) == 1) {
                    nodeBuilder.append(ssidNode24G);
                    valueBuilder.append(accessPointInfo.getSsidInfo().getSSID());
                }
                if ((wifiSettingsChanged & 2) == 2) {
                    // A value gets its ';' when its node got one, so an empty SSID or password
                    // keeps its place. Values must be free of ';', since the device splits on it.
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        // Any auth mode whose name contains "WPA3", including WPA2PSKWPA3PSK,
                        // writes the SAE passphrase node; all others write the key passphrase
                        // node. The password is sent as given, without the Base64 step used by the
                        // form-based save methods.
                        nodeBuilder.append(accessPointInfo.getSsidInfo().getAuthMode().name().contains("WPA3") ? saePassphraseNode24G : keyPassphraseNode24G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(accessPointInfo.getSsidInfo().getAuthMode().name().contains("WPA3") ? saePassphraseNode24G : keyPassphraseNode24G);
                    }
                    // Checked after the node was appended: no ';' in the node list means this is
                    // the only entry, so its value also goes without a separator.
                    if (nodeBuilder.indexOf(";") < 0) {
                        valueBuilder.append(accessPointInfo.getSsidInfo().getPassword());
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo.getSsidInfo().getPassword());
                    }
                }
                if ((wifiSettingsChanged & 4) == 4) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(advertisementNode24G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(advertisementNode24G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        // The advertisement node takes "1" for a visible hotspot and "0" for a
                        // hidden one.
                        valueBuilder.append(accessPointInfo.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    }
                }
                if ((wifiSettingsChanged & 8) == 8) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(modeEnabledNode24G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(modeEnabledNode24G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        // The mode node takes the label from getAuthModeDisplayName, for example
                        // "WPA2-Personal" for WPA2PSK, not the enum name.
                        valueBuilder.append(getAuthModeDisplayName(accessPointInfo.getSsidInfo().getAuthMode()));
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(getAuthModeDisplayName(accessPointInfo.getSsidInfo().getAuthMode()));
                    }
                }
                if ((wifiSettingsChanged & 512) == 512) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(isolationNode24G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(isolationNode24G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        // Isolation is "1" when no-forwarding is on.
                        valueBuilder.append(accessPointInfo.getSsidInfo().isNoForwarding() ? "1" : "0");
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo.getSsidInfo().isNoForwarding() ? "1" : "0");
                    }
                }
                if ((wifiSettingsChanged & 256) == 256) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(guestActiveTimeNodes);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(guestActiveTimeNodes);
                    }
                    // The guest entry already contains a ';', so the indexOf test used elsewhere
                    // would misread it as a later entry. Here an exact match with the guest nodes
                    // means it is the only entry. Example with bits 1|256 = 257, SSID "Home" and
                    // time 120: Node is the 2.4G SSID node plus both guest nodes, and Value is
                    // "Home;120;120". With only bit 256 set, Value is "120;120".
                    if (nodeBuilder.toString().equals(guestActiveTimeNodes)) {
                        // One time per guest node, and the same 2.4G time goes to both radios.
                        valueBuilder.append(accessPointInfo.getGuestSSIDActiveTime() + ";" + accessPointInfo.getGuestSSIDActiveTime());
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo.getGuestSSIDActiveTime() + ";" + accessPointInfo.getGuestSSIDActiveTime());
                    }
                }
            }
            // The 5G settings are appended after every 2.4G setting, so a 5G-only mask starts the
            // lists with the first set 5G bit and no leading separator.
            if (accessPointInfo5G != null) {
                if ((wifiSettingsChanged & 16) == 16) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(ssidNode5G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(ssidNode5G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().getSSID());
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().getSSID());
                    }
                }
                if ((wifiSettingsChanged & 32) == 32) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        // The same WPA3 test as on 2.4G, applied to the 5G object's auth mode.
                        nodeBuilder.append(accessPointInfo5G.getSsidInfo().getAuthMode().name().contains("WPA3") ? saePassphraseNode5G : keyPassphraseNode5G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(accessPointInfo5G.getSsidInfo().getAuthMode().name().contains("WPA3") ? saePassphraseNode5G : keyPassphraseNode5G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().getPassword());
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().getPassword());
                    }
                }
                // Bit 128 (mode) is checked before bit 64 (broadcast) here, the reverse of the
                // 2.4G order of 4 then 8; because each append pairs its node and value at once,
                // the pairing stays correct.
                if ((wifiSettingsChanged & 128) == 128) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(modeEnabledNode5G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(modeEnabledNode5G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        valueBuilder.append(getAuthModeDisplayName(accessPointInfo5G.getSsidInfo().getAuthMode()));
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(getAuthModeDisplayName(accessPointInfo5G.getSsidInfo().getAuthMode()));
                    }
                }
                if ((wifiSettingsChanged & 64) == 64) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(advertisementNode5G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(advertisementNode5G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().isHideHotSpot() ? "0" : "1");
                    }
                }
                if ((wifiSettingsChanged & 1024) == 1024) {
                    if (TextUtils.isEmpty(nodeBuilder.toString())) {
                        nodeBuilder.append(isolationNode5G);
                    } else {
                        nodeBuilder.append(";");
                        nodeBuilder.append(isolationNode5G);
                    }
                    if (nodeBuilder.indexOf(";") < 0) {
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().isNoForwarding() ? "1" : "0");
                    } else {
                        valueBuilder.append(";");
                        valueBuilder.append(accessPointInfo5G.getSsidInfo().isNoForwarding() ? "1" : "0");
                    }
                }
            }
            // With a mask that selects nothing, both Node and Value are sent as empty strings.
            nodeParams.add("Node", nodeBuilder.toString());
            nodeParams.add("Value", valueBuilder.toString());
            return sendRequest(token, unitId, "/goform/goform_set_cmd_process", nodeParams, respHandler);
        }
        // Reached only for a non-null 2.4G info that is switched off at index 1, so
        // accessPointInfo is safe to read here. This sends the same switch-off form as the
        // matching branch of saveAccessPointData5GAnd24G.
        requestParams.add("goformId", "setAccessPointInfo_24G_5G_ALL");
        requestParams.add("ChipIndex", "9");
        requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
        requestParams.add("wifi_syncparas_flag", "0");
        requestParams.add("AccessPointSwitchStatus", "0");
        requestParams.add("AccessPointSwitchStatus_5G", "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * An enabled guest access point sends the full SSID and security fields from
     * buildAccessPointParams plus the activeTime argument. A disabled one sends only
     * AccessPointSwitchStatus "0". Both then get the info's chip and access point index. The time
     * comes from the argument, not from the info's own guest time.
     */
    public RequestHandle saveGuestAccessPointData(String token, String unitId, AccessPointInfo accessPointInfo, int activeTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        if (accessPointInfo.isEnableHotSpotSwitch()) {
            // Replaces the empty form made above, so the enabled branch starts from the shared
            // access-point fields.
            requestParams = buildAccessPointParams(accessPointInfo);
            requestParams.add("goformId", "setAccessPointInfo");
            requestParams.add("GuestSSIDActiveTime", Integer.toString(activeTime));
        } else {
            requestParams.add("goformId", "setAccessPointInfo");
            requestParams.add("AccessPointSwitchStatus", "0");
        }
        requestParams.add("ChipIndex", String.valueOf(accessPointInfo.getChipIndex()));
        requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Starts a channel scan on one chip; getScanHotspotChannelStatus and
     * getScanHotspotChannelResult take the same ChipIndex.
     */
    public RequestHandle scanHotspotChannel(String token, String unitId, int chipIndex, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "startScanChannelForOptimization");
        requestParams.add("ChipIndex", "" + chipIndex);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Both numbers go as decimal text; this method does not check the channel against the chip's
     * capability list.
     */
    public RequestHandle selectWifiChannelManually(String token, String unitId, int chipIndex, int channel, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "selectWiFiChannelManually");
        requestParams.add("ChipIndex", "" + chipIndex);
        requestParams.add("SelectedChannel", "" + channel);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Country code goes as given, and the mode, channel and bandwidth are turned into decimal
     * strings with "" + value.
     */
    public RequestHandle setChipAdvancedInfo(String token, String unitId, ChipAdvancedInfo chipAdvancedInfo, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "setWiFiChipAdvancedInfo");
        requestParams.add("ChipIndex", "" + chipAdvancedInfo.getChipIndex());
        requestParams.add("CountryCode", chipAdvancedInfo.getCountryCode());
        requestParams.add("WirelessMode", "" + chipAdvancedInfo.getWirelessMode());
        requestParams.add("Channel", "" + chipAdvancedInfo.getChannel());
        requestParams.add("BandWidth", "" + chipAdvancedInfo.getBandWidth());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The MAC names the device and the new name goes under hostname; both pass through unchanged.
     */
    public RequestHandle setCurrentlyConnectedDeviceAlias(String token, String unitId, String mac, String hostname, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "EDIT_HOSTNAME");
        requestParams.add("mac", mac);
        requestParams.add("hostname", hostname);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The close time is sent as a decimal string; its unit is whatever the device expects for this
     * field.
     */
    public RequestHandle setGuestAccessTime(String token, String unitId, int closeTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "setGuestSsidCloseTime");
        requestParams.add("GuestSsidCloseTime", "" + closeTime);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Writes one transmit-power value for Radio 1, chosen from a comma list that defaults to
     * "40,80,100" when coverageRange is null or empty. short, medium and long take entries 0, 1
     * and 2, so the default with medium_mode sends "80". Any other code sends entry 3 only when
     * the list has as many entries as WifiCoverageMode has constants; otherwise no Value is added.
     * Entries are not trimmed, so "40, 80" yields " 80".
     */
    public RequestHandle setHotSpotCoverage(String token, String unitId, HotspotCoverageCode hotspotCoverageCode, String coverageRange, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_NODE");
        requestParams.add("Node", "Device.WiFi.Radio.1.TransmitPower");
        if (TextUtils.isEmpty(coverageRange)) {
            coverageRange = "40,80,100";
        }
        // Fewer than three entries makes get fail for the higher modes; for example "40,80" with
        // long_mode throws IndexOutOfBoundsException.
        List coverageList = Arrays.asList(coverageRange.split(","));
        SDKLog.d("TAG", "coverageRange = " + coverageRange);
        switch (hotspotCoverageCode) {
            case short_mode:
                requestParams.add("Value", (String) coverageList.get(0));
                break;
            case medium_mode:
                requestParams.add("Value", (String) coverageList.get(1));
                break;
            case long_mode:
                requestParams.add("Value", (String) coverageList.get(2));
                break;
            default:
                if (coverageList.size() == WifiCoverageMode.values().length) {
                    requestParams.add("Value", (String) coverageList.get(3));
                    break;
                }
                break;
        }
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The "10" form names the coverage by its enum constant instead of a power value.
     */
    public RequestHandle setHotSpotCoverage10(String token, String unitId, HotspotCoverageCode hotspotCoverageCode, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_COVERAGE");
        requestParams.add("wifi_coverage", hotspotCoverageCode.name());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * buildWakeSleepWeekParams supplies every schedule field; only the goformId is added here.
     */
    public RequestHandle setHotspotWakeSleepWeekInfo(String token, String unitId, HotspotWakeSleepWeekInfo hotspotWakeSleepWeekInfo, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = buildWakeSleepWeekParams(hotspotWakeSleepWeekInfo);
        requestParams.add("goformId", "SAVE_TSW_WEEK");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Only the black list is sent, and both joined strings pass through appendSemicolon. Blocked
     * hosts (a,x) and (b,y) give BlackMacList "a;b;" and BlackNameList "x;y;", while an empty
     * black list sends both as "".
     */
    public RequestHandle setMacFilterInfo(String token, String unitId, MacFilterInfo macFilterInfo, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "setDeviceAccessControlList");
        String[] blackItems = joinHostItems(macFilterInfo.getBlackList());
        joinHostItems(macFilterInfo.getWhiteList());
        requestParams.add("BlackMacList", appendSemicolon(blackItems[0]));
        requestParams.add("BlackNameList", appendSemicolon(blackItems[1]));
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Sends the black and white lists without trailing separators, unlike setMacFilterInfo. The
     * filter mode goes under two keys, and so do the black MACs and the white MACs. Black-list
     * hostnames are sent, but white-list hostnames are not.
     */
    public RequestHandle setMacFilterInfo10(String token, String unitId, MacFilterInfo macFilterInfo, RespHandler<CommonResult> respHandler) {
        String[] blackItems = joinHostItems(macFilterInfo.getBlackList());
        String[] whiteItems = joinHostItems(macFilterInfo.getWhiteList());
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "WIFI_MAC_FILTER");
        requestParams.add("ACL_mode", "" + macFilterInfo.getFilterMode());
        requestParams.add("macFilteringMode", "" + macFilterInfo.getFilterMode());
        requestParams.add("wifi_hostname_black_list", blackItems[1]);
        requestParams.add("wifi_mac_black_list", blackItems[0]);
        requestParams.add("black_list", blackItems[0]);
        requestParams.add("white_list", whiteItems[0]);
        requestParams.add("wifi_mac_white_list", whiteItems[0]);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The boolean picks the access point: "0" for the main one and "1" otherwise, so only indexes
     * 0 and 1 can be reached.
     */
    public RequestHandle setMaxConnectionNum(String token, String unitId, int maxStationNumber, int chipIndex, boolean mainAccessPoint, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "setAccessPointInfo");
        requestParams.add("ChipIndex", String.valueOf(chipIndex));
        requestParams.add("AccessPointIndex", mainAccessPoint ? "0" : "1");
        requestParams.add("ApMaxStationNumber", String.valueOf(maxStationNumber));
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Writes six reboot-schedule nodes with one SET_NODE request; each of the six values is
     * followed by ';', so the Value string ends with a separator. Example: enable "1", mode "1",
     * dow "", dod "15", hour1 "3", min1 "" gives "1;1;1;15;3;0;".
     */
    public RequestHandle setRestartAndRestartTimeInfo(String token, String unitId, RetartAndRestartTime retartAndRestartTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_NODE");
        requestParams.add("Node", "Device.REBOOTSCHEDULE.enable;Device.REBOOTSCHEDULE.restart_rule;Device.REBOOTSCHEDULE.weeks;Device.REBOOTSCHEDULE.days;Device.REBOOTSCHEDULE.reboot_hour;Device.REBOOTSCHEDULE.reboot_min");
        StringBuilder valueBuilder = new StringBuilder();
        valueBuilder.append(retartAndRestartTime.getReboot_schedule_enable());
        valueBuilder.append(";");
        valueBuilder.append(retartAndRestartTime.getReboot_schedule_mode());
        valueBuilder.append(";");
        // An empty day-of-week or day-of-month is sent as "1" so every node keeps a value.
        valueBuilder.append(TextUtils.isEmpty(retartAndRestartTime.getReboot_dow()) ? "1" : retartAndRestartTime.getReboot_dow());
        valueBuilder.append(";");
        valueBuilder.append(TextUtils.isEmpty(retartAndRestartTime.getReboot_dod()) ? "1" : retartAndRestartTime.getReboot_dod());
        valueBuilder.append(";");
        // "0" serves first as the empty-hour fallback in the next line and then as the default
        // minute, which the block below may replace.
        String rebootMin = "0";
        // Mode "1" takes hour1 and every other mode takes hour2; an empty pick falls back to "0".
        valueBuilder.append(!"1".equals(retartAndRestartTime.getReboot_schedule_mode()) ? !TextUtils.isEmpty(retartAndRestartTime.getReboot_hour2()) ? retartAndRestartTime.getReboot_hour2() : rebootMin : !TextUtils.isEmpty(retartAndRestartTime.getReboot_hour1()) ? retartAndRestartTime.getReboot_hour1() : rebootMin);
        valueBuilder.append(";");
        // The minute follows the same mode rule: min1 for mode "1", min2 otherwise, and "0" when
        // the picked one is empty.
        if ("1".equals(retartAndRestartTime.getReboot_schedule_mode())) {
            if (!TextUtils.isEmpty(retartAndRestartTime.getReboot_min1())) {
                rebootMin = retartAndRestartTime.getReboot_min1();
            }
        } else if (!TextUtils.isEmpty(retartAndRestartTime.getReboot_min2())) {
            rebootMin = retartAndRestartTime.getReboot_min2();
        }
        valueBuilder.append(rebootMin);
        valueBuilder.append(";");
        requestParams.add("Value", valueBuilder.toString());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The idle time goes as a decimal string under the same name that getSleepTime reads.
     */
    public RequestHandle setSleepTime(String token, String unitId, int sleepTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_SLEEP_INFO");
        requestParams.add("sysIdleTimeToSleep", String.valueOf(sleepTime));
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The two flags go as "1" or "0" and the times pass through unchanged. currentTime adds the
     * phone's clock at the moment of sending.
     */
    public RequestHandle setWakeUpAndSleepTime(String token, String unitId, WakeupAndSleepTime wakeupAndSleepTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SAVE_TSW");
        requestParams.add("openEnable", wakeupAndSleepTime.getOpenEnable() ? "1" : "0");
        requestParams.add("closeEnable", wakeupAndSleepTime.getCloseEnable() ? "1" : "0");
        requestParams.add("openTime", wakeupAndSleepTime.getOpenTime());
        requestParams.add("closeTime", wakeupAndSleepTime.getCloseTime());
        requestParams.add("currentTime", getCurrentTimeHourMinute());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Sends the SSID, indexes and switch state but no security fields, so the device gets an
     * on/off change that keeps its stored password and mode.
     */
    public RequestHandle switchAccessPoint(String token, String unitId, AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "setAccessPointInfo");
        requestParams.add("SSID", accessPointInfo.getSsidInfo().getSSID());
        requestParams.add("ChipIndex", String.valueOf(accessPointInfo.getChipIndex()));
        requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
        requestParams.add("AccessPointSwitchStatus", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The "10" form carries only the switch state; it has no chip or access point index.
     */
    public RequestHandle switchAccessPoint10(String token, String unitId, AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_INFO");
        requestParams.add("m_ssid_enable", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The chip group is sent as its string value, and the guest flag as "1" or "0".
     */
    public RequestHandle switchHotspotChip(String token, String unitId, ChipGroup chipGroup, boolean guestEnable, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "switchWiFiChip");
        requestParams.add("ChipEnum", chipGroup.getStringValue());
        requestParams.add("GuestEnable", guestEnable ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    public RequestHandle switchHotspotDfs(String token, String unitId, boolean enable, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "switchWiFiDfs");
        requestParams.add("SwitchOption", enable ? "1" : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Passes only token, unitId and handler to doHttpQuery; among these doHttpQuery methods, the
     * handler's type parameter is the only thing that differs.
     */
    public RequestHandle getAccessPointList10(String token, String unitId, RespHandler<AccessPointList10> respHandler) {
        return doHttpQuery(token, unitId, respHandler);
    }

    public RequestHandle getChipCapabilityList10(String token, String unitId, RespHandler<ChipCapabilityList10> respHandler) {
        return doHttpQuery(token, unitId, respHandler);
    }

    public RequestHandle getGuestAccessTime(String token, String unitId, RespHandler<GuestLimitation> respHandler) {
        return doHttpQuery(token, unitId, respHandler);
    }

    public RequestHandle getHotspotWakeSleepWeekInfo(String token, String unitId, RespHandler<WakeSleepWeekInfo> respHandler) {
        return doHttpQuery(token, unitId, respHandler);
    }

    public RequestHandle getMacFilterInfo10(String token, String unitId, RespHandler<MacFilterList10> respHandler) {
        return doHttpQuery(token, unitId, respHandler);
    }

    /**
     * Bypasses sendRequest: a GET on the caller's path through the shared platform helper, with a
     * binary handler, so the reply comes back as raw bytes instead of a parsed bean.
     */
    public RequestHandle getQrCode(String token, String unitId, String path, BinaryHttpResponseHandler binaryHttpResponseHandler) {
        return ZteRemotePlatformHttpHelper.getInstance().httpGetWithoutParam(token, unitId, path, binaryHttpResponseHandler);
    }

    public RequestHandle getWiFiModuleCapbility10(String token, String unitId, RespHandler<HotspotModuleCapability10> respHandler) {
        return doHttpQuery(token, unitId, respHandler);
    }

    /**
     * Maps four auth modes to the labels written to ModeEnabled nodes in
     * saveAccessPointData5GAnd24GFixed; every other mode, OPEN included, becomes "None".
     * WPA2PSKWPA3PSK maps to "WPA3-Personal-Transition". A null mode throws when the switch reads
     * it.
     */
    public final String getAuthModeDisplayName(AuthMode authMode) {
        switch (authMode) {
            case WPA2PSK:
                return "WPA2-Personal";
            case WPAPSKWPA2PSK:
                return "WPA-WPA2-Personal";
            case WPA3PSK:
                return "WPA3-Personal";
            case WPA2PSKWPA3PSK:
                return "WPA3-Personal-Transition";
            default:
                return "None";
        }
    }

    /**
     * Mutable holder of the inputs for openWps and openWps10, with public fields that callers set
     * directly. openWps reads both indexes, the mode and the PIN, while openWps10 reads the SSID,
     * mode, PIN and access point index.
     */
    public static class WpsParameters {
        public int accessPointIndex;
        public int chipIndex;
        public WpsModeCode wpsMode;
        public String wpsPin;
        public String wpsSSID;

        /**
         * Defaults are -1 for both indexes, PIN mode and empty PIN and SSID, so an untouched
         * object sends "-1" indexes to openWps and wifi_wps_index "0" to openWps10.
         */
        public WpsParameters() {
            this.wpsSSID = "";
            this.wpsMode = WpsModeCode.PIN;
            this.wpsPin = "";
            this.chipIndex = -1;
            this.accessPointIndex = -1;
        }
    }
}
