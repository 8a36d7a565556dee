/*
 * Drives device binding and local device login for the home screen, and publishes each outcome
 * through LiveData the UI observes: bindResult for device binds, localLoginResult for logins, and
 * cameraBindErr, bindingCamera and finishCurrent for camera binds. startBindDevice picks a path by
 * device kind. A ZLink2 device gets a local bind command followed by a cloud poll driven by
 * bindHandler, bindCheckTask and bindCheckListener. A device with a host goes through its
 * CPEDevice, and anything else goes to the IDU path; cameras and locally managed devices have
 * their own entry points. The poll shares bindDeviceInfo and bindRetryCount, so bindDeviceInfo
 * must be set before startBindPolling runs. The router, CPE, ZLink2 and managed-device paths all
 * report success through notifyBindSuccess, and logins consult LocalPasswordManager before sending
 * and after the reply.
 */
package com.talletia.smarthome.ui.home;

import android.app.Application;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.httpRequestAdapter.HttpAdapterManger;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.utils.LocalPasswordManager;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.ui.ViewModel.BaseRouterModel;
import com.talletia.common.utils.CameraBindError;
import com.talletia.common.utils.StatisticsUtils;
import com.talletia.common.utils.ZLog;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.smarthome.R;
import com.talletia.smarthome.addDevice.ZteLinkUtils;
import com.talletia.smarthome.addDevice.data.BindResult;
import com.talletia.smarthome.addDevice.qrcodeScan.wifi.WifiAutoConnectManager;
import com.talletia.zlink2devicemodule.ZLink2DeviceControl;
import com.talletia.zlink2devicemodule.data.Zlink2Callback;
import com.talletia.ztelink.bean.device.data.ManagedLocalDevice;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;
import com.talletia.ztelink.reserved.utils.SHAUtil;
import com.welvitor.homecare.SmartHomeCloudRequest;
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.zte.homecare.entity.DevData.Camera.CameraModel;
import lib.zte.homecare.entity.emc.EventMessage;
import lib.zte.homecare.volley.HomecareRequest.BaseRequest;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;
import lib.zte.homecare.znative.CylaRo;
import lib.zte.router.business.CPEDevice;
import lib.zte.router.business.CPEManage;
import lib.zte.router.util.ZNetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseViewModel extends BaseRouterModel implements ResponseListener {

    public static final String TAG2 = "BaseViewModel";
    /**
     * Upper bound on cloud checks per ZLink2 bind; with BIND_CHECK_DELAY_MS of 2000 this allows at
     * most 10 checks spaced at least 2 s apart, so about 20 s plus request time before a failure
     * is posted.
     */
    public static final int MAX_BIND_RETRY = 10;
    public static final int BIND_CHECK_DELAY_MS = 2000;

    /**
     * Camera bind code for an attempt that did not reach configuration: 0 means already bound by
     * this account, 1 an empty success reply, 2 server code 2002, -1 server code -1, and 6 any
     * other server error.
     */
    public MutableLiveData<Integer> cameraBindErr;
    /**
     * Login code posted by onLoginResult; 0 means success and 1 a rejected credential, while other
     * values depend on which login path produced them.
     */
    public MutableLiveData<Integer> localLoginResult;
    /**
     * Set to true only after a camera bind succeeds and the camera config screen has been started.
     */
    public MutableLiveData<Boolean> finishCurrent;
    /**
     * Oid of the camera being bound, stored by bindCamera so that onCameraBindSuccess, which
     * receives only the reply, knows which device it belongs to.
     */
    public String cameraOid;
    /**
     * Created lazily by openWiFi and reused afterwards.
     */
    public WifiAutoConnectManager wifiManager;
    /**
     * New name requested in startBindDevice when it differs from the device's current name; while
     * it is non-null, notifyBindSuccess posts nothing.
     */
    public String pendingName;
    public MutableLiveData<List<EventMessage>> messageList;
    public MutableLiveData<Boolean> hasNewMessage;
    public MutableLiveData<String> mToken;
    /**
     * Server code and message behind the latest cameraBindErr value; set before cameraBindErr so
     * observers can read it.
     */
    public CameraBindError.CameraErrObj bindCameraOriginCode;
    /**
     * True while a camera bind request is outstanding, and reset on both success and error.
     */
    public MutableLiveData<Boolean> bindingCamera = new MutableLiveData<>();

    /**
     * Number of cloud checks made in the current ZLink2 poll; startBindPolling resets it and each
     * run of bindCheckTask increments it before sending.
     */
    public int bindRetryCount;
    /**
     * Device whose bind is being polled; bindCheckTask reads its oid and odm, so it must be set
     * before polling starts.
     */
    public CompoundDeviceInfo bindDeviceInfo;
    /**
     * A Handler built without a Looper argument uses the constructing thread's looper, so the view
     * model must be created on a looper thread, and every check and repost runs there.
     */
    public final Handler bindHandler = new Handler();
    /**
     * One cloud check of a ZLink2 bind. The counter goes up before the request, so the first run
     * sends check 1, and bindCheckListener decides from the reply whether to post a result or
     * schedule the next run.
     */
    public Runnable bindCheckTask = new Runnable() {
        @Override
        public void run() {
            bindRetryCount++;
            ZLog.d(TAG2, "run: bindRetryCnt = " + bindRetryCount);
            // Beyond the cap no request is sent and -3 is posted as a bind failure.
            if (bindRetryCount > MAX_BIND_RETRY) {
                bindResult.postValue(-3);
                return;
            }
            ZLog.d(TAG2, "run: checkbind oid = " + bindDeviceInfo.basicDeviceInfo.oid);
            ZLog.d(TAG2, "run: checkbind odm = " + bindDeviceInfo.basicDeviceInfo.odm);
            // Asks the cloud for host info on this oid and odm under the current user; the reply
            // is handled by bindCheckListener.
            HttpAdapterManger.getOssxRequest().getOssxDevinfoMgt(bindDeviceInfo.basicDeviceInfo.oid, bindDeviceInfo.basicDeviceInfo.odm,
                    AppMainBackend.getInstance().getUserId(), new ZResponse("/api/device-mgt/host-info", ZResponse.UNTREATED, false, bindCheckListener));
        }
    };

    /**
     * Maps a router bind outcome to bindResult. Success is judged by cpe.isBind(), not by the
     * result code. On failure the code picks the value: for example "-32016" gives -3, and an
     * unlisted code such as "-32000" gives -4.
     */
    public final CPEDevice.BindResultListener bindResultListener = new CPEDevice.BindResultListener() {
        @Override
        public void onBindResult(CPEDevice cpe, ZNetResult result) {
            int bindRet = 0;
            String code = null;
            if (!cpe.isBind()) {
                code = result.getCode();
                if ("-32018".equals(code)) {
                    bindRet = -2;
                } else if ("-32016".equals(code)) {
                    bindRet = -3;
                } else if ("-32098".equals(code)) {
                    bindRet = -6;
                } else {
                    bindRet = -4;
                }
                bindResult.postValue(bindRet);
            } else {
                // 固网路由绑定成功正常逻辑
                notifyBindSuccess();
            }
            // Logged on both branches; after a success bindRet is still 0 and code is null.
            ZLog.d("BaseViewModel", "m_BindResultListener:" + bindRet + "--code:" + code);
        }
    };

    public BaseViewModel(@NonNull Application application) {
        super(application);
        // Takes the backend's LiveData objects by reference instead of creating new ones, so
        // observers here get the same connectivity, message and token updates as the backend.
        isWiFiConnected = AppMainBackend.getInstance().isWiFiConnected;
        isDataConnected = AppMainBackend.getInstance().isDataConnected;
        messageList = AppMainBackend.getInstance().messageList;
        hasNewMessage = AppMainBackend.getInstance().hasNewMessage;
        mToken = AppMainBackend.getInstance().mToken;

        // These four are new per instance, so their values are not shared with any other view
        // model.
        routerUnInited = new MutableLiveData<>();

        finishCurrent = new MutableLiveData<>();
        localLoginResult = new MutableLiveData<>();
        cameraBindErr = new MutableLiveData<>();
    }

    // 绑定固网路由
    public final void bindRouterDevice(CompoundDeviceInfo selectBaseDevice) {
        // A camera host is only logged; no bind is sent and no bindResult is posted for it.
        if (selectBaseDevice.devHost.isCameraDevice()) {
            ZLog.d(TAG2, "bindGuwangDevice isCameraDevice:" + selectBaseDevice);
        } else {
            ZLog.d(TAG2, "bindGuwangDevice router");
            // Looks up the router object by oid in the backend's searchRouterList.
            CPEDevice cpeDevice = AppMainBackend.getInstance().searchRouterList.get(selectBaseDevice.basicDeviceInfo.oid);
            CPEManage.getInstance().setCurrentCPEDevice(cpeDevice);
            StatisticsUtils.countEvent("bind_guwang_router");
            // With no router stored for this oid, no bind is sent and bindResult is left
            // unchanged.
            if (cpeDevice != null) {
                // The outcome arrives in bindResultListener; the account token and sign-in user
                // name are passed along with the request.
                cpeDevice.bind(bindResultListener,
                        AppMainBackend.getInstance().mToken.getValue(),
                        AppMainBackend.getInstance().getSignInfoUserName()
                );
            }
        }
    }

    /**
     * Binds a CPE through the cloud bind API rather than the device. Access token, account and
     * client id travel as query parameters, and oid, odm and client id go in the JSON body. Any
     * exception while building or sending is only printed, so no bindResult is posted in that
     * case.
     */
    public final void bindCpeDevice(CompoundDeviceInfo selectBaseDevice) {
        try {
            Log.d(TAG2, "bindGuwangDevice cpe");
            CPEDevice cpeDevice = AppMainBackend.getInstance().searchRouterList.get(selectBaseDevice.basicDeviceInfo.oid);
            CPEManage.getInstance().setCurrentCPEDevice(cpeDevice);
            StatisticsUtils.countEvent("bind_guwang_router");

            Map<String, String> urlQueryParams = new HashMap<>();
            String authKey = "regcode";
            urlQueryParams.put("regcode", authKey);
            urlQueryParams.put("oid", selectBaseDevice.basicDeviceInfo.oid);
            urlQueryParams.put("accountId", AppMainBackend.getInstance().getAccountId());
            urlQueryParams.put("access_token", AppMainBackend.getInstance().getToken());
            urlQueryParams.put("locale", "zh_CN");
            urlQueryParams.put("clientid", CylaRo.getInstence().getClientID());
            Log.d(TAG2, "params bindGuwangDevice regcode:" + authKey);
            Log.d(TAG2, "params bindGuwangDevice regcode:" + authKey);
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onError(String api, int errorcode, String errorMessage) {
                    Log.d(TAG2, "onError api:" + api);
                    String errorCodeText = String.valueOf(errorcode);
                    int bindResult;
                    // Known cloud codes pass to bindResult unchanged so the UI can tell them
                    // apart; any other code, for example 2025, becomes -4.
                    if ("9000".equals(errorCodeText)) {
                        bindResult = 9000;
                    } else if ("9100".equals(errorCodeText)) {
                        bindResult = 9100;
                    } else if ("9101".equals(errorCodeText)) {
                        bindResult = 9101;
                    } else if ("9102".equals(errorCodeText)) {
                        bindResult = 9102;
                    } else if ("2021".equals(errorCodeText)) {
                        bindResult = 2021;
                    } else if ("2022".equals(errorCodeText)) {
                        bindResult = 2022;
                    } else if ("2023".equals(errorCodeText)) {
                        bindResult = 2023;
                    } else if ("2024".equals(errorCodeText)) {
                        bindResult = 2024;
                    } else if ("2027".equals(errorCodeText)) {
                        bindResult = 2027;
                    } else {
                        bindResult = -4;
                    }
                    BaseViewModel.this.bindResult.postValue(bindResult);
                }

                @Override
                public void onSuccess(String api, Object response) {
                    Log.d(TAG2, "onSuccess api:" + api);
                    // Success goes through notifyBindSuccess, so nothing is posted while a rename
                    // is pending.
                    notifyBindSuccess();
                }
            };

            // Wraps the listener so the reply for this API is routed to the onError or onSuccess
            // above.
            ResponseHandler responseHandler = new ResponseHandler(new ZResponse("/api/device-manage/bind", responseListener));

            SmartHomeCloudRequest cloudRequest = SmartHomeCloudRequest.getInstance();
            String cloudUrl = BaseRequest.getServerURL("/api/device-manage/bind");
            JSONObject body = new JSONObject();
            body.put("oid", selectBaseDevice.basicDeviceInfo.oid);
            body.put("odm", 5);
            body.put("clientid", CylaRo.getInstence().getClientID());
            cloudRequest.sendCloudPostRequest(cloudUrl, urlQueryParams, body, responseHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * First step of a ZLink2 bind. Sends a local bind command carrying the account token to the
     * device, and starts cloud polling only if the device accepts, because the bind counts as done
     * only once the cloud confirms it.
     */
    public final void bindZlink2Device(CompoundDeviceInfo selectBaseDevice) {
        ZLog.d(TAG2, "bindZlink2Device");
        // Logs only whether a token exists, masked as ***; the token itself is never written.
        ZLog.d(TAG2, "bindZlink2Device token : " + (AppMainBackend.getInstance().getToken() != null ? "***" : null));

        // Stored before sending so that bindCheckTask can read oid and odm once polling starts.
        bindDeviceInfo = selectBaseDevice;
        try {
            JSONObject params = new JSONObject();
            params.put("token", AppMainBackend.getInstance().getToken());
            params.put("aliasName", "test");

            JSONObject ss = new JSONObject();
            ss.put("type", "method");
            ss.put("subType", "bind");
            ss.put("serviceName", "DeviceInfo");
            ss.put("params", params);

            JSONArray sa = new JSONArray();
            sa.put(ss);

            // The resulting command is
            // {"services":[{"type":"method","subType":"bind","serviceName":"DeviceInfo","params":{token,
            // aliasName}}]}, the same envelope the login commands below use.
            JSONObject service = new JSONObject();
            service.put("services", sa);

            ZLink2DeviceControl ins = ZLink2DeviceControl.getInstance();
            ins.sendCmdFromLocal(selectBaseDevice.basicDeviceInfo.oid, service.toString(), "bind", new Zlink2Callback() {
                @Override
                public void onResult(String response) {
                    ZLog.d(TAG2, "bindZlink2Device onResult:" + response);
                    try {
                        JSONObject info = new JSONObject(response);
                        JSONObject data = info.getJSONObject("data");
                        JSONObject status = data.getJSONObject("status");
                        // An errCode of 0 under data.status means the device accepted the bind, so
                        // polling starts instead of reporting success; any other errCode is posted
                        // to bindResult as it is.
                        int errCode = status.getInt("errCode");
                        if (errCode == 0) {
                            startBindPolling(selectBaseDevice.basicDeviceInfo.oid);
                        } else {
                            bindResult.postValue(errCode);
                        }

                    } catch (JSONException e) {
                        // A reply that fails to parse is rethrown unchecked on the callback's
                        // thread, and no bindResult is posted for it.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onError(int error, String data) {
                    ZLog.d(TAG2, "bindZlink2Device onError");
                    ZLog.d(TAG2, "errorCode:" + error + "   errorMsg:" + data);
                    // A transport failure is reported as -3, the same value used when polling runs
                    // out.
                    bindResult.postValue(-3);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts a fresh poll: the counter restarts at 0 and the first check runs 2000 ms later.
     */
    public final void startBindPolling(String oid) {
        bindRetryCount = 0;
        bindHandler.postDelayed(bindCheckTask, BIND_CHECK_DELAY_MS);
    }

    /**
     * Decides after each cloud check whether to stop or retry. Errors 2012 and 2005 end the poll
     * at once with that code, and other errors retry. Example: check 3 fails with 500, so check 4
     * runs 2000 ms later; check 10 fails with 500, so 500 itself is posted.
     */
    public ResponseListener bindCheckListener = new ResponseListener() {

        @Override
        public void onError(String api, int code, String reason) {
            ZLog.d(TAG2, "bindCheck onError: api = " + api + ": errorcode = " + code + "; errorMessage = " + reason);
            if (bindRetryCount < MAX_BIND_RETRY) {
                if (code == 2012 || code == 2005) {
                    bindResult.postValue(code);
                } else {
                    bindHandler.postDelayed(bindCheckTask, BIND_CHECK_DELAY_MS);
                }
            } else {
                // 失败次数超过 MAX_BIND_RETRY 次
                bindResult.postValue(code);
            }
        }

        @Override
        public void onSuccess(String api, Object object) {
            ZLog.d(TAG2, "bindCheck onSuccess: api = " + api + "; object = " + object);
            try {
                Object res = ((JSONObject) object).get("status");
                // Only a "status" of "ok" counts as bound. A missing field or a reply that is not
                // a JSONObject ends in the catch, and is treated like a reply that is not "ok".
                if (res.equals("ok")) {
                    // Drops any check still queued so no further request follows the success.
                    bindHandler.removeCallbacks(bindCheckTask);
                    notifyBindSuccess();
                } else {
                    // At 10 checks, a reply that is not ok ends the poll with -3.
                    if (bindRetryCount >= MAX_BIND_RETRY) {
                        // 失败次数达到 MAX_BIND_RETRY 次
                        bindResult.postValue(-3);
                    } else {
                        // 继续重试
                        bindHandler.postDelayed(bindCheckTask, BIND_CHECK_DELAY_MS);

                    }
                }
            } catch (Exception e) {
                // Same retry rule as for a reply that is not ok.
                if (bindRetryCount >= MAX_BIND_RETRY) {
                    bindResult.postValue(-3);
                } else {
                    bindHandler.postDelayed(bindCheckTask, BIND_CHECK_DELAY_MS);
                }
            }
        }
    };

    /**
     * Posts 0 to bindResult only when no rename is pending; with pendingName set, this method
     * posts nothing.
     */
    public final void notifyBindSuccess() {
        if (pendingName == null) {
            bindResult.postValue(0);
        }
    }

    /**
     * Second step of the MBB login. Hashes the password with the device-supplied LD, sends it in a
     * DeviceUsers login command, and hands the mapped device result to onLoginResult.
     */
    public final void doZlink2Login(String oid, String LD, String user, String pwd, boolean isAuto) {
        try {
            ZLog.e(TAG2, "doZlink2Login");
            String pwdHash = SHAUtil.sha256Encrypt(pwd);
            // The value sent is uppercase(SHA-256(uppercase(SHA-256(pwd)) + LD)), so on this path
            // the plain password is not sent and the value depends on LD.
            String userPassword = SHAUtil.sha256Encrypt(pwdHash.toUpperCase() + LD);

            JSONObject params = new JSONObject();
            params.put("UserName", user);
            params.put("UserPassword", userPassword.toUpperCase());

            JSONObject ss = new JSONObject();
            ss.put("type", "method");
            ss.put("subType", "login");
            ss.put("serviceName", "DeviceUsers");
            ss.put("params", params);

            JSONArray sa = new JSONArray();
            sa.put(ss);

            JSONObject service = new JSONObject();
            service.put("services", sa);

            ZLink2DeviceControl ins = ZLink2DeviceControl.getInstance();
            ins.sendCmdFromLocal(oid, service.toString(), "loginGet", new Zlink2Callback() {
                @Override
                public void onResult(String response) {
                    ZLog.d(TAG2, "doZlink2Login onResult " + response);
                    try {
                        JSONObject info = new JSONObject(response);
                        JSONObject data = info.getJSONObject("data");
                        JSONArray services = data.getJSONArray("services");

                        // The result arrives as a string and is parsed to an int. It maps as
                        // follows: 0 to 0 (success), 3 to 1 (rejected credential), 5 to 3, and
                        // anything else to 4; a result of 7 is reported as 4.
                        int result = Integer.valueOf(services.getJSONObject(0).getJSONObject("params").getString("result"));
                        int errCode = 0;

                        switch (result) {
                            case 0:
                                errCode = 0;
                                break;
                            case 3:
                                errCode = 1;
                                break;
                            case 5:
                                errCode = 3;
                                break;
                            default:
                                errCode = 4;
                                break;
                        }
                        // The plain pwd, not the hash, is passed on so that onLoginResult can save
                        // it after a manual success.
                        onLoginResult(isAuto, errCode, oid, user, pwd);

                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onError(int error, String data) {
                    // A transport failure is reported as code 4, as in the first step.
                    ZLog.d(TAG2, "errorCode:" + error + "   errorMsg:" + data);
                    onLoginResult(isAuto, 4, oid, user, pwd);
                }
            });
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Builds the Wi-Fi manager once with the application and returns whatever openWifi reports.
     */
    public boolean openWiFi() {
        if (wifiManager == null) {
            wifiManager = new WifiAutoConnectManager(getApplication());
        }
        return wifiManager.openWifi();
    }


    /**
     * Entry point for binding a chosen device. The name check runs before any bind path, so
     * pendingName already reflects this bind when notifyBindSuccess runs. A null name, or one
     * equal to the current name, counts as no rename.
     */
    public void startBindDevice(CompoundDeviceInfo selectBaseDevice, String name) {
        if (name != null && !name.equals(selectBaseDevice.basicDeviceInfo.name)) {
            pendingName = name;
        } else {
            pendingName = null;
        }
        // Order matters: a ZLink2 protocol wins even when devHost is set. Otherwise a device with
        // a host takes the router route, and one without takes the IDU route.
        if (AccessProtocolTypes.isZLink2Device(selectBaseDevice.basicDeviceInfo.getDeviceAccessProtocol())) {
            bindZlink2Device(selectBaseDevice);
        } else if (selectBaseDevice.devHost != null) {
            // 固网路由
            bindRouterDevice(selectBaseDevice);
        } else {
            bindIduDevice(selectBaseDevice);
        }
    }


    // 设备登录
    public boolean startLoginRouter(boolean isAuto, boolean isGuwang, String oid, String userName, String pwd, boolean autoBindDevice, String deviceManufacturer) {
        // canLocalLogin says whether login is allowed now; when it is not, getRemainMinutes turns
        // the second value into the minutes shown in the toast.
        Pair<Boolean, Integer> isLocalLoginAllowed = LocalPasswordManager.getInstance().canLocalLogin(oid);
        if (!isLocalLoginAllowed.first) {
            Toast.makeText(getApplication(), getApplication().getString(R.string.retry_after, String.valueOf(LocalPasswordManager.getRemainMinutes(isLocalLoginAllowed.second))), Toast.LENGTH_SHORT).show();
            // A blocked login returns false without sending anything, so localLoginResult is not
            // posted.
            return false;
        }
        Log.e(TAG2, "startLoginRouter");
        Log.e(TAG2, "startLoginRouter isGuwang " + isGuwang);
        Log.e(TAG2, "startLoginRouter deviceManufacturer " + deviceManufacturer);
        // MBB devices use two steps: loginGet with an empty LD fetches the device's LD, then
        // doZlink2Login sends the hashed password. Other devices get a single Authentication Login
        // carrying the plain user name and password.
        if ("MBB".equals(deviceManufacturer)) {
            ZLog.d(TAG2, "MBB 软总线登陆");
            try {
                JSONObject params = new JSONObject();
                params.put("LD", "");

                JSONObject ss = new JSONObject();
                ss.put("type", "method");
                ss.put("subType", "loginGet");
                ss.put("serviceName", "DeviceUsers");
                ss.put("params", params);

                JSONArray sa = new JSONArray();
                sa.put(ss);

                JSONObject service = new JSONObject();
                service.put("services", sa);

                ZLink2DeviceControl ins = ZLink2DeviceControl.getInstance();
                ins.sendCmdFromLocal(oid, service.toString(), "loginGet", new Zlink2Callback() {
                    @Override
                    public void onResult(String response) {

                        try {
                            JSONObject info = new JSONObject(response);
                            JSONObject data = info.getJSONObject("data");
                            JSONArray services = data.getJSONArray("services");

                            String LD = services.getJSONObject(0).getJSONObject("params").getString("LD");
                            // The LD from this reply feeds the password hash in doZlink2Login.
                            doZlink2Login(oid, LD, userName, pwd, isAuto);

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(int error, String data) {
                        ZLog.d(TAG2, "errorCode:" + error + "   errorMsg:" + data);
                        // A failure of this first step is reported as code 4.
                        onLoginResult(isAuto, 4, oid, userName, pwd);
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

        } else {
            ZLog.d(TAG2, "固网 软总线登陆");
            try {
                JSONObject params = new JSONObject();
                params.put("Username", userName);
                params.put("Password", pwd);

                JSONObject ss = new JSONObject();
                ss.put("type", "method");
                ss.put("subType", "Login");
                ss.put("serviceName", "Authentication");
                ss.put("params", params);

                JSONArray sa = new JSONArray();
                sa.put(ss);

                JSONObject service = new JSONObject();
                service.put("services", sa);

                ZLink2DeviceControl ins = ZLink2DeviceControl.getInstance();
                ins.sendCmdFromLocal(oid, service.toString(), "loginGet", new Zlink2Callback() {
                    @Override
                    public void onResult(String response) {
                        ZLog.d(TAG2, "onResult :" + response);
                        try {
                            JSONObject info = new JSONObject(response);
                            JSONObject data = info.getJSONObject("data");
                            JSONArray services = data.getJSONArray("services");

                            // OpResult 1 is success, and its Cookie is stored as this oid's auth
                            // key before the result is reported. Values 2, 3 and 4 all become 1, a
                            // rejected credential, and any other value passes through unchanged,
                            // so 6 is reported as 6.
                            int result = services.getJSONObject(0).getJSONObject("params").getInt("OpResult");
                            int errCode = 0;

                            if (result == 1) {
                                String cookie = services.getJSONObject(0).getJSONObject("params").getString("Cookie");
                                AppMainBackend.getInstance().setZlink2DeviceAuthKey(oid, cookie);
                            }
                            switch (result) {
                                case 1:
                                    errCode = 0;
                                    break;
                                case 4:
                                case 2:
                                case 3:
                                    errCode = 1;
                                    break;
                                default:
                                    errCode = result;
                                    break;
                            }

                            onLoginResult(isAuto, errCode, oid, userName, pwd);

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onError(int error, String data) {
                        ZLog.d(TAG2, "errorCode:" + error + "   errorMsg:" + data);
                        onLoginResult(isAuto, 4, oid, userName, pwd);
                    }
                });
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        // True only means a request was sent; the outcome arrives later through onLoginResult.
        return true;
    }

    /**
     * Binds a camera through the cloud with this view model as listener, so the class's own
     * onSuccess and onError handle the reply.
     */
    public void bindCamera(String oid, String model) {
        ZLog.d(TAG2, "bindCamera:" + oid + "--seq:" + model);
        // A camera already bound to the current account is reported as cameraBindErr 0 without
        // sending a request.
        if (AppMainBackend.getInstance().getBondDeviceByOid(true, oid) != null) {
            ZLog.d(TAG2, "onBindCamera ALREADY_BIND_BY_CURRENT_ACCOUNT");
            onCameraBindError(0, 0, null);
        } else {
            // LiveData.setValue must run on the main thread, so bindCamera must be called there;
            // the other branch also uses setValue through onCameraBindError.
            bindingCamera.setValue(true);
            cameraOid = oid;
            StatisticsUtils.countEvent("bind_camera");
            HttpAdapterManger.getOssxRequest().bindCamera(oid, model, new ZResponse("/api/bind-camera", this));
        }
    }

    // 绑定
    @Override
    public void bindLocalDeviceToZTEAccount(boolean bindingByForce, ManagedLocalDevice device) {
        // 绑定设备
        ZLog.d(TAG2, "bindLocalDeviceToZTEAccount:" + device.toString());
        // Binds a locally managed device to the account; the serial number serves as both bindId
        // and sn.
        String bindId = device.mSerialNumber;

        // 入网能力
        String deviceType = "UNKNOW";
        // The first flag set names the type, checked in the order IDU, ODU, CPE, UFI; with none
        // set, it stays UNKNOW.
        if (device.mIsIdu) {
            deviceType = "IDU";
        } else if (device.mIsOdu) {
            deviceType = "ODU";
        } else if (device.mIsCpe) {
            deviceType = "CPE";
        } else if (device.mIsUfi) {
            deviceType = "UFI";
        }
        // Builds type:flags:count. Flags are L, P, S and C for each supported feature, in that
        // order, and count is getMax5gConnectionNum + getMax24gConnectionNum. An IDU with light
        // and sleep gives IDU:LS: followed by that value; with no feature object the flags part is
        // empty, as in IDU::.
        StringBuffer bindCapability = new StringBuffer();
        bindCapability.append(deviceType); // 入网能力
        bindCapability.append(":");
        if (device.mFeature != null) {
            bindCapability.append(device.mFeature.mSupportLight ? "L" : ""); // light
            bindCapability.append(device.mFeature.mSupportPosition ? "P" : ""); // headpic
            bindCapability.append(device.mFeature.mSupportSleep ? "S" : ""); // sleep
            bindCapability.append(device.mFeature.mSupportParentControl ? "C" : ""); // control
        }


        bindCapability.append(":");
        bindCapability.append(ZteLinkUtils.getMax5gConnectionNum(device) + ZteLinkUtils.getMax24gConnectionNum(device)); // 最大设备数

        // deviceType now holds the whole capability string and is sent in that form.
        deviceType = bindCapability.toString();

        String model = device.mDeviceModel;
        String mac = device.mMacaddress;
        String sn = device.mSerialNumber;
        ZLog.d(TAG2, "bindDeviceToZTEAccount bindId:" + bindId + "--mac:" + mac + "--model:" + model + "--sn:" + sn + "--deviceType:" + deviceType);
        // bindingByForce is forwarded from the caller. Success goes through notifyBindSuccess, and
        // failure codes are translated by BindResult before they are posted.
        DeviceManagerEntry.getInstance(getApplication()).bindDeviceToZTEAccount(bindId, mac, model, device.mDeviceName, false, bindingByForce, deviceType, new DeviceManagerEntry.ErrorCodeCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                ZLog.d(TAG2, "bind device = " + result);
                notifyBindSuccess();
            }

            @Override
            public void onFailure(int errorCode) {
                bindResult.postValue(BindResult.getBindErrorCodeFromZteLink(errorCode));
                ZLog.d(TAG2, "ztelink bind device fail=" + errorCode);
            }
        });
    }

    /**
     * Ends a camera bind attempt. The origin code is stored before cameraBindErr is set because
     * setValue notifies active observers at once, and they may read bindCameraOriginCode.
     */
    public void onCameraBindError(int bindResult, int originErrCode, String errMessage) {
        ZLog.d(TAG2, "onCameraBindError:" + bindResult);
        bindingCamera.setValue(false);
        bindCameraOriginCode = new CameraBindError.CameraErrObj(originErrCode, errMessage);
        cameraBindErr.setValue(bindResult);
    }

    /**
     * A null reply counts as error 1. Otherwise the camera type is saved under oidToModel plus the
     * oid, backend data for the oid is requested, the camera config screen is started, and the
     * current screen is told to finish.
     */
    public void onCameraBindSuccess(Object ability) {
        bindingCamera.setValue(false);
        String type = "";
        if (ability == null) {
            ZLog.d(TAG2, "onCameraBindSuccess ability == null");
            onCameraBindError(1, 1, null);
            return;
        }
        try {
            // A reply that is not a CameraModel is only printed; the type is then not saved, but
            // the flow still goes on to configuration.
            CameraModel cameraModel = (CameraModel) ability;
            type = cameraModel.getType();
            ZLog.d(TAG2, "onCameraBindSuccess type:" + type);
            PreferenceUtils.setStringPreference(AppApplication.appContext, "oidToModel" + cameraOid, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMainBackend.getInstance().getGuWangData(800, cameraOid);
        OuterInterfaceEntry.getInstance().startCameraConfigActivity(getApplication(), ability, cameraOid);
        ZLog.d(TAG2, "onCameraBindSuccess");
        // Set last, after the config screen has been started.
        finishCurrent.setValue(true);
    }

    @Override
    public void onLoginResult(boolean isAuto, int errCode, String oid, String userName, String pwd) {
        // Keeps saved passwords in step with each login. A manual success saves the credentials
        // and clears the fail count. Code 1 drops the saved password on an auto login and adds a
        // failure on a manual one. Auto success and all other codes leave the store untouched, and
        // every code is then posted.
        ZLog.d(TAG2, "onLoginResult auto");
        if (errCode == 0 && !isAuto) {
            LocalPasswordManager.getInstance().saveLocalPassword(oid, userName, pwd);
            LocalPasswordManager.getInstance().clearFailCount(oid);
        } else if (errCode == 1) {
            if (isAuto) {
                LocalPasswordManager.getInstance().clearLocalPassword(oid);
            } else {
                LocalPasswordManager.getInstance().addFailCount(oid);
            }
        }
        // postValue works from any thread, so callers need not be on the main thread.
        localLoginResult.postValue(errCode);
    }


    // OSSX 接口监听
    @Override
    public void onSuccess(String api, Object obj) {
        // In this class only bindCamera registers this object as a ResponseListener, so replies
        // arriving here are camera bind replies.
        ZLog.d(TAG2, "bindCamera onSuccess:" + obj);
        onCameraBindSuccess(obj);

    }

    @Override
    public void onError(String api, int code, String errMsg) {
        ZLog.d(TAG2, "bind camera onError:" + code + "--message:" + errMsg);
        // Server code 2002 maps to 2 and -1 stays -1; any other code, for example 2005, maps to 6,
        // and the origin code is kept in each case.
        if (code == 2002) {
            onCameraBindError(2, code, errMsg);
            return;
        } else if (code == -1) {
            onCameraBindError(-1, code, errMsg);
        } else {
            onCameraBindError(6, code, errMsg);
        }
    }

    /**
     * Delegates to getIduDeviceInfo with true; this method posts no result itself.
     */
    public final void bindIduDevice(CompoundDeviceInfo selectBaseDevice) {
        getIduDeviceInfo(selectBaseDevice, true);
    }

}
