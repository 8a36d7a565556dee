package com.talletia.ztelink.reserved.manager.interfaces;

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

/**
 * Mobile data, APN, traffic and cable (CPE) connection settings. All methods return void and
 * deliver results only through the callback argument. Switch states use the SwitchStatus and
 * LocalDataSwitchState types rather than booleans. Mobile data, data roaming and local data are
 * three separate switches, each with its own getter and setter.
 */
public interface PppManagerInterface extends BaseManagerInterface {

    /**
     * The whole multi-WAN configuration is passed as one MultiWanSetingBean (spelled as it stands)
     * in a single call.
     */
    void setMultiWanMode(MultiWanSetingBean multiWanSetingBean, CallbackInterface httpCallback);

    /**
     * DataRoaming开关
     * @param switchStatus
     * @param httpCallback 回调函数
     */
    void setDataRoamSwitch(SwitchStatus switchStatus, CallbackInterface httpCallback);


    /**
     * Reads the mobile data switch that setMobileDataSwitch changes. This is independent of the
     * data roaming switch.
     */
    void getMobileDataSwitch(CallbackInterface httpCallback);

    /**
     * Uses the same SwitchStatus type as setDataRoamSwitch, but it controls a different switch.
     */
    void setMobileDataSwitch(SwitchStatus switchStatus, CallbackInterface httpCallback);


    /**
     * 获取当前Roaming数据开关状态
     * @param callbackInterface
     */
    void getDataRoamSwitch(CallbackInterface callbackInterface);


    /**
     * 获取GlobalCalibrateUnit
     *
     * @param callbackInterface
     */
    void getCalibrateUnit(CallbackInterface callbackInterface);

    /**
     * 获取Wi-Fi扫描状态
     *
     * @param httpCallback
     */
    void getScanWifiListState(CallbackInterface httpCallback);

    /**
     * 读取当前连接WIFI的状态：已连接或未连接
     *
     * @param httpCallback
     */
    void readConnectWifiState(CallbackInterface httpCallback);


    /**
     * 开始扫描Wi-Fi列表
     *
     * @param httpCallback
     */
    void startScanWifiList(CallbackInterface httpCallback);


    /**
     * 更新APN
     */
    void updateApn(APNConfigItem apnConfigItem, CallbackInterface callbackInterface);

    /**
     * 删除APN信息
     */
    void deleteApn(int profileId, CallbackInterface callbackInterface);

    /**
     * 新增APN
     */
    void createApn(APNConfigItem apnConfigItem, CallbackInterface callbackInterface);

    /**
     * 一次性手动设置默认APN
     */
    void setManualDefaultApnOneShot(int profileId, PdpType pdpType, CallbackInterface callbackInterface);

    /**
     * 手动设置默认APN
     * @param profileId
     * @param pdpType
     * @param callbackInterface
     */
    void setManualDefaultApn(int profileId, PdpType pdpType, CallbackInterface callbackInterface);

    /**
     * 一次性保存并设置默认APN
     */
    void saveAndSetDefaultAPNOneShot(APNConfigItem apnConfigItem, CallbackInterface callbackInterface);


    /**
     * 连接Wi-Fi
     *
     * @param wifiProfileBean
     * @param httpCallback
     */
    void connectWifi(WifiProfileBean wifiProfileBean, CallbackInterface httpCallback);


    /**
     * 读取Wi-Fi扫描结果
     *
     * @param httpCallback
     */
    void readScanWifiListResult(CallbackInterface httpCallback);

    /**
     * 获取已配置Apn列表
     *
     * @param httpCallback
     */
    void getApnProfileInfo(CallbackInterface httpCallback);

    /**
     * 读取无线网络配置信息
     *
     * @param httpCallback
     */
    void readWifiProfile(CallbackInterface httpCallback);

    /**
     * 设置自动默认APN
     */
    void setAutoDefaultApn(CallbackInterface httpCallback);

    /**
     * 获取APN额外设置
     *
     * @param httpCallback
     */
    void getApnExtraSettings(CallbackInterface httpCallback);


