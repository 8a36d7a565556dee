/*
 * Discovers routers and local network devices through three channels and publishes the outcome as
 * LiveData, and also runs local router logins. The "guwang" channel runs a RouterSearchTask whose
 * JSON result reaches FoundRouterHandler, the "ztelink" channel asks DeviceManagerEntry for the
 * one locally connected device, and the zlink2 channel asks IoTService for discovery results. Each
 * channel clears a shared finished flag when it starts and ends in onScanFinish or
 * onZlink2ScanFinish, which push results into AppMainBackend and recompute isScanFinished once
 * isRealScanFinish agrees. scanHandler carries the timeouts and the one-second delayed starts, so
 * its pending messages are part of the scan state. Callers set filters with initScanParams before
 * realScan, which scanDevice does in one call.
 */
package com.talletia.common.ui.ViewModel;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.talletia.common.R;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.utils.LocalPasswordManager;
import com.talletia.common.custom.country.CountryPramsParse;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.dsp.iot.IoTService;
import com.talletia.dsp.iot.callback.DiscoverCallback;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.data.ManagedDevicesInfo;
import com.talletia.ztelink.bean.device.data.ManagedLocalDevice;
import com.talletia.ztelink.bean.device.data.ProductType;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;
import com.talletia.ztelink.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.welvitor.homecare.entity.DevHost.UnbindRouterHost;
import com.welvitor.homecare.smartrouter.bussiness.MessageData;
import com.welvitor.homecare.smartrouter.bussiness.RouterSearchTask;

import java.util.ArrayList;
import java.util.List;

