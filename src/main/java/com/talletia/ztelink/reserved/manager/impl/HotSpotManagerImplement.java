/*
 * Routes hotspot and Wi-Fi access point operations from one shared facade to one of two worker
 * implementations, HotSpotManagerWork10 or HotSpotManagerWork20, held in a static field. Until
 * register is called the Work10 worker is used. After register swaps the worker, every later call
 * on the facade uses the new one, whatever instance a caller holds. Nearly every method passes its
 * arguments and callback straight through unchanged, so results and errors come from the chosen
 * worker. getZteHotspotModuleCapability is the exception: it goes through the facade's own
 * capability query and reduces the answer to a smaller result type before handing it to the
 * caller.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.ConfigUtil;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;
import com.talletia.ztelink.bean.hotspot.HostItem;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;
import com.talletia.ztelink.bean.hotspot.MacFilterInfo;
import com.talletia.ztelink.bean.hotspot.RetartAndRestartTime;
import com.talletia.ztelink.bean.hotspot.WakeupAndSleepTime;
import com.talletia.ztelink.bean.hotspot.ZteHotspotModuleCapability;
import com.talletia.ztelink.bean.hotspot.data.ChipGroup;
import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;
import com.talletia.ztelink.bean.hotspot.data.WhiteListoperation;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.reserved.ahal.bean.HotspotModuleCapability;
import com.talletia.ztelink.reserved.manager.impl.hotspotwork.HotSpotManagerWork10;
import com.talletia.ztelink.reserved.manager.impl.hotspotwork.HotSpotManagerWork20;
import com.talletia.ztelink.reserved.manager.impl.hotspotwork.HotSpotManagerWorkBase;
import com.talletia.ztelink.reserved.manager.interfaces.HotspotManagerInterface;

import java.util.List;

/**
 * Only one instance exists, reached through getInstance. It holds no state of its own, because the
 * worker it forwards to is static.
 */
public class HotSpotManagerImplement implements HotspotManagerInterface {

    /**
     * Created lazily by the first getInstance call and kept from then on.
     */
    private static HotSpotManagerImplement instance = null;
    /**
     * Evaluated when the class is first initialized, so the Work10 worker is fetched even if
     * register later picks Work20. The forwarding methods read this field without taking the class
     * lock, and each call uses whichever worker is set at the moment it runs.
     */
    private static HotSpotManagerWorkBase workImplement = HotSpotManagerWork10.getInstance();

    /**
     * Synchronized on the class, so two threads making the first call at the same time cannot each
     * build an instance.
     */
    public static synchronized HotSpotManagerImplement getInstance() {
        if (instance == null) {
            instance = new HotSpotManagerImplement();
        }
        return instance;
    }

