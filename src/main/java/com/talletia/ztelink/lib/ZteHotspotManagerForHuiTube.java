/*
 * Exposes Wi-Fi hotspot operations for one device family as asynchronous calls that fire an HTTP
 * request and report back through an SdkCallback. Most methods wrap a callback in a RespHandler
 * whose onSuccess turns the device response into the SDK type, then pass it to
 * HttpApiWlanForHuiTube. Several operations chain requests, each started from the previous
 * handler's onSuccess. Examples are the guest switch read before closing the module, and the
 * version check before DFS or channel work. The nested Dfs, Optimization, Guest and Utils classes
 * group related calls and hold no state. Channel optimization can run a start-scan, poll-status,
 * fetch-result cycle on background threads before it picks and sets a channel.
 */
package com.talletia.ztelink.lib;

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
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.ZteHotspotModuleCapability;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.DfsStatusCode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlanForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ApChannelInfoForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoListForHuiTube;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList10;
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
import com.talletia.ztelink.reserved.manager.HotSpotManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked"})
public class ZteHotspotManagerForHuiTube {

    // These four helper objects are created once in the constructor and hold no state of their
    // own, so sharing them through the singleton is enough.
    public Dfs dfs;
    public Optimization optimization;
    public Guest guest;
    public Utils utils;
    // Holds the lazily built shared instance that getInstance returns.
    public static ZteHotspotManagerForHuiTube instance;

    // Builds the instance on the first call and returns the same one after that. The synchronized
    // modifier makes concurrent first calls see a single instance.
    public static synchronized ZteHotspotManagerForHuiTube getInstance() {
        if (instance == null) {
            instance = new ZteHotspotManagerForHuiTube();
        }
        return instance;
    }


    // Creates each helper group, so the public fields are non-null for every instance, including
    // ones built directly rather than through getInstance.
    public ZteHotspotManagerForHuiTube() {
        dfs = new Dfs();
        optimization = new Optimization();
        guest = new Guest();
        utils = new Utils();
    }


    // Closes the hotspot module in two steps. It first reads the guest switch, then sends that
    // value along with the close request. The outcome is not reported to any caller.
    public void closeHotspotModule() {
        // Passing null makes the common handler skip operateSuccess, so a successful close
        // response is dropped.
        final RespHandler commonResultHandler = getCommonResultHandler(null);
        RespHandler<GuestSwitchForHuiTube> guestSwitchHandler = new RespHandler<GuestSwitchForHuiTube>() {
            @Override
            public void onSuccess(GuestSwitchForHuiTube msg) {
                HttpApiWlanForHuiTube.getInstance().closeHotspotModule(msg.getGuest_switch(), commonResultHandler);
            }
        };

        // Only this request starts the chain; the close request runs inside its onSuccess, so it
        // is never sent if the guest switch read does not succeed.
        HttpApiWlanForHuiTube.getInstance().getGuestSwitch(guestSwitchHandler);


    }

    // Passes the device's access point list straight to the callback. The callback is also given
    // to the RespHandler constructor, which handles non-success paths.
    public void getAccessPointList(final SdkCallback<List<AccessPointInfo>> callback) {
        RespHandler<AccessPointListForHuiTube> handler = new RespHandler<AccessPointListForHuiTube>(callback) {
            @Override
            public void onSuccess(AccessPointListForHuiTube msg) {
                callback.operateSuccess(msg.getAccessPointInfoList());
            }
        };
        HttpApiWlanForHuiTube.getInstance().getAccessPointList(handler);
    }

    // Same pattern as getAccessPointList, returning the device's chip advanced info list
    // unchanged.
    public void getChipAdvancedInfoList(final SdkCallback<List<ChipAdvancedInfo>> callback) {
        RespHandler<ChipAdvancedInfoListForHuiTube> handler = new RespHandler<ChipAdvancedInfoListForHuiTube>(callback) {
            @Override
            public void onSuccess(ChipAdvancedInfoListForHuiTube msg) {
                callback.operateSuccess(msg.getChipAdvancedInfoList());
            }
        };
        HttpApiWlanForHuiTube.getInstance().getChipAdvancedInfoList(handler);
    }

