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
        requestParams.put("web_wake_switch", hotspotWakeSleepWeekInfo.isWakeOpen() ? "1" : "0");
        requestParams.put("web_sleep_switch", hotspotWakeSleepWeekInfo.isSleepOpen() ? "1" : "0");
        // The single-day time fields are sent empty; the per-day times below carry the schedule.
        requestParams.put("web_wake_time", "");
        requestParams.put("web_sleep_time", "");
        List<HotspotWakeSleepInfo> sleepInfoList = hotspotWakeSleepWeekInfo.getSleepInfoList();
        String weekDays = "";
        for (int i = 0; i < 7; i++) {
            HotspotWakeSleepInfo hotspotWakeSleepInfo = sleepInfoList.get(i);
            // An empty day sends no time fields and is left out of wifi_sleep_week.
            if (!hotspotWakeSleepInfo.isEmpty()) {
                requestParams.put("web_sleep_time_" + i, hotspotWakeSleepInfo.getSleepTime());
                requestParams.put("web_wake_time_" + i, hotspotWakeSleepInfo.getWakeTime());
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
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    public RequestHandle getCurrentlyAttachedWiredDevicesInfo(RespHandler<ConnectedWiredDeviceList> respHandler) {
        RequestParams requestParams = new RequestParams();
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
        requestParams.add("cmd", "reboot_schedule_enable,reboot_schedule_mode,reboot_dow,reboot_hour1,reboot_min1,reboot_dod,reboot_hour2,reboot_min2,reboot_timeframe_hours1,reboot_timeframe_hours2");
        requestParams.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle getSleepTime(RespHandler<SleepMode> respHandler) {
        RequestParams requestParams = new RequestParams();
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
        requestParams.add("cmd", "openEnable,closeEnable,openTime,closeTime");
        requestParams.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", requestParams, respHandler);
    }

    public RequestHandle setCurrentlyConnectedDeviceAlias(String mac, String hostname, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "EDIT_HOSTNAME");
        requestParams.add("mac", mac);
        requestParams.add("hostname", hostname);
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * goformId is added on top of the params from buildWakeSleepWeekParams.
     */
    public RequestHandle setHotspotWakeSleepWeekInfo(HotspotWakeSleepWeekInfo hotspotWakeSleepWeekInfo, RespHandler<CommonResult> respHandler) {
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
        requestParams.add("Node", "Device.REBOOTSCHEDULE.enable;Device.REBOOTSCHEDULE.restart_rule;Device.REBOOTSCHEDULE.weeks;Device.REBOOTSCHEDULE.days;Device.REBOOTSCHEDULE.reboot_hour;Device.REBOOTSCHEDULE.reboot_min");
        StringBuilder valueBuilder = new StringBuilder();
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
        valueBuilder.append(rebootMin);
        valueBuilder.append(";");
        requestParams.add("Value", valueBuilder.toString());
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    public RequestHandle setSleepTime(int sleepTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_WIFI_SLEEP_INFO");
        requestParams.add("sysIdleTimeToSleep", String.valueOf(sleepTime));
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

    /**
     * currentTime is the phone's local HH:mm at the moment of sending.
     */
    public RequestHandle setWakeUpAndSleepTime(WakeupAndSleepTime wakeupAndSleepTime, RespHandler<CommonResult> respHandler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SAVE_TSW");
        requestParams.add("openEnable", wakeupAndSleepTime.getOpenEnable() ? "1" : "0");
        requestParams.add("closeEnable", wakeupAndSleepTime.getCloseEnable() ? "1" : "0");
        requestParams.add("openTime", wakeupAndSleepTime.getOpenTime());
        requestParams.add("closeTime", wakeupAndSleepTime.getCloseTime());
        requestParams.add("currentTime", getCurrentTimeHourMinute());
        return sendRequest("/goform/goform_set_cmd_process", requestParams, respHandler);
    }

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
        return httpGetWithoutParam(path, binaryHttpResponseHandler);
    }

    /**
     * Holder for WPS request fields; fields the caller leaves unset keep the defaults below.
     */
    public static class WpsParameters {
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
