/*
 * A shared singleton on top of HotSpotManagerWorkBase that serves the Wi-Fi calls through the
 * HttpApiWlan singleton. Reads send a typed RespHandler, through doHttpQuery or a dedicated "10"
 * call, and convert the flat reply bean into the public beans. Writes send field-name and value
 * pairs through setWifiInfo, or a dedicated "10" request, and report through the base class's
 * common result handler. Calls that this generation cannot serve report -7 at once, without a
 * request.
 */
package com.talletia.ztelink.reserved.manager.impl.hotspotwork;

import android.text.TextUtils;

import com.loopj.android.http.Base64;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.WanLinkStatusBean;
import com.talletia.ztelink.bean.device.WanModeBean;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ChipCapability;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.AccessPointList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipAdvancedInfoList10;
import com.talletia.ztelink.reserved.ahal.bean.ChipCapabilityList10;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedDeviceDuration10;
import com.talletia.ztelink.reserved.ahal.bean.HotSpotCoverage10;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability10;
import com.talletia.ztelink.reserved.ahal.bean.MacFilterList10;
import com.talletia.ztelink.reserved.ahal.bean.WpsStatus10;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Wi-Fi work for routers of the first Wi-Fi web-API generation (wifi_nv_api_version 1, or a
 * device named in the version-one list): one chip with a main SSID and an m_-prefixed second
 * SSID, read as flat goform fields and set through the SET_WIFI_* forms. Band steering, channel
 * optimisation, guest limits and DFS are not supported (-7).
 */
public class HotSpotManagerWork10 extends HotSpotManagerWorkBase {
    private static HotSpotManagerWork10 instance;

    /**
     * Synchronized lazy creation of the single shared instance.
     */
    public static synchronized HotSpotManagerWork10 getInstance() {
        if (instance == null) {
            instance = new HotSpotManagerWork10();
        }
        return instance;
    }

    /**
     * Uses the HttpApiWlan singleton directly, not an AhalFactoryBase lookup.
     */
    private HttpApiWlan api() {
        return HttpApiWlan.getInstance();
    }

    /** A ';'-separated list; an empty text gives an empty list. */
    private static List<String> split(String list) {
        // A non-empty text gives a fixed-size Arrays.asList view, while an empty one gives a
        // growable ArrayList. Trailing empty items are dropped, so "a;b;" gives [a, b].
        return TextUtils.isEmpty(list) ? new ArrayList<String>() : Arrays.asList(list.split(";"));
    }

    /** The key as sent (Base64 in the _encode field), else the plain one. */
    private static String password(String encoded, String plain) {
        // Decoded with NO_WRAP and turned into a String with the platform default charset; a null
        // or empty encoded value falls back to the plain key.
        return TextUtils.isEmpty(encoded) ? plain : new String(Base64.decode(encoded, Base64.NO_WRAP));
    }

    /**
     * Always chip 0. Only hide == 1 hides the SSID, only the exact text "1" turns on
     * no-forwarding, and null gives false.
     */
    private static AccessPointInfo accessPoint(int index, boolean on, String ssid, String authMode, String password,
                                               int hide, int maxAccess, String noForwarding) {
        SsidInfo ssidInfo = new SsidInfo().setSsid(ssid).setPassword(password).setAuthMode(AuthMode.fromStringValue(authMode))
                .setHideSSID(hide == 1).setMaxConnectedCount(maxAccess).setNoForwarding("1".equals(noForwarding));
        return new AccessPointInfo(0, index).enableHotSpotSwitch(on).setSsidInfo(ssidInfo);
    }