    // Turns one capability response into two ChipCapability entries, one for chip index 0 and one
    // for chip index 1. These are the same indices the Optimization methods branch on. Both
    // entries share the same station limit and SSID count.
    public void getChipCapabilityList(final SdkCallback<List<ChipCapability>> callback) {
        RespHandler<ChipCapabilityList10> handler = new RespHandler<ChipCapabilityList10>(callback) {
            @Override
            public void onSuccess(ChipCapabilityList10 msg) {
                // The SSID count is the device's supportMultiSsid value plus one. For example, a
                // reported 3 becomes 4 in both entries.
                ChipCapability chipCapability1 = new ChipCapability(
                        msg.getMaxStationNumber(),
                        msg.getSupportMultiSsid() + 1,
                        0);
                ChipCapability chipCapability2 = new ChipCapability(
                        msg.getMaxStationNumber(),
                        msg.getSupportMultiSsid() + 1,
                        1);
                List<ChipCapability> chipCapabilities = new ArrayList<>();
                chipCapabilities.add(chipCapability1);
                chipCapabilities.add(chipCapability2);

                callback.operateSuccess(chipCapabilities);
            }
        };
        // This request goes through HttpApiWlan, not the HuiTube-specific API used by the other
        // methods here.
        HttpApiWlan.getInstance().getChipCapabilityList10(handler);
    }


    // Reports whether a WPS session is in progress, using the response's isWpsDoing flag.
    public void getWpsStatus(final SdkCallback<Boolean> callback) {
        RespHandler<WpsStatusForHuiTube> handler = new RespHandler<WpsStatusForHuiTube>(callback) {
            @Override
            public void onSuccess(WpsStatusForHuiTube msg) {
                callback.operateSuccess(msg.isWpsDoing());
            }
        };
        HttpApiWlanForHuiTube.getInstance().getWpsStatus(handler);
    }

