/*
 * Fetches the user's bound devices from two cloud sources and reports them to one registered
 * DeviceInfoCallback as CompoundDeviceInfo lists. The DevHost source comes over HTTP and the
 * ZteLink source comes through DeviceManagerEntry. getDeviceData is the entry point: an auto-retry
 * call may first replay the Blowfish-encrypted JSON cached in preferences, then
 * getDeviceDataFromCloud starts one or both fetches, guarded by the volatile updating flags. Each
 * source's completion clears its flag, caches the fresh list and reports under resultLock through
 * callbackOnSuccess or callbackOnError. curRequest holds the last accepted request type and is
 * reused by local replays, error reports and syncData.
 */
package com.talletia.common.backend;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.account.LoginDataManager;
import com.talletia.common.backend.dataSync.BaseDataSyncModule;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.guwang.AppErrorListener;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;
import com.talletia.linkpro.remotetransferlib.ZteRemotePlatformHttpHelper;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.DevHost.DevHostsNew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lib.zte.homecare.entity.BlowfishECB;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;

import org.json.JSONObject;

/**
 * A lazily built singleton that is also the ResponseListener for the DevHost query, so its
 * onSuccess and onError receive that HTTP response; the ZteLink source reports through an
 * anonymous callback instead.
 */
public class DeviceInfoRepository extends BaseDataSyncModule implements ResponseListener {
    private static final String TAG = "DeviceInfoRepository";
    /**
     * Minimum gap in milliseconds: auto-retry calls and detail refreshes made within 4000 ms of
     * the previous one are treated as too frequent.
     */
    private static final int TIME_MINI_UPDATE = 4000;

    private static volatile DeviceInfoRepository sInstance;
    /**
     * True from the moment the DevHost request is sent until its response is handled; it is read
     * outside resultLock by shouldIgnore and the public getters, hence volatile.
     */
    private volatile boolean updatingDevHost = false;
    private volatile boolean updatingZteLink = false;
    /**
     * Time of the last autoRetry call to getDeviceData, written on every such call, even a halted
     * one.
     */
    private long lastAutoUpdateAllDataTime = 0L;
    /**
     * A single listener: each getDeviceData call replaces it, so an earlier caller stops receiving
     * results, including those of fetches it started.
     */
    private DeviceInfoCallback callback;
    /**
     * Serializes the completion handlers of both sources so that clearing a flag and dispatching
     * the callback happen together.
     */
    private Object resultLock = new Object();
    /**
     * Starts at 0, which matches no request constant, so syncData or a local replay before any
     * accepted request carries type 0.
     */
    private int curRequest;
    /**
     * Set once the source has completed at least once, by success or error; nothing here resets
     * it.
     */
    private boolean isGuwangLastFinish = false;
    private boolean isZteLinkLastFinish = false;
    /**
     * Time of the last detail refresh, set on each fresh DevHost parse and in updateDetailData.
     */
    private long lastAutoUpdateDetail = 0;

    /**
     * Initializes the ZteLink HTTP helper and device manager once, when the singleton is first
     * built.
     */
    private DeviceInfoRepository() {
        initForZteLink();
    }
    /**
     * Request types: UPDATE_ALL_DATA starts both fetches, the other two start one source each.
     */
    public static final int UPDATE_DEVHOST_DATA = 1;
    public static final int UPDATE_ZTELINK_DATA = 2;
    public static final int UPDATE_ALL_DATA = 3;

    /**
     * On cloud results exactly one list is non-null, the one for the reporting source; a cached
     * replay may fill both. fromLocale is true only for a cached replay, and fisished says whether
     * no further result for this request is coming.
     */
    public interface DeviceInfoCallback {
        void onDeviceInfo(List<CompoundDeviceInfo> resultDevHost, List<CompoundDeviceInfo> resultZteLink, int request, boolean fisished, boolean fromLocale, int subReason, int mainReason, String extReason);
    }

