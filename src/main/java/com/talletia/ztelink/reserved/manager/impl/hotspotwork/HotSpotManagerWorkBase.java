/*
 * Defines the shared base for hotspot (Wi-Fi access point) operations. It declares the
 * device-specific reads and writes that subclasses must supply, and implements the common ones on
 * top of HttpApiWlan. Each implemented call follows one pattern: build a RespHandler whose
 * onSuccess turns the response bean into a result for the CallbackInterface, then send the
 * request. Multi-step operations start the next request from inside the previous handler's
 * onSuccess, so the requests run strictly one after another. Write calls share
 * getCommonResultHandler, and default stubs that subclasses don't override report -7 at once
 * without any request.
 */
package com.talletia.ztelink.reserved.manager.impl.hotspotwork;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.loopj.android.http.BinaryHttpResponseHandler;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.ConnectedDeviceInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWiredDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.ConnectedWirelessDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.GuestLimitation;
import com.talletia.ztelink.reserved.ahal.bean.HostNameList;
import com.talletia.ztelink.reserved.ahal.bean.NitztimeMode;
import com.talletia.ztelink.reserved.ahal.bean.SleepMode;
import com.talletia.ztelink.reserved.ahal.bean.SntptimeMode;
import com.talletia.ztelink.reserved.ahal.bean.StationItem;
import com.talletia.ztelink.reserved.ahal.bean.SyntimeDone;
import com.talletia.ztelink.reserved.ahal.bean.SystimeMode;
import com.talletia.ztelink.reserved.ahal.bean.WakeSleepWeekInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Declares no fields. Each call builds its own handlers, and those handlers capture that call's
 * arguments and callback, so no state is kept between calls.
 */
public abstract class HotSpotManagerWorkBase {

    /**
     * Subclasses implement these abstract operations for a particular device. Every one except
     * closeHotspotModule receives a CallbackInterface for its outcome.
     */
    public abstract void getMacFilterInfo(CallbackInterface ci);

    public abstract void getAccessPointList(CallbackInterface ci);

    public abstract void getChipAdvancedInfoList(final CallbackInterface ci);

    public abstract void getHotspotCoverage(CallbackInterface ci);

    public abstract void getWanMode(CallbackInterface ci);

    public abstract void getWanLinkStatus(CallbackInterface ci);

    public abstract void getWpsStatus(CallbackInterface ci);

    public abstract void getConnectedDeviceDuration(CallbackInterface ci);

    public abstract void getHotspotModuleCapability(CallbackInterface ci);

    public abstract void getChipCapabilityList(final CallbackInterface ci);

