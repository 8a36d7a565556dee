/*
 * Drives router management over a CPEDevice: reboot and reset, firmware version lookup and
 * upgrade, the admin password, scheduled reboot, the LED lamp setting, a plugin status flag and
 * two MQTT one-key-upgrade posts. Each request method stores its listener in a single field,
 * builds a map from a device object path to parameter names or values, and hands it to the device
 * together with a Handler. That Handler is created lazily from RouterWorkThread for a ZCallback,
 * so answers arrive on the worker thread and pass through a static dispatch method into a
 * handleXxx method, which parses the reply and calls the stored listener. Version state is shared
 * across calls: getLatestVersion fills serverVersion, reboot, reset and the upgrades clear
 * currentVersion, and a later getDeviceInfo refills it, so isUpgradeSuccess is only meaningful
 * after that sequence.
 */
package lib.zte.router.business;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.base.utils.LogUtils;
import lib.zte.router.ZTERouterSDK;
import lib.zte.router.logic.RouterWorkThread;
import lib.zte.router.util.RouterToolStatus;
import lib.zte.router.util.ZCallback;
import lib.zte.router.util.ZError;
import lib.zte.router.util.ZException;
import lib.zte.router.util.ZGetParmResponse;
import lib.zte.router.util.ZNetResult;
import lib.zte.router.util.ZNotify;
import lib.zte.router.util.ZResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RouterManage {
    /**
     * Lamp states passed to onGetLampState; 2 and 3 sit beside lampStateSuccess (0) and
     * lampStateFail (1), so a listener gets four distinct outcomes.
     */
    public static final int LAMP_CONNECT_ERROR = 2;
    public static final int LAMP_CONNECT_TIMEOUT = 3;

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // interface define
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    public interface SetRebootListener {
        void onSetReboot();
    }

    public interface SetResetListener {
        void onSetReset();
    }

    public interface GetLatestVersionListener {
        void onGetLatestVersion(boolean newVersionAvailable, String serverVersion);
    }

    public interface GetAllVersionsListener {
        void onGetAllVersions(String serverVersion);
    }

    public interface UpgradeVersionListener {
        void onUpgradeVersion(int i32Status);
    }

    public interface UpgradeSpecifyVersionListener {
        void onUpgradeSpecifyVersion(int i32Status);
    }

    public interface GetAdministratorListener {
        void onGetAdministrator(RouterManage routerManage, int isOpen);
    }

    public interface SetAdministratorListener {
        void onSetAdministrator(boolean bSuccess);
    }

    public interface GetTimeRebootListener {
        void onGetTimeReboot(RouterManage routerManage, int enable);
    }

    public interface SetTimeRebootListener {
        void onSetTimeReboot(boolean bSuccess);
    }

    public interface GetTimeResetListener {
        void onGetTimeReset(RouterManage routerManage, int enable);
    }

    public interface SetTimeResetListener {
        void onSetTimeReset(boolean bSuccess);
    }

    public interface GetLampStateListener {
        void onGetLampState(int state, boolean enable);
    }

    public interface SetLampStateListener {
        void onSetLampState(boolean bSuccess);
    }


    public interface GetDevInfoListener{
        void onGetDevInfo(RouterManage routerManage);
    }

    /**
     * Every request goes straight through this device without a null check, so a null device makes
     * those calls throw NullPointerException; only IsInLAN guards against it.
     */
    public CPEDevice cpeDevice = null;
    /**
     * Each handler is created on first use by its onXxxCbHandler method and then reused for every
     * later request of the same kind.
     */
    public Handler rebootHandler = null;
    public Handler resetHandler = null;
    public Handler latestVersionHandler = null;
    public Handler allVersionsHandler = null;
    public Handler upgradeVersionHandler = null;
    public Handler upgradeSpecifyVersionHandler = null;
    public Handler deviceInfoHandler = null;

    public Handler getAdministratorHandler = null;
    public Handler setAdministratorHandler = null;
    public Handler netGameAccelHandler = null;
    public Handler getTimeRebootHandler = null;
    public Handler setTimeRebootHandler = null;

    /**
     * Each listener field holds one listener only: issuing the same request again before the first
     * answer returns replaces it, and both answers then reach the newer listener.
     */
    public SetRebootListener rebootListener = null;
    public SetResetListener resetListener = null;
    public GetLatestVersionListener latestVersionListener = null;
    public GetAllVersionsListener allVersionsListener = null;
    public UpgradeVersionListener upgradeVersionListener = null;
    public UpgradeSpecifyVersionListener upgradeSpecifyVersionListener = null;

    public GetAdministratorListener getAdministratorListener = null;
    public SetAdministratorListener setAdministratorListener = null;
    public GetTimeRebootListener getTimeRebootListener = null;
    public SetTimeRebootListener setTimeRebootListener = null;

    public GetDevInfoListener getDevInfoListener = null;
    public GetNetGameAcceleListener getNetGameAccelListener = null;


    /**
     * Written by handleGetLatestVersionResult; getLatestVersion clears both before each request so
     * a failed lookup does not report the previous server version.
     */
    public boolean newVersionAvailable = false;
    public String serverVersion = "";
    public String allVersions = "";
    /**
     * Cleared by reboot, reset and both upgrade calls, and refilled from SoftwareVersion by
     * handleGetDeviceInfoResult, which can also set it to the marker "reboot success".
     */
    public String currentVersion = "";
    public String description = "";
    public String verSearchState = "";
    /**
     * Counts GetLatestVersion retries made while the router answers VerSearchState "-2"; it
     * returns to 0 only in the branch that notifies the listener.
     */
    public int retryCount = 0;

    /**
     * Each upgrade call resets this to 1, so a reply without a readable OpResult, or no reply, is
     * reported as a failure.
     */
    public int upgradeResult = 1;//0:success; other than 0:failed

    /**
     * Localised texts from the SDK; businessErrorMsg is the prefix reportError puts in front of a
     * business error id.
     */
    public String serverTimeoutMsg = ZTERouterSDK.getString("zsdk_router_server_timeout");
    public String businessErrorMsg = ZTERouterSDK.getString("zsdk_router_business_error");

    /**
     * Holds the Password value read by handleGetAdministratorResult.
     */
    public String pd = "";

    /**
     * Set only by getDeviceInfoForReboot and cleared after any device-info answer, so it marks
     * whether the pending device-info request was issued while waiting for a reboot.
     */
    public boolean waitingForReboot = false;
    public boolean isBusy = false;

    public GetLampStateListener getLampStateListener = null;
    public Handler getLampStateHandler = null;
    /**
     * The states onGetLampState receives for a parsed answer (0) or a rejected or unparsable one
     * (1).
     */
    public final int lampStateSuccess = 0;
    public final int lampStateFail = 1;
    /**
     * Runs on the worker thread and forwards to handleGetLampStateResult.
     */
    public ZCallback getLampStateCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            dispatchGetLampStateResult(RouterManage.this, netResult);
        }
    };
    public SetLampStateListener setLampStateListener = null;
    public Handler setLampStateHandler = null;
    /**
     * Unlike the other callbacks, this one evaluates the set-lamp reply inline: a rejected reply
     * is shown through reportError before the listener hears false, and a missing reply also
     * yields false.
     */
    public ZCallback setLampStateCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            boolean success = false;
            if (netResult != null && netResult.response != null) {
                ZResponse reponse = ZResponse.parseResponse(netResult.response);
                if (reponse.getResult()) {
                    success = true;
                } else {
                    dispatchReportError(RouterManage.this, reponse);
                }

                if (getSetLampStateListener(RouterManage.this) != null)
                    getSetLampStateListener(RouterManage.this).onSetLampState(success);
            } else {
                LogUtils.logd("RouterManger", "response null!");

                if (getSetLampStateListener(RouterManage.this) != null)
                    getSetLampStateListener(RouterManage.this).onSetLampState(false);
            }
        }
    };

    /**
     * Day and RealTime1 of Device.Management.SmartReboot, parsed to integers by
     * parseTimeRebootConfig.
     */
    public static class T_TimeRebootCfg {
        public int Day;
        public int RealTime1;
    }

    /**
     * Replaced only when both fields parse; otherwise the configuration read earlier stays in
     * place.
     */
    public T_TimeRebootCfg m_timeRebootCfg;

    public static class T_TimeResetCfg {
        public int Day;
        public int RealTime1;
    }

    /**
     * Overwritten by every successful device-info answer, including those from the two request
     * variants that ask only for SoftwareVersion.
     */
    public String MAC;
    public String ModelName;
    public String RouterID;

    /**
     * The device is stored once here; every request method of this object sends through it.
     */
    public RouterManage(CPEDevice routerDevice) {
        if (cpeDevice == null) {
            cpeDevice = routerDevice;
        }
    }

    /**
     * Reports false when no device was supplied instead of throwing.
     */
    public boolean IsInLAN() {
        if (cpeDevice != null)
            return cpeDevice.IsInLAN();
        else
            return false;
    }

    public interface GetNetGameAcceleListener {
        void onGetNetGameAccele(RouterManage routerManage, int enable);
    }

    /**
     * Returns true as soon as the request is queued; the outcome arrives later, and rebootListener
     * is called only when the router accepts the request, while a rejection goes to reportError
     * and a missing reply only logs.
     */
    public boolean reboot(SetRebootListener listener) {
        rebootListener = listener;

        // Clears the known version so a device-info read after the reboot shows the version the
        // router comes back with.
        currentVersion = "";
        Map<String, Map<String, String>> parmNameList = new HashMap<String, Map<String, String>>();
        Map<String, String> parmList = new HashMap<String, String>();
        parmList.put("Reboot", "1");
        parmNameList.put("Device.Management", parmList);

        // Sets Device.Management.Reboot to "1"; the reply is handled by handleSetRebootResult.
        cpeDevice.callSetParmMethod(parmNameList, onSetRebootCbHandler());
        return true;
    }

    /**
     * Works like reboot with Device.Management.Reset set to "1"; resetListener hears only of
     * success.
     */
    public boolean reset(SetResetListener listener) {
        resetListener = listener;

        currentVersion = "";

        Map<String, Map<String, String>> instParmList = new HashMap<String, Map<String, String>>();
        Map<String, String> parmList = new HashMap<String, String>();
        parmList.put("Reset", "1");
        instParmList.put("Device.Management", parmList);

        cpeDevice.callSetParmMethod(instParmList, onSetResetCbHandler());
        return true;
    }

    // 获取当前版本号
    public String getCurrentVersion() {
        // The length check turns an empty version into a fresh empty string; a non-empty value is
        // returned as stored.
        if (currentVersion.length() > 0)
            return currentVersion;
        else
            return "";
    }

    // 获取服务器版本号
    public String getServerVersion() {
        if (serverVersion.length() > 0)
            return serverVersion;
        else
            return "";
    }

    public void setServerVersion(String Version) {
        serverVersion = Version;
    }

    // 获取版本描述
    public String getDescription() {
        if (description.length() > 0)
            return description;
        else
            return "";
    }

    // 获取版本信息
    public void getDeviceInfo() {
        // Asks only for SoftwareVersion and leaves getDevInfoListener unchanged, so a listener set
        // by an earlier getDeviceInfo(listener) is notified again.
        Map<String, List<String>> instList = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("SoftwareVersion");
        instList.put("Device.DeviceInfo", parmList);

        // All three device-info variants share one handler, so their answers all end in
        // handleGetDeviceInfoResult.
        cpeDevice.callGetParmMethod(instList, onGetDeviceInfoCbHandler(), 10, true, true);
    }
    // 获取版本信息
    public void getDeviceInfoForReboot() {
        Map<String, List<String>> instList = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        // Set before the request goes out so that handleGetDeviceInfoResult can turn an error code
        // -32009 into the "reboot success" marker.
        waitingForReboot = true;
        parmList.add("SoftwareVersion");
        instList.put("Device.DeviceInfo", parmList);

        cpeDevice.callGetParmMethod(instList, onGetDeviceInfoCbHandler(), 10, true, true);
    }

    // 获取版本信息
    public void getDeviceInfo(GetDevInfoListener listener) {
        // The only device-info variant that sets the listener; it also requests MAC, ModelName and
        // RouterID in addition to the version.
        getDevInfoListener = listener;

        Map<String, List<String>> instList = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("SoftwareVersion");
        parmList.add("MAC");
        parmList.add("ModelName");
        parmList.add("RouterID");
        instList.put("Device.DeviceInfo", parmList);

        cpeDevice.callGetParmMethod(instList, onGetDeviceInfoCbHandler(), 10, true, true);
    }

    // 检测升级是否成功
    public boolean isUpgradeSuccess() {
        // True only when both versions are known and match exactly, e.g. server "V2.1" and current
        // "V2.1"; an empty value, or the "reboot success" marker against a real version, gives
        // false.
        if (serverVersion.length() > 0 && currentVersion.length() > 0) {
            return currentVersion.equals(serverVersion);
        } else
            return false;
    }

    // 获取最新版本信息
    public void getLatestVersion(GetLatestVersionListener listener) {
        this.latestVersionListener = listener;

        // Cleared before every request, including each automatic retry made from
        // handleGetLatestVersionResult, so the listener never gets a version from an earlier
        // lookup.
        serverVersion = "";
        newVersionAvailable = false;
        JSONObject jsonArgs = new JSONObject();
        cpeDevice.callMethod("GetLatestVersion", jsonArgs, onGetLatestVersionCbHandler());
    }

    public void getAllVersions(GetAllVersionsListener listener) {
        this.allVersionsListener = listener;
        // Nothing else writes this field, so the failure branch of handleGetAllVersionsResult
        // passes an empty string to the listener.
        allVersions = "";

        JSONObject jsonArgs = new JSONObject();
        // Calls the GetAllVersions method with empty arguments; the answer goes to
        // handleGetAllVersionsResult.
        cpeDevice.callMethod("GetAllVersions", jsonArgs, onGetAllVersionsCbHandler(), 20, true);
    }

    public void upgradeVersion(UpgradeVersionListener listener) {
        this.upgradeVersionListener = listener;

        // Resets the version and marks the result as failed up front; handleUpgradeVersionResult
        // changes upgradeResult to 0 only when OpResult is "0".
        currentVersion = "";
        upgradeResult = 1;
        JSONObject jsonArgs = new JSONObject();
        cpeDevice.callMethod("UpgradeVersion", jsonArgs, onUpgradeVersionCbHandler());
    }

    /**
     * Sends the three strings unchanged as Version, ReVersion and NeedResetCfg; the JSONException
     * comes from JSONObject.put.
     */
    public void upgradeSpecifyVersion(String version, String reVersion, String needResetCfg, UpgradeSpecifyVersionListener listener)
            throws JSONException {
        this.upgradeSpecifyVersionListener = listener;

        // Same reset as upgradeVersion; both upgrade kinds share upgradeResult, so concurrent
        // upgrades would overwrite each other's result.
        upgradeResult = 1;
        currentVersion = "";
        JSONObject jsonArgs = new JSONObject();
        jsonArgs.put("Version", version);
        jsonArgs.put("ReVersion", reVersion);
        jsonArgs.put("NeedResetCfg", needResetCfg);
        cpeDevice.callMethod("UpgradeSpecifyVersion", jsonArgs, onUpgradeSpecifyVersionCbHandler());
    }

    /**
     * Lazily binds the all-versions callback to a handler on the router worker thread; every
     * onXxxHandler method below follows the same create-once pattern.
     */
    public Handler onGetAllVersionsCbHandler() {
        if (allVersionsHandler == null) {
            allVersionsHandler = RouterWorkThread.getInstance().getMyHandler(allVersionsCallback);
        }
        return allVersionsHandler;
    }

    /**
     * Each static dispatch method simply forwards to the matching instance handler of the given
     * object.
     */
    public static void dispatchSetRebootResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleSetRebootResult(netResult);
    }

    /**
     * Each ZCallback field below routes its answer through one static dispatch method into the
     * matching handleXxx method.
     */
    public ZCallback rebootCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            dispatchSetRebootResult(RouterManage.this, netResult);
        }
    };

    public static void dispatchSetResetResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleSetResetResult(netResult);
    }

    public static void dispatchTimeRebootResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleGetTimeRebootResult(netResult);
    }

    public static void dispatchSetTimeRebootResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleSetTimeRebootResult(netResult);
    }

    public static void dispatchGetLampStateResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleGetLampStateResult(netResult);
    }

    /**
     * Read by setLampStateCallback each time it needs the listener, so it sees the listener set by
     * the latest setLampState.
     */
    public static SetLampStateListener getSetLampStateListener(RouterManage routerManage) {
        return routerManage.setLampStateListener;
    }

    public static void dispatchReportError(RouterManage routerManage, ZResponse zReponse) {
        routerManage.reportError(zReponse);
    }

    public static void dispatchGetLatestVersionResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleGetLatestVersionResult(netResult);
    }

    public static void dispatchGetAllVersionsResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleGetAllVersionsResult(netResult);
    }

    public ZCallback resetCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            dispatchSetResetResult(RouterManage.this, netResult);
        }
    };
    public ZCallback latestVersionCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            dispatchGetLatestVersionResult(RouterManage.this, netResult);
        }
    };
    public ZCallback allVersionsCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            dispatchGetAllVersionsResult(RouterManage.this, netResult);
        }
    };
    public ZCallback upgradeVersionCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            dispatchUpgradeVersionResult(RouterManage.this, netResult);
        }
    };

    public static void dispatchUpgradeVersionResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleUpgradeVersionResult(netResult);
    }

    public static void dispatchUpgradeSpecifyVersionResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleUpgradeSpecifyVersionResult(netResult);
    }

    public static void dispatchGetDeviceInfoResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleGetDeviceInfoResult(netResult);
    }

    public static void dispatchGetAdministratorResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleGetAdministratorResult(netResult);
    }

    public static void dispatchSetAdministratorResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleSetAdministratorResult(netResult);
    }

    public static void dispatchGetNetGameAcceleResult(RouterManage routerManage, ZNetResult netResult) {
        routerManage.handleGetNetGameAcceleResult(netResult);
    }

    public ZCallback upgradeSpecifyVersionCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) {
            dispatchUpgradeSpecifyVersionResult(RouterManage.this, netResult);
        }
    };


    public ZCallback deviceInfoCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            dispatchGetDeviceInfoResult(RouterManage.this, netResult);
        }
    };

    public ZCallback getAdministratorCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            dispatchGetAdministratorResult(RouterManage.this, netResult);
        }
    };


    public ZCallback setAdministratorCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            dispatchSetAdministratorResult(RouterManage.this, netResult);
        }
    };

    public ZCallback netGameAccelCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            dispatchGetNetGameAcceleResult(RouterManage.this, netResult);
        }
    };

    public ZCallback getTimeRebootCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            dispatchTimeRebootResult(RouterManage.this, netResult);
        }
    };

    public ZCallback setTimeRebootCallback = new ZCallback() {
        @Override
        public void handleMessage(ZNetResult netResult) throws ZException {
            dispatchSetTimeRebootResult(RouterManage.this, netResult);
        }
    };

    public Handler onSetRebootCbHandler() {
        if (rebootHandler == null) {
            rebootHandler = RouterWorkThread.getInstance().getMyHandler(rebootCallback);
        }
        return rebootHandler;
    }

    public Handler onSetResetCbHandler() {
        if (resetHandler == null) {
            resetHandler = RouterWorkThread.getInstance().getMyHandler(resetCallback);
        }
        return resetHandler;
    }

    public Handler onGetLatestVersionCbHandler() {
        if (latestVersionHandler == null) {
            latestVersionHandler = RouterWorkThread.getInstance().getMyHandler(latestVersionCallback);
        }
        return latestVersionHandler;
    }

    public Handler onUpgradeVersionCbHandler() {
        if (upgradeVersionHandler == null) {
            upgradeVersionHandler = RouterWorkThread.getInstance().getMyHandler(upgradeVersionCallback);
        }
        return upgradeVersionHandler;
    }

    public Handler onUpgradeSpecifyVersionCbHandler() {
        if (upgradeSpecifyVersionHandler == null) {
            upgradeSpecifyVersionHandler = RouterWorkThread.getInstance().getMyHandler(upgradeSpecifyVersionCallback);
        }
        return upgradeSpecifyVersionHandler;
    }

    public Handler onGetDeviceInfoCbHandler() {
        if (deviceInfoHandler == null) {
            deviceInfoHandler = RouterWorkThread.getInstance().getMyHandler(deviceInfoCallback);
        }
        return deviceInfoHandler;
    }

    public Handler onGetDeviceAdministratorHandler() {
        if (getAdministratorHandler == null) {
            getAdministratorHandler = RouterWorkThread.getInstance().getMyHandler(getAdministratorCallback);
        }
        return getAdministratorHandler;
    }

    public Handler onSetDeviceAdministratorHandler() {
        if (setAdministratorHandler == null) {
            setAdministratorHandler = RouterWorkThread.getInstance().getMyHandler(setAdministratorCallback);
        }
        return setAdministratorHandler;
    }

    public Handler onGetNetGameAcceleHandler() {
        if (netGameAccelHandler == null) {
            netGameAccelHandler = RouterWorkThread.getInstance().getMyHandler(netGameAccelCallback);
        }
        return netGameAccelHandler;
    }

    public Handler onGetTimeRebootHandler() {
        if (getTimeRebootHandler == null) {
            getTimeRebootHandler = RouterWorkThread.getInstance().getMyHandler(getTimeRebootCallback);
        }
        return getTimeRebootHandler;
    }

    public Handler onSetTimeRebootHandler() {
        if (setTimeRebootHandler == null) {
            setTimeRebootHandler = RouterWorkThread.getInstance().getMyHandler(setTimeRebootCallback);
        }
        return setTimeRebootHandler;
    }

    public Handler onGetLampStateCbHandler() {
        if (getLampStateHandler == null) {
            getLampStateHandler = RouterWorkThread.getInstance().getMyHandler(getLampStateCallback);
        }
        return getLampStateHandler;
    }

    public Handler onSetLampStateCbHandler() {
        if (setLampStateHandler == null) {
            setLampStateHandler = RouterWorkThread.getInstance().getMyHandler(setLampStateCallback);
        }
        return setLampStateHandler;
    }


    /**
     * Shows an error notice only when the reply carries an error object; the message is
     * businessErrorMsg with the Business error id appended directly, e.g. id "12" becomes the
     * prefix followed by "12" with no separator.
     */
    public final void reportError(ZResponse zReponse) {
        ZError errorObj = zReponse.getError();
        if (errorObj != null) {
            String errorMsg = businessErrorMsg;
            if (!TextUtils.isEmpty(errorObj.getErrorId("Business")))
                errorMsg += errorObj.getErrorId("Business");
            ZNotify.Notify(errorMsg);
        }
    }

    /**
     * Notifies rebootListener only on an accepted reply; a rejected reply raises a notice and a
     * missing one is only logged, so the listener may never hear back.
     */
    public final void handleSetRebootResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            LogUtils.logd("SetReboot", netResult.response.toString());
            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                LogUtils.logd("SetReboot", "success");
                if (rebootListener != null)
                    rebootListener.onSetReboot();
            } else {
                LogUtils.logd("SetReboot", "fail");
                reportError(reponse);
            }
        } else {
            LogUtils.logd("RouterManage", "response null!");
        }

    }

    /**
     * Same handling as handleSetRebootResult for the reset request.
     */
    public final void handleSetResetResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            LogUtils.logd("SetReset", netResult.response.toString());
            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                LogUtils.logd("SetReset", "success");
                if (resetListener != null)
                    resetListener.onSetReset();
            } else {
                LogUtils.logd("SetReset", "fail");
                reportError(reponse);
            }
        } else {
            LogUtils.logd("RouterManage", "response null!");
        }

    }

    /**
     * Reads IsNewVersion, Version, Description and VerSearchState from the result object, then
     * either retries the lookup or notifies the listener.
     */
    public final void handleGetLatestVersionResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            LogUtils.logd("GetLatestVersion", netResult.response.toString());

            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                LogUtils.logd("GetLatestVersion", "success");

                try {
                    // Any missing field aborts the remaining reads; fields not yet read keep their
                    // values, and verSearchState is not cleared between requests, so an earlier
                    // "-2" can remain.
                    JSONObject resultResponse = netResult.response.getJSONObject("result");
                    String iNewVersionAvailable = resultResponse.getString("IsNewVersion");
                    // "1" or "true" in any case gives true; anything else, such as "0" or "yes",
                    // gives false.
                    newVersionAvailable = iNewVersionAvailable.equals("1") ? true : iNewVersionAvailable.equalsIgnoreCase("true") ? true : false;
                    serverVersion = resultResponse.getString("Version");
                    description = resultResponse.getString("Description");
                    verSearchState = resultResponse.getString("VerSearchState");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                boolean retrying = false;
                // "-2" triggers up to two retries: with retryCount 0 and then 1 the answer is
                // dropped and the request is reissued, and a third "-2" answer goes to the
                // listener with retryCount reset to 0.
                if (verSearchState != null && verSearchState.equals("-2")) {
                    if (retryCount < 2) {
                        // 等待两秒，再次请求GetLatestVersion
                        try {
                            // Sleeps on the worker thread that delivers this answer, so that
                            // thread handles nothing else during the two seconds before the new
                            // request goes out.
                            Thread.sleep(2000);
                            retryCount++;
                            retrying = true;
                            getLatestVersion(latestVersionListener);

                            Log.e("\"id onGetLatestVersion", "retry to get latest version!");

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The listener fires whenever no retry was issued for this answer, and the
                // counter is reset to 0 when it does.
                if (latestVersionListener != null && !retrying) {
                    retryCount = 0;
                    latestVersionListener.onGetLatestVersion(newVersionAvailable, serverVersion);
                }

            } else {
                // A rejected reply only raises a notice; the listener is not called in this
                // branch.
                LogUtils.logd("GetLatestVersion", "fail");
                reportError(reponse);
            }
        } else {
            LogUtils.logd("RouterManage", "response null!");
            // Without a reply the listener gets the cleared flag, false, and a null version rather
            // than an empty one.
            if (latestVersionListener != null)
                latestVersionListener.onGetLatestVersion(newVersionAvailable, null);
        }
    }

    /**
     * Passes the "result" array to the listener as its JSON text, or an empty string when there is
     * no reply or it was rejected.
     */
    public final void handleGetAllVersionsResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            Log.e("\"id onGetAllVersions", netResult.response.toString());

            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                Log.e("\"id onGetAllVersions", "success");

                JSONArray allVersionsResponse = null;
                try {
                    // If "result" is missing or not an array, the JSONException is caught below
                    // and the listener is not called at all.
                    allVersionsResponse = netResult.response.getJSONArray("result");
                    if (allVersionsListener != null) {
                        if (allVersionsResponse == null)
                            allVersionsListener.onGetAllVersions("");
                        else
                            allVersionsListener.onGetAllVersions(allVersionsResponse.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                Log.e("\"id onGetAllVersions", "fail");
                reportError(reponse);
                if (allVersionsListener != null)
                    allVersionsListener.onGetAllVersions(allVersions);
            }
        } else {
            Log.e("\"id RouterManage", "onGetAllVersions response null!");

            if (allVersionsListener != null)
                allVersionsListener.onGetAllVersions("");
        }
    }

    /**
     * Maps OpResult "0" to 0 and any other value to 1, then notifies the listener; a rejected
     * reply raises a notice only, while a missing reply notifies the listener with the value set
     * when the upgrade started.
     */
    public final void handleUpgradeVersionResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            LogUtils.logd("UpgradeVersion", netResult.response.toString());
            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                LogUtils.logd("UpgradeVersion", "success");

                try {
                    JSONObject jsonObject = netResult.response.getJSONObject("result");
                    String sRet = jsonObject.getString("OpResult");
                    if (sRet.equals("0"))
                        upgradeResult = 0;
                    else
                        upgradeResult = 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (upgradeVersionListener != null)
                    upgradeVersionListener.onUpgradeVersion(upgradeResult);

            } else {
                LogUtils.logd("UpgradeVersion", "fail");
                reportError(reponse);
            }
        } else {
            LogUtils.logd("RouterManage", "response null!");

            if (upgradeVersionListener != null)
                upgradeVersionListener.onUpgradeVersion(upgradeResult);
        }

    }

    /**
     * Same parsing as handleUpgradeVersionResult, but here the listener is also notified after a
     * rejected reply, with upgradeResult still at 1 from upgradeSpecifyVersion.
     */
    public final void handleUpgradeSpecifyVersionResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            LogUtils.logd("\"id  UpgradeVersion", "onUpgradeSpecifyVersion:" + netResult.response.toString());
            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                LogUtils.logd("\"id UpgradeVersion", "onUpgradeSpecifyVersion success");

                try {
                    JSONObject jsonObject = netResult.response.getJSONObject("result");
                    String sRet = jsonObject.getString("OpResult");
                    if (sRet.equals("0"))
                        upgradeResult = 0;
                    else
                        upgradeResult = 1;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (upgradeSpecifyVersionListener != null)
                    upgradeSpecifyVersionListener.onUpgradeSpecifyVersion(upgradeResult);

            } else {
                LogUtils.logd("\"id UpgradeVersion", "fail");
                reportError(reponse);

                if (upgradeSpecifyVersionListener != null)
                    upgradeSpecifyVersionListener.onUpgradeSpecifyVersion(upgradeResult);
            }
        } else {
            LogUtils.logd("\"id RouterManage", "onUpgradeSpecifyVersion response null!");

            if (upgradeSpecifyVersionListener != null)
                upgradeSpecifyVersionListener.onUpgradeSpecifyVersion(upgradeResult);
        }
    }

    /**
     * Copies the four device-info values on success; on a failed parse it only changes
     * currentVersion, and only when the call was made by getDeviceInfoForReboot and the error code
     * is -32009.
     */
    public final void handleGetDeviceInfoResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            LogUtils.logd("GetDeviceInfo", netResult.response.toString());
            ZGetParmResponse reponse = ZGetParmResponse.parseResponse(netResult.response);
            if (reponse != null && reponse.getResult()) {
                Map<String, String> parmList = reponse.getInstParmList().get("Device.DeviceInfo");
                // Whichever variant asked, all four fields are overwritten from the returned map,
                // so values not requested are replaced by what the map returns for them.
                currentVersion = parmList.get("SoftwareVersion");
                MAC = parmList.get("MAC");
                ModelName = parmList.get("ModelName");
                RouterID = parmList.get("RouterID");
            } else {
                if (netResult.getCode() != null && netResult.getCode().equals("-32009") && waitingForReboot) {
                    // Sets the marker string rather than a version, so isUpgradeSuccess compares
                    // it against serverVersion as an ordinary value.
                    currentVersion = "reboot success";
                }
            }

            // Cleared before the listener runs in this branch, but after it in the no-reply
            // branch, so only a listener reacting to a missing reply still sees the flag set.
            waitingForReboot = false;
            if (getDevInfoListener != null)
                getDevInfoListener.onGetDevInfo(this);
        } else {
            LogUtils.logd("RouterManage", "response null!");

            if (getDevInfoListener != null)
                getDevInfoListener.onGetDevInfo(this);
            waitingForReboot = false;
        }

    }

    /**
     * Reads Password and EnableGetPassword from Device.Auth.1; the answer goes to
     * handleGetAdministratorResult.
     */
    public void getAdministrator(GetAdministratorListener listener) {

        getAdministratorListener = listener;

        Map<String, List<String>> instParmList = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("Password"); // User Password
        parmList.add("EnableGetPassword");
        instParmList.put("Device.Auth.1", parmList);
        cpeDevice.callGetParmMethod(instParmList, onGetDeviceAdministratorHandler());
    }

    public final void handleGetAdministratorResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            // Starts as enabled so that a reply that fails to parse is still reported as SUPPORT.
            int enable = 1; // 默认enable
            ZGetParmResponse parmResponse = ZGetParmResponse.parseResponse(netResult.response);

            if (parmResponse != null && parmResponse.getResult()) {
                Map<String, Map<String, String>> parmInstList = parmResponse.getInstParmList();
                Map<String, String> parmList = parmInstList.get("Device.Auth.1");
                pd = parmList.get("Password");
                // Only the presence of EnableGetPassword counts: any value, even "0", gives 1, and
                // only a missing entry gives 0.
                enable = parmList.get("EnableGetPassword") != null ? 1 : 0;
            }

            if (getAdministratorListener != null)
                getAdministratorListener.onGetAdministrator(this, enable == 1 ? RouterToolStatus.SUPPORT : RouterToolStatus.NOSUPPORT);

        } else {
            LogUtils.logd("RouterManage", "response null!");

            // No reply at all is the one case reported as ERROR.
            if (getAdministratorListener != null)
                getAdministratorListener.onGetAdministrator(this, RouterToolStatus.ERROR);
        }
    }

    /**
     * Writes the given password to Device.Auth.1 unchanged; handleSetAdministratorResult reports
     * true or false.
     */
    public void setAdministrator(String strPassWord, SetAdministratorListener listener) {
        this.setAdministratorListener = listener;

        Map<String, Map<String, String>> instParmList = new HashMap<String, Map<String, String>>();
        Map<String, String> parmList = new HashMap<String, String>();
        parmList.put("Password", strPassWord);
        instParmList.put("Device.Auth.1", parmList);
        cpeDevice.callSetParmMethod(instParmList, onSetDeviceAdministratorHandler());
    }

    /**
     * Reports true only for an accepted reply; a rejected reply also raises a notice, and a
     * missing reply reports false.
     */
    public final void handleSetAdministratorResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {

            boolean success = false;

            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                success = true;
            } else {
                LogUtils.logd("SetInstRename", "fail");
                reportError(reponse);
            }

            if (setAdministratorListener != null)
                setAdministratorListener.onSetAdministrator(success);

        } else {
            LogUtils.logd("RouterManger", "response null!");

            if (setAdministratorListener != null)
                setAdministratorListener.onSetAdministrator(false);
        }
    }

    /**
     * Reads EnableUUPlugin from Device.UUPluginStatus; an empty or missing value is left as "" and
     * treated as supported.
     */
    public final void handleGetNetGameAcceleResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            Map<String, Map<String, String>> parmInstList = null;
            Map<String, String> parmList = null;

            String bSupportByDevice = "";
            ZGetParmResponse parmResponse = ZGetParmResponse.parseResponse(netResult.response);

            if (parmResponse != null && parmResponse.getResult()) {
                parmInstList = parmResponse.getInstParmList();
                if (parmInstList != null)
                    parmList = parmInstList.get("Device.UUPluginStatus");
                if (parmList != null && parmList.get("EnableUUPlugin") != null)
                    bSupportByDevice = parmList.get("EnableUUPlugin");
            }

            if (getNetGameAccelListener != null) {
                int status = RouterToolStatus.SUPPORT;
                // "" or "1" gives SUPPORT, any other value such as "0" or "2" gives NOSUPPORT, and
                // no reply gives ERROR.
                if (bSupportByDevice.length() == 0) {
                    status = RouterToolStatus.SUPPORT;
                } else if (bSupportByDevice.compareToIgnoreCase("1") == 0) {
                    status = RouterToolStatus.SUPPORT;
                } else {
                    status = RouterToolStatus.NOSUPPORT;
                }
                LogUtils.logd("RouterManage", "GetNetGameAccele bSupportByDevice:" + bSupportByDevice + ",status:" + status);
                getNetGameAccelListener.onGetNetGameAccele(this, status);
            }
        } else {
            LogUtils.logd("RouterManage", "GetNetGameAccele response null!");

            if (getNetGameAccelListener != null)
                getNetGameAccelListener.onGetNetGameAccele(this, RouterToolStatus.ERROR);
        }
    }

    public void getNetGameAccele(GetNetGameAcceleListener listener) {
        this.getNetGameAccelListener = listener;

        Map<String, List<String>> instParmList = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("EnableUUPlugin");
        instParmList.put("Device.UUPluginStatus", parmList);
        cpeDevice.callGetParmMethod(instParmList, onGetNetGameAcceleHandler());
    }

    /**
     * Any non-null reply maps parseTimeRebootConfig's answer to SUPPORT or NOSUPPORT; only a
     * missing reply gives ERROR.
     */
    public final void handleGetTimeRebootResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            boolean bSupport = parseTimeRebootConfig(netResult);
            if (getTimeRebootListener != null)
                getTimeRebootListener.onGetTimeReboot(this, bSupport ? RouterToolStatus.SUPPORT : RouterToolStatus.NOSUPPORT);
        } else {
            LogUtils.logd("RouterManage", "response null!");
            if (getTimeRebootListener != null)
                getTimeRebootListener.onGetTimeReboot(this, RouterToolStatus.ERROR);
        }
    }

    /**
     * Passes day and hour strings unchanged to Device.Management.SmartReboot; no range or format
     * check is done here.
     */
    public void setTimeReboot(String strDay, String strHour, SetTimeRebootListener listener) {
        this.setTimeRebootListener = listener;

        Map<String, Map<String, String>> parmNameList = new HashMap<String, Map<String, String>>();
        Map<String, String> parmList = new HashMap<String, String>();
        parmList.put("Day", strDay);
        parmList.put("RealTime1", strHour);
        parmNameList.put("Device.Management.SmartReboot", parmList);

        cpeDevice.callSetParmMethod(parmNameList, onSetTimeRebootHandler());
    }

    // Reports unsupported only when the SmartReboot instance is missing from a valid response
    public final boolean parseTimeRebootConfig(ZNetResult response) {
        boolean result = true;
        // A result type other than RESULT_OK is only logged and still returns true, so for example
        // a timed-out reply is reported as supported.
        if (response.resultTpe == ZNetResult.RESULT_TYPE.RESULT_OK) {
            ZGetParmResponse pstGetParmResp = ZGetParmResponse.parseResponse(response.response);
            if (pstGetParmResp != null && pstGetParmResp.getResult()) {
                Map<String, Map<String, String>> result_InstParmList = pstGetParmResp.getInstParmList();
                if (result_InstParmList != null) {
                    try {
                        Map<String, String> result_ParmList = result_InstParmList.get("Device.Management.SmartReboot");
                        if (result_ParmList != null) {
                            T_TimeRebootCfg pstTmpCfg = new T_TimeRebootCfg();
                            // Both fields are parsed into a temporary object before it is stored,
                            // so a value such as "abc" or a missing field throws before
                            // m_timeRebootCfg changes and leaves the result true.
                            pstTmpCfg.Day = Integer.parseInt(result_ParmList.get("Day"));
                            pstTmpCfg.RealTime1 = Integer.parseInt(result_ParmList.get("RealTime1"));
                            m_timeRebootCfg = pstTmpCfg;
                        } else {
                            result = false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {
            Log.w("onGetWLANScheduleResult", "Result " + response.resultTpe.name());
        }
        return result;
    }

    /**
     * Reads Day and RealTime1; the answer is parsed by parseTimeRebootConfig through
     * handleGetTimeRebootResult.
     */
    public void getTimeReboot(GetTimeRebootListener listener) {
        this.getTimeRebootListener = listener;

        Map<String, List<String>> instParmList = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("Day");
        parmList.add("RealTime1");
        instParmList.put("Device.Management.SmartReboot", parmList);
        cpeDevice.callGetParmMethod(instParmList, onGetTimeRebootHandler());
    }

    /**
     * Reports true only for an accepted reply; a rejected one also raises a notice, and a missing
     * one reports false.
     */
    public final void handleSetTimeRebootResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            boolean success = false;
            ZResponse reponse = ZResponse.parseResponse(netResult.response);
            if (reponse.getResult()) {
                success = true;
            } else {
                LogUtils.logd("SetInstRename", "fail");
                reportError(reponse);
            }

            if (setTimeRebootListener != null)
                setTimeRebootListener.onSetTimeReboot(success);

        } else {
            LogUtils.logd("RouterManger", "response null!");

            if (setTimeRebootListener != null)
                setTimeRebootListener.onSetTimeReboot(false);
        }
    }

    /**
     * Reads EnableLEDCfg from Device.Led; handleGetLampStateResult reports a state and the enabled
     * flag.
     */
    public void getLampState(GetLampStateListener listener) {
        getLampStateListener = listener;

        Map<String, List<String>> instParmList = new HashMap<String, List<String>>();
        List<String> parmList = new ArrayList<String>();
        parmList.add("EnableLEDCfg");
        instParmList.put("Device.Led", parmList);
        cpeDevice.callGetParmMethod(instParmList, onGetLampStateCbHandler());
    }

    public void setLampState(boolean enable, SetLampStateListener listener) {
        this.setLampStateListener = listener;

        Map<String, Map<String, String>> instParmList = new HashMap<String, Map<String, String>>();
        Map<String, String> parmList = new HashMap<String, String>();
        // Sends "true" or "false", the only forms handleGetLampStateResult reads back as a
        // matching boolean.
        parmList.put("EnableLEDCfg", Boolean.toString(enable));
        instParmList.put("Device.Led", parmList);
        cpeDevice.callSetParmMethod(instParmList, onSetLampStateCbHandler());
    }

    public final void handleGetLampStateResult(ZNetResult netResult) {
        if (netResult != null && netResult.response != null) {
            // Defaults to a connection error with enable true, which is what a
            // RESULT_CONNECT_ERROR reply ends up reporting.
            int state = LAMP_CONNECT_ERROR;
            boolean enable = true;
            if (netResult.resultTpe == ZNetResult.RESULT_TYPE.RESULT_TIMEOUT) {
                state = LAMP_CONNECT_TIMEOUT;
            } else if (netResult.resultTpe != ZNetResult.RESULT_TYPE.RESULT_CONNECT_ERROR) {
                if (netResult.getZResponse() != null && netResult.getZResponse().getResult()) {
                    try {
                        // Takes result[0].ParamList[0].Value; Boolean.valueOf yields true only for
                        // "true" in any case, so a stored "1" reads as false.
                        enable = Boolean.valueOf(netResult.response.getJSONArray("result").getJSONObject(0)
                                .getJSONArray("ParamList").getJSONObject(0).getString("Value"));
                        state = lampStateSuccess;
                    } catch (JSONException e) {
                        state = lampStateFail;
                    }
                } else {
                    // A rejected reply shows the error's message when there is one and reports
                    // lampStateFail with enable left true.
                    if (netResult.getZError() != null)
                        ZNotify.Notify(netResult.getZError().getMessage());
                    state = lampStateFail;
                }
            }

            if (getLampStateListener != null)
                getLampStateListener.onGetLampState(state, enable);
        } else {
            LogUtils.logd("RouterManage", "response null!");

            // No reply reports LAMP_CONNECT_ERROR with enable false, whereas a connection-error
            // reply reports the same state with enable true.
            if (getLampStateListener != null)
                getLampStateListener.onGetLampState(LAMP_CONNECT_ERROR, false);
        }
    }

    /**
     * Posts GetOneKeyUpgradeLatestVer with the literal strings "${cookie}" and "${uuid}" and
     * returns what postMQTTCommCMD returns, or an empty string if anything throws.
     */
    public String postOneKeyUpgrade_GetVersion() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Cookie", "${cookie}");
            jsonObject.put("UUID", "${uuid}");
            return cpeDevice.postMQTTCommCMD("GetOneKeyUpgradeLatestVer", jsonObject, 10);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Posts OneKeyUpgradeVersion with an empty Cookie, the mobile UUID from the SDK and the
     * caller's device list as a plain string; any exception yields an empty string.
     */
    public String postOneKeyUpgrade_upgradeversion(String devicelist) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Cookie", "");
            jsonObject.put("UUID", ZTERouterSDK.getM_MobileDevInfo().getUUID());
            jsonObject.put("TopoDevList", devicelist);
            return cpeDevice.postMQTTCommCMD("OneKeyUpgradeVersion", jsonObject, 10);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
