package com.talletia.ztelink.lib;

import android.graphics.Bitmap;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ApChannelInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ChipCapability;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.GuestLimitationInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.ZteHotspotModuleCapability;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.DfsStatusCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.manager.HotSpotManager;

import java.util.List;
import java.util.Map;

/**
 * 热点模块
 */
public final class ZteHotspotManager {

    /**
     * Created on the first getInstance call. The field is public and not final, so an outside
     * assignment replaces the shared instance.
     */
    public static ZteHotspotManager instance;

    /**
     * Dfs
     */
    public Dfs dfs = new Dfs();

    /**
     * 网络优化
     */
    public Optimization optimization = new Optimization();

    /**
     * 访客热点
     */
    public Guest guest = new Guest();

    /**
     * 工具
     */
    public Utils utils = new Utils();

    /**
     * Synchronized so that concurrent first calls create only one instance. The dfs, optimization,
     * guest and utils members are created along with each instance. They hold no state, and every
     * call they make goes to HotSpotManager.getInstance().
     */
    public static synchronized ZteHotspotManager getInstance() {
        if (instance == null) {
            instance = new ZteHotspotManager();
        }

        return instance;
    }

    /**
     * 关闭热点模块
     */
    public void closeHotspotModule() {
        // No callback is taken, so this method does not report whether the module was closed.
        HotSpotManager.getInstance().closeHotspotModule();
    }

    /**
     * 获取接入点列表
     *
     * @param callback 回调
     */
    public void getAccessPointList(SdkCallback<List<AccessPointInfo>> callback) {
        HotSpotManager.getInstance().getAccessPointList(callback);
    }

    /**
     * 获取芯片高级信息列表
     *
     * @param callback 回调
     */
    public void getChipAdvancedInfoList(SdkCallback<List<ChipAdvancedInfo>> callback) {
        HotSpotManager.getInstance().getChipAdvancedInfoList(callback);
    }

    /**
     * 获取芯片能力列表
     *
     * @param callback 回调
     */
    public void getChipCapabilityList(SdkCallback<List<ChipCapability>> callback) {
        HotSpotManager.getInstance().getChipCapabilityList(callback);
    }

    /**
     * 获取客户端连接时长
     *
     * @param callback 回调
     */
    public void getConnectedDeviceDuration(SdkCallback<Map<String, String>> callback) {
        HotSpotManager.getInstance().getConnectedDeviceDuration(callback);
    }

    /**
     * 获取已连接的客户端信息
     *
     * @param callback 回调
     */
    public void getCurrentlyConnectedDevicesInfo(SdkCallback<List<ConnectedDeviceInfo>> callback) {
        // This forwards to getCurrentlyConnectedWirelessDevicesInfo, whose name, unlike this
        // wrapper's, includes "Wireless".
        HotSpotManager.getInstance().getCurrentlyConnectedWirelessDevicesInfo(callback);
    }

    /**
     * 获取热点覆盖范围
     *
     * @param callback 回调
     */
    public void getHotspotCoverage(SdkCallback<HotspotCoverageCode> callback) {
        HotSpotManager.getInstance().getHotspotCoverage(callback);
    }

    /**
     * 获取模块能力
     *
     * @param callback 回调
     */
    public void getHotspotModuleCapability(SdkCallback<ZteHotspotModuleCapability> callback) {
        // This forwards to getZteHotspotModuleCapability, so the two names differ.
        HotSpotManager.getInstance().getZteHotspotModuleCapability(callback);
    }

    /**
     * 获取MAC地址过滤器信息
     *
     * @param callback 回调
     */
    public void getMacFilterInfo(SdkCallback<MacFilterInfo> callback) {
        HotSpotManager.getInstance().getMacFilterInfo(callback);
    }

    /**
     * 二维码生成
     *
     * @param url      二维码待解析的内容
     * @param callback 回调
     */
    public void getQrcImage(String url, SdkCallback<Bitmap> callback) {
        // The Bitmap is delivered through the callback, not returned, and the url string is passed
        // on unchanged.
        HotSpotManager.getInstance().getQrcImage(url, callback);
    }