import lib.zte.homecare.entity.DevData.Router.Router;
import lib.zte.homecare.entity.DevData.Router.RouterConnector;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;
import lib.zte.router.logic.RouterWorkThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRouterModel extends AndroidViewModel{
    public static final String TAG = "BaseRouterModel";
    public static final int SCAN_ALL = 0;
    public static final int SCAN_GUWANG=1;
    public static final int SCAN_ZTELINK=2;
    /**
     * Chooses which finished flags isRealScanFinish waits for; realScan also reads it to decide
     * which channels to start.
     */
    public int scanMode = SCAN_ALL;
    /**
     * Used both as the ztelink device-info timeout and as the delay between a zlink2 result and
     * the final finished signal.
     */
    public static final int SCAN_TIMEOUT_MS = 3000;
    public static final int TRY_TIMES = 2;
    public FoundRouterHandler foundRouterHandler;
    public RouterSearchTask searchTask;
    public DeviceManagerEntry deviceManagerEntry;
    public MutableLiveData<Integer> bindResult = new MutableLiveData<>();
    public static final int MSG_CHECK_SCAN_ZTELINK_TIMEOUT = 5;
    public static final int MSG_ZLINK2_SCAN_TIMEOUT = 6;
    /**
     * Each finished flag is true while its channel is idle; starting a scan sets it false and a
     * result, timeout or cancel sets it back to true.
     */
    public boolean isGuwangScanFinished = true;
    public boolean isZteLinkScanFinished = true;
    public boolean isZteLink2ScanFinished = true;
    public boolean isZlink2DeviceScanFinished=true;
    public boolean filterSubRouter=false;
    /**
     * Set by getIduDeviceInfo; when true, the next ztelink result in onScanFinish is used to bind
     * the first device found instead of only listing it.
     */
    public boolean bindingPending = false;
    public String[] zteLinkModules;
    public boolean isLanOnlyScan = false;
    /**
     * When true, getIduDeviceInfo drops a local device whose serial number is empty; scanDevice
     * fills it from its forAdd argument.
     */
    public boolean requireSerialNumber = false;
    /**
     * Substring filter on model names; null accepts every model (see isModuleMatch).
     */
    public String curModule;
    /**
     * Exact-match filter on router oid; null accepts every oid.
     */
    public String scanOid;
    /**
     * A Handler built without a Looper binds to the looper of the thread that creates the view
     * model, so both timeouts and all postDelayed runnables run there. Both timeouts treat the
     * channel as finished with nothing found.
     */
    public Handler scanHandler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_CHECK_SCAN_ZTELINK_TIMEOUT:
                    onScanFinish(false,null);
                    ZLog.d(TAG,"MSG_CHECK_SCAN_ZTELINK_TIMEOUT isZteLinkScanFinished");
                    break;
                case MSG_ZLINK2_SCAN_TIMEOUT:
                    // Passing an empty list instead of null lets onZlink2ScanFinish hand a usable
                    // list to AppMainBackend.
                    onZlink2ScanFinish(new ArrayList<>(0));
            }
        }
    };
    public boolean waitingForScanning = false;
    /**
     * Removes every pending timeout and delayed scan runnable, including the final zlink2
     * runnable. It resets waitingForScanning because the runnable that would have cleared it is
     * gone.
     */
    public void clearMessage(){
        if(scanHandler != null) scanHandler.removeCallbacksAndMessages(null);
        waitingForScanning = false;
    }
    /**
     * Shared with AppMainBackend rather than owned here; realScan reads its current value.
     */
    public MutableLiveData<Boolean> isWiFiConnected=AppMainBackend.getInstance().isWiFiConnected;
    public  MutableLiveData<Boolean> isDataConnected=AppMainBackend.getInstance().isDataConnected;
    /**
     * Only written once isRealScanFinish is true: true if AppMainBackend holds any found router or
     * DSP device, false otherwise. The delayed zlink2 runnable also sets it true whatever was
     * found.
     */
    public MutableLiveData<Boolean> isScanFinished=new MutableLiveData<>();
    public  MutableLiveData<Boolean> isZLink2ScanFinished = new MutableLiveData<>();
    /**
     * Emits the oid of a router that reports it still needs first-time setup, after the result
     * list has been updated.
     */
    public MutableLiveData<String> routerUnInited=new MutableLiveData<>();
    /**
     * Receives the codes built in startLoginRouter: 0 from a successful login, 1 or 3 from mapped
     * failures, 2 when no device or a failed call, 4 for other ztelink codes.
     */
    public MutableLiveData<Integer> localLoginResult=new MutableLiveData<>();
    /**
     * The module list read here is only used by isZteLinkModuleMatch.
     */
    public BaseRouterModel(@NonNull Application application) {
        super(application);
        deviceManagerEntry = DeviceManagerEntry.getInstance(application.getApplicationContext());
        zteLinkModules=application.getResources().getStringArray(R.array.ztelink_router_modules);
    }
    public void setFilterSubRouter(boolean anchor){
        filterSubRouter=anchor;
    }
    /**
     * Sets every filter at once, so a null module or oid clears a filter left from an earlier
     * scan.
     */
    public final void initScanParams(int scanMode,String moudle,String oid,boolean isLanOnly,boolean requireSerialNumber){
        this.scanMode = scanMode;
        curModule = moudle;
        this.scanOid = oid;
        this.isLanOnlyScan = isLanOnly;
        this.requireSerialNumber = requireSerialNumber;
        ZLog.d(TAG,"initScanParams module:" + moudle);
    }
    /**
     * Substring test: with curModule "MF28", module "MF286" passes and a null module fails. With
     * curModule null every module passes, null included.
     */
    public final boolean isModuleMatch(String module) {
        boolean result = true;
        if (curModule != null) {
            if (module != null && module.contains(curModule)) {

            } else {
                result = false;
                ZLog.d(TAG, "FoundRouterHandler continue curModule:" + curModule + "--module:" + module);
            }
        }
        return result;
    }

    /**
     * Exact comparison; with scanOid null every oid passes, including an empty one from optString.
     */
    public final boolean isOidMatch(String oid){
        boolean result = true;
        if(scanOid != null){
            if(!scanOid.equals(oid)){
                result = false;
                ZLog.d(TAG,"isOidMatch oid no match:" + oid);
            }
        }
        return result;
    }

    /**
     * Stores the filters, with forAdd becoming requireSerialNumber, and then starts the channels
     * through realScan.
     */
    public void scanDevice(int scanMode,String curModule,String oid,boolean lanOnly,boolean forAdd){
        initScanParams(scanMode,curModule,oid,false,forAdd);
        realScan();
    }

    /**
     * Example: lanOnly true gives SCAN_GUWANG and lanOnly false gives SCAN_ALL; no oid filter is
     * applied.
     */
    public void scanDevice(String curModule,boolean lanOnly,boolean forAdd){
        ZLog.d(TAG,"scanDevice forAdd=" + forAdd + "--mode:" + (lanOnly ? SCAN_GUWANG : SCAN_ALL));
        int scanMode = lanOnly ? SCAN_GUWANG:SCAN_ALL;
        ZLog.d(TAG,"scanDevice mode:" + scanMode);
        scanDevice(scanMode,curModule,null,lanOnly,forAdd);
    }
    /**
     * Searches only the guwang channel for one router: model must contain modulePrefix, oid must
     * equal oid, and a serial number is required.
     */
    public void scanDevice(String modulePrefix,String oid){
        ZLog.d(TAG,"scanDevice");
        scanDevice(SCAN_GUWANG,modulePrefix,oid,false,true);
    }

    /**
     * Example: in SCAN_ALL with guwang done but ztelink still pending the result is false. Even
     * when the mode's flags are all done, a pending delayed start or an unfinished zlink2 device
     * scan keeps it false. A scanMode outside the three constants always yields false.
     */
    public boolean isRealScanFinish(){
        boolean result = false;
        ZLog.d(TAG,"isRealScanFinish mode:" + scanMode +  " --isGuwangScanFinished:"+isGuwangScanFinished+"--isZteLinkScanFinished:"+isZteLinkScanFinished+"--waitingForScaning:"+waitingForScanning);
        if(scanMode == SCAN_ALL){
            result = isGuwangScanFinished && isZteLinkScanFinished;
        }else if(scanMode == SCAN_GUWANG){
            result = isGuwangScanFinished;
        }else if(scanMode == SCAN_ZTELINK){
            result = isZteLinkScanFinished;
        }
        result = result && !waitingForScanning && isZlink2DeviceScanFinished;
        return result;
    }

    /**
     * Ignores scanMode and checks every channel, and it reads isZteLink2ScanFinished where
     * isRealScanFinish reads isZlink2DeviceScanFinished.
     */
    public boolean isScaning() {
        ZLog.d(TAG, "isScaning isGuwangScanFinished:" + isGuwangScanFinished + "--isZteLinkScanFinished:" + isZteLinkScanFinished + "--waitingForScaning:" + waitingForScanning);

        return !isGuwangScanFinished|| !isZteLinkScanFinished|| waitingForScanning || !isZteLink2ScanFinished ;
    }

    /**
     * Does nothing until every relevant channel is finished, so partial results never publish a
     * false "nothing found".
     */
    public final void updateScanFinished() {
        boolean realScanFinish = isRealScanFinish();
        if (realScanFinish) {
            if (AppMainBackend.getInstance().hasFoundRouters() || AppMainBackend.getInstance().hasFoundDspDevice() ) {
                isScanFinished.setValue(true);
                ZLog.d(TAG, "isScanFinished true");
            } else {
                isScanFinished.setValue(false);
                ZLog.d(TAG, "isScanFinished false");
            }
        }
    }
    /**
     * Empties both the router list and the zlink2 device list held by AppMainBackend.
     */
    public final void clearFoundRouters2() {
        AppMainBackend.getInstance().clearFoundRouters();
        AppMainBackend.getInstance().updateFoundZlink2DeviceToDeviceList(new ArrayList<>(0));
    }
    /**
     * Stops the LAN search first so no late handler message refills the list that is cleared next.
     */
    public void onWiFiDisconnect() {
        cancelGuwangScan();
        clearFoundRouters2();
    }
    /**
     * Handles only what == 1, whose obj must be the JSONArray of found routers. It is created
     * lazily in scanGuwangRouter and so runs on the looper of the thread that first starts a
     * guwang scan.
     */
    public class FoundRouterHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            ZLog.d(TAG,"FoundRouterHandler:"+msg.what);
            if(msg.what == 1){
                // Rebuilt from scratch on every result, so a router missing from this round drops
                // out of searchRouterList.
                AppMainBackend.getInstance().searchRouterList.clear();
                List<CompoundDeviceInfo> toAdd = new ArrayList<>();
                JSONArray array = (JSONArray) msg.obj;
                ZLog.debug(TAG,"FoundRouterHandler array:"+array.toString()+",array.length():"+array.length());
                String firstConfigOid = null;
                for (int i = 0; i < array.length(); i++) {
                    // A JSONException on one element skips only that element; the rest of the
                    // array is still processed.
                    try {
                        JSONObject obj = array.getJSONObject(i);
                        String oid = obj.optString("Oid");
                        int devRole = obj.optInt("DevRole",-1);
                        String module = obj.optString("ModelName");
                        if(!isModuleMatch(module)) {
                            ZLog.d(TAG,"FoundRouterHandler continue curModule:"+curModule+"--module:"+module);
                            continue;
                        }
                        if(!isOidMatch(oid)) {
                            ZLog.d(TAG,"FoundRouterHandler continue scanOid:"+scanOid+"--oid:"+oid);;
                            continue;//not the router we want to find
                        }
                        // Reuses the existing unbound host for this oid, so its Router and
                        // connector objects are updated in place rather than replaced.
                        CompoundDeviceInfo compoundDeviceInfo = AppMainBackend.getInstance().getCureUnbindRouterHost(true, oid);
                        UnbindRouterHost routerHost = null;
                        if (compoundDeviceInfo != null) {
                            routerHost =(UnbindRouterHost) compoundDeviceInfo.devHost;
                        }
                        Router router;
                        RouterConnector connector;
                        if(routerHost != null){
                            // Assumes an existing host always carries a Router as its reside user
                            // data; a reused host keeps its old connector.
                            router = (Router) routerHost.getResideUserData();
                            connector = router.getConnector();
                        }else{
                            routerHost = new UnbindRouterHost();
                            router = new Router();
                            connector = new RouterConnector();
                        }

                        routerHost.setOid(oid);
                        routerHost.setOdm("5");

                        String hostName = obj.optString("Hostname");
                        String modelName = obj.optString("ModelName");
                        String newHostName = Utils.getOuterNameByModel(AppApplication.appContext,modelName);
                        // Picks the first non-empty name in order: Hostname, display name for the
                        // model, raw model name, oid. Example: empty Hostname, model "X" with no
                        // display name gives "X".
                        if(!TextUtils.isEmpty(hostName)){
                            routerHost.setName(hostName);
                        }else if(!TextUtils.isEmpty(newHostName)){
                            routerHost.setName(newHostName);
                        }else if(!TextUtils.isEmpty(modelName)){
                            routerHost.setName(modelName);
                        }else{
                            routerHost.setName(oid);
                        }
                        //resideUserData
                        routerHost.setUrl(obj.optString("ipAddress"));
                        // Any non-zero value, not only 1, marks the router as a new smart router.
                        int isNewSmartRouter=obj.optInt("NewSmartRouter",0);
                        router.setOid(oid);
                        router.setNewRouter(isNewSmartRouter!=0?true:false);
                        router.setType(modelName);
                        router.setFwversion(obj.optString("SoftwareVersion"));
                        router.setHostname(hostName);
                        router.setOdm("5");
                        // The key is overwritten only when the JSON has a Cookie field, so a
                        // reused connector keeps its old key otherwise.
                        if (obj.has("Cookie")) {
                            connector.setAcckey(obj.optString("Cookie"));
                        }
                        router.setConnector(connector);
                        routerHost.setResideUserData(router);
                        // Built from the raw JSON fields; a missing field becomes an empty string
                        // through optString.
                        CPEDevice cpeDevice = new CPEDevice(obj.optString("Oid"), obj.optString("Hostname"), obj.optString("ModelName"),
                                obj.optString("ipAddress"), obj.optString("Cookie"), obj.optString("SoftwareVersion"), obj.optString("Encryption"), obj.optString("Status"));

                        // Anything answering the LAN search is by definition reachable, so it is
                        // marked in LAN and online.
                        cpeDevice.setInLAN(true);
                        cpeDevice.setOnline(true);
                        cpeDevice.setDevRole(obj.optInt("DevRole",-1));
                        cpeDevice.setNewSmartRouter(isNewSmartRouter);
                        int bindStatus = obj.optInt("BindStatus");
                        cpeDevice.setBindStatusFromSearch(bindStatus);
                        int isFirstConfig=obj.optInt("isFirstConfig");
                        ZLog.d(TAG,"firstConfig:"+isFirstConfig);
                        // A role of 1 never sets firstConfigOid; if several other routers need
                        // setup, the last one in the array wins.
                        if(devRole != 1) {
                            if (isFirstConfig == 1) {
                                firstConfigOid = oid;
                            }
                        }
                        cpeDevice.setIsFirstConfig(isFirstConfig);
                        // Remembers the model per oid in preferences under "oidToModel" plus the
                        // oid, overwriting any earlier value.
                        PreferenceUtils.setStringPreference(AppApplication.appContext,
                                "oidToModel" + oid, modelName);
                        // Keyed by oid, so a duplicate oid in the array replaces the earlier entry
                        // here but still adds a second entry to toAdd.
                        AppMainBackend.getInstance().searchRouterList.put(oid, cpeDevice);
                        CompoundDeviceInfo foundInfo = new CompoundDeviceInfo();
                        routerHost.setRouterType(devRole);
                        foundInfo.setDevHost(routerHost);
                        // Only isFirstConfig == 1 marks the router as uninitialized; a missing
                        // field reads as 0 and counts as initialized.
                        foundInfo.setInitFlag(isFirstConfig != 1);
                        toAdd.add(foundInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Syncs the currently selected CPE with this search: if its oid was found it takes
                // the fresh address and encryption, otherwise it is marked out of LAN.
                CPEDevice curDevice = CPEManage.getInstance().getCurrentCPEDeivce();
                if (curDevice != null) {
                    if (AppMainBackend.getInstance().searchRouterList.containsKey(curDevice.getOid())) {
                        curDevice.setInLAN(true);
                        curDevice.setCPEAddress(AppMainBackend.getInstance().searchRouterList.get(curDevice.getOid()).getCPEAddress());
                        curDevice.setEncryption(AppMainBackend.getInstance().searchRouterList.get(curDevice.getOid()).getEncryption());
                    } else {
                        curDevice.setInLAN(false);
                    }
                }
                // Publishes the list before routerUnInited fires, so observers of the
                // uninitialized oid already see the router in the list.
                onScanFinish(true,toAdd);
                if (!TextUtils.isEmpty(firstConfigOid)) {
                    routerUnInited.setValue(firstConfigOid);
                }
            }
        }
    }

    /**
     * Can run twice, once from the discovery callback and once from the 1600 ms timeout. Removing
     * the timeout message only stops the timeout when the result comes first. Each call posts its
     * own delayed runnable, which after SCAN_TIMEOUT_MS closes the ztelink channel and sets both
     * finished LiveData values true.
     */
    public final void onZlink2ScanFinish(List<DeviceInfo> devices){
        ZLog.d(TAG,"onZlink2ScanFinish");
        isZlink2DeviceScanFinished = true;
        ZLog.d(TAG,"onZlink2ScanFinish isZlink2DeviceScanFinished:" + isZlink2DeviceScanFinished);
        scanHandler.removeMessages(MSG_ZLINK2_SCAN_TIMEOUT);
        AppMainBackend.getInstance().updateFoundZlink2DeviceToDeviceList(devices);
        scanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onScanFinish(false,null);
                isZLink2ScanFinished.setValue(true);
                isScanFinished.setValue(true);
            }
        },SCAN_TIMEOUT_MS);
    }

    /**
     * A guwang result cancels the search task, and cancelGuwangScan also marks ztelink finished. A
     * ztelink result, or null on failure or timeout, marks ztelink finished and refreshes the
     * ztelink cache. Both paths then update AppMainBackend and recompute isScanFinished.
     */
    public final void onScanFinish(boolean guwang,List<CompoundDeviceInfo> toAdd){
        ZLog.d(TAG,"onScanFinish guwang:"+guwang+"--toAdd:"+toAdd);
        if(guwang){
            cancelGuwangScan();
        }else{
            isZteLinkScanFinished = true;
            AppMainBackend.getInstance().updateZteLinkSearchCache(toAdd);
        }
        ZLog.d(TAG,"onScanFinish updateFoundRouters");
        AppMainBackend.getInstance().updateFoundRouters(guwang,toAdd);
        updateScanFinished();
        // A pending bind is consumed by the first ztelink outcome, success or not. With devices,
        // the first entry's local device is bound; with none, bindResult gets -7 and a toast is
        // shown.
        if(!guwang && bindingPending){
            bindingPending = false;
            if(toAdd != null && !toAdd.isEmpty()){
                CompoundDeviceInfo compoundDeviceInfo = toAdd.get(0);
                ZLog.d(TAG,"onScanFinish toBindZteLink sn:"+compoundDeviceInfo.ztelinlkDevice.getSn());
                bindLocalDeviceToZTEAccount(false, compoundDeviceInfo.ztelinlkDevice.getManagedDevicesInfo().mLocalDevice);
            }else{
                bindResult.setValue(-7);
                Toast.makeText(getApplication(),R.string.error_get_deviceinfo,Toast.LENGTH_SHORT).show();
            }
            ZLog.d(TAG,"onScanFinish toBindZteLink");
        }
    }
    /**
     * Returns true when the connectivity query throws, and false when there is no WiFi NetworkInfo
     * or it is not connected.
     */
    public final boolean isWifiNetworkConnected(){
        boolean wifi = false;
        ConnectivityManager manager = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            NetworkInfo networkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if(networkInfo != null) {
                wifi = networkInfo.isConnected();
            }
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
        return wifi;
    }
    /**
     * The guwang flag is only reset when a task existed. The ztelink flag is reset on every call,
     * so a LAN result or WiFi loss also closes the ztelink channel.
     */
    public final void cancelGuwangScan(){
        if(searchTask != null){
            searchTask.cancel(true);
            searchTask = null;
            isGuwangScanFinished = true;
        }
        isZteLinkScanFinished = true;
    }
    /**
     * waitingForScanning keeps isRealScanFinish false during the one-second delay. The scan runs
     * with no module, oid or serial filters, guwang only when lanOnly and ztelink only otherwise.
     */
    public void scanSingleDeviceOnWiFiConnect(boolean lanOnly) {
        ZLog.d(TAG,"scanSingleDeviceOnWiFiConnect:"+lanOnly);
        waitingForScanning = true;
        if (lanOnly) {
            initScanParams(SCAN_GUWANG, null, null, false, false);
        } else {
            initScanParams(SCAN_ZTELINK, null, null, false, false);
        }
        scanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                realScan();
                waitingForScanning = false;
            }
        },1000);
    }
    /**
     * Drops every pending timeout and delayed start before scheduling, so repeated WiFi events
     * collapse into one scan one second after the last. The mode set here applies only during the
     * wait, since scanDevice(null, false, forAdd) then resets it to SCAN_ALL.
     */
    public void scanDeviceOnWiFiConnect(boolean forAdd) {
        if(forAdd){
            scanMode = SCAN_GUWANG;
        }else{
            scanMode = SCAN_ALL;
        }
        waitingForScanning = true;
        scanHandler.removeCallbacksAndMessages(null);
        ZLog.d(TAG, "scanDeviceOnWiFiConnect isGuwangScanFinished:" + isGuwangScanFinished + "--isZteLinkScanFinished:" + isZteLinkScanFinished + "--forAdd:"+forAdd);
        scanHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanDevice(null, false,forAdd);
                waitingForScanning = false;
            }
        }, 1000);
    }
    /**
     * At most one search task runs at a time; while searchTask is non-null a second call only
     * logs. The handler given in MessageData receives the result array.
     */
    public void scanGuwangRouter(){
        if(searchTask == null){
            if(foundRouterHandler == null) {
                foundRouterHandler = new FoundRouterHandler();
            }
            ZLog.d(TAG,"scanGuwangRouter start");
            MessageData data = new MessageData();
            data.setHandler(foundRouterHandler);
            data.setTryTimes(TRY_TIMES);
            data.setType(1);
            searchTask = new RouterSearchTask();
            searchTask.execute(data);
        }else{
            ZLog.d(TAG,"scanGuwangRouter guwangRouterSearcher already exist");
        }
    }
    /**
     * The timeout is armed before the request so a callback that never arrives still ends the
     * ztelink channel. compoundDeviceInfo may be null for a fresh lookup or carry an existing
     * entry to refresh.
     */
    public void getIduDeviceInfo(final CompoundDeviceInfo compoundDeviceInfo, boolean bindingDevice) {
        ZLog.d(TAG, "getIduDeviceInfo");
        startScanTimeout();
        bindingPending = bindingDevice;
        deviceManagerEntry.getIduDeviceInfo(new DeviceManagerEntry.Callback<ManagedLocalDevice>() {
            @Override
            public void onSuccess(ManagedLocalDevice data) {
                // Cancels the timeout. If it already fired, onScanFinish has run once and runs
                // again below with the real data.
                scanHandler.removeMessages(MSG_CHECK_SCAN_ZTELINK_TIMEOUT);
                ManagedDevicesInfo infos;
                boolean updateOld = false;
                List<CompoundDeviceInfo> toAdd = null;
                // A null device counts as a finished ztelink scan with nothing found, which also
                // settles a pending bind with -7.
                if (data == null) {
                    onScanFinish(false,toAdd);
                    ZLog.d(TAG, "getIduDeviceInfo data == null");
                    return;
                }
                ZLog.d(TAG, "getIduDeviceInfo data:" + data.toString());
                // When the caller's entry already holds managed info, data is copied into its
                // existing local device so other references to that object see the update.
                if (compoundDeviceInfo != null && compoundDeviceInfo.ztelinlkDevice != null && compoundDeviceInfo.ztelinlkDevice.getManagedDevicesInfo() != null) {
                    infos = compoundDeviceInfo.ztelinlkDevice.getManagedDevicesInfo();
                    updateOld = true;
                } else {
                    infos = new ManagedDevicesInfo();
                }

                if (updateOld) {
                    infos.mLocalDevice.copy(data);
                } else {
                    infos.mLocalDevice = data;
                }
                // Falls back to the MAC of the connected WiFi access point when the device reports
                // none.
                if (TextUtils.isEmpty(infos.mLocalDevice.mMacaddress)) {
                    infos.mLocalDevice.mMacaddress = AppMainBackend.getInstance().getWifiApMac();
                    ZLog.d(TAG, "getIduDeviceInfo getWifiApMac:" + infos.mLocalDevice.mMacaddress);
                }
                // UFI product types, or a feature device type of "UFI", mark the device as UFI.
                // Otherwise the IMEI decides: "0" marks IDU and any other number marks CPE. An
                // IMEI that fails to parse leaves all three flags as they were.
                if (data.mProductType.compareTo(ProductType.NO_DRIVER_UFI) == 0 ||
                        data.mProductType.compareTo(ProductType.DRIVER_UFI) == 0 ||
                        data.mProductType.compareTo(ProductType.UFI) == 0 ||
                        (infos.mLocalDevice.mFeature != null && "UFI".equals(infos.mLocalDevice.mFeature.mDeviceType))) {
                    infos.mLocalDevice.mIsIdu = false;
                    infos.mLocalDevice.mIsCpe = false;
                    infos.mLocalDevice.mIsUfi = true;

                } else {
                    try {
                        int mImei = Long.valueOf(data.mImei).intValue();
                        if (mImei == 0) {
                            infos.mLocalDevice.mIsIdu = true;
                            infos.mLocalDevice.mIsCpe = false;
                        } else {
                            infos.mLocalDevice.mIsIdu = false;
                            infos.mLocalDevice.mIsCpe = true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // Fills an empty name from the feature model first, then the plain model; a
                // non-empty user rename overrides either.
                if (TextUtils.isEmpty(infos.mLocalDevice.mDeviceName)) {
                    if (infos.mLocalDevice.mFeature != null && !TextUtils.isEmpty(infos.mLocalDevice.mFeature.mDeviceModel)) {
                        infos.mLocalDevice.mDeviceName = infos.mLocalDevice.mFeature.mDeviceModel;
                    } else if (!TextUtils.isEmpty(infos.mLocalDevice.mDeviceModel)) {
                        infos.mLocalDevice.mDeviceName = infos.mLocalDevice.mDeviceModel;
                    }
                }
                if (!TextUtils.isEmpty(infos.mLocalDevice.mRename)) {
                    infos.mLocalDevice.mDeviceName = infos.mLocalDevice.mRename;
                }
                // The web config value must be exactly "1" to accept devices outside the ztelink
                // module list.
                boolean display = "1".equals(DeviceManagerImplement.getWebConfigValue("IS_APP_DISPLAY_MOBILEUI"));
                ZLog.d(TAG, "getIduDeviceInfo supportMobileUi = " + display);
                // Equivalent to: no serial number is required, or one is present.
                boolean snVaild = (requireSerialNumber && !TextUtils.isEmpty(infos.mLocalDevice.mSerialNumber)) || !requireSerialNumber;
                // The device is listed only if it passes the scan's module filter, is in the
                // ztelink module list or mobile UI display is on, and meets the serial rule.
                boolean toAddDevice = isModuleMatch(infos.mLocalDevice.mDeviceModel) && (isZteLinkModuleMatch(infos.mLocalDevice.mDeviceModel) || display) && snVaild;
                // Example: name "MF286" with model "MF286" is replaced by the model's display
                // name, if one exists.
                if (shouldChangeName(infos.mLocalDevice.mDeviceName, infos.mLocalDevice.mDeviceModel)) {
                    String newHostName = Utils.getOuterNameByModel(AppApplication.appContext,infos.mLocalDevice.mDeviceModel);
                    if(!TextUtils.isEmpty(newHostName)){
                        infos.mLocalDevice.mDeviceName = newHostName;
                    }
                }
                ZLog.d(TAG, "getIduDeviceInfo infos.mLocalDevice.mDeviceName:" + infos.mLocalDevice.mDeviceName);
                if(toAddDevice) {
                    toAdd = new ArrayList<>(1);
                    ZLog.d(TAG, "getIduDeviceInfo updateOld:" + updateOld);
                    CompoundDeviceInfo deviceInfo;
                    if (updateOld) {
                        deviceInfo = compoundDeviceInfo;
                        compoundDeviceInfo.updateZteLinkSearchDevice(infos);
                    } else {
                        CompoundDeviceInfo tmp = new CompoundDeviceInfo();
                        tmp.updateZteLinkSearchDevice(infos);
                        deviceInfo = tmp;
                    }
                    if(isModelAllowed(infos.mLocalDevice.mDeviceModel)){
                        deviceInfo.setInitFlag(true);
                    }
                    // These two models pass every filter yet are never added, so toAdd can be
                    // non-null and empty.
                    if(!"T3000".equals(data.mDeviceModel) && !"T5400".equals(data.mDeviceModel) ) {
                        //unit devices (T3000 and T5400) are hidden
                        toAdd.add(deviceInfo);
                    }

                }

                // Outside a bind, a listed device of a model not allowed here waits for the
                // initial-setup flag; checkInitialSetupFlag then calls onScanFinish itself, hence
                // the early return.
                if(toAddDevice && !bindingPending && !isModelAllowed(infos.mLocalDevice.mDeviceModel)){
                    ZLog.d(TAG, "getInitialSetupFlag");
                    checkInitialSetupFlag(toAdd);
                    return;
                }
                onScanFinish(false,toAdd);
            }

            @Override
            public void onFailure() {
                ZLog.d(TAG, "getIduDeviceInfo onFailure");
                scanHandler.removeMessages(MSG_CHECK_SCAN_ZTELINK_TIMEOUT);
                onScanFinish(false,null);
            }
        }, true);
    }

    public final boolean isModelAllowed(String model){
        return true;
    }
    //modules in ztelink matched for filtering search result
    public final boolean isZteLinkModuleMatch(String deviceModel) {
        boolean result = false;
        if(!TextUtils.isEmpty(deviceModel) && deviceModel != null && zteLinkModules != null && zteLinkModules.length>0 && AppMainBackend.getInstance().isChina()){
            for(int i=0;i<zteLinkModules.length;i++) {
                if(deviceModel.contains(zteLinkModules[i]) || zteLinkModules[i].contains(deviceModel)){
                    ZLog.d(TAG,"isZteLinkModuleMatch match zteLinkModules[i]:"+zteLinkModules[i]+"--module:"+deviceModel);
                    result = true;
                    break;
                }
            }
        }
        ZLog.d(TAG,"isZteLinkModuleMatch:"+result+"--module:"+deviceModel);
        return result;
    }
    /**
     * Marks the zlink2 device scan as running and arms a 1600 ms timeout that finishes it with an
     * empty list. From the callback only entries with devType 3 are kept, and a null or empty list
     * yields an empty result.
     */
    public void scanZlink2Device(){
        ZLog.d(TAG,"scanZlink2Device start:"+isZlink2DeviceScanFinished);
        isZlink2DeviceScanFinished = false;
        ZLog.d(TAG,"scanZlink2Device :"+isZlink2DeviceScanFinished);
        scanHandler.removeMessages(MSG_ZLINK2_SCAN_TIMEOUT);
        scanHandler.sendEmptyMessageDelayed(MSG_ZLINK2_SCAN_TIMEOUT,1600);
        IoTService.getInstance().discoveryService(new DiscoverCallback() {
            @Override
            public void onDiscoverResult(List<DeviceInfo> list) {
                ZLog.d(TAG, "scanZlink2Device result:" + list);
                List<DeviceInfo> filtered = new ArrayList<>();
                if(list != null && list.size() >0) {
                    for (DeviceInfo deviceInfo : list) {
                        if (deviceInfo.devType == 3) {
                            filtered.add(deviceInfo);
                            ZLog.d(TAG, "scanZlink2Device devType: " + deviceInfo);
                        }
                    }
                }
                onZlink2ScanFinish(filtered);
            }
        });
    }

    /**
     * Only the first device is updated. Flag "0" marks it uninitialized and its oid is emitted
     * after the list is published; any other non-null value marks it initialized. Missing data or
     * flag, or a failure, finishes the channel with nothing, dropping the device.
     */
    public final void checkInitialSetupFlag(List<CompoundDeviceInfo> toAdd) {
        if (toAdd == null || toAdd.isEmpty()) {
            onScanFinish(false,null);
            return;
        }
        // Re-arms the shared ztelink timeout, so this second request gets its own full
        // SCAN_TIMEOUT_MS.
        startScanTimeout();
        DeviceManagerEntry.getInstance(getApplication()).getInitialSetupFlag(new DeviceManagerEntry.Callback<InitialSetupFlagInfo>() {
            @Override
            public void onSuccess(InitialSetupFlagInfo data) {
                scanHandler.removeMessages(MSG_CHECK_SCAN_ZTELINK_TIMEOUT);
                ZLog.d(TAG, "getInitialSetupFlag data:" + data);
                if (data != null && data.getmWebWifiPasswordInitFlag() != null) {
                    ZLog.d(TAG, "getInitialSetupFlag data.getmWebWifiPasswordInitFlag:" + data.getmWebWifiPasswordInitFlag());
                    CompoundDeviceInfo info = toAdd.get(0);
                    boolean initFlag = false;
                    if(data.getmWebWifiPasswordInitFlag().equals("0")){
                        initFlag = false;
                    }else{
                        initFlag = true;
                    }
                    info.setInitFlag(initFlag);
                    onScanFinish(false,toAdd);
                    if(!initFlag){
                        routerUnInited.setValue(info.basicDeviceInfo.oid);
                    }
                } else {
                    onScanFinish(false,null);
                }
            }

            @Override
            public void onFailure() {
                scanHandler.removeMessages(MSG_CHECK_SCAN_ZTELINK_TIMEOUT);
                ZLog.d(TAG, "getInitialSetupFlag onFailure");
                onScanFinish(false,null);
            }
        });
    }

    /**
     * Removing first restarts the countdown instead of queuing a second timeout message.
     */
    public final void startScanTimeout() {
        scanHandler.removeMessages(MSG_CHECK_SCAN_ZTELINK_TIMEOUT);
        scanHandler.sendEmptyMessageDelayed(MSG_CHECK_SCAN_ZTELINK_TIMEOUT, SCAN_TIMEOUT_MS);
    }

    /**
     * Example: ("", "X") and ("X", "X") return true, ("Home", "X") returns false.
     */
    public final boolean shouldChangeName(String name,String model){
        ZLog.d(TAG,"shouldChangeName originName:"+name+"--model:"+model);
        return TextUtils.isEmpty(name) || (name != null && name.equals(model));
    }

    public void bindLocalDeviceToZTEAccount(boolean usingNewZteID,ManagedLocalDevice data){

    }

    /**
     * Setting true also ends the ztelink channel through onScanFinish(false, null), which
     * refreshes the published result.
     */
    public void setZlink2DeviceScanFinished(boolean isFinish){
        Log.d(TAG,"setZlink2DeviceScanFinished: "+isFinish);
        isZlink2DeviceScanFinished = isFinish;
        if(isZlink2DeviceScanFinished){
            onScanFinish(false,null);
        }
    }
    public boolean isZlink2DeviceScanFinished(){
        return isZlink2DeviceScanFinished;
    }

    public boolean isZteLink2ScanFinish(){
        return isZteLink2ScanFinished;
    }

    /**
     * Returns false, with a toast showing the wait from LocalPasswordManager, only when local
     * login is blocked for this oid. Otherwise it starts a login and returns true; the outcome
     * arrives later through onLoginResult.
     */
    public boolean startLoginRouter(boolean login,boolean cpeChecked,String oid, String username, String password) {
        Pair<Boolean, Integer> canLocalLogin= LocalPasswordManager.getInstance().canLocalLogin(oid);
        if (!canLocalLogin.first) {
            Toast.makeText(getApplication(),getApplication().getString(R.string.retry_after,String.valueOf(canLocalLogin.second)),Toast.LENGTH_SHORT).show();
            return false;
        }
        // LAN path: credentials are stored per oid in the router SDK, the worker thread is started
        // if not alive, the device is made current, and a listener result of 1 maps to 0 while any
        // other maps to 1. An oid absent from searchRouterList reports 2.
        if(cpeChecked){
            CPEDevice cpeDevice = AppMainBackend.getInstance().searchRouterList.get(oid);
            if (cpeDevice != null) {
                ZTERouterSDK.setWebName(cpeDevice.getOid(), username);
                ZTERouterSDK.setWebPwd(cpeDevice.getOid(), password);
                ZLog.d(TAG, "onClick ok cpeDevice login cpeDevice getOid" + cpeDevice.getOid() + ",IsInLAN:" + cpeDevice.IsInLAN());
                if (!RouterWorkThread.getInstance().isAlive()) {
                    RouterWorkThread.getInstance().start();
                }
                CPEManage.getInstance().setLANCPEDevice(cpeDevice);
                CPEManage.getInstance().setCurrentCPEDevice(cpeDevice);
                cpeDevice.inLogin(new CPEManage.LanLoginListener() {
                    @Override
                    public void onLanLoginListener(int longinResult) {
                        ZLog.d(TAG, "onLanLoginListener longinResult:" + longinResult);
                        int result = 1 == longinResult ? 0 : 1;
                        onLoginResult(login,result, oid, username, password);
                    }
                });
            } else {
                onLoginResult(login,2, oid, username, password);
                ZLog.d(TAG, "startLogin cpeDevice null");
            }
        }else {
            // ztelink path sends only the password; codes map 0 to 0, 3 to 1, 5 to 3 and any other
            // to 4, and a failed call reports 2.
            DeviceManagerEntry.getInstance(getApplication()).localLogin(new DeviceManagerEntry.Callback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult data) {
                    int result = 2;
                    int code = data.getResult();
                    ZLog.d(TAG, "ztelink onlogin code:" + code);
                    switch (code) {
                        case 0:
                            result = 0;
                            break;
                        case 3:
                            result = 1;
                            break;
                        case 5:
                            result = 3;
                            break;
                        default:
                            result = 4;
                            break;
                    }

                    onLoginResult(login,result, oid, username, password);
                }

                @Override
                public void onFailure() {
                    ZLog.d(TAG, "ztelink onlogin fail");
                    onLoginResult(login,2, oid, username, password);
                }
            }, password);
        }
        return true;
    }

    /**
     * With login false, a result of 0 saves the credentials and clears the fail count, while 1
     * adds a failure. With login true, 1 clears the stored password. Other codes are only
     * published.
     */
    public void onLoginResult(boolean login,int result,String oid,String username,String password) {
        if(result == 0 && !login){//success
            LocalPasswordManager.getInstance().saveLocalPassword(oid,username,password);
            LocalPasswordManager.getInstance().clearFailCount(oid);
        }else if(result == 1){
            if(login){
                LocalPasswordManager.getInstance().clearLocalPassword(oid);
            }else{
                LocalPasswordManager.getInstance().addFailCount(oid);
            }
        }
        // postValue may be called from any thread and delivers on the main thread; if several
        // results are posted before delivery, only the last is seen.
        localLoginResult.postValue(result);
    }
    public boolean wifiConnect(){
        boolean isConnected = isWifiNetworkConnected();
        ZLog.d(TAG,"wifiConnect:" +isConnected);
        return isConnected;
    }

    /**
     * The guwang channel starts only when idle, allowed by scanMode and enabled by the "FMRouter"
     * country feature. The ztelink request is issued again in SCAN_ALL or SCAN_ZTELINK even if one
     * is still running. The zlink2 scan is not started here.
     */
    public final void realScan(){
        ZLog.d(TAG,"realScan isZteLinkScanFinished:" + isZteLinkScanFinished + "--isGuwangScanFinished:" + isGuwangScanFinished +
                "--scan mode:"+scanMode);
        boolean wifiConnected = isWiFiConnected.getValue();
        if(isGuwangScanFinished && (scanMode == SCAN_ALL || scanMode == SCAN_GUWANG) && CountryPramsParse.isSupportFeature(getApplication().getApplicationContext(), "FMRouter")) {
            isGuwangScanFinished = false;
            scanGuwangRouter();
        }
        if(scanMode == SCAN_ALL || scanMode == SCAN_ZTELINK) {
            isZteLinkScanFinished = false;
            getIduDeviceInfo(null, false);
        }
    }
}
