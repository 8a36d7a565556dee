package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.network.MultiWanSetingBean;
import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.devicemanager.deviceinfo.ReadWifiListBean;
import com.talletia.ztelink.devicemanager.deviceinfo.ScanWifiStateBean;
import com.talletia.ztelink.devicemanager.deviceinfo.WifiProfileBean;
import com.talletia.ztelink.reserved.ahal.bean.APNVersion;
import com.talletia.ztelink.reserved.ahal.bean.ApnExtraConfig;
import com.talletia.ztelink.reserved.ahal.bean.ApnItem;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_set;
import com.talletia.ztelink.reserved.ahal.bean.CpeOpMode;
import com.talletia.ztelink.reserved.ahal.bean.CpePppoeParams;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.DataSwitchState;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.PPPStatus;
import com.talletia.ztelink.reserved.ahal.bean.TrafficAlertInfo;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * Abstract data and WAN operations: traffic statistics, mobile data and roaming switches, PPP and
 * cable modes, APN management and Wi-Fi scanning. Each result is delivered to the handler's bean
 * type.
 */
public abstract class HttpApiData extends AbstractHttpApiBase {

    /**
     * Get current data switch state
     *
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public abstract RequestHandle getDataSwitchState(RespHandler<DataSwitchState> respHandler);

    /**
     * Get daily traffic information
     *
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public abstract RequestHandle getDailyFlowInformation(RespHandler<DailyFlowList> respHandler);

    /**
     * SetUsedTrafficInfo
     *
     * @param calibrationWay traffic statistics mode
     * @param fixedTime time used
     * @param fixedData traffic package size used
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public abstract RequestHandle setUsedTrafficInfo(String calibrationWay, int fixedTime,
            long fixedData, RespHandler<CommonResult> respHandler);

    /**
     * Get current traffic information
     *
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public abstract RequestHandle readTrafficInformation(RespHandler<TrafficInfo> respHandler);

    public abstract RequestHandle setTrafficAlertInfo(int limit_state, String limit_data_unit,
            String limit_data_size, long limit_percentage, int data_count_day, boolean enable_autoclear,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getTrafficAlertInfo(RespHandler<TrafficAlertInfo> respHandler);

    /**
     * Clear traffic warning data
     *
     * @param type data need clear flag
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public abstract RequestHandle clearTrafficAlertInfo(String type,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getMobileDataSwitch(RespHandler<MobileDataSwitch> respParser);

    public abstract RequestHandle setMobileDataSwitch(SwitchStatus status,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getDataRoamSwitch(RespHandler<DataRoamSwitch> respParser);

    public abstract RequestHandle setDataRoamSwitch(SwitchStatus status,
            RespHandler<CommonResult> respHandler);

    /**
     * Set data switch state
     *
     * @param dataSwitchState new data switch state
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public abstract RequestHandle setDataSwitchState(Integer dataSwitchState,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getCpePppoeParams(RespHandler<CpePppoeParams> respHandler);

    /**
     * Get current dual wlan PPPoE parameters
     *
     * @param respHandler Handler to process the response result
     * @return Handle of the request, or null if request could not be processed
     */
    public abstract RequestHandle getCableDualWlanParamters(
            RespHandler<CableDualWlanParamters> respHandler);

    public abstract RequestHandle getCpeOperationMode(RespHandler<CpeOpMode> respHandler);