    /**
     * 获取重启时间信息
     *
     * @param callback 回调
     */
    public void getRestartAndRestartTimeInfo(SdkCallback<RetartAndRestartTime> callback) {
        HotSpotManager.getInstance().getRestartAndRestartTimeInfo(callback);
    }

    /**
     * 获取休眠时间
     *
     * @param callback 回调
     */
    public void getSleepTime(SdkCallback<Integer> callback) {
        HotSpotManager.getInstance().getSleepTime(callback);
    }

    /**
     * 获取休眠唤醒时间信息
     *
     * @param callback callback
     */
    public void getWakeupAndSleepTime(SdkCallback<WakeupAndSleepTime> callback) {
        HotSpotManager.getInstance().getWakeupAndSleepTime(callback);
    }

    /**
     * 获取WPS状态
     *
     * @param callback 回调
     */
    public void getWpsStatus(SdkCallback<Boolean> callback) {
        HotSpotManager.getInstance().getWpsStatus(callback);
    }

    /**
     * 开启热点模块智能切换（LBD）
     *
     * @param callback callback
     * @param status   true开启 false关闭
     */
    public void openHotspotModuleLbd(CallbackInterface callback, boolean status) {
        // The callback comes first and the status second, unlike every other setter here, and it
        // is a CallbackInterface rather than an SdkCallback.
        HotSpotManager.getInstance().openHotspotModuleLbd(callback, status);
    }

    /**
     * WPS配置
     *
     * @param apItem   接入点
     * @param wpsMode  wps模式
     * @param wpsKey   wps值
     * @param callback 回调
     */
    public void openWps(AccessPointInfo apItem,
                        WpsModeCode wpsMode,
                        String wpsKey,
                        SdkCallback<Result> callback) {
        // The access point, mode and key are passed on together unchanged, and no check is done
        // here on how wpsKey fits wpsMode.
        HotSpotManager.getInstance().openWps(apItem, wpsMode, wpsKey, callback);
    }

    /**
     * 配置接入点
     *
     * @param info     接入点
     * @param callback 回调
     */
    public void setAccessPointInfo(AccessPointInfo info, SdkCallback<Result> callback) {
        HotSpotManager.getInstance().setAccessPointInfo(info, callback);
    }

    /**
     * 配置芯片的高级设置
     *
     * @param info     芯片信息
     * @param callback 回调
     */
    public void setChipAdvancedInfo(ChipAdvancedInfo info, SdkCallback<Result> callback) {
        HotSpotManager.getInstance().setChipAdvancedInfo(info, callback);
    }

    /**
     * 配置客户端别名
     *
     * @param mac      mac
     * @param alias    别名
     * @param callback 回调
     */
    public void setCurrentlyConnectedDeviceAlias(String mac,
                                                 String alias,
                                                 SdkCallback<Result> callback) {
        // The mac and alias strings are passed on unchanged, and no format check is done here.
        HotSpotManager.getInstance().setCurrentlyConnectedDeviceAlias(mac, alias, callback);
    }

    /**
     * 配置热点覆盖范围
     *
     * @param spaceCode 修改的覆盖范围
     * @param callback  回调
     */
    public void setHotspotCoverage(HotspotCoverageCode spaceCode, SdkCallback<Result> callback) {
        HotSpotManager.getInstance().setHotspotCoverage(spaceCode, callback);
    }

    /**
     * MAC地址过滤器
     *
     * @param macFilterInfo MAC地址过滤器信息
     * @param callback      回调
     */
    public void setMacFilterInfo(MacFilterInfo macFilterInfo, SdkCallback<Result> callback) {
        // WhiteListoperation.None is always passed, so this wrapper cannot request any other
        // whitelist operation.
        HotSpotManager.getInstance().setMacFilterInfo(macFilterInfo, WhiteListoperation.None,
                callback);
    }

    /**
     * 配置重启和重启时间
     *
     * @param item     重启和重启时间
     * @param callback 回调
     */
    public void setRestartAndRestartTimeInfo(RetartAndRestartTime item,
                                             SdkCallback<Result> callback) {
        HotSpotManager.getInstance().setRestartAndRestartTimeInfo(item, callback);
    }

