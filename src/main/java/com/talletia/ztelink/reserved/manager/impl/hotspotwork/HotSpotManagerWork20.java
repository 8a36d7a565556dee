/*
 * Implements the hotspot manager for this router generation by forwarding each call to the shared
 * HttpApiWlan instance. Reads wrap the caller's CallbackInterface in a RespHandler typed with the
 * reply bean. In onSuccess they pass the whole bean, or one field or flag of it, to
 * operateSuccess. Writes hand the callback to getCommonResultHandler from the base class instead.
 * Apart from the singleton this class keeps no state of its own, so its calls need no fixed order,
 * and results come back through callbacks, not return values.
 */
package com.talletia.ztelink.reserved.manager.impl.hotspotwork;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.WanLinkStatusBean;
import com.talletia.ztelink.bean.device.WanModeBean;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList;
import com.talletia.ztelink.reserved.ahal.bean.DeviceConnectedDuration;
import com.talletia.ztelink.reserved.ahal.bean.DfsStatus;
import com.talletia.ztelink.reserved.ahal.bean.DfsSwitch;
import com.talletia.ztelink.reserved.ahal.bean.GuestHotspotAccessLimitation;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList;
import com.talletia.ztelink.reserved.ahal.bean.OptimizeChannelAutoStatus;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.List;

/**
 * Wi-Fi work for routers of the second Wi-Fi web-API generation (wifi_nv_api_version other than
 * 1): each list has its query command (queryAccessPointInfo, queryWiFiChipAdvancedInfo, ...), per
 * chip and access point, and the matching set commands. Guest limits, channel optimisation and
 * DFS are supported here.
 */
public class HotSpotManagerWork20 extends HotSpotManagerWorkBase {
    /**
     * Built on the first getInstance call and kept from then on; nothing here resets it.
     */
    private static HotSpotManagerWork20 instance;

    /**
     * Synchronized so that two threads calling for the first time at once cannot each build an
     * instance.
     */
    public static synchronized HotSpotManagerWork20 getInstance() {
        if (instance == null) {
            instance = new HotSpotManagerWork20();
        }
        return instance;
    }

    /**
     * Looks up HttpApiWlan.getInstance on every call instead of holding a field, so each method
     * uses the instance that call returns at that moment.
     */
    private HttpApiWlan api() {
        return HttpApiWlan.getInstance();
    }

    /**
     * Like the other reads below, only onSuccess is overridden; the handler is built with ci, so
     * any other outcome is left to RespHandler.
     */
    @Override
    public void getMacFilterInfo(final CallbackInterface ci) {
        api().getMacFilterInfo(new RespHandler<MacFilterList>(ci) {
            @Override
            public void onSuccess(MacFilterList list) {
                // Hands the ACL mode and both lists to the four-argument getMacFilterInfo of the
                // base class, along with ci; this overload only fetches the raw MacFilterList.
                getMacFilterInfo(list.getAclMode(), list.getBlackList(), list.getWhiteList(), ci);
            }
        });
    }

    @Override
    public void getAccessPointList(final CallbackInterface ci) {
        api().getAccessPointList(new RespHandler<AccessPointList>(ci) {
            @Override
            public void onSuccess(AccessPointList list) {
                // Reports the inner access point list, not the AccessPointList wrapper.
                ci.operateSuccess(list.getAccessPointInfoList());
            }
        });
    }

    @Override
    public void getChipAdvancedInfoList(final CallbackInterface ci) {
        api().getChipAdvancedInfoList(new RespHandler<ChipAdvancedInfoList>(ci) {
            @Override
            public void onSuccess(ChipAdvancedInfoList list) {
                // Reports the list from getAllAdvancedInfos; setChipAdvancedInfo writes back one
                // ChipAdvancedInfo at a time.
                ci.operateSuccess(list.getAllAdvancedInfos());
            }
        });
    }

    @Override
    public void getHotspotCoverage(final CallbackInterface ci) {
        api().getHotSpotCoverage(new RespHandler<HotSpotCoverage>(ci) {
            @Override
            public void onSuccess(HotSpotCoverage coverage) {
                // Reports the value unwrapped from the HotSpotCoverage bean; setHotspotCoverage
                // writes it as a HotspotCoverageCode.
                ci.operateSuccess(coverage.getHotSpotCoverage());
            }
        });
    }

    @Override
    public void getWanMode(final CallbackInterface ci) {
        // getWanMode and getWanLinkStatus make the same doHttpQuery call and differ only in the
        // bean type of the handler; both report the whole bean.
        api().doHttpQuery(new RespHandler<WanModeBean>(ci) {
            @Override
            public void onSuccess(WanModeBean wanMode) {
                ci.operateSuccess(wanMode);
            }
        });
    }

