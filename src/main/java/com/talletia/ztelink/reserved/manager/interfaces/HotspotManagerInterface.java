package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;

import java.util.List;

/**
 * Hotspot and Wi-Fi radio operations. As in the other managers, every method returns void and
 * reports only through its callback. closeHotspotModule is the only method here without one.
 * Parameter order varies: openHotspotModuleLbd and switchHotspotChip take a boolean after or
 * before the callback respectively, unlike the callback-last pattern elsewhere.
 */
public interface HotspotManagerInterface extends BaseManagerInterface {

    /**
     * 获取AccessPointInfo
     *
     * @param httpCallback
     */
    void getAccessPointList(final CallbackInterface httpCallback);

    /**
     * 设置AccessPointInfo
     *
     * @param accessPointInfo
     * @param httpCallback
     */
    void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface httpCallback);

    /**
     * 切换AccessPoint
     *
     * @param accessPointInfo
     * @param httpCallback
     */
    void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface httpCallback);

    /**
     * 设置5G和2.4G AccessPointInfo
     *
     * @param accessPointInfo5G
     * @param accessPointInfo2_4G
     * @param httpCallback
     */
    void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo5G, AccessPointInfo accessPointInfo2_4G, CallbackInterface httpCallback);

    /**
     * 获取MAC过滤信息
     *
     * @param httpCallback
     */
    void getMacFilterInfo(CallbackInterface httpCallback);

    /**
     * 保存PMF设置
     * @param pmfMode
     * @param httpCallback
     */
    void savePmfSettings(int pmfMode, CallbackInterface httpCallback);

    /**
     * 设置黑白名单
     *
     * @param macFilterInfo
     * @param whiteListOperation
     * @param httpCallback
     */
    void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation whiteListOperation, CallbackInterface httpCallback);

    /**
     * 获取WPS状态
     *
     * @param httpCallback
     */
    void getWpsStatus(final CallbackInterface httpCallback);

    /**
     * Reads the switch that switchWifiDfs sets. It is separate from getDfsStatus below.
     */
    void getWifiDfsSwitch(final CallbackInterface httpCallback);

    /**
     * Write half of getWifiDfsSwitch, where true asks for the switch to be on.
     */
    void switchWifiDfs(boolean enable, final CallbackInterface httpCallback);

    /**
     * 获取DFS状态
     *
     * @param httpCallback
     */
    void getDfsStatus(final CallbackInterface httpCallback);

    /**
     * 设置NFC WPS
     *
     * @param nfcWps
     * @param handover
     * @param httpCallback
     */
    void setNfcOpenMode(boolean nfcWps, int handover, CallbackInterface httpCallback);

    /**
     * 开启WPS
     *
     * @param accessPointInfo
     * @param wpsMode
     * @param pin
     * @param httpCallback
     */
    void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pin, CallbackInterface httpCallback);

    /**
     * 设置GuestAccessPointInfo
     *
     * @param accessPointInfo
     * @param guestAtime
     * @param httpCallback
     */
    void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int guestAtime, CallbackInterface httpCallback);


    /**
     * 设置来宾热点访问期限
     * @param isEnableTimeLimit
     * @param guestAccessMins
     * @param httpCallback
     */
    void setGuestHotspotAccessExpireSpan(boolean isEnableTimeLimit, int guestAccessMins, CallbackInterface httpCallback);


    /**
     * 设置Guest热点时间
     * @param time
     * @param httpCallback
     */
    void setGuestAccessTime(int time, CallbackInterface httpCallback);


    /**
     * 从来宾黑名单中移除MAC
     *
     * @param macDeviceList 黑名单列表
     * @param httpCallback
     */
    void removeMacFromGuestBlockList(List<HostItem> macDeviceList, CallbackInterface httpCallback);

    /**
     * 获取GuestWifi黑名单
     *
     * @param httpCallback
     */
    void getGuestHotspotAccessLimitation(CallbackInterface httpCallback);


    /**
     * Its callback parameter is named callbackInterface, unlike most methods here, and plays the
     * same role.
     */
    void getGuestLimitationInfo(CallbackInterface callbackInterface);

    /**
     * 获取已连接设备的连接时长
     *
     * @param httpCallback
     */
    void getConnectedDeviceDuration(final CallbackInterface httpCallback);


    /**
     * 获取当前有线连接设备信息
     *
     * @param httpCallback
     */
    void getCurrentlyConnectedWiredDevicesInfo(final CallbackInterface httpCallback);

    void getCurrentlyConnectedWirelessDevicesInfo(final CallbackInterface httpCallback);

    /**
     * MAC address comes first and the alias second. Both are Strings, so swapping them is not
     * caught at compile time.
     */
    void setCurrentlyConnectedDeviceAlias(String deviceMac, String deviceHostName, final CallbackInterface httpCallback);

    void getRestartAndRestartTimeInfo(final CallbackInterface httpCallback);

    /**
     * Takes the RetartAndRestartTime type (spelled as it stands) that getRestartAndRestartTimeInfo
     * reports on.
     */
    void setRestartAndRestartTimeInfo(RetartAndRestartTime smartRebootControl, final CallbackInterface httpCallback);

    void getWakeupAndSleepTime(final CallbackInterface httpCallback);

    void setWakeupAndSleepTime(WakeupAndSleepTime smartWakeSleepControl, final CallbackInterface httpCallback);

    void getHotspotWakeSleepWeekInfo(final CallbackInterface httpCallback);

    void setHotspotWakeSleepWeekInfo(HotspotWakeSleepWeekInfo smartWakeSleepWeekControl, final CallbackInterface httpCallback);

    /**
     * The sleep time is a plain int; its accepted values are defined by the implementation.
     */
    void setSleepTime(int sleepTime, final CallbackInterface httpCallback);

    void getSleepTime(final CallbackInterface httpCallback);

    /**
     * 设置最大链接数
     * @param maxConnectionNumber
     */
    void setMaxConnectionNum(int maxConnectionNumber, int chipIndex, boolean mainAccessPoint, CallbackInterface httpCallback);

    /**
     * 获取二维码图片
     * @param path path of the QR image on the router
     * @param httpCallback 回调
     */
    void getQrcImage(String path, CallbackInterface httpCallback);

    /**
     * 获取热点模块能力
     * @param httpCallback
     */
    void getHotspotModuleCapability(CallbackInterface httpCallback);

    void getZteHotspotModuleCapability(CallbackInterface httpCallback);

    void getChipCapabilityList(CallbackInterface httpCallback);

    void getChipAdvancedInfoList(CallbackInterface httpCallback);

    void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, final CallbackInterface httpCallback);

    void switchHotspotChip(ChipGroup chipGroup, boolean isEnable, final CallbackInterface callbackInterface);

    /**
     * No callback, so the caller learns neither success nor failure from this call.
     */
    void closeHotspotModule();

    /**
     * Callback comes before the boolean here, the reverse of most methods in this interface.
     */
    void openHotspotModuleLbd(final CallbackInterface httpCallback, boolean isOpenLbd);

    /**
     * 获取WAN模式
     *
     * @param httpCallback
     */
    void getWanMode(CallbackInterface httpCallback);

    void getAutoOptimizeWifiChannelStatus(final CallbackInterface httpCallback);

    void getWanLinkStatus(final CallbackInterface httpCallback);

    /**
     * band is a plain int, and the same convention is used by selectWifiChannelManually.
     */
    void scanWifiChannel(int band, CallbackInterface httpCallback);

    /**
     * Both band and channel are ints in that order. Swapping them still compiles.
     */
    void selectWifiChannelManually(int band, int channel, CallbackInterface httpCallback);

    /**
     * Takes only the chip (band) index, with no channel argument, unlike
     * selectWifiChannelManually.
     */
    void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface httpCallback);

    void setAutoOptimizeWifiChannelStatus(boolean enable, CallbackInterface callbackInterface);

    void wifiManualOptimize(CallbackInterface callbackInterface);

    /**
     * Paired with getHotspotCoverage. The coverage level is given as a HotspotCoverageCode rather
     * than a raw number.
     */
    void setHotspotCoverage(HotspotCoverageCode hotspotCoverageCode, CallbackInterface callbackInterface);

    void getHotspotCoverage(CallbackInterface callbackInterface);
}
