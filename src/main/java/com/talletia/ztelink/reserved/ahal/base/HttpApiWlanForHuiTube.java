/*
 * Builds and sends Wi-Fi management requests to a router's web API, covering access points, chip
 * settings, WPS, guest access, channel scanning and optimisation, and DFS. Read methods pass just
 * the typed handler to doHttpQuery, so the handler's reply type is the only thing that tells the
 * queries apart; the scan-result query is the one exception and also sends a chip index. Write
 * methods go through the private set helper, which posts a goformId action name plus key/value
 * pairs to one shared command path. Callers get the single shared instance from getInstance.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.linkpro.remotetransferlib.ZteRemoteHttpApiWlanWeb60;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DfsStatusForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.DfsSwitchForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.GuestForbiddenListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.GuestLimitationForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.GuestSwitchForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.OptimizeChannelAutoStatusForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelResultForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ScanChannelStatusForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.VersionInfoForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatusForHuiTube;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.List;

/**
 * Router web API for Wi-Fi on "HuiTube" firmware: access points, chip settings, WPS, guest
 * limits, channel scan and optimisation, DFS. Queries ask for the fields of the reply bean.
 */
public class HttpApiWlanForHuiTube extends AbstractHttpApiBase {
    /**
     * Every write request posts to this one path, and the goformId parameter selects which action
     * the router runs.
     */
    private static final String SET_CMD = "/goform/goform_set_cmd_process";
    private static HttpApiWlanForHuiTube _instance;

    /**
     * Synchronized lazy creation, so callers racing on first use still share one instance.
     */
    public static synchronized HttpApiWlanForHuiTube getInstance() {
        if (_instance == null) {
            _instance = new HttpApiWlanForHuiTube();
        }
        return _instance;
    }