    /**
     * Reports one source's failure with an empty list in that source's slot and null in the
     * other's. error goes out as mainReason and errSub as subReason; for example, DevHost failing
     * during an UPDATE_ALL_DATA request while ZteLink is still updating gives fisished=false.
     */
    private void callbackOnError(int error, int errSub, boolean ztelinkError, String extReason) {

        List<CompoundDeviceInfo> resultZteLink = null;
        List<CompoundDeviceInfo> resultDevHost = null;
        boolean updating = false;
        // for a combined request the result is final once the other source has stopped updating
        if (!ztelinkError) {
            resultDevHost = new ArrayList<>(0);
            updating = updatingZteLink;
        } else {
            resultZteLink = new ArrayList<>(0);
            updating = updatingDevHost;
        }

        // A single-source request is always final, because only that one source was asked.
        if (curRequest == UPDATE_ALL_DATA) {
            if (this.callback != null)
                this.callback.onDeviceInfo(resultDevHost, resultZteLink, curRequest, !updating, false,errSub,error,extReason);

        } else {
            if (this.callback != null)
                this.callback.onDeviceInfo(resultDevHost, resultZteLink, curRequest, true, false,errSub,error,extReason);
        }
    }

    /**
     * Places the list in the slot of the source that produced it; zero reason codes and a null
     * extReason mean no error.
     */
    private void callbackOnSuccess(List<CompoundDeviceInfo> result, boolean ztelinkSuccess) {
        List<CompoundDeviceInfo> resultZteLink = null;
        List<CompoundDeviceInfo> resultDevHost = null;
        boolean updating = false;
        // for a combined request the result is final once the other source has stopped updating
        if (!ztelinkSuccess) {
            resultDevHost = result;
            updating = updatingZteLink;
        } else {
            resultZteLink = result;
            updating = updatingDevHost;
        }

        if (curRequest == UPDATE_ALL_DATA) {
            if (this.callback != null)
                this.callback.onDeviceInfo(resultDevHost, resultZteLink, curRequest, !updating, false,0,0,null);
        } else {
            if (this.callback != null)
                this.callback.onDeviceInfo(resultDevHost, resultZteLink, curRequest, true, false,0,0,null);
        }
    }

    /**
     * Maps each DevHost to a CompoundDeviceInfo, reusing the backend's bound-device object with
     * the same oid (refreshed via copy) or creating a new one. Null or empty input yields an empty
     * list.
     */
    private List<CompoundDeviceInfo> getCompoundDeviceInfoList(List<DevHost> deviceList, boolean updateDetail) {

        List<CompoundDeviceInfo> resultList;

        if (deviceList == null || deviceList.size() == 0) {
            resultList = new ArrayList<>(0);
        } else {
            resultList = new ArrayList<>(deviceList.size());

            for (DevHost ndev : deviceList) {
                CompoundDeviceInfo compound = AppMainBackend.getInstance().getBondDeviceByOid(true, ndev.getOid());
                if (compound == null) {
                    compound = new CompoundDeviceInfo();
                    compound.setDevHost(ndev);
                } else {
                    compound.copy(ndev);
                }
                // updateDetail is true only for fresh cloud data; cached replays skip the detail
                // fetch and are marked isCacheData.
                if (updateDetail) {
                    compound.updateDetailInfo();
                }
                // A missing model falls back to the value stored under "oidToModel" plus the oid,
                // or the empty string if none was stored.
                if (compound.isModelNull(compound.getModel())) {
                    compound.basicDeviceInfo.model = PreferenceUtils.getStringPreference(AppApplication.appContext, "oidToModel" + compound.basicDeviceInfo.oid, "");
                }
                compound.devHost.isCacheData = !updateDetail;
                ZLog.d("DeviceInfoRepository", "onDataUpdate getCompoundDeviceInfoList:" + compound + "--updateDetail:" + updateDetail);
                resultList.add(compound);
            }
        }

        return resultList;
    }