    // WPS mode, PIN and access point are forwarded unchanged; the callback receives only the
    // common success flag.
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsMode, String pin, final SdkCallback<Result> callback) {
        RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        HttpApiWlanForHuiTube.getInstance().openWps(accessPointInfo, wpsMode, pin, handler);
    }

    // Writes access point settings; the reply is reduced to a Result built from the response's
    // success flag.
    public void setAccessPointInfo(AccessPointInfo accessPointInfo, SdkCallback<Result> callback) {
        RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        HttpApiWlanForHuiTube.getInstance().setAccessPointInfo(accessPointInfo, handler);
    }

    public void setChipAdvancedInfo(ChipAdvancedInfo chipAdvancedInfo, SdkCallback<Result> callback) {
        RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        HttpApiWlanForHuiTube.getInstance().setChipAdvancedInfo(chipAdvancedInfo, handler);
    }

    // Turns the chip group on or off according to enable, and reports through the shared
    // CommonResult handler.
    public void switchHotspotChip(ChipGroup chipGroup, boolean enable, SdkCallback<Result> callback) {
        RespHandler<CommonResult> handler = getCommonResultHandler(callback);
        HttpApiWlanForHuiTube.getInstance().switchHotspotChip(chipGroup, enable, handler);
    }

    // Builds the shared handler that maps a CommonResult to a Result carrying its isSuccess flag.
    // Most write operations in this class use it.
    public RespHandler<CommonResult> getCommonResultHandler(final CallbackInterface callback) {
        return new RespHandler<CommonResult>(callback) {
            @Override
            public void onSuccess(CommonResult msg) {
                // A null callback is allowed here and means the success outcome is discarded, as
                // closeHotspotModule relies on.
                if (callback != null) {
                    callback.operateSuccess(new Result(msg.isSuccess()));
                }
            }
        };
    }


    // This method and the other HotSpotManager calls below delegate unchanged to the shared
    // HotSpotManager singleton and add no handling of their own.
    public void getCurrentlyConnectedDevicesInfo(final SdkCallback<List<ConnectedDeviceInfo>> callback) {
        HotSpotManager.getInstance().

                getCurrentlyConnectedWirelessDevicesInfo(callback);

    }

    public void getHotspotCoverage(final SdkCallback<HotspotCoverageCode> callback) {
        HotSpotManager.getInstance().

                getHotspotCoverage(callback);

    }

    // Answers synchronously with fixed values and makes no device request. The callback runs on
    // the calling thread before this method returns.
    public void getHotspotModuleCapability(final SdkCallback<ZteHotspotModuleCapability> callback) {
        callback.operateSuccess(new ZteHotspotModuleCapability(2, true));

    }


    public void getMacFilterInfo(final SdkCallback<MacFilterInfo> callback) {
        HotSpotManager.getInstance().

                getMacFilterInfo(callback);

    }

    public void getWakeupAndSleepTime(final SdkCallback<WakeupAndSleepTime> callback) {
        HotSpotManager.getInstance().

                getWakeupAndSleepTime(callback);

    }

    public void setCurrentlyConnectedDeviceAlias(String mac, String alias, final SdkCallback<Result> callback) {
        HotSpotManager.getInstance().

                setCurrentlyConnectedDeviceAlias(mac, alias, callback);

    }

    public void setHotspotCoverage(HotspotCoverageCode coverageCode, final SdkCallback<Result> callback) {
        HotSpotManager.getInstance().

                setHotspotCoverage(coverageCode, callback);

    }

    // Always passes WhiteListoperation.None, so callers of this method cannot choose a different
    // white-list operation.
    public void setMacFilterInfo(MacFilterInfo macFilterInfo, final SdkCallback<Result> callback) {
        HotSpotManager.getInstance().

                setMacFilterInfo(macFilterInfo, WhiteListoperation.None, callback);

    }

    // Forwards the wake-up and sleep schedule unchanged; the result arrives through
    // HotSpotManager's own handling of the callback.
    public void setWakeupAndSleepTime(WakeupAndSleepTime time, final SdkCallback<Result> callback) {
        HotSpotManager.getInstance().

                setWakeupAndSleepTime(time, callback);

    }


    // Static lookups that read HotSpotManager's utils helper, not the outer class's utils field.
    // Each call fetches the HotSpotManager singleton again. Optimization.chooseBestChannel uses
    // the channel-list methods to get candidate channels.
    public static class Utils {

        public static int[] getBandwidthListByWifiNetworkMode(int wifiNetworkModeCode) {
            return HotSpotManager.getInstance().utils.

                    getBandwidthListByWifiNetworkMode(wifiNetworkModeCode);

        }

        /**
         * Returns a map keyed by channel number. pickUnusedChannel reads only its keys and skips
         * key 0.
         */
        public static Map<Integer, Integer> getChannelList24GByCountryCode(String countryCode) {
            return HotSpotManager.getInstance().utils.

                    getChannelList24GByCountryCode(countryCode);

        }

        public static Map<Integer, Integer> getChannelList5GByCountryCode(String countryCode) {
            return HotSpotManager.getInstance().utils.

                    getChannelList5GByCountryCode(countryCode);

        }

        public static Map<String, String> getCountryList24G() {
            return HotSpotManager.getInstance().utils.

                    getCountryList24G();

        }

        public static Map<String, String> getCountryList5G() {
            return HotSpotManager.getInstance().utils.

                    getCountryList5G();

        }

        public static int[] getWifiNetworkModeList24G() {
            return HotSpotManager.getInstance().utils.

                    getWifiNetworkModeList24G();

        }

        public static int[] getWifiNetworkModeList5G() {
            return HotSpotManager.getInstance().utils.

                    getWifiNetworkModeList5G();

        }
    }


    // Guest hotspot calls. Reading the limitation needs two chained requests; the write calls map
    // CommonResult to Result inline, as getCommonResultHandler does.
    public static class Guest {

        /**
         * Reads the guest access limitation, then the forbidden list, and merges them. The
         * callback gets a single combined object only after both requests succeed. The second
         * request is sent only from inside the first one's onSuccess.
         */
        public void getGuestHotspotAccessLimitation(final SdkCallback<GuestLimitationInfo> callback) {
            RespHandler<GuestLimitationForHuiTube> guestLimitationHandler = new RespHandler<GuestLimitationForHuiTube>(callback) {
                @Override
                public void onSuccess(final GuestLimitationForHuiTube guestLimitation) {
                    RespHandler<GuestForbiddenListForHuiTube> guestForbiddenListHandler = new RespHandler<GuestForbiddenListForHuiTube>(callback) {
                        @Override
                        public void onSuccess(GuestForbiddenListForHuiTube msg) {
                            // Mutates the object taken from the first response by adding the block
                            // list from the second, then hands that same object to the caller.
                            GuestLimitationInfo guestLimitationInfo = guestLimitation.getGuestLimitationInfo();
                            guestLimitationInfo.setGuestBlockList(msg.guestBlockList());
                            callback.operateSuccess(guestLimitationInfo);
                        }
                    };
                    HttpApiWlanForHuiTube.getInstance().getGuestForbiddenList(guestForbiddenListHandler);
                }
            };
            HttpApiWlanForHuiTube.getInstance().getGuestHotspotAccessLimitation(guestLimitationHandler);

        }

        /**
         * Sends the host items to remove from the guest block list. A null callback is tolerated,
         * and the success flag is then ignored.
         */
        public void removeMacFromGuestBlockList(List<HostItem> hostItemList, final SdkCallback<Result> callback) {
            RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
                @Override
                public void onSuccess(CommonResult msg) {
                    if (callback != null) {
                        callback.operateSuccess(new Result(msg.isSuccess()));
                    }
                }
            };
            HttpApiWlanForHuiTube.getInstance().removeMacFromGuestBlockList(hostItemList, handler);
        }

        /**
         * Forwards the enable flag and day span unchanged. Checking the span's range, if any, is
         * left to the request layer.
         */
        public void setGuestHotspotAccessExpireSpan(boolean enable, int timeSpanDays, final SdkCallback<Result> callback) {
            RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
                @Override
                public void onSuccess(CommonResult msg) {
                    if (callback != null) {
                        callback.operateSuccess(new Result(msg.isSuccess()));
                    }
                }
            };
            HttpApiWlanForHuiTube.getInstance().setGuestHotspotAccessExpireSpan(enable, timeSpanDays, handler);
        }

    }


    // Channel scanning and selection. Most public methods first fetch version info through
    // checkVersionSupport and then branch on the capability flags in it. The scan helpers form a
    // start, poll and fetch state machine; it ends by calling the callback with the AP list for
    // the requested chip.
    public static class Optimization {

        /**
         * Reads the auto-optimize setting only when the version reports auto-optimized-channel
         * support. Otherwise it fails with code -7 without reading the setting.
         */
        public void getAutoOptimizeWifiChannelStatus(final SdkCallback<Boolean> callback) {
            final RespHandler<OptimizeChannelAutoStatusForHuiTube> handler = new RespHandler<OptimizeChannelAutoStatusForHuiTube>(callback) {
                @Override
                public void onSuccess(OptimizeChannelAutoStatusForHuiTube msg) {
                    if (callback != null) {
                        callback.operateSuccess(msg.isEnable());
                    }
                }
            };
            VersionSupportHandler versionSupportHandler = new VersionSupportHandler() {
                @Override
                public void onUnsupported(VersionInfoForHuiTube versionInfo) {
                    callback.operateFailure(-7);
                }

                @Override
                public void onSupported(VersionInfoForHuiTube versionInfo) {
                    // Sent only after the version check passes, so each call makes two requests in
                    // sequence.
                    HttpApiWlanForHuiTube.getInstance().getAutoOptimizeWifiChannelStatus(handler);
                }
            };
            checkVersionSupport(versionSupportHandler, callback);
        }

        /**
         * 判断版本是否支持
         */
        public final void checkVersionSupport(final VersionSupportHandler versionSupportHandler, SdkCallback callback) {
            // Fetches version info and calls exactly one of the two VersionSupportHandler methods.
            // The choice rests only on isSupportAutoOptimizedChannel. Handlers that need other
            // flags, such as manual channel selection, must check them on their own.
            final RespHandler<VersionInfoForHuiTube> respHandler = new RespHandler<VersionInfoForHuiTube>(callback) {
                @Override
                public void onSuccess(VersionInfoForHuiTube versionInfo) {
                    if (versionInfo.isSupportAutoOptimizedChannel()) {
                        versionSupportHandler.onSupported(versionInfo);
                    } else {
                        versionSupportHandler.onUnsupported(versionInfo);
                    }
                }
            };
            HttpApiWlanForHuiTube.getInstance().getVersionInfo(respHandler);
        }

        /**
         * 从扫描结果中筛选未被其他 AP 占用（无信号）的信道，若无该信道则返回 信号值最小的信道
         *
         * @param chipId        芯片序号。0-2.4GHz 1-5GHz
         * @param versionInfo   版本信息
         * @param apChannelList 其他AP使用的信道及信号
         */
        public final int chooseBestChannel(int chipId, VersionInfoForHuiTube versionInfo, List<ApChannelInfoForHuiTube> apChannelList) {
            // Builds a map from each scanned channel to its RSSI level. If a channel appears
            // twice, the later entry's level replaces the earlier one.
            Map<Integer, Integer> apChannelMap = new HashMap<>();
            for (ApChannelInfoForHuiTube apChannelInfo : apChannelList) {
                apChannelMap.put(apChannelInfo.getChannel(), apChannelInfo.getChannel_rssi_level());
            }
            Map<Integer, Integer> maybeChannelList = null;
            // Chip 0 uses the 2.4 GHz list and getCountryCode. Any other chip id uses the 5 GHz
            // list and getM_CountryCode.
            if (chipId == 0) {
                maybeChannelList = Utils.getChannelList24GByCountryCode(versionInfo.getCountryCode());
            } else {
                maybeChannelList = Utils.getChannelList5GByCountryCode(versionInfo.getM_CountryCode());
            }
            // The scan map counts as used channels and the country list gives the candidates; see
            // pickUnusedChannel for how a channel is chosen.
            return pickUnusedChannel(apChannelMap, maybeChannelList);
        }

        /**
         * 从候选字段中找到未被其他AP使用的第一个Channel.
         *
         * @param used           已经使用的Channel
         * @param maybeChannel   候选集合
         */
        public final int pickUnusedChannel(Map<Integer, Integer> used, Map<Integer, Integer> maybeChannel) {
            // Selection has three tiers: first free candidate, then the used channel with the
            // lowest RSSI value, then channel 1. maybeChannel must be non-null, because its
            // entries are iterated directly.
            int unusedChannel = -1;
            for (Map.Entry<Integer, Integer> entry : maybeChannel.entrySet()) {
                // Key 0 is never offered as a choice, even if the country list contains it.
                if (entry.getKey() == 0) {
                    continue;
                }
                // Takes the first candidate absent from the scan, in the iteration order of the
                // map passed in. For example, candidates {1, 6, 11} with used {1, 11} give 6.
                if (!used.containsKey(entry.getKey())) {
                    unusedChannel = entry.getKey();
                    break;
                }
            }
            // Reached only when every non-zero candidate appears in the scan, or when the
            // candidates have no non-zero key.
            if (-1 == unusedChannel) {
                // 如果没有找到未被占用的Channel,找到Rssi最好的那个.
                Map<Integer, Integer> channelSortedMapByRssi = sortByRssi(used);
                if (channelSortedMapByRssi != null) {
                    // Takes the first entry of the ascending sort, which is the lowest RSSI value.
                    // For example, used {1:3, 6:1, 11:2} sorts to 6, 11, 1 and returns 6. The
                    // result may be a channel that is not in the candidate map.
                    unusedChannel = new ArrayList<Map.Entry<Integer, Integer>>(channelSortedMapByRssi.entrySet()).get(0).getKey();
                }
            }

            // Happens when no candidate is free and the scan map was empty, so sortByRssi returned
            // null. Channel 1 is then returned as the default.
            if (-1 == unusedChannel) {
                unusedChannel = 1;
            }
            return unusedChannel;
        }


        /**
         * 根据RSSI值从小到大到排序.
         */
        public final Map<Integer, Integer> sortByRssi(Map<Integer, Integer> map) {
            // Returns null for a null or empty map, which pickUnusedChannel checks for. Otherwise
            // it returns a LinkedHashMap whose iteration order is ascending by value.
            Map<Integer, Integer> result = null;
            if (map != null && !map.isEmpty()) {
                result = new LinkedHashMap<>();
                List<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(map.entrySet());
                // Collections.sort is stable, so channels with equal RSSI values keep the relative
                // order they had in the input map's entry set.
                Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
                    @Override
                    public int compare(Map.Entry<Integer, Integer> entry1, Map.Entry<Integer, Integer> entry2) {
                        int result = entry1.getValue() - entry2.getValue();
                        return result;
                    }
                });
                for (Map.Entry<Integer, Integer> entry : list) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            return result;
        }

        /**
         * Optimizes the channel for one chip. Unlike the other Optimization calls it never fails
         * for lack of support: both version outcomes lead to optimizeToChannel.
         */
        public void optimizeWifiChannelAutomatically(final int chipId, final SdkCallback<Result> callback) {
            final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
                @Override
                public void onSuccess(CommonResult msg) {
                    if (callback != null) {
                        callback.operateSuccess(new Result(msg.isSuccess()));
                    }
                }
            };
            // Both branches do the same thing; optimizeToChannel reads the support flag from
            // versionInfo again to choose its strategy.
            VersionSupportHandler versionSupportHandler = new VersionSupportHandler() {
                @Override
                public void onSupported(VersionInfoForHuiTube versionInfo) {
                    optimizeToChannel(versionInfo, chipId, handler);
                }

                @Override
                public void onUnsupported(VersionInfoForHuiTube versionInfo) {
                    optimizeToChannel(versionInfo, chipId, handler);
                }
            };
            checkVersionSupport(versionSupportHandler, callback);
        }


        /**
         * 优化到信道
         */
        public final void optimizeToChannel(VersionInfoForHuiTube versionInfo, int chipId, final RespHandler<CommonResult> callback) {
            // When the device supports auto optimization it already reports a best channel per
            // band. That value is sent as is, with no scan.
            if (versionInfo.isSupportAutoOptimizedChannel()) {
                int bestChannel = 0;
                if (chipId == 0) {
                    bestChannel = versionInfo.getAuto_best_ch_24();
                } else {
                    bestChannel = versionInfo.getAuto_best_ch_5();
                }
                HttpApiWlanForHuiTube.getInstance().optimizeWifiToChannel(chipId, bestChannel, callback);
            } else {
                // Without that support, a full scan runs first. The channel is chosen locally from
                // the scan result, and scan failures go to the handler's onFailure.
                scanChannelList(chipId, new SdkCallback<List<ApChannelInfoForHuiTube>>() {
                    @Override
                    public void onSuccess(List<ApChannelInfoForHuiTube> apChannelList) {
                        int bestChannel = chooseBestChannel(chipId, versionInfo, apChannelList);
                        HttpApiWlanForHuiTube.getInstance().optimizeWifiToChannel(chipId, bestChannel, callback);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        callback.onFailure(errorCode);
                    }
                });
            }
        }


        /**
         * Runs the same scan cycle as optimization and converts each device entry with
         * toApChannelInfo. Order and count are kept, including duplicate channels.
         */
        public void scanWifiChannel(final int chipId, final SdkCallback<List<ApChannelInfo>> callback) {
            scanChannelList(chipId, new SdkCallback<List<ApChannelInfoForHuiTube>>() {
                @Override
                public void onSuccess(List<ApChannelInfoForHuiTube> apChannelInfoList) {
                    List<ApChannelInfo> list = new ArrayList<>();
                    for (ApChannelInfoForHuiTube apChannelInfo : apChannelInfoList) {
                        list.add(apChannelInfo.toApChannelInfo());
                    }
                    callback.onSuccess(list);
                }

                @Override
                public void onFailure(int error) {
                    callback.onFailure(error);
                }
            });
        }

        /**
         * Needs two flags: the auto-optimized support that checkVersionSupport tests, and
         * isSupportSelectChannelManually. If either is false, the call fails with code -7.
         */
        public void selectWifiChannelManually(final int chipId, final int channel, final SdkCallback<Result> callback) {
            final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
                @Override
                public void onSuccess(CommonResult msg) {
                    if (callback != null) {
                        callback.operateSuccess(new Result(msg.isSuccess()));
                    }
                }
            };
            VersionSupportHandler versionSupportHandler = new VersionSupportHandler() {
                @Override
                public void onUnsupported(VersionInfoForHuiTube versionInfo) {
                    callback.operateFailure(-7);
                }

                @Override
                public void onSupported(VersionInfoForHuiTube versionInfo) {
                    // This second flag is checked here because checkVersionSupport only looks at
                    // isSupportAutoOptimizedChannel.
                    if (versionInfo.isSupportSelectChannelManually()) {
                        HttpApiWlanForHuiTube.getInstance().selectWifiChannelManually(chipId, channel, handler);
                    } else {
                        callback.operateFailure(-7);
                    }
                }
            };
            checkVersionSupport(versionSupportHandler, callback);
        }

        /**
         * Writes the auto-optimize setting only on versions reporting auto-optimized-channel
         * support; otherwise it fails with code -7 before any write.
         */
        public void setAutoOptimizeWifiChannelStatus(final boolean enable, final SdkCallback<Result> callback) {
            final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
                @Override
                public void onSuccess(CommonResult msg) {
                    if (callback != null) {
                        callback.operateSuccess(new Result(msg.isSuccess()));
                    }
                }
            };

            VersionSupportHandler versionSupportHandler = new VersionSupportHandler() {
                @Override
                public void onUnsupported(VersionInfoForHuiTube versionInfo) {
                    callback.operateFailure(-7);
                }

                @Override
                public void onSupported(VersionInfoForHuiTube versionInfo) {
                    HttpApiWlanForHuiTube.getInstance().setAutoOptimizeWifiChannelStatus(enable, handler);
                }
            };
            checkVersionSupport(versionSupportHandler, callback);
        }

        /**
         * 扫描Channel
         */
        public final void scanChannelList(int chipId, final SdkCallback<List<ApChannelInfoForHuiTube>> callback) {
            // Starts the scan cycle with firstCall true, so the first status query runs at once
            // instead of after the one-second delay.
            pollScanStatus(true, chipId, callback);
        }


        /**
         * 轮询扫描状态
         */
        public final void pollScanStatus(final boolean firstCall, final int chipId, final CallbackInterface callback) {
            // Status handling forms a small state machine. An ended status on the first call means
            // no scan is running, so a new scan is started. An ended status on a later call means
            // the scan this cycle waited for has finished, so its result is fetched. A status that
            // has not ended schedules another poll. If a scan is already running at the first
            // query, the cycle waits for it and fetches its result without starting a new one.
            final RespHandler<ScanChannelStatusForHuiTube> statusHandler = new RespHandler<ScanChannelStatusForHuiTube>(callback) {
                @Override
                public void onSuccess(ScanChannelStatusForHuiTube scanStatus) {
                    if (scanStatus.isScanEnd()) {
                        // 扫描完毕
                        if (firstCall) {
                            // Starting a scan leads back here through startChannelScan, with
                            // firstCall false, once the start request succeeds.
                            startChannelScan(chipId, callback);
                        } else {
                            // 获取扫描结果
                            fetchScanResult(chipId, callback);

                        }
                    } else {
                        // 未完毕,轮询
                        pollScanStatus(false, chipId, callback);
                    }
                }
            };
            // Each poll runs on a new thread, so the one-second wait does not block the caller or
            // the response thread. A long scan creates one short-lived thread per second.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only later polls wait. If the sleep is interrupted, the stack trace is
                    // printed and the status request is still sent at once.
                    if (!firstCall) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    HttpApiWlanForHuiTube.getInstance().getScanHotspotChannelStatus(statusHandler);
                }
            }).start();
        }

        /**
         * 获取信道扫描的结果.
         */
        public final void fetchScanResult(final int chipId, final CallbackInterface callback) {
            // Fetches the finished scan and returns only the list for the requested chip: the 2.4
            // GHz list for chip 0, the 5 GHz list for any other id.
            final RespHandler<ScanChannelResultForHuiTube> handler = new RespHandler<ScanChannelResultForHuiTube>(callback) {
                @Override
                public void onSuccess(ScanChannelResultForHuiTube result) {
                    if (chipId == 0) {
                        callback.operateSuccess(result.getEX_APLIST_24());
                    } else {
                        callback.operateSuccess(result.getEX_APLIST_5());
                    }
                }
            };
            HttpApiWlanForHuiTube.getInstance().getScanHotspotChannelResult(chipId, handler);
        }

        /**
         * 启动信道扫描
         */
        public final void startChannelScan(final int chipId, final CallbackInterface callback) {
            // Sends the start-scan request. Polling begins only when the device confirms success;
            // otherwise the cycle ends with error code -1000 and no result is fetched.
            RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
                @Override
                public void onSuccess(CommonResult commonResult) {
                    if (commonResult.isSuccess()) {
                        pollScanStatus(false, chipId, callback);
                    } else {
                        callback.operateFailure(-1000);
                    }
                }
            };
            HttpApiWlanForHuiTube.getInstance().scanWifiChannel(chipId, handler);
        }


        /**
         * Lets checkVersionSupport's callers decide what each version outcome means. For example,
         * optimizeWifiChannelAutomatically proceeds in both cases.
         */
        public interface VersionSupportHandler {
            void onSupported(VersionInfoForHuiTube versionInfo);

            void onUnsupported(VersionInfoForHuiTube versionInfo);
        }


    }


    // DFS calls. Each one fetches version info first and sends its real request only when
    // isSupportDfs is true, so every call makes two sequential requests.
    public static class Dfs {

        /**
         * Returns the DFS status code, mapped by getDfsStatusCode, once the DFS support check
         * passes.
         */
        public void getDfsStatus(final SdkCallback<DfsStatusCode> callback) {
            RespHandler<DfsStatusForHuiTube> handler = new RespHandler<DfsStatusForHuiTube>(callback) {
                @Override
                public void onSuccess(DfsStatusForHuiTube msg) {
                    callback.operateSuccess(msg.getDfsStatusCode());
                }
            };
            checkDfsSupported(new DfsAction() {
                @Override
                public void execute() {
                    HttpApiWlanForHuiTube.getInstance().getDfsStatus(handler);
                }
            }, callback);
        }


        /**
         * Reads the DFS switch state as a Boolean; this needs the same support check as the other
         * DFS calls.
         */
        public void getWifiDfsSwitch(final SdkCallback<Boolean> callback) {
            RespHandler<DfsSwitchForHuiTube> handler = new RespHandler<DfsSwitchForHuiTube>(callback) {
                @Override
                public void onSuccess(DfsSwitchForHuiTube msg) {
                    callback.operateSuccess(msg.isEnable());
                }
            };
            checkDfsSupported(new DfsAction() {
                @Override
                public void execute() {
                    HttpApiWlanForHuiTube.getInstance().getWifiDfsSwitch(handler);
                }
            }, callback);

        }


        /**
         * Turns DFS on or off. The handler tolerates a null callback on success, but
         * checkDfsSupported still calls operateFailure on the callback when DFS is unsupported.
         */
        public void switchWifiDfs(final boolean enable, final SdkCallback<Result> callback) {
            final RespHandler<CommonResult> handler = new RespHandler<CommonResult>(callback) {
                @Override
                public void onSuccess(CommonResult msg) {
                    if (callback != null) {
                        callback.operateSuccess(new Result(msg.isSuccess()));
                    }
                }
            };
            checkDfsSupported(new DfsAction() {
                @Override
                public void execute() {
                    HttpApiWlanForHuiTube.getInstance().switchWifiDfs(enable, handler);
                }
            }, callback);
        }


        /**
         * 判断是否支持DFS，然后执行业务代码.
         */
        public final void checkDfsSupported(final DfsAction dfsAction, SdkCallback callback) {
            // Runs dfsAction only when the version reports DFS support; otherwise it fails with
            // code -7. The action's own request and handler decide what the caller finally
            // receives.
            RespHandler<VersionInfoForHuiTube> handler = new RespHandler<VersionInfoForHuiTube>(callback) {
                @Override
                public void onSuccess(VersionInfoForHuiTube msg) {
                    if (msg.isSupportDfs()) {
                        dfsAction.execute();
                    } else {
                        callback.operateFailure(-7);
                    }
                }
            };
            HttpApiWlanForHuiTube.getInstance().getVersionInfo(handler);
        }


        /**
         * Defers the DFS-specific request until support is confirmed. Implementations build their
         * request inside execute.
         */
        public interface DfsAction {
            void execute();
        }

    }
}
