/*
 * Singleton front for data connection work: dial and connect, APN profiles, cable and CPE
 * connection modes, traffic statistics and limits, roaming and mobile data switches, and scanning
 * for and joining Wi-Fi networks. Each method passes its parameters in declared order to the
 * inherited handleData and returns nothing. Results come back only through the CallbackInterface
 * the caller gives. Some operations are split across calls: startScanWifiList begins a scan,
 * getScanWifiListState and readScanWifiListResult read it, and connectWifi pairs with
 * readConnectWifiState.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.network.MultiWanSetingBean;
import com.talletia.ztelink.bean.ppp.APNConfigItem;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.ConnectionMode;
import com.talletia.ztelink.bean.ppp.TrafficAlertInformation;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.LocalDataSwitchState;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.devicemanager.deviceinfo.WifiProfileBean;
import com.talletia.ztelink.reserved.manager.interfaces.PppManagerInterface;

/**
 * ppp相关信息
 */
public class PppManager extends BaseManager implements PppManagerInterface {
    /**
     * Stays null until getInstance first runs, then holds the one object that getInstance returns.
     */
    private static PppManager _instance;

    /**
     * Synchronized, so concurrent first calls cannot create two instances through this method.
     */
    public static synchronized PppManager getInstance() {
        if (_instance == null) {
            _instance = new PppManager();
        }
        return _instance;
    }

    @Override
    public void clearTrafficStatisticInfo(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Forwards only the callback. disconnect is its counterpart with the same shape.
     */
    @Override
    public void connect(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The Wi-Fi profile is forwarded whole. readConnectWifiState is the call that reads how the
     * connection went.
     */
    @Override
    public void connectWifi(WifiProfileBean profile, CallbackInterface callback) {
        handleData(profile, callback);
    }

    /**
     * createApn, updateApn and saveAndSetDefaultAPNOneShot all take one APNConfigItem. None of
     * them checks its fields here.
     */
    @Override
    public void createApn(APNConfigItem setting, CallbackInterface callback) {
        handleData(setting, callback);
    }

    /**
     * Deletes by int index, forwarded unchanged, so a negative or out-of-range index reaches
     * handleData as given.
     */
    @Override
    public void deleteApn(int index, CallbackInterface callback) {
        handleData(index, callback);
    }

    @Override
    public void disconnect(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getAPNVersion(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getApnExtraSettings(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getApnProfileInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getCableDualWlanParamters(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getCalibrateUnit(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getCpeCableParameter(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getCpeConnectionMode(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDailyFlowList(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDataRoamSwitch(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDataTrafficInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDialMode(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getLocalDataSwitchState(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getMobileDataSwitch(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getPppStatus(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Reads the state of a scan started by startScanWifiList. readScanWifiListResult is the
     * separate call for the list itself.
     */
    @Override
    public void getScanWifiListState(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void readConnectWifiState(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void readScanWifiListResult(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void readWifiProfile(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Takes the same APNConfigItem as createApn but under one call name. Any saving and defaulting
     * happen beyond this forward.
     */
    @Override
    public void saveAndSetDefaultAPNOneShot(APNConfigItem setting, CallbackInterface callback) {
        handleData(setting, callback);
    }

    @Override
    public void setAutoDefaultApn(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Uses the nested CpePppoeParamWlan type of CableParameters. setCpePppoeModeAndParameter
     * instead takes the nested CpePppoeParam.
     */
    @Override
    public void setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan cpePppoeWlanParam, CallbackInterface callback) {
        handleData(cpePppoeWlanParam, callback);
    }

    /**
     * The mode is an enum here, while the DHCP, PPPoE and static setters below each choose a mode
     * by method name.
     */
    @Override
    public void setCpeConnectionMode(CpeMode cpeMode, CallbackInterface callback) {
        handleData(cpeMode, callback);
    }

    /**
     * Forwards only the callback, so no DHCP parameters are sent from here, unlike the PPPoE and
     * static variants.
     */
    @Override
    public void setCpeDhcpMode(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setCpePppoeModeAndParameter(CableParameters.CpePppoeParam pppoeParamSetting, CallbackInterface callback) {
        handleData(pppoeParamSetting, callback);
    }

    /**
     * The static-address parameters come as one CpeStaticParam object, forwarded without checks.
     */
    @Override
    public void setCpeStaticModeAndParameter(CableParameters.CpeStaticParam cpeStaticParam, CallbackInterface callback) {
        handleData(cpeStaticParam, callback);
    }

    @Override
    public void setDataRoamSwitch(SwitchStatus status, CallbackInterface callback) {
        handleData(status, callback);
    }

    /**
     * limitTime and limitData are floats, forwarded without rounding. There is no check here that
     * either is non-negative.
     */
    @Override
    public void setDataUsageInfo(TrafficLimitType limitType, float limitTime, float limitData, CallbackInterface callback) {
        handleData(limitType, limitTime, limitData, callback);
    }

    @Override
    public void setDialMode(ConnectionMode connectionMode, CallbackInterface callback) {
        handleData(connectionMode, callback);
    }

    @Override
    public void setInitBridgeMode(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void setLocalDataSwitchState(LocalDataSwitchState state, CallbackInterface callback) {
        handleData(state, callback);
    }

    /**
     * The profile index is an int and the IP family a PdpType. setManualDefaultApnOneShot forwards
     * the same pair.
     */
    @Override
    public void setManualDefaultApn(int apnProfileIndex, PdpType profileIpFamilyType, CallbackInterface callback) {
        handleData(apnProfileIndex, profileIpFamilyType, callback);
    }

    @Override
    public void setManualDefaultApnOneShot(int index, PdpType profileIpFamilyType, CallbackInterface callback) {
        handleData(index, profileIpFamilyType, callback);
    }

    /**
     * Despite its name, enable is a SwitchStatus value, not a boolean, and is forwarded as is.
     */
    @Override
    public void setMobileDataSwitch(SwitchStatus enable, CallbackInterface callback) {
        handleData(enable, callback);

    }

    /**
     * The multi-WAN settings bean is passed whole, with no null check before forwarding.
     */
    @Override
    public void setMultiWanMode(MultiWanSetingBean multiWanSetingBean, CallbackInterface callback) {
        handleData(multiWanSetingBean, callback);
    }

    /**
     * The alert settings arrive as one TrafficAlertInformation object. setDataUsageInfo handles
     * the limit type and amounts separately.
     */
    @Override
    public void setTrafficAlertInfo(TrafficAlertInformation information, CallbackInterface callback) {
        handleData(information, callback);
    }

    @Override
    public void startScanWifiList(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void updateApn(APNConfigItem setting, CallbackInterface callback) {
        handleData(setting, callback);
    }
}