    @Override
    public void getWanLinkStatus(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<WanLinkStatusBean>(ci) {
            @Override
            public void onSuccess(WanLinkStatusBean status) {
                ci.operateSuccess(status);
            }
        });
    }

    @Override
    public void getWpsStatus(final CallbackInterface ci) {
        api().getWpsStatus(new RespHandler<WpsStatus>(ci) {
            @Override
            public void onSuccess(WpsStatus status) {
                // Reports only the isWpsDoing flag, so callers see no other WpsStatus field
                // through this call.
                ci.operateSuccess(status.isWpsDoing());
            }
        });
    }

    /** MAC (upper case) to seconds connected. */
    @Override
    public void getConnectedDeviceDuration(final CallbackInterface ci) {
        api().getConnectedDeviceDuration(new RespHandler<DeviceConnectedDuration>(ci) {
            @Override
            public void onSuccess(DeviceConnectedDuration duration) {
                ci.operateSuccess(duration.getAllTimeList());
            }
        });
    }

    @Override
    public void getHotspotModuleCapability(final CallbackInterface ci) {
        api().getWiFiModuleCapbility(new RespHandler<HotspotModuleCapability>(ci) {
            @Override
            public void onSuccess(HotspotModuleCapability capability) {
                // Reports the capability bean whole, while getChipCapabilityList below reports
                // only the inner list.
                ci.operateSuccess(capability);
            }
        });
    }

    @Override
    public void getChipCapabilityList(final CallbackInterface ci) {
        api().getChipCapabilityList(new RespHandler<ChipCapabilityList>(ci) {
            @Override
            public void onSuccess(ChipCapabilityList list) {
                ci.operateSuccess(list.getChipCapablityList());
            }
        });
    }

    @Override
    public void savePmfSettings(int pmfMode, CallbackInterface ci) {
        // Writes the single name/value pair secure_pmf, with pmfMode as decimal text; for example,
        // 2 is sent as "2".
        api().setWifiInfo(getCommonResultHandler(ci), "secure_pmf", String.valueOf(pmfMode));
    }

    /** Only the black list is kept by this generation; the white-list operation is not used. */
    @Override
    public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation whiteListoperation, CallbackInterface ci) {
        api().setMacFilterInfo(macFilterInfo, getCommonResultHandler(ci));
    }

    @Override
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo5G, AccessPointInfo accessPointInfo24G, CallbackInterface ci) {
        // saveAccessPointData5GAnd24G gets the 2.4G info first and the 5G info second, the reverse
        // of this method's parameter order; keep the swap if either signature changes.
        api().saveAccessPointData5GAnd24G(accessPointInfo24G, accessPointInfo5G, getCommonResultHandler(ci));
    }

    @Override
    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface ci) {
        api().saveAccessPointData(accessPointInfo, getCommonResultHandler(ci));
    }

    @Override
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsModeCode, String wpsPin, CallbackInterface wpsCallback) {
        // getWpsParameters from the base class turns the access point, WPS mode and PIN into the
        // request; wpsCallback gets the result through the common handler.
        api().openWps(getWpsParameters(accessPointInfo, wpsModeCode, wpsPin), getCommonResultHandler(wpsCallback));
    }

    @Override
    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface ci) {
        api().switchAccessPoint(accessPointInfo, getCommonResultHandler(ci));
    }

    @Override
    public void setChipAdvancedInfo(ChipAdvancedInfo chipInfo, CallbackInterface ci) {
        api().setChipAdvancedInfo(chipInfo, getCommonResultHandler(ci));
    }

    @Override
    public void setHotspotCoverage(HotspotCoverageCode workMode, CallbackInterface ci) {
        // The second argument of setHotSpotCoverage is null on every call from this class.
        api().setHotSpotCoverage(workMode, null, getCommonResultHandler(ci));
    }

    @Override
    public void setNfcOpenMode(boolean OnOff, int nfcPasswordIndex, CallbackInterface ci) {
        // Arguments after the handler go as name/value pairs; for example, OnOff true with index 3
        // sends web_wifi_nfc_switch "1" and web_wifi_nfc_flag "3".
        api().setWifiInfo(getCommonResultHandler(ci), "web_wifi_nfc_switch", OnOff ? "1" : "0",
                "web_wifi_nfc_flag", String.valueOf(nfcPasswordIndex));
    }

    @Override
    public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int guestAccessDetectTime, CallbackInterface ci) {
        api().saveGuestAccessPointData(accessPointInfo, guestAccessDetectTime, getCommonResultHandler(ci));
    }

    /** Reports nowhere: the call takes no callback. */
    @Override
    public void closeHotspotModule() {
        // Writes "0" to the same BandSteer node as openHotspotModuleLbd, making it the same
        // request as openHotspotModuleLbd(null, false).
        api().setNode("Device.WiFi.BandSteer.Enable", "0", getCommonResultHandler(null));
    }

    @Override
    public void openHotspotModuleLbd(CallbackInterface ci, boolean isOpenLbd) {
        // true writes "1" and false writes "0"; the node name must stay the same as the one in
        // closeHotspotModule.
        api().setNode("Device.WiFi.BandSteer.Enable", isOpenLbd ? "1" : "0", getCommonResultHandler(ci));
    }

    /** isTriband tells the main access point (index 0) from the other one. */
    @Override
    public void setMaxConnectionNum(int maxConnectionNumber, int chipIndex, boolean mainAccessPoint, CallbackInterface ci) {
        // The count, chip index and mainAccessPoint flag go to the API unchanged; there is no
        // range check here.
        api().setMaxConnectionNum(maxConnectionNumber, chipIndex, mainAccessPoint, getCommonResultHandler(ci));
    }

    /** Optimises the channel of the first chip at once. */
    @Override
    public void wifiManualOptimize(CallbackInterface ci) {
        // Sends the same request as optimizeWifiChannelAutomatically(0, ci).
        api().optimizeWiFiChannelAutomatically(0, getCommonResultHandler(ci));
    }

    @Override
    public void getGuestHotspotAccessLimitation(final CallbackInterface ci) {
        api().getGuestHotspotAccessLimitation(new RespHandler<GuestHotspotAccessLimitation>(ci) {
            @Override
            public void onSuccess(GuestHotspotAccessLimitation limitation) {
                // Reports the info from getGuestLimitationInfo; removeMacFromGuestBlockList and
                // setGuestAccessTime are the matching writes.
                ci.operateSuccess(limitation.getGuestLimitationInfo());
            }
        });
    }

    @Override
    public void removeMacFromGuestBlockList(List<HostItem> blockMacList, CallbackInterface ci) {
        // The whole HostItem list goes in one request, not one request per MAC.
        api().removeMacFromGuestBlockList(blockMacList, getCommonResultHandler(ci));
    }

    @Override
    public void setGuestAccessTime(int guestAccessTime, CallbackInterface ci) {
        api().setGuestAccessTime(guestAccessTime, getCommonResultHandler(ci));
    }

    @Override
    public void getAutoOptimizeWifiChannelStatus(final CallbackInterface ci) {
        api().getOptimizeWiFiChannelAutomatically(new RespHandler<OptimizeChannelAutoStatus>(ci) {
            @Override
            public void onSuccess(OptimizeChannelAutoStatus status) {
                // Reports the automatic-optimisation switch as a boolean;
                // setAutoOptimizeWifiChannelStatus writes it.
                ci.operateSuccess(status.isEnable());
            }
        });
    }

    @Override
    public void setAutoOptimizeWifiChannelStatus(boolean isOn, CallbackInterface ci) {
        api().enableOptimizeWiFiChannelAutomatically(isOn, getCommonResultHandler(ci));
    }

    /** chipIndex is the chip (band) whose channel is optimised. */
    @Override
    public void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface ci) {
        api().optimizeWiFiChannelAutomatically(chipIndex, getCommonResultHandler(ci));
    }

    @Override
    public void selectWifiChannelManually(int band, int channel, CallbackInterface ci) {
        // band and channel are passed as given, with no range check here.
        api().selectWifiChannelManually(band, channel, getCommonResultHandler(ci));
    }

    @Override
    public void scanWifiChannel(int band, CallbackInterface ci) {
        // The scan's outcome comes back only through the common result handler; this method reads
        // no channel list.
        api().scanHotspotChannel(band, getCommonResultHandler(ci));
    }

    @Override
    public void switchHotspotChip(ChipGroup sourceChipGroup, boolean isOnForChipGroup, CallbackInterface ci) {
        api().switchHotspotChip(sourceChipGroup, isOnForChipGroup, getCommonResultHandler(ci));
    }

    @Override
    public void getDfsStatus(final CallbackInterface ci) {
        api().getHotspotDfsStatus(new RespHandler<DfsStatus>(ci) {
            @Override
            public void onSuccess(DfsStatus status) {
                // Reports the DFS status code; getWifiDfsSwitch and switchWifiDfs below read and
                // write the separate on/off switch.
                ci.operateSuccess(status.getDfsStatusCode());
            }
        });
    }

    @Override
    public void getWifiDfsSwitch(final CallbackInterface ci) {
        api().getHotspotDfsSwitch(new RespHandler<DfsSwitch>(ci) {
            @Override
            public void onSuccess(DfsSwitch dfsSwitch) {
                ci.operateSuccess(dfsSwitch.isEnable());
            }
        });
    }

    @Override
    public void switchWifiDfs(boolean on, CallbackInterface ci) {
        api().switchHotspotDfs(on, getCommonResultHandler(ci));
    }
}
