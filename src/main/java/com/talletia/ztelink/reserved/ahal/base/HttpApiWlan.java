/*
 * Builds the router's Wi-Fi requests and hands each to the base class. Reads go to
 * goform_get_cmd_process with a cmd field, writes to goform_set_cmd_process with a goformId field,
 * and the private query and set helpers wrap those two shapes. A second group of methods, named
 * with a 10 suffix, uses other command names and flat field keys for the same settings.
 * buildWakeSleepWeekParams and buildAccessPointParams return forms that the save methods extend
 * with goformId and indices before sending. Nothing is kept between calls except the lazily
 * created shared instance.
 */
package com.talletia.ztelink.reserved.ahal.base;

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
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWiredDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.DeviceConnectedDuration;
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
 * Router web API for Wi-Fi: chip capability, connected devices and host names, guest time, wake/sleep
 * and restart schedules, time modes and the Wi-Fi QR code.
 */
public class HttpApiWlan extends AbstractHttpApiBase {
    /**
     * Created on the first getInstance call. getInstance is synchronized, so two threads racing on
     * first use still get one object.
     */
    private static HttpApiWlan _instance;

    public static synchronized HttpApiWlan getInstance() {
        if (_instance == null) {
            _instance = new HttpApiWlan();
        }
        return _instance;
    }

    /**
     * Builds the weekly wake/sleep form. The sleep info list must hold at least seven entries,
     * read at positions 0 to 6; a shorter list makes get throw.
     */
    public final RequestParams buildWakeSleepWeekParams(HotspotWakeSleepWeekInfo hotspotWakeSleepWeekInfo) {
        RequestParams requestParams = new RequestParams();
        // Both switches go as "1" or "0". This builder adds no goformId;
        // setHotspotWakeSleepWeekInfo adds it after the build.
        requestParams.put("web_wake_switch", hotspotWakeSleepWeekInfo.isWakeOpen() ? "1" : "0");
        requestParams.put("web_sleep_switch", hotspotWakeSleepWeekInfo.isSleepOpen() ? "1" : "0");
        // The single-day time fields are sent empty; the per-day times below carry the schedule.
        requestParams.put("web_wake_time", "");
        requestParams.put("web_sleep_time", "");
        List<HotspotWakeSleepInfo> sleepInfoList = hotspotWakeSleepWeekInfo.getSleepInfoList();
        String weekDays = "";
        // The loop position i is the day number in the key names, so entry 3 fills
        // web_sleep_time_3 and web_wake_time_3. Days run 0 to 6 in list order.
        for (int i = 0; i < 7; i++) {
            HotspotWakeSleepInfo hotspotWakeSleepInfo = sleepInfoList.get(i);
            // An empty day sends no time fields and is left out of wifi_sleep_week.
            if (!hotspotWakeSleepInfo.isEmpty()) {
                requestParams.put("web_sleep_time_" + i, hotspotWakeSleepInfo.getSleepTime());
                requestParams.put("web_wake_time_" + i, hotspotWakeSleepInfo.getWakeTime());
                // Each set day adds its number and a comma, so days 1 and 3 leave "1,3," here
                // before the trim below.
                weekDays = weekDays + i + ",";
            }
        }
        // Drops the trailing comma, so days 1 and 3 give "1,3". With no day set, wifi_sleep_week
        // is sent as "".
        if (!weekDays.isEmpty()) {
            weekDays = weekDays.substring(0, weekDays.length() - 1);
        }
        requestParams.put("wifi_sleep_week", weekDays);
        return requestParams;
    }