    /**
     * 配置休眠时间
     *
     * @param time     休眠时间
     * @param callback 回调
     */
    public void setSleepTime(int time, SdkCallback<Result> callback) {
        // The int is passed on unchanged, and no range check is done here.
        HotSpotManager.getInstance().setSleepTime(time, callback);
    }

    /**
     * 设置休眠唤醒时间
     *
     * @param wakeupAndSleepTime 休眠唤醒时间信息
     * @param callback           callback
     */
    public void setWakeupAndSleepTime(WakeupAndSleepTime wakeupAndSleepTime,
                                      SdkCallback<Result> callback) {
        HotSpotManager.getInstance().setWakeupAndSleepTime(wakeupAndSleepTime, callback);
    }

    /**
     * 配置开关芯片
     *
     * @param chipGroup 芯片组
     * @param state     状态
     * @param callback  回调
     */
    public void switchHotspotChip(ChipGroup chipGroup,
                                  boolean state,
                                  SdkCallback<Result> callback) {
        // The chip group and state are passed on as given, and the outcome comes back only through
        // the callback.
        HotSpotManager.getInstance().switchHotspotChip(chipGroup, state, callback);
    }

    /**
     * 工具
     */
    public static class Utils {

        /**
         * 获取Wi-Fi网络模式列表 - 5G
         *
         * @return 网络模式列表
         */
        public static int[] getWifiNetworkModeList5G() {
            // The Utils methods are static, yet each one reads through the utils member of
            // HotSpotManager's current instance. They return values directly instead of using a
            // callback.
            return HotSpotManager.getInstance().utils.getWifiNetworkModeList5G();
        }

        /**
         * 获取Wi-Fi网络模式列表 - 2.4G
         *
         * @return 网络模式列表
         */
        public static int[] getWifiNetworkModeList24G() {
            return HotSpotManager.getInstance().utils.getWifiNetworkModeList24G();
        }

        /**
         * 获取频宽频道列表
         *
         * @param modeId modeId
         * @return 频宽频道列表
         */
        public static int[] getBandwidthListByWifiNetworkMode(int modeId) {
            // The modeId is passed on unchanged, and no check is done here that it is one of the
            // modes from the two mode lists above.
            return HotSpotManager.getInstance().utils.getBandwidthListByWifiNetworkMode(modeId);
        }

        /**
         * 获取国家列表 - 2.4G
         *
         * @return 国家列表
         */
        public static Map<String, String> getCountryList24G() {
            // The map is returned as HotSpotManager supplies it; this class makes no copy.
            return HotSpotManager.getInstance().utils.getCountryList24G();
        }

        /**
         * 获取国家列表 - 5G
         *
         * @return 国家列表
         */
        public static Map<String, String> getCountryList5G() {
            return HotSpotManager.getInstance().utils.getCountryList5G();
        }

        /**
         * 根据国家码获取频道列表-2.4G
         *
         * @param countryCode 国家码
         * @return 频道列表
         */
        public static Map<Integer, Integer> getChannelList24GByCountryCode(String countryCode) {
            // The countryCode is passed on unchanged, and no check is done here that it is a key
            // of getCountryList24G.
            return HotSpotManager.getInstance().utils.getChannelList24GByCountryCode(countryCode);
        }

        /**
         * 根据国家码获取频道列表-5G
         *
         * @param countryCode 国家码
         * @return 频道列表
         */
        public static Map<Integer, Integer> getChannelList5GByCountryCode(String countryCode) {
            // The countryCode is passed on unchanged, and no check is done here that it is a key
            // of getCountryList5G.
            return HotSpotManager.getInstance().utils.getChannelList5GByCountryCode(countryCode);
        }
    }

    /**
     * 访客热点
     */
    public static class Guest {

        /**
         * 获取Guest Hotspot 接入限制信息
         *
         * @param callback 回调
         */
        public void getGuestHotspotAccessLimitation(SdkCallback<GuestLimitationInfo> callback) {
            // The Guest methods keep no state and look up HotSpotManager.getInstance() on every
            // call.
            HotSpotManager.getInstance().getGuestHotspotAccessLimitation(callback);
        }