    /**
     * The varargs are read as alternating key and value. The loop stops once i + 1 reaches the
     * length, so an unpaired trailing key is silently dropped: for example, ("a", "1", "b") sends
     * goformId and a=1 only. goformId is always added before the pairs.
     */
    private RequestHandle set(String goformId, RespHandler<CommonResult> handler, String... keyValues) {
        RequestParams params = new RequestParams();
        params.add("goformId", goformId);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.add(keyValues[i], keyValues[i + 1]);
        }
        return sendRequest(SET_CMD, params, handler);
    }

    /** Turns Wi-Fi off; the guest switch is sent as read, so the guest network keeps its state. */
    public RequestHandle closeHotspotModule(String guestSwitch, RespHandler<CommonResult> handler) {
        // SwitchOption is fixed to "0", so this call can only switch the module off, never on.
        return set("switchWiFiModule", handler, "SwitchOption", "0", "guest_switch", guestSwitch);
    }

    public RequestHandle getGuestSwitch(RespHandler<GuestSwitchForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle getAccessPointList(RespHandler<AccessPointListForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle getChipAdvancedInfoList(RespHandler<ChipAdvancedInfoListForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle setAccessPointInfo(AccessPointInfo info, RespHandler<CommonResult> handler) {
        // Starts from the parameters produced by the remote-transfer library's access point
        // builder, then adds the action name, the two indexes and the switch flag on top, so the
        // request carries both sets of fields.
        RequestParams params = new ZteRemoteHttpApiWlanWeb60().buildAccessPointParams(info);
        params.add("goformId", "setAccessPointInfo");
        params.add("ChipIndex", String.valueOf(info.getChipIndex()));
        params.add("AccessPointIndex", String.valueOf(info.getAccessPointIndex()));
        params.add("AccessPointSwitchStatus", info.isEnableHotSpotSwitch() ? "1" : "0");
        return sendRequest(SET_CMD, params, handler);
    }

    public RequestHandle setChipAdvancedInfo(ChipAdvancedInfo info, RespHandler<CommonResult> handler) {
        // The numeric fields are turned into decimal strings by concatenation, while the country
        // code is passed exactly as the bean returns it.
        return set("setWiFiChipAdvancedInfo", handler, "ChipIndex", "" + info.getChipIndex(),
                "CountryCode", info.getCountryCode(), "WirelessMode", "" + info.getWirelessMode(),
                "Channel", "" + info.getChannel(), "BandWidth", "" + info.getBandWidth());
    }

    public RequestHandle switchHotspotChip(ChipGroup chipGroup, boolean enable, RespHandler<CommonResult> handler) {
        // The chip group is sent by its string value, and the boolean is encoded as "1" or "0".
        return set("switchWiFiChip", handler, "ChipEnum", chipGroup.getStringValue(), "GuestEnable", enable ? "1" : "0");
    }

    public RequestHandle getWpsStatus(RespHandler<WpsStatusForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle openWps(AccessPointInfo info, WpsModeCode mode, String pin, RespHandler<CommonResult> handler) {
        // The mode is sent as its enum constant name. WpsPin carries the pin only in PIN mode with
        // a non-null pin; every other case sends an empty string, so no pin leaks into
        // button-style WPS.
        return set("startWps", handler, "ChipIndex", "" + info.getChipIndex(),
                "ActiveWpsAccessPointIndex", "" + info.getAccessPointIndex(), "WpsMode", mode.name(),
                "WpsPin", mode == WpsModeCode.PIN && pin != null ? pin : "");
    }

    public RequestHandle getGuestHotspotAccessLimitation(RespHandler<GuestLimitationForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle getGuestForbiddenList(RespHandler<GuestForbiddenListForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle removeMacFromGuestBlockList(List<HostItem> list, RespHandler<CommonResult> handler) {
        // Joins the MAC addresses with ';' and no leading separator: hosts A and B give "A;B",
        // while an empty list still sends the request with an empty RemovedMacList.
        StringBuilder macs = new StringBuilder();
        for (HostItem item : list) {
            macs.append(macs.length() == 0 ? "" : ";").append(item.getMac());
        }
        return set("removeMacFromGuestBlockList", handler, "RemovedMacList", macs.toString());
    }

    public RequestHandle setGuestHotspotAccessExpireSpan(boolean enable, int days, RespHandler<CommonResult> handler) {
        // days is sent as a plain decimal string whether or not the limitation is enabled.
        return set("setGuestHotspotAccessLimitation", handler, "GuestLimitationEnabled", enable ? "1" : "0",
                "GuestAccessExpireSpan", "" + days);
    }

    public RequestHandle getAutoOptimizeWifiChannelStatus(RespHandler<OptimizeChannelAutoStatusForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle setAutoOptimizeWifiChannelStatus(boolean enable, RespHandler<CommonResult> handler) {
        return set("enableOptimizeWiFiChannelAutomatically", handler, "auto_optimize_channel", enable ? "1" : "0");
    }

    public RequestHandle getVersionInfo(RespHandler<VersionInfoForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle optimizeWifiToChannel(int chipIndex, int channel, RespHandler<CommonResult> handler) {
        // Sends the same keys as selectWifiChannelManually, and only the goformId differs, so the
        // router alone decides how the two actions behave.
        return set("optimizeWiFiChannelAutomatically", handler, "ChipIndex", "" + chipIndex, "SelectedChannel", "" + channel);
    }

    public RequestHandle selectWifiChannelManually(int chipIndex, int channel, RespHandler<CommonResult> handler) {
        return set("selectWiFiChannelManually", handler, "ChipIndex", "" + chipIndex, "SelectedChannel", "" + channel);
    }

    public RequestHandle scanWifiChannel(int chipIndex, RespHandler<CommonResult> handler) {
        // Only starts the scan. The status and result queries below are separate calls, and
        // nothing in this class orders them or waits between them.
        return set("startScanChannelForOptimization", handler, "ChipIndex", "" + chipIndex);
    }

    public RequestHandle getScanHotspotChannelStatus(RespHandler<ScanChannelStatusForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle getScanHotspotChannelResult(int chipIndex, RespHandler<ScanChannelResultForHuiTube> handler) {
        // Unlike the other queries, this one passes parameters, so the router returns the result
        // for a single chip.
        RequestParams params = new RequestParams();
        params.add("ChipIndex", "" + chipIndex);
        return doHttpQuery(params, handler);
    }

    public RequestHandle getDfsStatus(RespHandler<DfsStatusForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle getWifiDfsSwitch(RespHandler<DfsSwitchForHuiTube> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle switchWifiDfs(boolean enable, RespHandler<CommonResult> handler) {
        // The DFS switch is encoded as "1" or "0" under the wifi_dfs_switch key.
        return set("switchWiFiDfs", handler, "wifi_dfs_switch", enable ? "1" : "0");
    }
}