    @Override
    public void getMacFilterInfo(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<MacFilterList10>(ci) {
            @Override
            public void onSuccess(MacFilterList10 list) {
                // Black-list MACs and host names are paired by position; the white list has no
                // names, so null is passed for them.
                getMacFilterInfo(list.getACL_mode(),
                        getHostItem(split(list.getWifi_mac_black_list()), split(list.getWifi_hostname_black_list())),
                        getHostItem(split(list.getWifi_mac_white_list()), null), ci);
            }
        });
    }

    /** The main SSID, and the second one when the router has several. */
    @Override
    public void getAccessPointList(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<AccessPointList10>(ci) {
            @Override
            public void onSuccess(AccessPointList10 ap) {
                List<AccessPointInfo> list = new ArrayList<>();
                // The main SSID is always reported as switched on, at index 0.
                list.add(accessPoint(0, true, ap.getSSID1(), ap.getAuthMode(), password(ap.getWPAPSK1_encode(), ap.getWPAPSK1()),
                        ap.getHideSSID(), ap.getMAX_Access_num(), ap.getNoForwarding()));
                // Only the value 1 adds the second SSID, at index 1, with its on state taken from
                // m_ssid_enable == 1.
                if (ap.getWifi_attr_support_multi_ssid() == 1) {
                    list.add(accessPoint(1, ap.getM_ssid_enable() == 1, ap.getM_SSID(), ap.getM_AuthMode(),
                            password(ap.getM_WPAPSK1_encode(), ap.getM_WPAPSK1()), ap.getM_HideSSID(),
                            ap.getM_MAX_Access_num(), ap.getM_NoForwarding()));
                }
                ci.operateSuccess(list);
            }
        });
    }

    @Override
    public void getChipAdvancedInfoList(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<ChipAdvancedInfoList10>(ci) {
            @Override
            public void onSuccess(ChipAdvancedInfoList10 list) {
                ci.operateSuccess(list.getChipAdvancedInfoList());
            }
        });
    }

    @Override
    public void getHotspotCoverage(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<HotSpotCoverage10>(ci) {
            @Override
            public void onSuccess(HotSpotCoverage10 coverage) {
                ci.operateSuccess(coverage.getHotSpotCoverage());
            }
        });
    }

    @Override
    public void getWanMode(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<WanModeBean>(ci) {
            @Override
            public void onSuccess(WanModeBean wanMode) {
                // The WAN mode bean is passed on unchanged, with no conversion.
                ci.operateSuccess(wanMode);
            }
        });
    }

    @Override
    public void getWanLinkStatus(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<WanLinkStatusBean>(ci) {
            @Override
            public void onSuccess(WanLinkStatusBean status) {
                // The link status bean is passed on unchanged.
                ci.operateSuccess(status);
            }
        });
    }

    @Override
    public void getWpsStatus(final CallbackInterface ci) {
        api().getWpsStatus10(new RespHandler<WpsStatus10>(ci) {
            @Override
            public void onSuccess(WpsStatus10 status) {
                // Reports only whether WPS is in progress, as a boolean.
                ci.operateSuccess(status.isWpsDoing());
            }
        });
    }

    @Override
    public void getConnectedDeviceDuration(final CallbackInterface ci) {
        api().getConnectedDeviceDuration10(new RespHandler<ConnectedDeviceDuration10>(ci) {
            @Override
            public void onSuccess(ConnectedDeviceDuration10 duration) {
                // Reports only the time group from the duration reply.
                ci.operateSuccess(duration.getTimeGroup());
            }
        });
    }

    @Override
    public void getHotspotModuleCapability(final CallbackInterface ci) {
        api().doHttpQuery(new RespHandler<HotspotModuleCapability10>(ci) {
            @Override
            public void onSuccess(HotspotModuleCapability10 capability) {
                ci.operateSuccess(capability.toHotspotModuleCapability());
            }
        });
    }

    /** One chip; it has one SSID more than the multi-SSID value tells. */
    @Override
    public void getChipCapabilityList(final CallbackInterface ci) {
        api().getChipCapabilityList10(new RespHandler<ChipCapabilityList10>(ci) {
            @Override
            public void onSuccess(ChipCapabilityList10 capability) {
                List<ChipCapability> list = new ArrayList<>();
                // A multi-SSID value of 1 gives an SSID count of 2, and 0 gives 1.
                list.add(new ChipCapability(capability.getMaxStationNumber(), capability.getSupportMultiSsid() + 1, 0));
                ci.operateSuccess(list);
            }
        });
    }

    @Override
    public void savePmfSettings(int pmfMode, CallbackInterface ci) {
        // Sent as the secure_pmf field in decimal, with no range check.
        api().setWifiInfo(getCommonResultHandler(ci), "secure_pmf", String.valueOf(pmfMode));
    }

    /** None writes the whole filter; Add and Delete change the white list only. */
    @Override
    public void setMacFilterInfo(MacFilterInfo macFilterInfo, WhiteListoperation whiteListoperation, CallbackInterface ci) {
        RespHandler<CommonResult> handler = getCommonResultHandler(ci);
        // Any other value, null included, goes to modifyWhiteList.
        if (whiteListoperation == WhiteListoperation.None) {
            api().setMacFilterInfo10(macFilterInfo, handler);
        } else {
            // Only Delete passes true; Add and null both add the given white-list entries.
            api().modifyWhiteList(macFilterInfo.getWhiteList(), whiteListoperation == WhiteListoperation.Delete, handler);
        }
    }

    /** The one chip is 2.4 GHz: only that access point is written. */
    @Override
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo5G, AccessPointInfo accessPointInfo24G, CallbackInterface ci) {
        // The 5 GHz argument is never read.
        setAccessPointInfo(accessPointInfo24G, ci);
    }

    /** The one chip's two SSIDs only (-7 otherwise); the router's answer tells success. */
    @Override
    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface ci) {
        // Only chip 0 with index 0 or 1 is written. For example, chip 1, or index 2 on chip 0,
        // fails with -7 and sends no request.
        if (accessPointInfo.getChipIndex() != 0 || (accessPointInfo.getAccessPointIndex() != 0 && accessPointInfo.getAccessPointIndex() != 1)) {
            ci.operateFailure(-7);
        } else {
            api().saveAccessPointData10(accessPointInfo, getCommonResultHandler(ci));
        }
    }

    @Override
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsModeCode, String wpsPin, CallbackInterface wpsCallback) {
        // The WPS parameters are built by the base class from the access point, mode and PIN.
        api().openWps10(getWpsParameters(accessPointInfo, wpsModeCode, wpsPin), getCommonResultHandler(wpsCallback));
    }

    /** Switches the second SSID; the main one stays on. */
    @Override
    public void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface ci) {
        // Only m_ssid_enable is written, whatever access point index is passed in.
        api().setWifiInfo(getCommonResultHandler(ci), "m_ssid_enable", accessPointInfo.isEnableHotSpotSwitch() ? "1" : "0");
    }

    @Override
    public void setChipAdvancedInfo(ChipAdvancedInfo chipInfo, CallbackInterface ci) {
        // All three fields go in one request; BAND_5_GHZ sends "a", any other band sends "b", and
        // the bandwidth is sent in decimal.
        api().setWifiInfo(getCommonResultHandler(ci), "CountryCode", chipInfo.getCountryCode(),
                "wifi_band", chipInfo.getBand() == com.talletia.ztelink.bean.hotspot.data.HotSpotBandCode.BAND_5_GHZ ? "a" : "b",
                "wifi_11n_cap", String.valueOf(chipInfo.getBandWidth()));
    }

    @Override
    public void setHotspotCoverage(HotspotCoverageCode workMode, CallbackInterface ci) {
        api().setHotSpotCoverage10(workMode, getCommonResultHandler(ci));
    }

    @Override
    public void setNfcOpenMode(boolean OnOff, int nfcPasswordIndex, CallbackInterface ci) {
        // The switch and the password index go in one request, as "1"/"0" and decimal text.
        api().setWifiInfo(getCommonResultHandler(ci), "web_wifi_nfc_switch", OnOff ? "1" : "0",
                "web_wifi_nfc_flag", String.valueOf(nfcPasswordIndex));
    }

    /** The guest network is the second SSID; it has no active time here. */
    @Override
    public void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int guestAccessDetectTime, CallbackInterface ci) {
        // The same chip and index checks apply, so a guest access point on another chip fails with
        // -7.
        setAccessPointInfo(accessPointInfo, ci);
    }

    /** Reports nowhere: the call takes no callback. */
    @Override
    public void closeHotspotModule() {
        api().setWifiInfo(getCommonResultHandler(null), "wifiEnabled", "0");
    }

    @Override
    public void openHotspotModuleLbd(CallbackInterface ci, boolean isOpenLbd) {
        // Load balancing is not available here; -7 is reported at once, with no request.
        ci.operateFailure(-7);
    }

    @Override
    public void setMaxConnectionNum(int maxConnectionNumber, int chipIndex, boolean mainAccessPoint, CallbackInterface ci) {
        // The flag chooses between the main and the m_-prefixed field; chipIndex does not reach
        // the request.
        api().setWifiInfo(getCommonResultHandler(ci), mainAccessPoint ? "MAX_Access_num" : "m_MAX_Access_num",
                String.valueOf(maxConnectionNumber));
    }

    @Override
    public void wifiManualOptimize(CallbackInterface ci) {
        // Manual optimisation is not available here; -7 is reported at once, with no request.
        ci.operateFailure(-7);
    }
}