    /**
     * Phone's local clock in 24-hour form, such as "07:05"; setWakeUpAndSleepTime sends it as
     * currentTime.
     */
    public final String getCurrentTimeHourMinute() {
        // Each call makes its own formatter, because SimpleDateFormat instances hold mutable state
        // and are not meant to be shared across threads. The HH:mm pattern fixes the 24-hour form.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public RequestHandle getCurrentlyAttachedWiredDevicesInfo(RespHandler<ConnectedWiredDeviceList> respHandler) {
        RequestParams requestParams = new RequestParams();
        // Wired clients are read with lan_station_list and wireless ones with station_list at the
        // same endpoint; the two lists come back as separate bean types.
        requestParams.add("cmd", "lan_station_list");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getCurrentlyAttachedWirelessDevicesInfo(RespHandler<ConnectedWirelessDeviceList> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "station_list");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getHostNameList(RespHandler<HostNameList> respHandler) {
        RequestParams requestParams = new RequestParams();
        // hostNameList reads the names that setCurrentlyConnectedDeviceAlias writes with
        // EDIT_HOSTNAME.
        requestParams.add("cmd", "hostNameList");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getNitztimeMode(RespHandler<NitztimeMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "nitz_sync_flag");
        return doHttpQuery(respHandler);
    }

    public RequestHandle getRestartAndRestartTimeInfo(RespHandler<RetartAndRestartTime> respHandler) {
        RequestParams requestParams = new RequestParams();
        // One cmd names ten comma-separated reboot fields, with multi_data "1". They fill a
        // RetartAndRestartTime, the same bean type setRestartAndRestartTimeInfo reads its values
        // from.
        requestParams.add("cmd", "reboot_schedule_enable,reboot_schedule_mode,reboot_dow,reboot_hour1,reboot_min1,reboot_dod,reboot_hour2,reboot_min2,reboot_timeframe_hours1,reboot_timeframe_hours2");
        requestParams.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getSleepTime(RespHandler<SleepMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        // sysIdleTimeToSleep is the same key setSleepTime writes, so a value read here can be sent
        // back unchanged.
        requestParams.add("cmd", "sysIdleTimeToSleep");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getSntptimeMode(RespHandler<SntptimeMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "sntp_time_set_mode");
        return doHttpQuery(respHandler);
    }

    public RequestHandle getSynDoneMode(RespHandler<SyntimeDone> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "syn_done");
        return doHttpQuery(respHandler);
    }

    public RequestHandle getSystimeMode(RespHandler<SystimeMode> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", "systime_mode");
        return doHttpQuery(respHandler);
    }

    public RequestHandle getWakeUpAndSleepTime(RespHandler<WakeupAndSleepTime> respHandler) {
        RequestParams requestParams = new RequestParams();
        // Asks for the four keys setWakeUpAndSleepTime writes: openEnable, closeEnable, openTime
        // and closeTime, again as a multi_data query.
        requestParams.add("cmd", "openEnable,closeEnable,openTime,closeTime");
        requestParams.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle setCurrentlyConnectedDeviceAlias(String mac, String hostname, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        // Names the device by MAC; the router stores hostname as that device's alias.
        requestParams.add("goformId", "EDIT_HOSTNAME");
        requestParams.add("mac", mac);
        requestParams.add("hostname", hostname);
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * goformId is added on top of the params from buildWakeSleepWeekParams.
     */
    public RequestHandle setHotspotWakeSleepWeekInfo(HotspotWakeSleepWeekInfo hotspotWakeSleepWeekInfo, RespHandler<CommonResult> respHandler) {
        // The form is built first and goformId is added last, so this method depends on the
        // builder not adding goformId itself.
        RequestParams requestParams = buildWakeSleepWeekParams(hotspotWakeSleepWeekInfo);
        requestParams.add("goformId", "SAVE_TSW_WEEK");
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * Six nodes take six values, each followed by ';'. For example, enable "1", mode "1", empty
     * weeks and days, hour1 "3" and an empty min1 give "1;1;1;1;3;0;".
     */
    public RequestHandle setRestartAndRestartTimeInfo(RetartAndRestartTime retartAndRestartTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_NODE");
        // Node lists six paths separated by ';', and Value has to carry the same number of parts
        // in the same order, or the nodes and values fall out of step.
        requestParams.add("Node", "Device.REBOOTSCHEDULE.enable;Device.REBOOTSCHEDULE.restart_rule;Device.REBOOTSCHEDULE.weeks;Device.REBOOTSCHEDULE.days;Device.REBOOTSCHEDULE.reboot_hour;Device.REBOOTSCHEDULE.reboot_min");
        StringBuilder valueBuilder = new StringBuilder();
        // Value parts, in order: enable, mode, weeks from reboot_dow, days from reboot_dod, then
        // hour and minute. Each part is followed by ';'.
        valueBuilder.append(retartAndRestartTime.getReboot_schedule_enable());
        valueBuilder.append(";");
        valueBuilder.append(retartAndRestartTime.getReboot_schedule_mode());
        valueBuilder.append(";");
        // Empty weeks or days fall back to "1".
        valueBuilder.append(TextUtils.isEmpty(retartAndRestartTime.getReboot_dow()) ? "1" : retartAndRestartTime.getReboot_dow());
        valueBuilder.append(";");
        valueBuilder.append(TextUtils.isEmpty(retartAndRestartTime.getReboot_dod()) ? "1" : retartAndRestartTime.getReboot_dod());
        valueBuilder.append(";");
        // rebootMin starts as "0" and also serves as the hour fallback, so the hour must be
        // appended before rebootMin is overwritten below.
        String rebootMin = "0";
        // Mode "1" takes hour1 and any other mode takes hour2; an empty hour sends "0".
        valueBuilder.append(!"1".equals(retartAndRestartTime.getReboot_schedule_mode()) ? !TextUtils.isEmpty(retartAndRestartTime.getReboot_hour2()) ? retartAndRestartTime.getReboot_hour2() : rebootMin : !TextUtils.isEmpty(retartAndRestartTime.getReboot_hour1()) ? retartAndRestartTime.getReboot_hour1() : rebootMin);
        // The hour part was chosen from hour1 or hour2 by mode, with "0" when empty; the minute
        // part below follows the same split.
        valueBuilder.append(";");
        // Minutes follow the same rule: mode "1" reads min1, other modes read min2, and an empty
        // value stays "0".
        if ("1".equals(retartAndRestartTime.getReboot_schedule_mode())) {
            if (!TextUtils.isEmpty(retartAndRestartTime.getReboot_min1())) {
                rebootMin = retartAndRestartTime.getReboot_min1();
            }
        } else if (!TextUtils.isEmpty(retartAndRestartTime.getReboot_min2())) {
            rebootMin = retartAndRestartTime.getReboot_min2();
        }
        // Example: mode "2", hour2 "4" and min2 "30" end the value with "4;30;". With min2 empty
        // it ends "4;0;".
        valueBuilder.append(rebootMin);
        valueBuilder.append(";");
        // The whole Value ends in ';', including after the last part.
        requestParams.add("Value", valueBuilder.toString());
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    public RequestHandle setSleepTime(int sleepTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_SLEEP_INFO");
        // sleepTime goes as its decimal text, so 10 gives "10"; this method makes no range check.
        requestParams.add("sysIdleTimeToSleep", String.valueOf(sleepTime));
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * currentTime is the phone's local HH:mm at the moment of sending.
     */
    public RequestHandle setWakeUpAndSleepTime(WakeupAndSleepTime wakeupAndSleepTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SAVE_TSW");
        // The two enable flags go as "1" or "0", and the times go as the strings the bean holds,
        // without reformatting.
        requestParams.add("openEnable", wakeupAndSleepTime.getOpenEnable() ? "1" : "0");
        requestParams.add("closeEnable", wakeupAndSleepTime.getCloseEnable() ? "1" : "0");
        requestParams.add("openTime", wakeupAndSleepTime.getOpenTime());
        requestParams.add("closeTime", wakeupAndSleepTime.getCloseTime());
        // currentTime is stamped while the form is built, just before sendRequest, not when the
        // bean was filled.
        requestParams.add("currentTime", getCurrentTimeHourMinute());
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * The 10 form of the chip capability read goes through doHttpQuery, while
     * getChipCapabilityList below sends the queryWiFiChipCapacity cmd.
     */
    public RequestHandle getChipCapabilityList10(RespHandler<ChipCapabilityList10> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getGuestAccessTime(RespHandler<GuestLimitation> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getHotspotWakeSleepWeekInfo(RespHandler<WakeSleepWeekInfo> respHandler) {
        return doHttpQuery(respHandler);
    }

    /**
     * Goes straight to the platform helper for a GET without parameters, with a binary response
     * handler, instead of through sendRequest.
     */
    public RequestHandle getQrCode(String path, BinaryHttpResponseHandler binaryHttpResponseHandler) {
        // The caller supplies the path, and the response bytes go to the binary handler instead of
        // being parsed into a bean.
        return httpGetWithoutParam(path, binaryHttpResponseHandler);
    }

    /**
     * Every read below goes through here: a single cmd field sent to goform_get_cmd_process.
     */
    private RequestHandle query(String cmd, RespHandler<?> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("cmd", cmd);
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    /**
     * Every write below goes through here: goformId first, then keyValues read as key, value, key,
     * value, and sent to goform_set_cmd_process.
     */
    private RequestHandle set(String goformId, RespHandler<CommonResult> respHandler, String... keyValues) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", goformId);
        // The i + 1 < length test drops an unpaired last element, so five strings send two pairs
        // and the fifth is ignored.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            requestParams.add(keyValues[i], keyValues[i + 1]);
        }
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /** Sets one SET_NODE node to a value. */
    public RequestHandle setNode(String node, String value, RespHandler<CommonResult> respHandler) {
        // Sends one SET_NODE write as a Node/Value pair; setHotSpotCoverage uses it for
        // TransmitPower.
        return set("SET_NODE", respHandler, "Node", node, "Value", value);
    }

    /** Sets plain web-API fields of the Wi-Fi settings (the first API generation's form). */
    public RequestHandle setWifiInfo(RespHandler<CommonResult> respHandler, String... keyValues) {
        // keyValues are passed straight to set, so they follow its pairing rule.
        return set("SET_WIFI_INFO", respHandler, keyValues);
    }

    public RequestHandle getAccessPointList(RespHandler<AccessPointList> respHandler) {
        return query("queryAccessPointInfo", respHandler);
    }

    public RequestHandle getChipAdvancedInfoList(RespHandler<ChipAdvancedInfoList> respHandler) {
        return query("queryWiFiChipAdvancedInfo", respHandler);
    }

    public RequestHandle getChipCapabilityList(RespHandler<ChipCapabilityList> respHandler) {
        return query("queryWiFiChipCapacity", respHandler);
    }

    public RequestHandle getConnectedDeviceDuration(RespHandler<DeviceConnectedDuration> respHandler) {
        return query("queryStationAccessedTimeSpan", respHandler);
    }

    /**
     * The 10 duration read uses wifi_station_mac_time instead of queryStationAccessedTimeSpan and
     * has its own bean type.
     */
    public RequestHandle getConnectedDeviceDuration10(RespHandler<ConnectedDeviceDuration10> respHandler) {
        return query("wifi_station_mac_time", respHandler);
    }

    public RequestHandle getHotSpotCoverage(RespHandler<HotSpotCoverage> respHandler) {
        return query("queryWiFiCoverage", respHandler);
    }

    public RequestHandle getWiFiModuleCapbility(RespHandler<HotspotModuleCapability> respHandler) {
        return query("queryWiFiModuleCapacity", respHandler);
    }

    public RequestHandle getMacFilterInfo(RespHandler<MacFilterList> respHandler) {
        return query("queryDeviceAccessControlList", respHandler);
    }

    public RequestHandle getWpsStatus(RespHandler<WpsStatus> respHandler) {
        return query("queryWpsStatus", respHandler);
    }

    /**
     * The 10 WPS read asks for WscModeOption instead of queryWpsStatus.
     */
    public RequestHandle getWpsStatus10(RespHandler<WpsStatus10> respHandler) {
        return query("WscModeOption", respHandler);
    }

    public RequestHandle getGuestHotspotAccessLimitation(RespHandler<GuestHotspotAccessLimitation> respHandler) {
        return query("queryGuestHotspotAccessLimitation", respHandler);
    }

    public RequestHandle getOptimizeWiFiChannelAutomatically(RespHandler<OptimizeChannelAutoStatus> respHandler) {
        return query("queryAutoOptimizeWiFiChannelStatus", respHandler);
    }

    /**
     * The DFS reads come in two parts: the check state (queryDfsStatus) and the on/off setting
     * (queryWiFiDfsSwitch), which switchHotspotDfs writes.
     */
    public RequestHandle getHotspotDfsStatus(RespHandler<DfsStatus> respHandler) {
        return query("queryDfsStatus", respHandler);
    }

    public RequestHandle getHotspotDfsSwitch(RespHandler<DfsSwitch> respHandler) {
        return query("queryWiFiDfsSwitch", respHandler);
    }

    /**
     * Shared access point fields; the password goes Base64 encoded (NO_WRAP) and is left out
     * when empty, as is an encryption type the access point list did not give.
     */
    public final RequestParams buildAccessPointParams(AccessPointInfo accessPointInfo) {
        RequestParams requestParams = new RequestParams();
        SsidInfo ssidInfo = accessPointInfo.getSsidInfo();
        // The emptiness test on the password looks at the encoded text. Base64 of an empty
        // password is itself empty, so a password of "" drops the field.
        String base64Encode = Base64.encodeToString(ssidInfo.getPassword().getBytes(), 2);
        requestParams.add("SSID", ssidInfo.getSSID());
        requestParams.add("ApIsolate", ssidInfo.isNoForwarding() ? "1" : "0");
        // AuthMode goes by its constant name and the encryption type by its toStringValue text.
        // The switches for client isolation and hidden SSID go as "1"/"0".
        requestParams.add("AuthMode", ssidInfo.getAuthMode().name());
        if (ssidInfo.getEncrypType() != null) {
            requestParams.add("EncrypType", ssidInfo.getEncrypType().toStringValue());
        }
        if (!TextUtils.isEmpty(base64Encode)) {
            requestParams.add("Password", base64Encode);
        }
        requestParams.add("ApBroadcastDisabled", ssidInfo.isHideHotSpot() ? "1" : "0");
        return requestParams;
    }

    /** A mesh access point uses the _CAP form with ChipIndex 9. */
    public RequestHandle saveAccessPointData(AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = buildAccessPointParams(accessPointInfo);
        requestParams.add("goformId", accessPointInfo.getMeshStatus() ? "setAccessPointInfo_CAP" : "setAccessPointInfo");
        // When not a mesh access point, ChipIndex comes from the object. AccessPointIndex and the
        // switch status are sent for both forms.
        requestParams.add("ChipIndex", accessPointInfo.getMeshStatus() ? "9" : String.valueOf(accessPointInfo.getChipIndex()));
        requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
        requestParams.add("AccessPointSwitchStatus", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /** Both bands in one request: the 5 GHz fields carry a "_5G" suffix. */
    public RequestHandle saveAccessPointData5GAnd24G(AccessPointInfo accessPointInfo, AccessPointInfo accessPointInfo5G, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = buildAccessPointParams(accessPointInfo);
        SsidInfo ssidInfo5G = accessPointInfo5G.getSsidInfo();
        // The 2.4 GHz fields come unsuffixed from buildAccessPointParams; the 5 GHz ones are added
        // here by hand under the same names with "_5G".
        requestParams.add("SSID_5G", ssidInfo5G.getSSID());
        requestParams.add("ApIsolate_5G", ssidInfo5G.isNoForwarding() ? "1" : "0");
        requestParams.add("AuthMode_5G", ssidInfo5G.getAuthMode().name());
        requestParams.add("ApBroadcastDisabled_5G", ssidInfo5G.isHideHotSpot() ? "1" : "0");
        if (ssidInfo5G.getEncrypType() != null) {
            requestParams.add("EncrypType_5G", ssidInfo5G.getEncrypType().toStringValue());
        }
        // Unlike the unsuffixed password, the 5 GHz password is also left out when its auth mode
        // is OPEN.
        if (!TextUtils.isEmpty(ssidInfo5G.getPassword()) && ssidInfo5G.getAuthMode() != AuthMode.OPEN) {
            requestParams.add("Password_5G", Base64.encodeToString(ssidInfo5G.getPassword().getBytes(), 2));
        }
        requestParams.add("goformId", "setAccessPointInfo_24G_5G_ALL");
        // ChipIndex is fixed at 9, AccessPointIndex comes from the 2.4 GHz object only, and
        // wifi_syncparas_flag goes as "0". Each band then sends its own switch status.
        requestParams.add("ChipIndex", "9");
        requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
        requestParams.add("wifi_syncparas_flag", "0");
        requestParams.add("AccessPointSwitchStatus", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
        requestParams.add("AccessPointSwitchStatus_5G", accessPointInfo5G.isEnableHotSpotSwitch() ? "1" : "0");
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /** With the switch on, the SSID fields and the given active time; with it off, status 0 only. */
    public RequestHandle saveGuestAccessPointData(AccessPointInfo accessPointInfo, int activeTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        // With the switch on, the form carries the SSID fields but no AccessPointSwitchStatus.
        // With it off, activeTime and all SSID fields are left out. An activeTime of 120 goes as
        // "120".
        if (accessPointInfo.isEnableHotSpotSwitch()) {
            requestParams = buildAccessPointParams(accessPointInfo);
            requestParams.add("GuestSSIDActiveTime", Integer.toString(activeTime));
        } else {
            requestParams.add("AccessPointSwitchStatus", "0");
        }
        // goformId and both indices are added in either branch, after the branch-specific fields.
        requestParams.add("goformId", "setAccessPointInfo");
        requestParams.add("ChipIndex", String.valueOf(accessPointInfo.getChipIndex()));
        requestParams.add("AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()));
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    public RequestHandle switchAccessPoint(AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        // Sends only the SSID, both indices and the switch status, without password or auth
        // fields, so the rest of the access point is left as the router holds it.
        return set("setAccessPointInfo", respHandler, "SSID", accessPointInfo.getSsidInfo().getSSID(),
                "ChipIndex", String.valueOf(accessPointInfo.getChipIndex()),
                "AccessPointIndex", String.valueOf(accessPointInfo.getAccessPointIndex()),
                "AccessPointSwitchStatus", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
    }

    /** The main access point is index 0, any other 1. */
    public RequestHandle setMaxConnectionNum(int maxStationNumber, int chipIndex, boolean mainAccessPoint, RespHandler<CommonResult> respHandler) {
        // maxStationNumber goes as its decimal text under ApMaxStationNumber.
        return set("setAccessPointInfo", respHandler, "ChipIndex", String.valueOf(chipIndex),
                "AccessPointIndex", mainAccessPoint ? "0" : "1", "ApMaxStationNumber", String.valueOf(maxStationNumber));
    }

    /** Only the black list is sent, each list ending in ';'. */
    public RequestHandle setMacFilterInfo(MacFilterInfo macFilterInfo, RespHandler<CommonResult> respHandler) {
        // Example: a black list of (A,x) and (B,y) sends BlackMacList "A;B;" and BlackNameList
        // "x;y;". An empty list sends both as "".
        String[] blackItems = joinHostItems(macFilterInfo.getBlackList(), ";");
        return set("setDeviceAccessControlList", respHandler, "BlackMacList", blackItems[0], "BlackNameList", blackItems[1]);
    }

    /** Filter mode and both lists, joined with ';' and no trailing separator. */
    public RequestHandle setMacFilterInfo10(MacFilterInfo macFilterInfo, RespHandler<CommonResult> respHandler) {
        String[] blackItems = joinHostItems(macFilterInfo.getBlackList(), "");
        String[] whiteItems = joinHostItems(macFilterInfo.getWhiteList(), "");
        // The filter mode goes twice, as ACL_mode and macFilteringMode. Example: a black list of
        // (A,x) and (B,y) sends wifi_mac_black_list "A;B" and wifi_hostname_black_list "x;y".
        return set("WIFI_MAC_FILTER", respHandler, "ACL_mode", "" + macFilterInfo.getFilterMode(),
                "macFilteringMode", "" + macFilterInfo.getFilterMode(),
                "wifi_hostname_black_list", blackItems[1], "wifi_mac_black_list", blackItems[0],
                "wifi_mac_white_list", whiteItems[0]);
    }

    public RequestHandle modifyWhiteList(List<HostItem> hostItems, boolean delete, RespHandler<CommonResult> respHandler) {
        // Only the MAC half ([0]) of the joined items is sent; delete picks WIFI_WHITE_LIST_DEL
        // over WIFI_WHITE_LIST_ADD.
        return set(delete ? "WIFI_WHITE_LIST_DEL" : "WIFI_WHITE_LIST_ADD", respHandler,
                "wifi_mac_white_list", joinHostItems(hostItems, "")[0]);
    }

    /** MACs and host names as two parallel lists joined with ';', each followed by end. */
    private String[] joinHostItems(List<HostItem> hostItems, String end) {
        // Returns [MAC list, name list], with the names in the same positions as their MACs.
        StringBuilder macs = new StringBuilder();
        StringBuilder names = new StringBuilder();
        for (HostItem hostItem : hostItems) {
            macs.append(macs.length() > 0 ? ";" : "").append(hostItem.getMac());
            // The name separator also fires when earlier MACs exist, which keeps names aligned
            // with MACs even when an earlier host name is empty: (A,"") then (B,"y") gives ";y".
            names.append(names.length() > 0 || macs.length() > hostItem.getMac().length() ? ";" : "").append(hostItem.getHostname());
        }
        // Both results depend on macs, so an empty list returns two empty strings without end and
        // never a lone ";".
        return new String[]{macs.length() > 0 ? macs + end : "", macs.length() > 0 ? names + end : ""};
    }

    public RequestHandle openWps(WpsParameters wpsParameters, RespHandler<CommonResult> respHandler) {
        // Fields go unchanged, so indices left at the default -1 are sent as "-1", and the mode
        // goes by its constant name.
        return set("startWps", respHandler, "ChipIndex", "" + wpsParameters.chipIndex,
                "ActiveWpsAccessPointIndex", "" + wpsParameters.accessPointIndex,
                "WpsMode", wpsParameters.wpsMode.name(), "WpsPin", wpsParameters.wpsPin);
    }

    /** This form counts access points from 1. */
    public RequestHandle openWps10(WpsParameters wpsParameters, RespHandler<CommonResult> respHandler) {
        // Example: accessPointIndex 0 sends wifi_wps_index "1", and the default -1 sends "0".
        return set("WIFI_WPS_SET", respHandler, "WPS_SSID", wpsParameters.wpsSSID, "wps_mode", wpsParameters.wpsMode.name(),
                "wps_pin", wpsParameters.wpsPin, "wifi_wps_index", "" + (wpsParameters.accessPointIndex + 1));
    }

    public RequestHandle setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, RespHandler<CommonResult> respHandler) {
        // The numeric fields go as decimal text via "" + value. CountryCode is sent as the bean
        // holds it.
        return set("setWiFiChipAdvancedInfo", respHandler, "ChipIndex", "" + chipAdvancedInfo.getChipIndex(),
                "CountryCode", chipAdvancedInfo.getCountryCode(), "WirelessMode", "" + chipAdvancedInfo.getWirelessMode(),
                "Channel", "" + chipAdvancedInfo.getChannel(), "BandWidth", "" + chipAdvancedInfo.getBandWidth());
    }

    /**
     * coverageRange lists the TransmitPower values of the short, medium and long modes; empty
     * means "40,80,100". Other modes send no value.
     */
    public RequestHandle setHotSpotCoverage(HotspotCoverageCode hotspotCoverageCode, String coverageRange, RespHandler<CommonResult> respHandler) {
        // Example: with the default range, a code of ordinal 1 sends "80". With the range "30,60",
        // ordinal 2 is past the list and sends "".
        List<String> coverageList = Arrays.asList((TextUtils.isEmpty(coverageRange) ? "40,80,100" : coverageRange).split(","));
        int position = hotspotCoverageCode.ordinal();
        return setNode("Device.WiFi.Radio.1.TransmitPower", position < coverageList.size() ? coverageList.get(position) : "", respHandler);
    }

    public RequestHandle setHotSpotCoverage10(HotspotCoverageCode hotspotCoverageCode, RespHandler<CommonResult> respHandler) {
        // The 10 form sends the code's constant name as wifi_coverage instead of a TransmitPower
        // value.
        return set("SET_WIFI_COVERAGE", respHandler, "wifi_coverage", hotspotCoverageCode.name());
    }

    public RequestHandle setGuestAccessTime(int closeTime, RespHandler<CommonResult> respHandler) {
        // closeTime goes as its decimal text under GuestSsidCloseTime.
        return set("setGuestSsidCloseTime", respHandler, "GuestSsidCloseTime", "" + closeTime);
    }

    public RequestHandle removeMacFromGuestBlockList(List<HostItem> hostItems, RespHandler<CommonResult> respHandler) {
        // Only the MACs are sent, joined with ';' and no trailing separator: (A,x) and (B,y) give
        // "A;B".
        return set("removeMacFromGuestBlockList", respHandler, "RemovedMacList", joinHostItems(hostItems, "")[0]);
    }

    public RequestHandle enableOptimizeWiFiChannelAutomatically(boolean enable, RespHandler<CommonResult> respHandler) {
        // Turns the automatic optimisation on or off; optimizeWiFiChannelAutomatically below runs
        // it once for one chip.
        return set("enableOptimizeWiFiChannelAutomatically", respHandler, "EnableOption", enable ? "1" : "0");
    }

    public RequestHandle optimizeWiFiChannelAutomatically(int chipIndex, RespHandler<CommonResult> respHandler) {
        return set("optimizeWiFiChannelAutomatically", respHandler, "ChipIndex", "" + chipIndex);
    }

    public RequestHandle scanHotspotChannel(int chipIndex, RespHandler<CommonResult> respHandler) {
        // Scan, optimise and manual selection each name the chip by index; the manual form adds
        // the channel number as text.
        return set("startScanChannelForOptimization", respHandler, "ChipIndex", "" + chipIndex);
    }

    public RequestHandle selectWifiChannelManually(int chipIndex, int channel, RespHandler<CommonResult> respHandler) {
        return set("selectWiFiChannelManually", respHandler, "ChipIndex", "" + chipIndex, "SelectedChannel", "" + channel);
    }

    public RequestHandle switchHotspotChip(ChipGroup chipGroup, boolean enable, RespHandler<CommonResult> respHandler) {
        // The chip group goes as its getStringValue text, and the enable flag as "1"/"0" under
        // GuestEnable.
        return set("switchWiFiChip", respHandler, "ChipEnum", chipGroup.getStringValue(), "GuestEnable", enable ? "1" : "0");
    }

    public RequestHandle switchHotspotDfs(boolean enable, RespHandler<CommonResult> respHandler) {
        return set("switchWiFiDfs", respHandler, "SwitchOption", enable ? "1" : "0");
    }

    /**
     * Access point 0 of chip 0 goes to the SSID1 form, access point 1 to the m_-prefixed SSID2
     * form. cipher is "1" only for WPA2PSK.
     */
    public RequestHandle saveAccessPointData10(AccessPointInfo accessPointInfo, RespHandler<CommonResult> respHandler) {
        SsidInfo ssidInfo = accessPointInfo.getSsidInfo();
        AuthMode authMode = ssidInfo.getAuthMode();
        // Here the password is encoded and sent even when empty, in which case it goes as "",
        // unlike buildAccessPointParams, which drops it.
        String password = Base64.encodeToString(ssidInfo.getPassword().getBytes(), 2);
        // Index 0 goes to the SSID1 form. Any other index, including the default -1, goes to the
        // SSID2 form.
        if (accessPointInfo.getAccessPointIndex() == 0) {
            // Both forms send the same values under different keys: security_shared_mode, or
            // m_EncrypType, is "NONE" for OPEN and "2" otherwise, and the connection limit and
            // isolation flag go as text.
            return set("SET_WIFI_SSID1_SETTINGS", respHandler, "ssid", ssidInfo.getSSID(),
                    "broadcastSsidEnabled", ssidInfo.isHideHotSpot() ? "1" : "0", "security_mode", authMode.name(),
                    "cipher", authMode == AuthMode.WPA2PSK ? "1" : "2", "security_shared_mode", authMode == AuthMode.OPEN ? "NONE" : "2",
                    "passphrase", password, "MAX_Access_num", String.valueOf(ssidInfo.getMaxConnectedCount()),
                    "NoForwarding", ssidInfo.isNoForwarding() ? "1" : "0");
        }
        return set("SET_WIFI_SSID2_SETTINGS", respHandler, "m_SSID", ssidInfo.getSSID(),
                "m_HideSSID", ssidInfo.isHideHotSpot() ? "1" : "0", "m_AuthMode", authMode.name(),
                "cipher", authMode == AuthMode.WPA2PSK ? "1" : "2", "m_EncrypType", authMode == AuthMode.OPEN ? "NONE" : "2",
                "m_WPAPSK1", password, "m_MAX_Access_num", String.valueOf(ssidInfo.getMaxConnectedCount()),
                "m_NoForwarding", ssidInfo.isNoForwarding() ? "1" : "0");
    }

    /**
     * Holder for WPS request fields; fields the caller leaves unset keep the defaults below.
     */
    public static class WpsParameters {
        /**
         * openWps sends accessPointIndex as it is, while openWps10 adds 1, so the same holder
         * gives index 0 in one form and 1 in the other.
         */
        public int accessPointIndex;
        public int chipIndex;
        public WpsModeCode wpsMode;
        public String wpsPin;
        public String wpsSSID;

        /**
         * Indices start at -1, the mode at PIN, and the PIN and SSID as empty strings; all are
         * sent unchanged when callers leave them.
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