        /**
         * 从客户连接限制黑名单中移除设备
         *
         * @param macs        被移除的设备
         * @param sdkCallback 回调
         */
        public void removeMacFromGuestBlockList(List<HostItem> macs,
                                                SdkCallback<Result> sdkCallback) {
            // The list is passed on as given, and no check for an empty list or duplicate entries
            // is done here.
            HotSpotManager.getInstance().removeMacFromGuestBlockList(macs, sdkCallback);
        }

        /**
         * 设置Guest Hotspot接入失效时间
         *
         * @param status        状态。true启用
         * @param expireSpan    过期时间
         * @param resultCbkInte 回调
         */
        public void setGuestHotspotAccessExpireSpan(boolean status,
                                                    int expireSpan,
                                                    SdkCallback<Result> resultCbkInte) {
            // The status and expireSpan are passed on together unchanged, and no range check on
            // expireSpan is done here.
            HotSpotManager.getInstance().setGuestHotspotAccessExpireSpan(status, expireSpan,
                    resultCbkInte);
        }
    }

    /**
     * 网络优化
     */
    public static class Optimization {

        /**
         * 获取Wi-Fi自动优化状态
         *
         * @param resultCbk 回调
         */
        public void getAutoOptimizeWifiChannelStatus(SdkCallback<Boolean> resultCbk) {
            HotSpotManager.getInstance().getAutoOptimizeWifiChannelStatus(resultCbk);
        }

        /**
         * 智能优化Wi-Fi信道
         *
         * @param wifiBand  wifi频段
         * @param resultCbk 回调
         */
        public void optimizeWifiChannelAutomatically(int wifiBand,
                                                     SdkCallback<Result> resultCbk) {
            // The wifiBand is a plain int passed on as is, and no check that it names a supported
            // band is done here.
            HotSpotManager.getInstance().optimizeWifiChannelAutomatically(wifiBand, resultCbk);
        }

        /**
         * 扫描WIFI信道
         *
         * @param wifiBand  wifi频段
         * @param resultCbk 回调
         */
        public void scanWifiChannel(int wifiBand,
                                    SdkCallback<List<ApChannelInfo>> resultCbk) {
            // The scan results come back only through the callback as a list of ApChannelInfo.
            HotSpotManager.getInstance().scanWifiChannel(wifiBand, resultCbk);
        }

        /**
         * 手动选择Wi-Fi信道
         *
         * @param wifiBand  wifi频段
         * @param channel   信道
         * @param resultCbk 回调
         */
        public void selectWifiChannelManually(int wifiBand,
                                              int channel,
                                              SdkCallback<Result> resultCbk) {
            // The band and channel are passed on unchanged, and no check is done here that the
            // channel belongs to the band.
            HotSpotManager.getInstance().selectWifiChannelManually(wifiBand, channel, resultCbk);
        }

        /**
         * 设置Wi-Fi自动优化状态
         *
         * @param status    状态 true开启，false关闭
         * @param resultCbk 回调
         */
        public void setAutoOptimizeWifiChannelStatus(boolean status,
                                                     SdkCallback<Result> resultCbk) {
            HotSpotManager.getInstance().setAutoOptimizeWifiChannelStatus(status, resultCbk);
        }
    }

    /**
     * DFS
     */
    public static class Dfs {

        /**
         * 获取Wi-Fi DFS状态
         *
         * @param callback 回调
         */
        public void getDfsStatus(SdkCallback<DfsStatusCode> callback) {
            // The Dfs methods keep no state and look up HotSpotManager.getInstance() on every
            // call.
            HotSpotManager.getInstance().getDfsStatus(callback);
        }

        /**
         * 获取Wi-Fi DFS开关
         *
         * @param resultCbk 回调
         */
        public void getWifiDfsSwitch(SdkCallback<Boolean> resultCbk) {
            HotSpotManager.getInstance().getWifiDfsSwitch(resultCbk);
        }

        /**
         * 配置Wi-Fi DFS开关
         *
         * @param status    状态，True启用false禁用
         * @param resultCbk 回调
         */
        public void switchWifiDfs(boolean status, SdkCallback<Result> resultCbk) {
            HotSpotManager.getInstance().switchWifiDfs(status, resultCbk);
        }
    }
}