    /**
     * Result arrives only via the callback. There is no date or range parameter, so any filtering
     * is left to the implementation.
     */
    void getDailyFlowList(CallbackInterface httpCallback);


    /**
     * 设置流量告警信息
     *
     * @param trafficAlertInformation
     * @param callbackInterface
     */
    void setTrafficAlertInfo(TrafficAlertInformation trafficAlertInformation, CallbackInterface callbackInterface);

    /**
     * 获取APN版本
     *
     * @param httpCallback
     */
    void getAPNVersion(CallbackInterface httpCallback);


    /**
     * 发起网络连接操作
     *
     * @param httpCallback
     */
    void connect(CallbackInterface httpCallback);


    /**
     * 发起网络断开连接操作
     *
     * @param httpCallback
     */
    void disconnect(CallbackInterface httpCallback);


    /**
     * 清除流量统计数据
     *
     * @param callbackInterface
     */
    void clearTrafficStatisticInfo(CallbackInterface callbackInterface);

    /**
     * 获取流量信息
     */
    void getDataTrafficInfo(CallbackInterface callbackInterface);


    /**
     * 获取网络拨号连接模式
     */
    void getDialMode(CallbackInterface callbackInterface);


    /**
     * 设置网络拨号连接模式
     *
     * @param connectionMode
     * @param callbackInterface
     */
    void setDialMode(ConnectionMode connectionMode, CallbackInterface callbackInterface);


    /**
     * 获取PPP连接状态
     *
     * @param callbackInterface
     */
    void getPppStatus(CallbackInterface callbackInterface);


    /**
     * 设置流量使用信息
     *
     * @param limitType
     * @param limitTime
     * @param limitData
     * @param callbackInterface
     */
    void setDataUsageInfo(TrafficLimitType limitType, float limitTime, float limitData, CallbackInterface callbackInterface);


    /**
     * 获取当前连接模式
     *
     * @param callbackInterface CallbackInterface
     */
    void getCpeConnectionMode(CallbackInterface callbackInterface);

    /**
     * Write half of getCpeConnectionMode, taking the mode as a CpeMode. Mode-specific parameters
     * are set through setCpeDhcpMode, setCpePppoeModeAndParameter and setCpeStaticModeAndParameter
     * instead of through this call.
     */
    void setCpeConnectionMode(CpeMode cpeMode, CallbackInterface callbackInterface);

    /**
     * 获取CPE有线参数
     *
     * @param callbackInterface CallbackInterface
     */
    void getCpeCableParameter(CallbackInterface callbackInterface);

    /**
     * CPE模式——DHCP模式
     *
     * @param callbackInterface CallbackInterface
     */
    void setCpeDhcpMode(CallbackInterface callbackInterface);

    /**
     * CPE模式PPPoE和其参数信息设置
     *
     * @param param PPPoE参数
     * @param callbackInterface CallbackInterface
     */
    void setCpePppoeModeAndParameter(CableParameters.CpePppoeParam param, CallbackInterface callbackInterface);

    /**
     * 设置静态IP模式和对应的参数信息
     *
     * @param param 静态IP参数
     * @param callbackInterface CallbackInterface
     */
    void setCpeStaticModeAndParameter(CableParameters.CpeStaticParam param, CallbackInterface callbackInterface);

    /**
     * 设置初始桥接模式
     *
     * @param callbackInterface CallbackInterface
     */
    void setInitBridgeMode(CallbackInterface callbackInterface);

    /**
     * CPE模式设置双频信息
     * @param wlanParamter
     * @param callbackInterface
     */
    void setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan wlanParamter, CallbackInterface callbackInterface);

    /**
     * 获取Cable模式双频信息
     * @param callbackInterface
     */
    void getCableDualWlanParamters(CallbackInterface callbackInterface);


    /**
     * Read half of setLocalDataSwitchState. It is separate from the mobile data and roaming
     * switches.
     */
    void getLocalDataSwitchState(CallbackInterface httpCallback);


    /**
     * The state is a LocalDataSwitchState, not the SwitchStatus type used by the other data
     * switches in this interface.
     */
    void setLocalDataSwitchState(LocalDataSwitchState localDataSwitchState, CallbackInterface httpCallback);


}