    /**
     * wanMode is an OPMS_WAN_MODE, and each value maps to a CPE and cable pair through
     * toCpeConnectionMode.
     */
    public abstract RequestHandle setCpeOperationMode(OPMS_WAN_MODE wanMode,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setCpeDhcpMode(RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setInitBirdgeMode(RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setMultiWanMode(
            MultiWanSetingBean multiWanSetingBean,RespHandler<CommonResult> readRespHandler);
    public abstract RequestHandle setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan cpePppoeParamWlan,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setCpePppoeModeParamters(CableParameters.CpePppoeParam cpePppoeParam,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setCpeStaticMode(CableParameters.CpeStaticParam cpeStaticParam,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getPppConnectionStatus(RespHandler<PPPStatus> respHandler);

    public abstract RequestHandle connect(RespHandler<CommonResult> respHandler);

    /**
     * Overload that takes a StatusCheckHandler typed on PPPStatus instead of a plain result
     * handler.
     */
    public abstract RequestHandle connect(StatusCheckHandler<PPPStatus> statusCheckHandler);

    public abstract RequestHandle disconnect(RespHandler<CommonResult> respHandler);

    public abstract RequestHandle disconnect(StatusCheckHandler<PPPStatus> statusCheckHandler);

    /**
     * WAN operation modes of the device.
     */
    public enum OPMS_WAN_MODE {
        PPP,
        PPPOE,
        LTE_BRIDGE,
        STATIC,
        DHCP,
        AUTO,
        MULTIWAN,
        BRIDGE,
        AP_BRIDGE,
        unknown;

        /**
         * Case-sensitive match on the constant names. Any other string, including lower-case
         * forms, maps to unknown. A null argument throws NullPointerException from the string
         * switch.
         */
        public static OPMS_WAN_MODE fromStringValue(String strWanMode) {
            switch (strWanMode) {
                case "PPP":
                    return PPP;
                case "PPPOE":
                    return PPPOE;
                case "LTE_BRIDGE":
                    return LTE_BRIDGE;
                case "STATIC":
                    return STATIC;
                case "DHCP":
                    return DHCP;
                case "AUTO":
                    return AUTO;
                case "MULTIWAN":
                    return MULTIWAN;
                case "BRIDGE":
                    return BRIDGE;
                case "AP_BRIDGE":
                    return AP_BRIDGE;
                default:
                    return unknown;
            }
        }

        /**
         * Does not read this; only the sub-mode matters. AUTO_STATIC gives (AUTO, STATIC), while
         * AUTO_PPPOE and null give (AUTO, PPPOE).
         */
        public CpeConnectionMode toAutoCpeConnectionMode(AUTO_MODE auto_mode) {
            if (auto_mode == AUTO_MODE.AUTO_LTE_GATEWAY) {
                return new CpeConnectionMode(CpeMode.AUTOWIRELESS, CableMode.PPPOE);
            } else if (auto_mode == AUTO_MODE.AUTO_DHCP) {
                return new CpeConnectionMode(CpeMode.AUTO, CableMode.DHCP);
            } else if (auto_mode == AUTO_MODE.AUTO_STATIC) {
                return new CpeConnectionMode(CpeMode.AUTO, CableMode.STATIC);
            } else {
                return new CpeConnectionMode(CpeMode.AUTO, CableMode.PPPOE);
            }
        }

        /**
         * auto_mode is read only when this is AUTO. For every other mode it is ignored and may be
         * null.
         */
        public CpeConnectionMode toCpeConnectionMode(AUTO_MODE auto_mode) {
            if (this == AUTO) {
                // A missing sub-mode is logged as an error and defaults to AUTO_PPPOE instead of
                // failing.
                if (null == auto_mode) {
                    auto_mode = AUTO_MODE.AUTO_PPPOE;
                    SDKLog.e("OPMS_WAN_MODE","toCpeConnectionMode:auto_mode is null, " +
                            "and the mode is auto");
                }
                return toAutoCpeConnectionMode(auto_mode);
            } else if (this == PPPOE || this == STATIC || this == DHCP) {
                // Passes the constant's own name, for example "STATIC", so CableMode must accept
                // these three names.
                return new CpeConnectionMode(CpeMode.CABLE, CableMode.fromStringValue(this.name()));
            } else if (this == PPP) {
                return new CpeConnectionMode(CpeMode.WIRELESS, CableMode.PPPOE);
            } else if (this == BRIDGE) {
                return new CpeConnectionMode(CpeMode.BRIDGE, CableMode.BRIDGE);
            } else if (this == AP_BRIDGE) {
                return new CpeConnectionMode(CpeMode.AP_BRIDGE, CableMode.AP_BRIDGE);
            } else {
                return new CpeConnectionMode(CpeMode.LTE_BRIDGE, CableMode.PPPOE);
            }
        }

    }

    public enum AUTO_MODE {
        AUTO_LTE_GATEWAY, AUTO_DHCP, AUTO_PPPOE, AUTO_STATIC;

        /**
         * Any unmatched string, including "AUTO_PPPOE" itself, gives AUTO_PPPOE. A null argument
         * throws NullPointerException from the switch.
         */
        public static AUTO_MODE fromStringValue(String auto_mode) {
            switch (auto_mode) {
                case "AUTO_LTE_GATEWAY":
                    return AUTO_LTE_GATEWAY;
                case "AUTO_STATIC":
                    return AUTO_STATIC;
                case "AUTO_DHCP":
                    return AUTO_DHCP;
                default:
                    return AUTO_PPPOE;
            }
        }
    }

    public abstract RequestHandle getApnSettings(int index, RespHandler<ApnSetting> respHandler);

    public abstract RequestHandle deleteApn(int index, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setAutoDefaultApn(RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setManualDefaultApn(int index, PdpType type,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setAutoDefaultApnOneShot(RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setManualDefaultApnOneShot(int index, PdpType type,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle setDialMode(ConnectionMode_set mode,
            RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getDialMode(RespHandler<ConnectionMode_get> respHandler);

    public abstract RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> respHandler);

    public abstract RequestHandle addOrEditAPN(ApnItem apnItem,RespHandler<CommonResult> respHandler);

    public abstract RequestHandle saveAndSetDefaultAPNOneShot(ApnItem apnItem, RespHandler<CommonResult> respHandler);

    public abstract RequestHandle getScanWifiListState(RespHandler<ScanWifiStateBean> respHandler);

    public abstract RequestHandle readScanWifiListResult(RespHandler<ReadWifiListBean> respHandler);

    public abstract RequestHandle startScanWifiList(RespHandler<CommonResult> readRespHandler);

    public abstract RequestHandle readConnectWifiState(RespHandler<ScanWifiStateBean> respHandler);

    public abstract RequestHandle readWifiProfile(RespHandler<WifiProfileBean> respHandler);

    public abstract RequestHandle connectWifi(WifiProfileBean wifiProfileBean, RespHandler<CommonResult> readRespHandler);

    public abstract RequestHandle getAPNVersion(RespHandler<APNVersion> respHandler);
    public abstract RequestHandle getApnExtraSettings(RespHandler<ApnExtraConfig> respHandler);

}