    /**
     * Chooses the worker for all later calls. Version 1 selects Work10, and so does any version on
     * a device for which ConfigUtil.isApiVersionOneDevice returns true; every other case selects
     * Work20. For example, register(2) selects Work20 unless the device check returns true, in
     * which case it still selects Work10. It is synchronized on the same class lock as
     * getInstance.
     */
    public static synchronized void register(int currentVersion) {
        if (currentVersion == 1 || ConfigUtil.isApiVersionOneDevice("")) {
            workImplement = HotSpotManagerWork10.getInstance();
        } else {
            workImplement = HotSpotManagerWork20.getInstance();
        }
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private HotSpotManagerImplement() {

    }

    /**
     * Takes no callback, so this method gives the caller no way to learn whether closing
     * succeeded.
     */
    @Override
    public void closeHotspotModule() {
        workImplement.closeHotspotModule();
    }

    @Override
    public void getAccessPointList(CallbackInterface callback) {
        // As with the other pass-through methods below, the callback is handed to the worker
        // untouched, so success values and error codes reach it in whatever form that worker
        // produces.
        workImplement.getAccessPointList(callback);
    }

    @Override
    public void getAutoOptimizeWifiChannelStatus(CallbackInterface callback) {
        workImplement.getAutoOptimizeWifiChannelStatus(callback);
    }

    @Override
    public void getChipAdvancedInfoList(CallbackInterface callback) {
        workImplement.getChipAdvancedInfoList(callback);

    }

    @Override
    public void getChipCapabilityList(CallbackInterface callback) {
        workImplement.getChipCapabilityList(callback);
    }

    @Override
    public void getConnectedDeviceDuration(CallbackInterface callback) {
        workImplement.getConnectedDeviceDuration(callback);

    }

    @Override
    public void getCurrentlyConnectedWiredDevicesInfo(CallbackInterface callback) {
        workImplement.getCurrentlyConnectedWiredDevicesInfo(callback);
    }

    @Override
    public void getCurrentlyConnectedWirelessDevicesInfo(CallbackInterface callback) {
        workImplement.getCurrentlyConnectedWirelessDevicesInfo(callback);
    }

    @Override
    public void getDfsStatus(CallbackInterface callback) {
        workImplement.getDfsStatus(callback);
    }

    @Override
    public void getGuestHotspotAccessLimitation(CallbackInterface callback) {
        workImplement.getGuestHotspotAccessLimitation(callback);
    }

    @Override
    public void getGuestLimitationInfo(CallbackInterface callback) {
        workImplement.getGuestLimitationInfo(callback);
    }

    @Override
    public void getHotspotCoverage(CallbackInterface callback) {
        workImplement.getHotspotCoverage(callback);
    }

    @Override
    public void getHotspotModuleCapability(CallbackInterface callback) {
        workImplement.getHotspotModuleCapability(callback);

    }

    @Override
    public void getHotspotWakeSleepWeekInfo(CallbackInterface callback) {
        workImplement.getHotspotWakeSleepWeekInfo(callback);
    }

    @Override
    public void getMacFilterInfo(CallbackInterface callback) {
        workImplement.getMacFilterInfo(callback);
    }

    @Override
    public void getQrcImage(String path, CallbackInterface callback) {
        // The path is passed on without any check or normalisation here.
        workImplement.getQrcImage(path, callback);
    }

    @Override
    public void getRestartAndRestartTimeInfo(CallbackInterface callback) {
        workImplement.getRestartAndRestartTimeInfo(callback);
    }

    @Override
    public void getSleepTime(CallbackInterface callback) {
        workImplement.getSleepTime(callback);
    }

    @Override
    public void getWakeupAndSleepTime(CallbackInterface callback) {
        workImplement.getWakeupAndSleepTime(callback);
    }

    @Override
    public void getWanLinkStatus(CallbackInterface callback) {
        workImplement.getWanLinkStatus(callback);
    }

    @Override
    public void getWanMode(CallbackInterface callback) {
        workImplement.getWanMode(callback);
    }

    @Override
    public void getWifiDfsSwitch(CallbackInterface callback) {
        workImplement.getWifiDfsSwitch(callback);
    }

    @Override
    public void getWpsStatus(CallbackInterface callback) {
        workImplement.getWpsStatus(callback);
    }

    /**
     * Does nothing and is not one of the interface overrides, so logging out keeps the singleton
     * and leaves the selected worker in place; only another register call changes the worker.
     */
    public void onLogout() {

    }

    @Override
    public void openHotspotModuleLbd(CallbackInterface callback, boolean isOpenLbd) {
        workImplement.openHotspotModuleLbd(callback, isOpenLbd);
    }

    @Override
    public void openWps(AccessPointInfo accessPointInfo, WpsModeCode wpsModeCode, String pin, CallbackInterface callback) {
        // The WPS mode and PIN are forwarded together with the access point, so any check of
        // whether the chosen mode needs a PIN is left to the worker.
        workImplement.openWps(accessPointInfo, wpsModeCode, pin, callback);
    }

    @Override
    public void optimizeWifiChannelAutomatically(int chipIndex, CallbackInterface callback) {
        // chipIndex is forwarded as is; this layer does not check it against the chip count
        // reported by the capability query.
        workImplement.optimizeWifiChannelAutomatically(chipIndex, callback);
    }

    @Override
    public void removeMacFromGuestBlockList(List<HostItem> hostItems, CallbackInterface callback) {
        workImplement.removeMacFromGuestBlockList(hostItems, callback);
    }

    @Override
    public void savePmfSettings(int pmfMode, CallbackInterface callback) {
        workImplement.savePmfSettings(pmfMode, callback);
    }

    @Override
    public void scanWifiChannel(int band, CallbackInterface callback) {
        workImplement.scanWifiChannel(band, callback);
    }

    @Override
    public void selectWifiChannelManually(int band, int channel, CallbackInterface callback) {
        workImplement.selectWifiChannelManually(band, channel, callback);
    }

    @Override
    public void setAccessPointInfo(AccessPointInfo accessPointInfo, CallbackInterface callback) {
        workImplement.setAccessPointInfo(accessPointInfo, callback);
    }

    /**
     * Both access point arguments have the same type, so the compiler cannot catch a swap. The
     * worker receives the 5G configuration first and the 2.4G one second, exactly in the order
     * given.
     */
    @Override
    public void setAccessPointInfo5GAnd24G(AccessPointInfo accessPointInfo5G, AccessPointInfo accessPointInfo24G, CallbackInterface callback) {
        workImplement.setAccessPointInfo5GAnd24G(accessPointInfo5G, accessPointInfo24G, callback);
    }

    @Override
    public void setAutoOptimizeWifiChannelStatus(boolean isOpen, CallbackInterface callback) {
        workImplement.setAutoOptimizeWifiChannelStatus(isOpen, callback);
    }

    @Override
    public void setChipAdvancedInfo(ChipAdvancedInfo info, CallbackInterface callback) {
        workImplement.setChipAdvancedInfo(info, callback);
    }

    @Override
    public void setCurrentlyConnectedDeviceAlias(String mac, String name, CallbackInterface callback) {
        workImplement.setCurrentlyConnectedDeviceAlias(mac, name, callback);
    }

    @Override
    public void setGuestAccessPointInfo(AccessPointInfo apInfo, int guestAccessDetectTime, CallbackInterface callback) {
        workImplement.setGuestAccessPointInfo(apInfo, guestAccessDetectTime, callback);
    }

    @Override
    public void setGuestAccessTime(int guestAccessTime, CallbackInterface callback) {
        workImplement.setGuestAccessTime(guestAccessTime, callback);
    }

    @Override
    public void setGuestHotspotAccessExpireSpan(boolean isEnableTimeLimit, int guestAccessMins, CallbackInterface callback) {
        // The enable flag and the minute count travel together, and whether the minutes matter
        // when the flag is false is up to the worker.
        workImplement.setGuestHotspotAccessExpireSpan(isEnableTimeLimit, guestAccessMins, callback);
    }

    @Override
    public void setHotspotCoverage(HotspotCoverageCode coverageCode, CallbackInterface callback) {
        workImplement.setHotspotCoverage(coverageCode, callback);
    }

    @Override
    public void setHotspotWakeSleepWeekInfo(HotspotWakeSleepWeekInfo info, CallbackInterface callback) {
        workImplement.setHotspotWakeSleepWeekInfo(info, callback);
    }

    @Override
    public void setMacFilterInfo(MacFilterInfo info, WhiteListoperation listoperation, CallbackInterface callback) {
        workImplement.setMacFilterInfo(info, listoperation, callback);
    }

    @Override
    public void setMaxConnectionNum(int maxConnectionNumber, int chipIndex, boolean mainAccessPoint, CallbackInterface callback) {
        // All four arguments go to the worker unchanged and in this order; nothing is
        // range-checked here.
        workImplement.setMaxConnectionNum(maxConnectionNumber, chipIndex, mainAccessPoint, callback);
    }

    @Override
    public void setNfcOpenMode(boolean on, int secConfig, CallbackInterface callback) {
        workImplement.setNfcOpenMode(on, secConfig, callback);
    }

    @Override
    public void setRestartAndRestartTimeInfo(RetartAndRestartTime info, CallbackInterface callback) {
        workImplement.setRestartAndRestartTimeInfo(info, callback);
    }

    @Override
    public void setSleepTime(int sleepTime, CallbackInterface callback) {
        workImplement.setSleepTime(sleepTime, callback);
    }

    @Override
    public void setWakeupAndSleepTime(WakeupAndSleepTime wakeupAndSleepTime, CallbackInterface callback) {
        workImplement.setWakeupAndSleepTime(wakeupAndSleepTime, callback);
    }

    @Override
    public void switchAccessPoint(AccessPointInfo apInfo, CallbackInterface callback) {
        workImplement.switchAccessPoint(apInfo, callback);
    }

    @Override
    public void switchHotspotChip(ChipGroup chipGroup, boolean on, CallbackInterface callback) {
        workImplement.switchHotspotChip(chipGroup, on, callback);
    }

    @Override
    public void switchWifiDfs(boolean on, CallbackInterface callback) {
        workImplement.switchWifiDfs(on, callback);
    }

    @Override
    public void wifiManualOptimize(CallbackInterface callback) {
        workImplement.wifiManualOptimize(callback);
    }

    /**
     * Calls this facade's own getHotspotModuleCapability rather than the worker directly, so the
     * query goes to whichever worker is registered at that moment. The anonymous SdkCallback
     * receives the full HotspotModuleCapability and answers the caller with a
     * ZteHotspotModuleCapability built from just the chip count and the block-support flag. On
     * failure the error code is passed through unchanged.
     */
    @Override
    public void getZteHotspotModuleCapability(final CallbackInterface callback) {
        getHotspotModuleCapability(new SdkCallback<HotspotModuleCapability>() {
            @Override
            public void onSuccess(HotspotModuleCapability hotspotModuleCapability) {
                // Only these two values are copied; other fields of the capability, if any, are
                // not carried over.
                ZteHotspotModuleCapability capability = new ZteHotspotModuleCapability(hotspotModuleCapability.getWiFiChipCount(),
                        hotspotModuleCapability.isSupportBlock());
                callback.operateSuccess(capability);
            }

            @Override
            public void onFailure(int errorCode) {
                callback.operateFailure(errorCode);
            }
        });
    }
}