    public abstract void savePmfSettings(int pmfMode, final CallbackInterface ci);
    public abstract void setMacFilterInfo(MacFilterInfo macFilterInfo,
                                          WhiteListoperation whiteListoperation, CallbackInterface ci);
    public abstract void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo5G,
                                                    AccessPointInfo accessPointInfo24G, CallbackInterface ci);
    public abstract void setAccessPointInfo(AccessPointInfo accessPointInfo,
                                            CallbackInterface ci);

    public abstract void openWps(AccessPointInfo accessPointInfo,
                                 WpsModeCode wpsModeCode, String wpsPin, CallbackInterface wpsCallback);

    public abstract void switchAccessPoint(AccessPointInfo accessPointInfo, CallbackInterface ci);

    public abstract void setChipAdvancedInfo(ChipAdvancedInfo chipInfo, final CallbackInterface ci);


    public abstract void setHotspotCoverage(HotspotCoverageCode workMode, CallbackInterface ci);


    /**
     * Builds the filter result from lists the caller already has and calls operateSuccess at once,
     * with no request. ci must be non-null.
     */
    public void getMacFilterInfo(int filterMode, List<HostItem> macList, List<HostItem> hostnameList, CallbackInterface ci){
        MacFilterInfo macFilterInfo = new MacFilterInfo();
        macFilterInfo.setFilterMode(filterMode);
        macFilterInfo.setMacFilterList(macList, hostnameList);
        ci.operateSuccess(macFilterInfo);
    }

    /**
     * Joins MACs and host names into HostItem objects and returns a new list each time. macList
     * must be non-null, because it is read in both branches.
     */
    public List<HostItem> getHostItem(List<String> macList, List<String> hostnameList) {
        List<HostItem> hostItemList = new ArrayList<HostItem>();
        // A null or empty hostnameList takes the MAC-only path below.
        if (hostnameList != null && !hostnameList.isEmpty()) {
            // Macs and host names are paired by position, so both lists must have the same length
            if (macList.size() == hostnameList.size()) {
                for (int i = 0; i < macList.size(); i++) {
                    HostItem hostItem = new HostItem();
                    hostItem.setMac(macList.get(i));
                    hostItem.setHostname(hostnameList.get(i));
                    hostItemList.add(hostItem);
                }
            } else {
                // On a length mismatch nothing is paired: the method logs both sizes and returns
                // the empty list. For example, 2 MACs and 1 name give an empty result, not one
                // item.
                SDKLog.d("getHostItem", "size is not same : Macs(" + macList.size() + "), Hostnames(" + hostnameList.size() + ")");
            }
        } else {
            // Each item gets only a MAC, so its host name stays at whatever HostItem sets by
            // default. For example, 3 MACs and a null name list give 3 items.
            for (int i = 0; i < macList.size(); i++) {
                HostItem hostItem = new HostItem();
                hostItem.setMac(macList.get(i));
                hostItemList.add(hostItem);
            }
        }
        return hostItemList;
    }

    /**
     * Shared by the setters in this class. It wraps a CommonResult reply into a Result carrying
     * only the success flag. Failures go to the RespHandler's own onFailure, which this class does
     * not override.
     */
    public RespHandler<CommonResult> getCommonResultHandler(final CallbackInterface ci) {
        return new RespHandler<CommonResult>(ci) {
            @Override
            public void onSuccess(CommonResult commonResult) {
                // This is the only place here that tolerates a null callback. Most other methods
                // call ci directly.
                if (ci != null) {
                    ci.operateSuccess(new Result(commonResult.isSuccess()));
                }
            }
        };
    }

    /**
     * Fetches the QR code at path as raw bytes and decodes them into a Bitmap. BitmapFactory
     * returns null for bytes it cannot decode, so ci may get null on success. On failure, the HTTP
     * status code is passed to ci as the error code.
     */
    public void getQrcImage(String path, final CallbackInterface ci){
        BinaryHttpResponseHandler binaryHttpResponseHandler = new BinaryHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binaryData
            ) {
                // Decodes the whole buffer, from offset 0 to its full length.
                Bitmap bitmap = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.length);
                ci.operateSuccess(bitmap);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binaryData,
                                  Throwable error) {
                ci.operateFailure(statusCode);

            }
        };
        // Obtains the Wlan module through the AhalFactoryBase registry and casts it to
        // HttpApiWlan. The other methods use HttpApiWlan.getInstance() instead, and the cast
        // throws ClassCastException if the registered module is another type.
        HttpApiWlan httpApiWlan = (HttpApiWlan) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Wlan);
        httpApiWlan.getQrCode(path, binaryHttpResponseHandler);
    }

    /**
     * Makes two requests in a fixed order. First it fetches the attached wired stations, then the
     * host name list, and merges the two into ConnectedDeviceInfo entries passed to callback.
     */
    public void getCurrentlyConnectedWiredDevicesInfo(final CallbackInterface callback) {

        RespHandler<ConnectedWiredDeviceList> respHandler = new RespHandler<ConnectedWiredDeviceList>(callback) {
                @Override
                public void onSuccess(final ConnectedWiredDeviceList listData) {

                    // Built only after the station list arrives, so the host name request is never
                    // sent when the first request fails.
                    RespHandler<HostNameList> hostNameListRespHandler = new RespHandler<HostNameList>(callback) {
                        @Override
                        public void onSuccess(HostNameList hostNameList) {
                            // listData is the wired response captured from the outer handler. Its
                            // LAN station list drives the loop, giving one output entry per
                            // station.
                            List<StationItem> stationMacList = listData.getLan_station_list();
                            List<ConnectedDeviceInfo> connectedDeviceInfoList = new ArrayList<ConnectedDeviceInfo>();
                            Map<String, String> hostNameMap = hostNameList.getHostNameMap();
                            for (StationItem stationItem : stationMacList) {
                                ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                                connectedDeviceInfo.setMacAddr(stationItem.getMac_addr());
                                // The host name map is keyed by upper-case MAC, so the station MAC
                                // is upper-cased before lookup. For example, "aa:bb:cc:dd:ee:ff"
                                // is looked up as "AA:BB:CC:DD:EE:FF".
                                String hostName = hostNameMap.get(stationItem.getMac_addr().toUpperCase());
                                // A missing or empty mapped name falls back to the host name the
                                // station reported itself. A non-empty mapped name always takes
                                // precedence.
                                if(hostName == null || hostName.isEmpty()){
                                    connectedDeviceInfo.setHostname(stationItem.getHostname());
                                }
                                else {
                                    connectedDeviceInfo.setHostname(hostName);
                                }

                                connectedDeviceInfo.setIpAddr(stationItem.getIp_addr());
                                connectedDeviceInfo.setAddressType(stationItem.getAddr_type());
                                // Only the wired path copies the connection time. The wireless
                                // path copies RSSI instead.
                                connectedDeviceInfo.setConnect_time(stationItem.getConnect_time());
                                connectedDeviceInfo.setSsid_index(stationItem.getSsid_index());
                                connectedDeviceInfo.setRx_speed(stationItem.getDLSpeed());
                                connectedDeviceInfo.setTx_speed(stationItem.getULSpeed());
                                connectedDeviceInfo.setRx_total(stationItem.getRx_total());
                                connectedDeviceInfo.setTx_total(stationItem.getTx_total());
                                connectedDeviceInfoList.add(connectedDeviceInfo);
                            }

                            // Delivered only after every station is converted. An empty station
                            // list yields an empty list, not a failure.
                            callback.operateSuccess(connectedDeviceInfoList);
                        }
                    };

                    // Issued from inside the first handler, which is what makes the two requests
                    // sequential.
                    HttpApiWlan.getInstance().getHostNameList(hostNameListRespHandler);
                }
            };
        HttpApiWlan.getInstance().getCurrentlyAttachedWiredDevicesInfo(respHandler);
    }

    /**
     * Same two-request merge as the wired variant, but it reads the wireless station list and
     * copies signal strength rather than connection time.
     */
    public void getCurrentlyConnectedWirelessDevicesInfo(final CallbackInterface callback) {

        RespHandler<ConnectedWirelessDeviceList> respHandler = new RespHandler<ConnectedWirelessDeviceList>(callback) {


            @Override
            public void onSuccess(final ConnectedWirelessDeviceList listData) {

                RespHandler<HostNameList> hostNameListRespHandler = new RespHandler<HostNameList>(callback) {
                    @Override
                    public void onSuccess(HostNameList hostNameList) {
                        List<StationItem> stationItemList = listData.getStation_list();
                        List<ConnectedDeviceInfo> connectedDeviceInfoList = new ArrayList<ConnectedDeviceInfo>();
                        Map<String, String> hostNameMap = hostNameList.getHostNameMap();
                        for (StationItem stationItem : stationItemList) {
                            ConnectedDeviceInfo connectedDeviceInfo = new ConnectedDeviceInfo();
                            connectedDeviceInfo.setMacAddr(stationItem.getMac_addr());
                            // Same upper-case MAC lookup and fallback to the station's own host
                            // name as in the wired variant.
                            String hostName = hostNameMap.get(stationItem.getMac_addr().toUpperCase());
                            if(hostName == null || hostName.isEmpty()){
                                connectedDeviceInfo.setHostname(stationItem.getHostname());
                            }
                            else {
                                connectedDeviceInfo.setHostname(hostName);
                            }
                            connectedDeviceInfo.setIpAddr(stationItem.getIp_addr());
                            connectedDeviceInfo.setAddressType(stationItem.getAddr_type());
                            connectedDeviceInfo.setRx_speed(stationItem.getDLSpeed());
                            connectedDeviceInfo.setTx_speed(stationItem.getULSpeed());
                            connectedDeviceInfo.setSsid_index(stationItem.getSsid_index());
                            connectedDeviceInfo.setRx_total(stationItem.getRx_total());
                            connectedDeviceInfo.setTx_total(stationItem.getTx_total());
                            // RSSI is set only for wireless stations, so wired entries leave it
                            // unset.
                            connectedDeviceInfo.setRssi(stationItem.getRssi());

                            connectedDeviceInfoList.add(connectedDeviceInfo);
                        }

                        callback.operateSuccess(connectedDeviceInfoList);
                    }
                };

                HttpApiWlan.getInstance().getHostNameList(hostNameListRespHandler);
            }
        };
        HttpApiWlan.getInstance().getCurrentlyAttachedWirelessDevicesInfo(respHandler);
    }

    /**
     * Converts the device's guest access-time reply into the public bean through
     * toGuestLimitationInfo before delivering it.
     */
    public void getGuestLimitationInfo(final CallbackInterface ci){
        RespHandler<GuestLimitation> respHandler = new RespHandler<GuestLimitation>(ci) {
            @Override
            public void onSuccess(GuestLimitation guestLimitation) {
                ci.operateSuccess(guestLimitation.toGuestLimitationInfo());
            }
        };
        HttpApiWlan.getInstance().getGuestAccessTime(respHandler);
    }


    /**
     * Converts the device's weekly wake/sleep schedule reply into the public
     * HotspotWakeSleepWeekInfo bean before delivery.
     */
    public void getHotspotWakeSleepWeekInfo(final CallbackInterface ci){
        RespHandler<WakeSleepWeekInfo> respHandler = new RespHandler<WakeSleepWeekInfo>(ci) {
            @Override
            public void onSuccess(WakeSleepWeekInfo wakeSleepWeekInfo) {
                ci.operateSuccess(wakeSleepWeekInfo.toHotspotWakeSleepWeekInfo());
            }
        };
        HttpApiWlan.getInstance().getHotspotWakeSleepWeekInfo(respHandler);

    }
    /**
     * Delivers the response bean unchanged. It is one of the few methods here that overrides
     * onFailure explicitly.
     */
    public void getRestartAndRestartTimeInfo(final CallbackInterface ci){

        RespHandler<RetartAndRestartTime> respHandler = new RespHandler<RetartAndRestartTime>(ci) {
            @Override
            public void onSuccess(RetartAndRestartTime retartAndRestartTime) {
                ci.operateSuccess(retartAndRestartTime);
            }
            @Override
            public void onFailure(int errorCode) {
                // Passes the device error code straight to the caller.
                ci.operateFailure(errorCode);
            }
        };
        HttpApiWlan.getInstance().getRestartAndRestartTimeInfo(respHandler);


    }

    /**
     * Writes a weekly wake/sleep schedule, but only after up to four sequential time-source
     * checks. Each check is requested only when the one before it is false, and the write goes out
     * on the first one that is true.
     */
    public void setHotspotWakeSleepWeekInfo(final HotspotWakeSleepWeekInfo info, final CallbackInterface ci){
        // Created once and shared by every branch, so whichever branch writes the schedule reports
        // through the same handler.
        final RespHandler<CommonResult> commonResultRespHandler=getCommonResultHandler(ci);
        // The schedule is only written once the device time is known to be valid
        // (SNTP auto, NITZ auto, manual SNTP, or a completed time sync); otherwise fail with -501.
        RespHandler<SystimeMode> systimeModeRespHandler = new RespHandler<SystimeMode>(ci) {
            @Override
            public void onSuccess(SystimeMode systimeMode ) {
                // First check. With SNTP in auto mode, the write happens at once and no further
                // requests are made.
                if (systimeMode.isSNTPAuto()){
                    HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info,commonResultRespHandler);
                }else {
                    // Second check, run only when SNTP is not auto: query the NITZ mode.
                    RespHandler<NitztimeMode> nitztimeModeRespHandler=new RespHandler<NitztimeMode>(ci) {
                        @Override
                        public void onSuccess(NitztimeMode nitztimeMode) {
                            if (nitztimeMode.isNITZauto()){
                                HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info,commonResultRespHandler);
                            }else{
                                // Third check, run only when NITZ is not auto: query whether SNTP
                                // is set manually.
                                RespHandler<SntptimeMode> sntptimeModeRespHandler=new RespHandler<SntptimeMode>(ci) {
                                    @Override
                                    public void onSuccess(SntptimeMode sntptimeMode) {
                                        if (sntptimeMode.isSNTPmanual()){
                                            HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info,commonResultRespHandler);
                                        }else{
                                            // Last check: ask whether a time sync has completed.
                                            // If it has not, there are no more sources to try.
                                            RespHandler<SyntimeDone> syntimeDoneRespHandler=new RespHandler<SyntimeDone>(ci) {
                                                @Override
                                                public void onSuccess(SyntimeDone syntimeDone) {
                                                    if(syntimeDone.isSyndone()){
                                                        HttpApiWlan.getInstance().setHotspotWakeSleepWeekInfo(info,commonResultRespHandler);

                                                    }else{
                                                        // Fails through the shared handler's onFailure
                                                        // without sending the write.
                                                        commonResultRespHandler.onFailure(-501);
                                                    }
                                                }
                                            };
                                            HttpApiWlan.getInstance().getSynDoneMode(syntimeDoneRespHandler);
                                        }
                                    }
                                };
                                HttpApiWlan.getInstance().getSntptimeMode(sntptimeModeRespHandler);

                            }
                        }
                    };
                    HttpApiWlan.getInstance().getNitztimeMode(nitztimeModeRespHandler);
                }
            }
        };
        // Starts the chain. Every later request is sent from inside a previous handler's
        // onSuccess.
        HttpApiWlan.getInstance().getSystimeMode(systimeModeRespHandler);
    }

    /**
     * Sends the write directly through the shared CommonResult handler, with no time-source check,
     * unlike the wake/sleep setters.
     */
    public void setRestartAndRestartTimeInfo(RetartAndRestartTime info, final CallbackInterface ci){
        final RespHandler<CommonResult> commonResultRespHandler=getCommonResultHandler(ci);
        HttpApiWlan.getInstance().setRestartAndRestartTimeInfo(info,commonResultRespHandler);
    }


    public void getSleepTime(final CallbackInterface ci){

        RespHandler<SleepMode> sleepModeRespHandler=new RespHandler<SleepMode>(ci) {
            @Override
            public void onSuccess(SleepMode sleepMode) {
                // Delivers only the idle time before sleep, taken from the SleepMode reply, not
                // the whole bean.
                ci.operateSuccess(sleepMode.getSysIdleTimeToSleep());
            }
        };
        HttpApiWlan.getInstance().getSleepTime(sleepModeRespHandler);
    }

    /**
     * Sends the value as given. Any range check would have to come from the device or HttpApiWlan.
     */
    public void setSleepTime(int time, final CallbackInterface ci){
        final RespHandler<CommonResult> commonResultRespHandler=getCommonResultHandler(ci);
        HttpApiWlan.getInstance().setSleepTime(time,commonResultRespHandler);
    }

    public void getWakeupAndSleepTime(final CallbackInterface ci){
        RespHandler<WakeupAndSleepTime> wakeUpAndSleepTimeRespHandler= new RespHandler<WakeupAndSleepTime>(ci) {
            @Override
            public void onSuccess(WakeupAndSleepTime wakeupAndSleepTime) {
                // Delivers the response bean as received, with no conversion.
                ci.operateSuccess(wakeupAndSleepTime);
            }

        };
        HttpApiWlan.getInstance().getWakeUpAndSleepTime(wakeUpAndSleepTimeRespHandler);
    }

    public void setWakeupAndSleepTime(final WakeupAndSleepTime info, final CallbackInterface ci){
        // A single handler shared by all four branches, as in the weekly setter.
        final RespHandler<CommonResult> commonResultRespHandler=getCommonResultHandler(ci);
        // Same time-validity chain as setHotspotWakeSleepWeekInfo
        RespHandler<SystimeMode> systimeModeRespHandler = new RespHandler<SystimeMode>(ci) {
            @Override
            public void onSuccess(SystimeMode systimeMode) {
                if (systimeMode.isSNTPAuto()){
                    HttpApiWlan.getInstance().setWakeUpAndSleepTime(info,commonResultRespHandler);
                }else {
                    RespHandler<NitztimeMode> nitztimeModeRespHandler=new RespHandler<NitztimeMode>(ci) {
                        @Override
                        public void onSuccess(NitztimeMode nitztimeMode) {
                            if (nitztimeMode.isNITZauto()){
                                HttpApiWlan.getInstance().setWakeUpAndSleepTime(info,commonResultRespHandler);
                            }else{
                                RespHandler<SntptimeMode> sntptimeModeRespHandler=new RespHandler<SntptimeMode>(ci) {
                                    @Override
                                    public void onSuccess(SntptimeMode sntptimeMode) {
                                        if (sntptimeMode.isSNTPmanual()){
                                            HttpApiWlan.getInstance().setWakeUpAndSleepTime(info,commonResultRespHandler);
                                        }else{
                                            RespHandler<SyntimeDone> syntimeDoneRespHandler=new RespHandler<SyntimeDone>(ci) {
                                                @Override
                                                public void onSuccess(SyntimeDone syntimeDone) {
                                                    if(syntimeDone.isSyndone()){
                                                        HttpApiWlan.getInstance().setWakeUpAndSleepTime(info,commonResultRespHandler);

                                                    }else{
                                                        // The sync check failed, so the caller receives -501
                                                        // and nothing is written.
                                                        commonResultRespHandler.onFailure(-501);
                                                    }
                                                }
                                            };
                                            HttpApiWlan.getInstance().getSynDoneMode(syntimeDoneRespHandler);
                                        }
                                    }
                                };
                                HttpApiWlan.getInstance().getSntptimeMode(sntptimeModeRespHandler);

                            }
                        }
                    };
                    HttpApiWlan.getInstance().getNitztimeMode(nitztimeModeRespHandler);
                }
            }
        };
        // Entry point of the chain: the system time mode is always queried first.
        HttpApiWlan.getInstance().getSystimeMode(systimeModeRespHandler);
    }

    /**
     * Default for subclasses that don't override it. It sends no request and reports -7 to ci
     * straight away.
     */
    public void removeMacFromGuestBlockList(List<HostItem> blockMacList, CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Sends the alias for one MAC in a single request. The reply maps to Result through the common
     * handler.
     */
    public void setCurrentlyConnectedDeviceAlias(String deviceMac, String deviceHostName, CallbackInterface ci) {
        RespHandler<CommonResult> commonResultRespHandler = getCommonResultHandler(ci);
        HttpApiWlan.getInstance().setCurrentlyConnectedDeviceAlias(deviceMac, deviceHostName, commonResultRespHandler);
    }

    /**
     * Default stub that reports -7 immediately. The arguments are ignored.
     */
    public void setGuestHotspotAccessExpireSpan(boolean isEnableTimeLimit, int guestAccessMins, CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Default stub for reading the auto channel optimisation state. It reports -7 without a
     * request.
     */
    public void getAutoOptimizeWifiChannelStatus(final CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Default stub for the matching setter. It also reports -7.
     */
    public void setAutoOptimizeWifiChannelStatus(boolean isOn, final CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Builds WPS request parameters from the chosen access point. accessPointInfo and its SSID
     * info must be non-null, because both are dereferenced.
     */
    public HttpApiWlan.WpsParameters getWpsParameters(AccessPointInfo accessPointInfo,
                                   WpsModeCode wpsModeCode, String wpsPin) {
        HttpApiWlan.WpsParameters wpsParameters = new HttpApiWlan.WpsParameters();
        wpsParameters.chipIndex = accessPointInfo.getChipIndex();
        wpsParameters.accessPointIndex = accessPointInfo.getAccessPointIndex();
        wpsParameters.wpsMode = wpsModeCode;
        // The PIN is copied only in PIN mode. In any other mode wpsPin is left untouched, even if
        // the caller passed one.
        if (wpsModeCode == WpsModeCode.PIN) {
            wpsParameters.wpsPin = wpsPin;
        }
        // The SSID comes from the access point's own SSID info, not from any caller argument.
        wpsParameters.wpsSSID = accessPointInfo.getSsidInfo().getSSID();
        return wpsParameters;
    }

    /**
     * Subclass hook for NFC open mode. It receives an on/off flag and a password index.
     */
    public abstract void setNfcOpenMode(boolean OnOff, int nfcPasswordIndex, final CallbackInterface ci);

    /**
     * Default stub for switching a chip group. It reports -7 without contacting the device.
     */
    public void switchHotspotChip(ChipGroup sourceChipGroup, boolean isOnForChipGroup, final CallbackInterface ci) {
        ci.operateFailure(-7);
    }


    /**
     * Subclass hook that applies guest access point settings together with a detect time.
     */
    public abstract void setGuestAccessPointInfo(AccessPointInfo accessPointInfo, int guestAccessDetectTime, CallbackInterface ci);

    /**
     * Default stub for per-chip automatic channel optimisation. It reports -7.
     */
    public void optimizeWifiChannelAutomatically(int chipIndex, final CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Default stub for manual channel selection. The band and channel are ignored and -7 is
     * reported.
     */
    public void selectWifiChannelManually(int band, int channel, final CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * The only abstract operation here with no callback, so callers get no completion signal from
     * it.
     */
    public abstract void closeHotspotModule();

    /**
     * Subclass hook that opens the hotspot module, with a flag controlling Lbd.
     */
    public abstract void openHotspotModuleLbd(CallbackInterface ci, boolean isOpenLbd);


    /**
     * Default stub for a channel scan. It reports -7 immediately.
     */
    public void scanWifiChannel(int band, final CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Default stub for the DFS status read. It reports -7.
     */
    public void getDfsStatus(final CallbackInterface ci) {
        ci.operateFailure(-7);
    }


    /**
     * Subclass hook for the client limit, per chip and for either the main or another access
     * point.
     */
    public abstract void setMaxConnectionNum(int maxConnectionNumber, int chipIndex, boolean mainAccessPoint, CallbackInterface ci);

    /**
     * Default stub for reading the DFS switch. It reports -7.
     */
    public void getWifiDfsSwitch(CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Default stub for toggling DFS. The flag is ignored and -7 is reported.
     */
    public void switchWifiDfs(boolean on, CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Subclass hook for triggering a manual Wi-Fi optimisation.
     */
    public abstract void wifiManualOptimize(CallbackInterface ci);

    /**
     * Default stub for reading guest access limits. It reports -7, even though
     * getGuestLimitationInfo above does make a real request.
     */
    public void getGuestHotspotAccessLimitation(CallbackInterface ci) {
        ci.operateFailure(-7);
    }

    /**
     * Default stub for setting guest access time. It reports -7 without any request.
     */
    public void setGuestAccessTime(int guestAccessTime, CallbackInterface ci) {
        ci.operateFailure(-7);
    }
}