    /**
     * Uses the same reuse-or-create mapping as the DevHost variant, keyed on the device serial
     * number, with no detail refresh and no model fallback; null or empty input yields an empty
     * list.
     */
    private List<CompoundDeviceInfo> getCompoundDeviceInfoListZteLink(List<ZteLinkDevice> deviceList, boolean updateDetail) {

        List<CompoundDeviceInfo> resultList;

        if (deviceList == null || deviceList.isEmpty()) {
            resultList = new ArrayList<>(0);
        } else {
            resultList = new ArrayList<>(deviceList.size());

            for (ZteLinkDevice ndev : deviceList) {
                CompoundDeviceInfo compound = AppMainBackend.getInstance().getBondDeviceByOid(false, ndev.getSn());
                if (compound == null) {
                    compound = new CompoundDeviceInfo();
                    compound.setZtelinlkDevice(ndev);
                } else {
                    compound.copyZteLink(ndev);
                    ZLog.d(TAG, "getCompoundDeviceInfoListZteLink copy" );
                }
                resultList.add(compound);
            }
        }

        return resultList;
    }

    /**
     * Does nothing while logged out, and drops a request whose source is already updating, so
     * curRequest changes only for accepted requests. A type outside the three constants sets
     * curRequest but starts no fetch.
     */
    private void getDeviceDataFromCloud(int type) {
        if (!AppMainBackend.getInstance().isAppLogin()) {
            ZLog.d(TAG, "getDeviceDataFromCloud return not login");
            return;
        }
        if (!shouldIgnore(type)) {
            this.curRequest = type;
            switch (type) {
                case UPDATE_ALL_DATA:
                    getDeviceFromDevHost();
                    getDeviceFromZteLink();
                    break;
                case UPDATE_DEVHOST_DATA:
                    getDeviceFromDevHost();
                    break;
                case UPDATE_ZTELINK_DATA:
                    getDeviceFromZteLink();
                    break;
            }
        }
    }

    /**
     * Setting the flag before sending makes a second call return early until onSuccess or onError
     * clears it. The URL given to ZResponse must match the string those handlers compare against,
     * or the response is ignored and the flag stays set.
     */
    private void getDeviceFromDevHost() {

        ZLog.d(TAG, "getDeviceFromDevHost:" + updatingDevHost);
        if (updatingDevHost) return;

        updatingDevHost = true;
        HttpAdapterManger.getOssxRequest().listHostsApp(
                AppMainBackend.getInstance().getAccountId(),
                AppMainBackend.getInstance().getToken(),
                new ZResponse("/api/device-manage/ztelife2.0/query-list",
                        ZResponse.UNTREATED,
                        this));

    }

    /**
     * On failure, calls changeOnlineToOfflineForNetworkOff with 2 before reporting the error,
     * whereas a DevHost network error uses 1.
     */
    private void getDeviceFromZteLink() {

        ZLog.d(TAG, "getDeviceFromZteLink:" + updatingZteLink);
        if (updatingZteLink) return;

        updatingZteLink = true;

        ZLog.d(TAG, "getDeviceFromZteLink start");

        DeviceManagerEntry.getInstance(AppApplication.appContext).getBondDevicesFromZTEAccount(new DeviceManagerEntry.Callback<List<ZteLinkDevice>>() {
            @Override
            public void onSuccess(List<ZteLinkDevice> data) {
                ZLog.d(TAG, "getDeviceFromZteLink onSuccess");
                onZteLinkSuccess(data);
            }

            @Override
            public void onFailure() {
                ZLog.d(TAG, "getDeviceFromZteLink onFailure");
                AppMainBackend.getInstance().changeOnlineToOfflineForNetworkOff(2);
                onZteLinkError();

            }
        });

    }


