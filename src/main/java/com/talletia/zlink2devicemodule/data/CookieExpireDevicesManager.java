/*
 * Marks devices whose access cookie has expired and, once fresh device details arrive, copies the
 * router's access key into the current CPE device's bind info. setExpireDevice records the oid in
 * expireDeviceMap and starts a refresh by one of three routes: a backend list reload for ZLink2
 * devices, a detail update plus EventBus subscription for router devices in the backend list, or a
 * DataUpdateCallback on FM router devices found through the outer interface. For the last two
 * routes, onEvent or that callback clears the oid and performs the copy, so the same oid can be
 * marked again afterwards.
 */
package com.talletia.zlink2devicemodule.data;

import android.util.Log;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.msg.OnDeviceDetailUpdate;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes;
import com.welvitor.homecare.entity.DevHost.DataUpdateCallback;
import com.welvitor.homecare.entity.DevHost.DevHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lib.zte.homecare.entity.DevData.Router.Router;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;
import lib.zte.router.util.ZBindDevInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CookieExpireDevicesManager {

    public ArrayList<String> pendingDeviceIds = new ArrayList<>();
    /**
     * Volatile so the double-checked locking in getInstance never sees a partly constructed
     * instance.
     */
    public static volatile CookieExpireDevicesManager instance;

    public static final String TAG = "CookieExpireDevicesManager";

    /**
     * Keys are oids with a refresh in progress; values are always true and only key presence is
     * checked.
     */
    public Map<String, Boolean> expireDeviceMap = new HashMap<>();

    public static CookieExpireDevicesManager getInstance() {
        if (instance == null) {
            synchronized (CookieExpireDevicesManager.class) {
                if (instance == null) {
                    instance = new CookieExpireDevicesManager();
                }
            }
        }
        return instance;
    }

    /**
     * Removes the oid first, so it stops being pending even when a later step finds the CPE
     * device, device info or router missing. With no bind info yet, a new ZBindDevInfo is built
     * from the router's oid, topic, hostname, access key and URL; otherwise only its cookie is
     * replaced by the access key.
     */
    public final void refreshCookieForDevice(String oid) {
        expireDeviceMap.remove(oid);
        CPEDevice cpeDevice = CPEManage.getInstance().getCurrentCPEDeivce();
        if(cpeDevice!=null) {
            ZBindDevInfo devInfo = cpeDevice.getM_BindDevInfo();
            CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(oid);
            if (deviceInfo != null && deviceInfo.devHost != null) {
                DevHost devHost = deviceInfo.devHost;
                // The cast expects the host's reside user data to be a Router or null.
                Router router = (Router) devHost.getResideUserData();
                if (router != null) {
                    if (devInfo == null) {
                        devInfo = new ZBindDevInfo(router.getOid(), router.getTopic(), router.getHostname(), router.getConnector().getAcckey(), router.getConnector().getUrl());
                    } else {
                        devInfo.setCookie(router.getConnector().getAcckey());
                    }
                    cpeDevice.setM_BindDevInfo(devInfo);
                    Log.e(TAG, "OnDeviceDetailUpdate setCookie");
                } else {
                    Log.e(TAG, "OnDeviceDetailUpdate router null");
                }
            } else {
                Log.e(TAG, "deviceInfo null");
            }
        }else{
            Log.e(TAG, "OnDeviceDetailUpdate cpeDevice null");
        }
    }

    /**
     * Runs on the main thread and acts only on the final detail update (end true) for an oid still
     * pending; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnDeviceDetailUpdate onDeviceDetailUpdate) {
        if(onDeviceDetailUpdate.end && expireDeviceMap.containsKey(onDeviceDetailUpdate.oid)) {
            Log.e(TAG, "OnDeviceDetailUpdate =" + onDeviceDetailUpdate.oid);
            refreshCookieForDevice(onDeviceDetailUpdate.oid);
        }
    }

    public void setExpireDevice(String oid) {
        // An oid already pending is skipped, so repeated calls during one refresh start no second
        // refresh.
        if (!expireDeviceMap.containsKey(oid)) {
            CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(oid);
            Log.d(TAG, "setExpireDevice deviceInfo=" + deviceInfo);
            if (deviceInfo != null) {
                boolean update = false;
                // ZLink2 devices are refreshed by reloading the backend's list data; this is
                // checked before the router case.
                if (AccessProtocolTypes.isZLink2Device(deviceInfo.basicDeviceInfo.getDeviceAccessProtocol())) {
                    AppMainBackend.getInstance().getListDataInMain();
                    update=true;
                } else if (deviceInfo.devHost != null) {
                    DevHost devHost = deviceInfo.devHost;
                    if (devHost.isRouterDevice()) {
                        deviceInfo.updateDetailInfo();
                        // Registering only once matters, because EventBus rejects a second
                        // registration of the same subscriber.
                        if (!EventBus.getDefault().isRegistered(this)) {
                            EventBus.getDefault().register(this);
                        }
                        update = true;
                    }
                }
                Log.d(TAG, "setExpireDevice update="+update);
                // Devices matching no route stay unmarked, so a later call checks them again.
                if(update) {
                    expireDeviceMap.put(oid, true);
                }
            }else{
                // Devices absent from the backend list are looked up through the outer interface,
                // and only FM router devices are handled.
                DevHost devData = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(oid);
                Log.d(TAG, "setExpireDevice devhost="+devData);
                if(devData!=null && devData.isRouterDevice() && AccessProtocolTypes.isFMRouter1(devData.getAccessType())){
                    final DevHost devHost = devData;
                    expireDeviceMap.put(oid, true);
                    devData.setDataUpdateCallback(new DataUpdateCallback() {
                        @Override
                        public void onDetailUpdate1(boolean isSuccess) {
                            Log.d(TAG, "setExpireDevice onDetailUpdate1");
                            // Clears the mark whether or not the update succeeded, then applies
                            // the same cookie copy as refreshCookieForDevice, using the captured
                            // host instead of a backend lookup.
                            expireDeviceMap.remove(oid);
                            if(devHost!=null) {
                                CPEDevice cpeDevice = CPEManage.getInstance().getCurrentCPEDeivce();
                                if (cpeDevice != null) {
                                    ZBindDevInfo devInfo = cpeDevice.getM_BindDevInfo();
                                        Router router = (Router) devHost.getResideUserData();
                                        if (router != null) {
                                            if (devInfo == null) {
                                                devInfo = new ZBindDevInfo(router.getOid(), router.getTopic(), router.getHostname(), router.getConnector().getAcckey(), router.getConnector().getUrl());
                                            } else {
                                                devInfo.setCookie(router.getConnector().getAcckey());
                                            }
                                            cpeDevice.setM_BindDevInfo(devInfo);
                                            Log.e(TAG, "onDetailUpdate1 setCookie");
                                        } else {
                                            Log.e(TAG, "onDetailUpdate1 router null");
                                        }
                                } else {
                                    Log.d(TAG, " onDetailUpdate1 cpeDevice null");
                                }
                            }
                        }

                        @Override
                        public void onDetailUpdate2(boolean isSuccess) {

                        }
                    });
                    // devHost and devData are the same object; the callback is set before
                    // dataReflash starts the refresh, so its result reaches onDetailUpdate1.
                    devHost.cancel();
                    devData.dataReflash();
                    Log.d(TAG, "setExpireDevice getDevState");
                }else{
                    Log.e(TAG, "setExpireDevice devhost="+devData);
                }

            }
        }

    }
}