    /**
     * Double-checked locking; the volatile sInstance ensures that other threads see a fully built
     * instance.
     */
    public static DeviceInfoRepository getInstance() {
        if (sInstance == null) {
            synchronized (DeviceInfoRepository.class) {
                if (sInstance == null) {
                    sInstance = new DeviceInfoRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Keeps hosts for which isFromSHCPAPP is false. On fresh data the others are collected and
     * passed to LoginDataManager as the move list, but only if hasMovableDevice finds one. Any
     * exception, including a null hostList, makes this return null.
     */
    private List<CompoundDeviceInfo> getResultFromDevHostsNew(List<DevHost> hostList, boolean updateDetail) {
        try {
            List<DevHost> newDevHost = new ArrayList<>();
            List<DevHost> moveDevHost = updateDetail ? new ArrayList<>() : null;
            for (DevHost devHost : hostList) {
                if (!devHost.isFromSHCPAPP()) {
                    newDevHost.add(devHost);
                } else {
                    if (devHost.isFromSHCPAPP()) {
                        if (updateDetail) {
                            moveDevHost.add(devHost);
                        }
                    }
                }
            }

            if (updateDetail) {
                if (hasMovableDevice(moveDevHost)) {
                    LoginDataManager.getInstance().setMoveList(moveDevHost);
                }
            }
            processPushTag(newDevHost);
            List<CompoundDeviceInfo> ret = getCompoundDeviceInfoList(newDevHost, updateDetail);
            return ret;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses the decrypted or raw "result" JSON into DevHostsNew; any exception while parsing or
     * walking the hosts ends as null.
     */
    private List<CompoundDeviceInfo> getResultFromJsonG(String strListHost, boolean updateDetail) {
        try {
            ZLog.d(TAG, "getResultFromJsonG strListHost=" + strListHost);
            Gson mGson = new Gson();
            DevHostsNew allDathost = mGson.fromJson(strListHost, DevHostsNew.class);
            if (allDathost.getDevHosts() != null && !allDathost.getDevHosts().isEmpty()) {
                ZLog.d(TAG, "getResultFromJsonG 22 strListHost=" + allDathost.getDevHosts().get(0).toString());
            }

            List<DevHost> hostList = allDathost.getDevHosts();
            return getResultFromDevHostsNew(hostList, updateDetail);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The TypeToken carries the List element type that erasure would otherwise lose. Malformed
     * JSON returns null, while a parsed null list maps to an empty list.
     */
    private List<CompoundDeviceInfo> getResultFromJsonZ(String strList, boolean updateDetail) {
        try {
            Gson mGson = new Gson();
            Type type = new TypeToken<List<ZteLinkDevice>>() {
            }.getType();
            List<ZteLinkDevice> remoteList = mGson.fromJson(strList, type);
            List<CompoundDeviceInfo> ret = getCompoundDeviceInfoListZteLink(remoteList, updateDetail);
            return ret;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true at the first router, or at the first camera that is not shared. For [shared
     * camera, router], the first entry fails and the second returns true. The list must be
     * non-null.
     */
    public static boolean hasMovableDevice(List<DevHost> list) {
        for (int i = 0; i < list.size(); i++) {
            DevHost dev = list.get(i);
            boolean typ = dev.isRouterDevice() || (dev.isCameraDevice() && !dev.isSharedDevice());
            ZLog.d("DeviceInfoRepository", "hasMovableDevice:" + dev.getOdm());
            if (typ) {
                ZLog.d("DeviceInfoRepository", "hasMovableDevice true");
                return true;
            }
        }
        ZLog.d("DeviceInfoRepository", "hasMovableDevice false");
        return false;
    }

    private void initForZteLink() {
        ZteRemotePlatformHttpHelper.getInstance().init(AppApplication.appContext);
        DeviceManagerEntry.getInstance(AppApplication.appContext);
    }

    /**
     * Reports the ZteLink failure with the same generic code as both main and sub reason, and with
     * no extra text.
     */
    private void onZteLinkError() {
        ZLog.d(TAG, "onZteLinkError");
        synchronized (resultLock) {
            updatingZteLink = false;
            isZteLinkLastFinish = true;
            callbackOnError(RESULT_FAIL_OHTER, RESULT_FAIL_OHTER, true,null);
        }
    }

    /**
     * Caches the raw list as encrypted JSON under "device_info_ztelink", which returnLocalData
     * reads back. It then maps the list with the detail flag on, queues the result for
     * ZteLinkDetailGetter and reports it.
     */
    private void onZteLinkSuccess(List<ZteLinkDevice> data) {
        ZLog.d(TAG, "onZteLinkSuccess--data:" + data);
        synchronized (resultLock) {
            updatingZteLink = false;
            isZteLinkLastFinish = true;
            Gson gson = new Gson();
            String je = gson.toJson(data);
            ZLog.d(TAG, "onZteLinkSuccess--je:" + je);

            String en = new BlowfishECB(CylaRo.getInstence().getBlowfishKey()).encrypt(je);
            PreferenceUtils.setStringPreferenceBg(AppApplication.appContext, "device_info_ztelink", en);
            List<CompoundDeviceInfo> ret = getCompoundDeviceInfoListZteLink(data, true);
            ZteLinkDetailGetter.getInstance().setToUpdateList(ret);
            callbackOnSuccess(ret, true);
        }
    }

    /**
     * Replays cached data: a stored string of two characters or fewer is skipped. A callback is
     * made only if at least one decoded list is non-empty, and it is marked unfinished and from
     * local storage because cloud results follow.
     */
    private void parseAndReturnLocalResult(String strGuwang, String strZteLink) {

        ZLog.d(TAG, "parseAndReturnLocalResult:" + strGuwang);

        List<CompoundDeviceInfo> guwangList = null;
        List<CompoundDeviceInfo> zteLinkList = null;
        boolean success = false;

        if (!TextUtils.isEmpty(strGuwang)
                && strGuwang.length() > 2) {
            String decrypt = new BlowfishECB(CylaRo.getInstence().getBlowfishKey()).decrypt(strGuwang);
            guwangList = getResultFromJsonG(decrypt, false);
        }

        if (!TextUtils.isEmpty(strZteLink)
                && strZteLink.length() > 2) {
            String decrypt = new BlowfishECB(CylaRo.getInstence().getBlowfishKey()).decrypt(strZteLink);
            zteLinkList = getResultFromJsonZ(decrypt, false);
        }

        if ((guwangList != null && guwangList.size() > 0)
                || (zteLinkList != null && zteLinkList.size() > 0)) {
            success = true;
        }

        if (callback != null && success) {
            callback.onDeviceInfo(guwangList, zteLinkList, curRequest, false, true,0,0,null);
        }

    }

    /**
     * Records the refresh time before parsing. A parse failure throws, which onSuccess catches and
     * turns into onError with code -4; the message list is requested only after a successful
     * report.
     */
    private void processJsonDeviceInfoG(String json) {
        lastAutoUpdateDetail = System.currentTimeMillis();
        List<CompoundDeviceInfo> list = getResultFromJsonG(json, true);
        if (list == null) {
            throw new IllegalStateException("device list parse failed");
        }
        callbackOnSuccess(list, false);
        AppMainBackend.getInstance().getMessageList();
    }

    private void processPushTag(List<DevHost> deviceList) {

        List<String> listHas = new ArrayList<>();
        List<String> listNo = new ArrayList<>();

        boolean has1 = false;
        boolean has5 = false;
        if (deviceList != null && !deviceList.isEmpty()) {
            for (DevHost dev : deviceList) {
                if (dev.isRouterDevice()) {
                    has1 = true;
                } else if (dev.isCameraDevice()) {
                    has5 = true;
                }
            }
        }

        if (!has5) {
            listHas.add("HN1");
        } else {
            listNo.add("HN1");
        }

        if (!has1) {
            listHas.add("HN5");
        } else {
            listNo.add("HN5");
        }

        listHas.add("CPE");

    }

    /**
     * haltCloud is true when the auto-retry came too soon. If both sources have already finished
     * once, it reports a no-update error and returns true without fetching. Otherwise it
     * optionally replays the cache (clearPrevious comes from fromFG) and then fetches, even when
     * too soon, as long as some source has never finished.
     */
    private boolean returnLocalData(int type, boolean haltCloud, boolean clearPrevious) {
        ZLog.d(TAG, "returnLocalData type:" + type + "--finish:" + haltCloud + "--first:" + clearPrevious);
        boolean haltThis = false;
        if (haltCloud && isZteLinkHasAndLastFinish() && isGuwangLastFinish) {
            callbackOnError(RESULT_FAIL_NO_UPDATE, RESULT_FAIL_NO_UPDATE, false,null);
            haltThis = true;
        } else {
            if (clearPrevious) {
                String deviceInfoCached = PreferenceUtils.getStringPreference(AppApplication.appContext, "device_info_guwang", null);
                String deviceInfoCachedZteLink = PreferenceUtils.getStringPreference(AppApplication.appContext, "device_info_ztelink", null);
                parseAndReturnLocalResult(deviceInfoCached, deviceInfoCachedZteLink);
            }
            getDeviceDataFromCloud(type);
        }
        return haltThis;
    }

    /**
     * A combined request is dropped whole if either source is busy: type 3 while ZteLink is
     * updating starts nothing, even if DevHost is idle.
     */
    private boolean shouldIgnore(int type) {
        boolean result = false;
        if ((type == UPDATE_DEVHOST_DATA && updatingDevHost)
                || (type == UPDATE_ALL_DATA && (updatingDevHost || updatingZteLink)
                || (type == UPDATE_ZTELINK_DATA) && updatingZteLink)) {
            result = true;
        }
        ZLog.d(TAG, "shouldIgnore:" + type + "--result:" + result);
        return result;
    }

    /**
     * A null or empty list is a no-op; otherwise each device refreshes its own details.
     */
    private void updateDetail(List<CompoundDeviceInfo> deviceList) {
        if (deviceList != null && !deviceList.isEmpty()) {
            for (CompoundDeviceInfo dev : deviceList) {
                dev.updateDetailInfo();
            }
        }
    }


    /**
     * Always replaces the callback first. An autoRetry call 1 s after the previous one goes
     * through the throttled path, and returns true only if both sources have finished before;
     * after 4 s or more it never halts. A non-autoRetry call skips both the throttle and the cache
     * and goes straight to the cloud.
     */
    public boolean getDeviceData(DeviceInfoCallback callback, int type, boolean autoRetry, boolean fromFG) {
        ZLog.d(TAG, "getDeviceData type:" + type + "--auto:" + autoRetry);
        boolean halt = false;
        this.callback = callback;
        if (autoRetry) {
            if (System.currentTimeMillis() - lastAutoUpdateAllDataTime < TIME_MINI_UPDATE) {
                halt = returnLocalData(type, true, fromFG);
            } else {
                returnLocalData(type, false, fromFG);
            }
            lastAutoUpdateAllDataTime = System.currentTimeMillis();
        } else {
            getDeviceDataFromCloud(type);
        }
        return halt;
    }

    /**
     * Handles only the DevHost query URL. It clears the flag and reports the raw code as
     * mainReason with the mapped code as subReason, then notifies the base class. A network error
     * marks devices offline, and a login error stops auto-retry.
     */
    @Override
    public void onError(String url, int code, String msg) {
        ZLog.d(TAG, "onError:" + code + "--curRequest:" + curRequest);
        if ("/api/device-manage/ztelife2.0/query-list".equals(url)) {
            synchronized (resultLock) {
                updatingDevHost = false;
                isGuwangLastFinish = true;
                int errCode = getErrorCodeFromDevHost(code);
                callbackOnError(code, errCode, false, msg);
                onFail();
                if (errCode == RESULT_FAIL_NETWORK) {
                    AppMainBackend.getInstance().changeOnlineToOfflineForNetworkOff(1);
                }
                if (errCode == RESULT_FAIL_NEED_LOGIN) {
                    disableAutoRetry();
                }
            }
        }
    }

    /**
     * While logged out, the flags are cleared but no callback is made. Otherwise the "result"
     * object is cached encrypted under "device_info_guwang" before it is parsed. Any exception is
     * rerouted to onError with -4, which re-enters resultLock safely because Java monitors are
     * reentrant.
     */
    @Override
    public void onSuccess(String url, Object response) {
        ZLog.d(TAG, "onSuccess");
        if ("/api/device-manage/ztelife2.0/query-list".equals(url)) {
            if (!AppMainBackend.getInstance().isAppLogin()) {
                updatingDevHost = false;
                isGuwangLastFinish = true;
                return;
            }
            onSuccess();
            synchronized (resultLock) {
                updatingDevHost = false;
                isGuwangLastFinish = true;
                try {
                    String json = ((JSONObject) response).getJSONObject("result").toString();
                    ZLog.d(TAG, "device onSuccess:" + json);
                    String en = new BlowfishECB(CylaRo.getInstence().getBlowfishKey()).encrypt(json);
                    PreferenceUtils.setStringPreferenceBg(AppApplication.appContext, "device_info_guwang", en);
                    processJsonDeviceInfoG(json);

                } catch (Exception e) {
                    e.printStackTrace();
                    onError(url, -4, null);
                }
            }
        }
    }


    /**
     * Re-issues the last request type whenever the base class reports that the sync should run.
     */
    @Override
    public boolean syncData(boolean forcer) {
        boolean status = super.syncData(forcer);
        if (status) {
            getDeviceDataFromCloud(curRequest);
        }
        return status;
    }

    /**
     * Skipped within 4000 ms of the last refresh unless forced. isLoadingAllData returns false, so
     * only the time check can skip it. DevHost devices refresh directly, while ZteLink devices are
     * handed to ZteLinkDetailGetter.
     */
    public void updateDetailData(List<CompoundDeviceInfo> listDevHost, List<CompoundDeviceInfo> listZteLink, boolean forceUpdate) {
        if (!forceUpdate && (System.currentTimeMillis() - lastAutoUpdateDetail <= TIME_MINI_UPDATE)) {
            ZLog.d(TAG, "updateDetailData update too frequently");
            return;
        }
        if (getInstance().isLoadingAllData()) {
            return;
        }
        lastAutoUpdateDetail = System.currentTimeMillis();
        updateDetail(listDevHost);
        ZteLinkDetailGetter.getInstance().setToUpdateList(listZteLink);
    }

    /**
     * -1 maps to a network failure, codes that AppErrorListener classes as account errors map to
     * need-login, and everything else, such as the -4 used for parse failures, maps to the generic
     * failure.
     */
    private int getErrorCodeFromDevHost(int code) {
        if (code == -1) {
            return RESULT_FAIL_NETWORK;
        } else {
            if (AppErrorListener.isAccountError(code)) {
                return RESULT_FAIL_NEED_LOGIN;
            }
            return RESULT_FAIL_OHTER;
        }
    }

    private boolean isZteLinkHasAndLastFinish() {
        if (isZteLinkLastFinish) {
            return true;
        }
        return false;
    }

    /**
     * True once each source has completed at least once, whether it succeeded or failed.
     */
    public boolean hasDeviceInfoGot() {
        return isGuwangLastFinish && isZteLinkHasAndLastFinish();
    }

    public boolean isGuwangLoading() {
        return updatingDevHost;
    }

    /**
     * Logs both updating flags and returns false whatever their values.
     */
    public boolean isLoadingAllData() {
        ZLog.d(TAG, "isLoadingAllData updatingZteLink:" + updatingZteLink + "--updatingDevHost:" + updatingDevHost);
        return false;
    }

}
