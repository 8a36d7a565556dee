/*
 * Sends commands to zlink2 devices, either over a local IoT connection or as an HTTP POST to a
 * remote exec-cmd endpoint, and reports each outcome through a Zlink2Callback. sendCmd chooses the
 * local path when the device is listed as locally online and Wi-Fi is up, and the remote path
 * otherwise. While a local connection is being set up, commands are queued per device in
 * sendInfoCache. A connect result of 200 replays the queue through sendCmd. A failed connect or a
 * disconnect runs onConnectError, which resends the queue remotely or fails it with -5. The other
 * error codes are -1 for an unknown device, -2 for a request body that could not be built, -3 for
 * a network failure and -4 for a non-200 HTTP reply.
 */
package com.talletia.zlink2devicemodule;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.backend.msg.rn.ScanDeviceMessage;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.NetworkUtils;
import com.talletia.common.utils.ZLog;
import com.talletia.distbus.coap.callback.ResponseHandler;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.dsp.iot.IoTService;
import com.talletia.dsp.iot.callback.DeviceConnectCallback;
import com.talletia.dsp.iot.conn.ConnectionState;
import com.talletia.dsp.iot.conn.DeviceConnection;
import com.talletia.dsp.iot.model.AuthInfo;
import com.talletia.moduleinterface.outer.OuterInterfaceEntry;
import com.talletia.zlink2devicemodule.data.CookieExpireDevicesManager;
import com.talletia.zlink2devicemodule.data.ZLink2SendInfo;
import com.talletia.zlink2devicemodule.data.Zlink2Callback;
import com.welvitor.homecare.entity.DevHost.DevHost;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import lib.zte.homecare.znative.CylaRo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ZLink2DeviceControl {

    public static final String TAG = "ZLink2DeviceControl";

    /**
     * Volatile so that the double-checked locking in getInstance cannot hand another thread a
     * partly constructed instance.
     */
    public static volatile ZLink2DeviceControl instance;
    /**
     * The path already ends with "?", so getRemoteUrl appends the query string directly after it.
     */
    public static final String EXEC_CMD_PATH = "/api/v3/appnorth/api/exec-cmd?";
    /**
     * Commands waiting for a local connection, keyed by device oid and kept in arrival order. Each
     * list is removed whole by removeCachedSendInfo before it is replayed or failed, so a drain
     * handles each queued command once.
     */
    public Map<String, ArrayList<ZLink2SendInfo>> sendInfoCache = Collections.synchronizedMap(new HashMap<String, ArrayList<ZLink2SendInfo>>());

    /**
     * Bound to the main looper; connect and disconnect failures from IoT callbacks are posted here
     * so that onConnectError runs on the main thread.
     */
    public Handler mainHandler;
    /**
     * Filled once in the constructor with the client id and account id, then reused by every
     * getRemoteUrl call.
     */
    public Map<String, String> queryParams = new HashMap<>();
    /**
     * Used for the connect, read and write timeouts of both OkHttp clients built in this class.
     */
    public static final int CONNECT_TIMEOUT_SECONDS = 20;
    /**
     * Handed to IoTService in the constructor as its response message timeout.
     */
    public static final int RESPONSE_TIMEOUT_SECONDS = 30;

    /**
     * Runs once, through getInstance. Setting the timeout here changes the shared IoTService for
     * all of its callers, not only this class.
     */
    public ZLink2DeviceControl() {
        IoTService.getInstance().setResponseMessageTimeout(RESPONSE_TIMEOUT_SECONDS);
        mainHandler = new Handler(Looper.getMainLooper());
        queryParams.put("client_id", CylaRo.getInstence().getClientID());
        queryParams.put("accountId", AppMainBackend.getInstance().getAccountId());
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap, and the second
     * check inside the lock stops two threads from both building an instance.
     */
    public static ZLink2DeviceControl getInstance() {
        if (instance == null) {
            synchronized (ZLink2DeviceControl.class) {
                if (instance == null) {
                    instance = new ZLink2DeviceControl();
                }
            }
        }
        return instance;
    }

    /**
     * Built lazily by sendCmdFromRemoteFinal on first use and reused after that;
     * sendCmdFromRemoteWithInfo builds its own client instead.
     */
    public OkHttpClient httpClient = null;

    /**
     * Drops a device's queued commands without calling their callbacks.
     */
    public synchronized void clearCache(String devOid) {
        ZLog.d(TAG, "clearCache");
        if (sendInfoCache.containsKey(devOid)) {
            sendInfoCache.remove(devOid);
        }
    }

    /**
     * Wraps the caller's callback so the queue is settled before the caller hears the result. On
     * code 200 the basic info is marked connected and no longer connecting, and the queue is
     * replayed through sendCacheInfo. The replay runs on the IoT callback's thread, and sendCmd
     * now finds a live connection. Any other code posts onConnectError to the main thread. The
     * DeviceConnection returned by IoTService is passed back unchanged.
     */
    public DeviceConnection connectZlink2Device(final CompoundDeviceInfo deviceInfoIn, AuthInfo authInfo, final DeviceConnectCallback callback) {
        ZLog.d(TAG, "connectZlink2Device deviceInfoIn:" + deviceInfoIn);
        return IoTService.getInstance().connectDevice(
                deviceInfoIn.zlink2Device,
                authInfo,
                new DeviceConnectCallback() {
                    @Override
                    public void onConnectResult(DeviceInfo deviceInfo, int code) {
                        ZLog.d(TAG, "onConnectResult deviceInfo:" + deviceInfo + "--i:" + code);
                        if (deviceInfoIn != null) {
                            if (code == 200) {
                                deviceInfoIn.basicDeviceInfo.setLocalConnecting(false);
                                deviceInfoIn.basicDeviceInfo.setLocalConnected(true);
                                sendCacheInfo(deviceInfoIn.basicDeviceInfo.oid);
                            } else {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        onConnectError(deviceInfoIn);
                                    }
                                });
                            }
                        } else {
                            // With no compound info to consult, the queued commands for the
                            // reported device id are failed with -5.
                            removeCacheForError(deviceInfo.deviceId);
                        }
                        // The caller's callback runs only after the cache handling above, so when
                        // it sees a 200 the queued commands have already been resent.
                        if (callback != null) {
                            callback.onConnectResult(deviceInfo, code);
                        }
                    }

                    @Override
                    public void onConnectionDisconnect(DeviceInfo deviceInfo, int code) {
                        ZLog.d(TAG, "onConnectionDisconnect:" + code + "--deviceInfo.deviceId:" + deviceInfo.deviceId);
                        // The device is looked up again here so that disconnects from devices no
                        // longer in the list are ignored.
                        CompoundDeviceInfo listedDeviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceInfo.deviceId);
                        // Code 304 is left out of the failure handling; every other code for a
                        // listed device fails over the queue through onConnectError.
                        if (listedDeviceInfo != null && code != 304) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    onConnectError(deviceInfoIn);
                                }
                            });
                        }
                    }
                }
        );
    }

    /**
     * Does nothing for unknown ids or for devices not reported locally online.
     */
    public void disConnectLocalConnect(String deviceId) {
        ZLog.d(TAG, "disConnectLocalConnect:" + deviceId);
        CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceId);
        if (deviceInfo != null) {
            if (deviceInfo.isZlink2LocalOnline()) {
                IoTService.getInstance().disconnectDevice(deviceId);
            }
        }
    }

    /**
     * Appends to the device's list, or starts a new one. For example, two calls for "d1" with
     * commands A then B leave [A, B], which is later replayed A first.
     */
    public final synchronized void cacheSendInfo(String deviceId, String param, String type, Zlink2Callback callback) {
        ZLog.d(TAG, "cacheSendInfo deviceId:" + deviceId + "--params:" + param);
        ArrayList<ZLink2SendInfo> cacheList;
        if (sendInfoCache.containsKey(deviceId)) {
            cacheList = sendInfoCache.get(deviceId);
        } else {
            cacheList = new ArrayList<>();
        }
        cacheList.add(new ZLink2SendInfo(callback, param, type));
        sendInfoCache.put(deviceId, cacheList);
        ZLog.d(TAG, "cacheSendInfo cacheList:" + sendInfoCache + "--deviceId:" + deviceId);
    }

    /**
     * Returns null rather than an empty list when nothing is queued, so every caller checks for
     * null.
     */
    public final synchronized ArrayList<ZLink2SendInfo> removeCachedSendInfo(String deviceId) {
        ArrayList<ZLink2SendInfo> res = null;
        if (sendInfoCache.containsKey(deviceId)) {
            res = sendInfoCache.remove(deviceId);
        }
        ZLog.d(TAG, "getAndRemoveCacheInfo res:" + res);
        return res;
    }

    /**
     * True only while IoTService holds a connection for the id in the CONNECTING state. The 302
     * failure branches use it to decide whether queuing is worthwhile.
     */
    public boolean isIotConnecting(String deviceId) {
        DeviceConnection connection = IoTService.getInstance().getConnection(deviceId);
        ZLog.d(TAG, "isIotConnecting connection:" + connection);
        if (connection != null) {
            ZLog.d(TAG, "isIotConnecting state:" + connection.getState());
        }
        return connection != null && connection.getState() == ConnectionState.CONNECTING;
    }


    /**
     * Wraps the caller's JSON in the envelope the exec-cmd endpoint receives, with serviceCode
     * built as "device.zlink20." plus type, so type "get" gives "device.zlink20.get". If obj is
     * not valid JSON the parse throws before save is assigned, so null is returned and both remote
     * senders report -2.
     */
    public final String buildRemoteRequestBody(String deviceId, String obj, String type) {
        JSONObject save = null;
        try {
            JSONObject jsonObject = new JSONObject(obj);
            save = new JSONObject();
            save.put("params", jsonObject);
            save.put("ak", "000");
            save.put("serialId", formatSerialId());
            save.put("deviceId", deviceId);
            save.put("serviceCode", "device.zlink20." + type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String content = null;
        if (save != null) {
            content = save.toString();
        }
        ZLog.d(TAG, "getRemoteRequestBody:" + content);
        return content;
    }

    /**
     * Serial id is the current time in GMT with millisecond precision, in the pattern yyyy-MM-dd
     * HH:mm:ss.SSS. A new formatter is made per call because SimpleDateFormat is not thread-safe
     * and requests are built from several threads.
     */
    public final String formatSerialId() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        format.format(new Date());
        return format.format(new Date());
    }


    /**
     * Server base address, then the exec-cmd path, then the query string built from queryParams.
     */
    public final String getRemoteUrl() {
        String url = AppMainBackend.getInstance().getGuwangServer()
                + EXEC_CMD_PATH + CylaRo.getInstence().getLandingQuery(queryParams);
        ZLog.d(TAG, "getUrl:" + url);
        return url;
    }


    /**
     * Checks a device reply for data.status.errCode equal to 7006. A missing object, a missing
     * code (optInt yields 0) or unparsable text all give false.
     */
    public final boolean isAuthKeyExpired(String result) {
        boolean res = false;
        try {
            JSONObject codeObj = new JSONObject(result);
            JSONObject dataObj = codeObj.optJSONObject("data");
            if (dataObj != null) {
                JSONObject stateObj = dataObj.optJSONObject("status");
                if (stateObj != null) {
                    int errCode = stateObj.optInt("errCode");
                    ZLog.d(TAG, "isAuthKeyExpire:" + errCode);
                    if (errCode == 7006) {
                        res = true;
                        ZLog.d(TAG, "isAuthKeyExpire true");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Settles a device whose local connection failed. The soft local entry is removed, the queue
     * is taken, and a ScanDeviceMessage is posted for the oid. Queued commands are then resent
     * remotely one by one if the device is remote-online, or each fails with -5.
     */
    public final void onConnectError(final CompoundDeviceInfo deviceInfoIn) {
        ZLog.d(TAG, "onConnectError:" + deviceInfoIn);
        AppMainBackend.getInstance().removeZlink2SoftLocalDevice(deviceInfoIn.basicDeviceInfo.oid);
        ArrayList<ZLink2SendInfo> sendInfos = removeCachedSendInfo(deviceInfoIn.basicDeviceInfo.oid);
        EventBus.getDefault().post(new ScanDeviceMessage(deviceInfoIn.basicDeviceInfo.oid));
        if (sendInfos != null) {
            if (deviceInfoIn.isRemoteOnline()) {
                for (ZLink2SendInfo info : sendInfos) {
                    ZLog.d(TAG, "onConnectError sendCmdFromRemote");
                    sendCmdFromRemoteWithInfo(deviceInfoIn, info.param, info.type, info.callback);
                }
            } else {
                for (ZLink2SendInfo info : sendInfos) {
                    ZLog.d(TAG, "onConnectError returnError");
                    returnError(-5, info.callback);
                }
            }
        }
    }

    /**
     * Fails every queued command for the id with -5. It logs and does nothing when no queue
     * exists.
     */
    public final void removeCacheForError(String deviceId) {
        ZLog.d(TAG, "removeCacheForError:" + deviceId);
        if (sendInfoCache.containsKey(deviceId)) {
            ArrayList<ZLink2SendInfo> infoList = removeCachedSendInfo(deviceId);
            if (infoList != null && !infoList.isEmpty()) {
                for (ZLink2SendInfo info : infoList) {
                    returnError(-5, info.callback);
                }
            }
        } else {
            ZLog.d(TAG, "removeCacheForError no info");
        }
    }

    /**
     * Error callbacks never carry a payload; only the code is passed.
     */
    public final void returnError(int error, Zlink2Callback callback) {
        ZLog.d(TAG, "returnError:" + error);
        if (callback != null) {
            callback.onError(error, null);
        }
    }

    /**
     * Replays through sendCmd, so each command chooses local or remote again from the current
     * state. The queue is removed before iterating, so a command that gets queued again goes into
     * a fresh list rather than the one being walked.
     */
    public final void sendCacheInfo(String deviceId) {
        ZLog.d(TAG, "sendCacheInfo:" + deviceId);
        if (sendInfoCache.containsKey(deviceId)) {
            ArrayList<ZLink2SendInfo> infoList = removeCachedSendInfo(deviceId);
            if (infoList != null && !infoList.isEmpty()) {
                for (ZLink2SendInfo info : infoList) {
                    ZLog.d(TAG, "sendCacheInfo:" + info.param);
                    sendCmd(deviceId, info.param, info.type, info.callback);
                }
            }
        } else {
            ZLog.d(TAG, "sendCacheInfo no info");
        }
    }

    /**
     * Local send with fallbacks. If the connection is live, the auth key is added and the command
     * is sent over it. If the device is reported locally online but not connected, the command
     * goes remote when possible or is queued, and a connect is started. Otherwise it goes remote
     * or fails with -5.
     */
    public final void sendCmdFromLocalDirect(final String deviceId, final CompoundDeviceInfo deviceInfo, final String param, final String type, final Zlink2Callback callback) {
        ZLog.d(TAG, "sendCmdFromLocal：" + param);
        String paramInMap = param;
        DeviceConnection connection = IoTService.getInstance().getConnection(deviceId);

        if (connection != null && connection.isConnected()) {
            try {
                // When param is not valid JSON the exception is swallowed and the raw param is
                // sent without an auth key.
                JSONObject jsonObject = new JSONObject(param);
                jsonObject.put("authKey", deviceInfo.basicDeviceInfo.authKey);
                paramInMap = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // the sent parameters carry the auth key, so only the plain parameters are logged
            ZLog.d(TAG, "sendCmdFromLocal：" + param);
            connection.sendCmd(paramInMap, new ResponseHandler() {
                @Override
                public void onFail(int code) {
                    ZLog.d(TAG, "sendCmdFromLocal onFail:" + code + "--callback:" + callback);
                    // A remote-online device falls back to HTTP whatever the failure code.
                    // Otherwise 301 always queues the command, 302 queues it only while a connect
                    // is still in progress, and any other code fails it with -5.
                    if (deviceInfo.isRemoteOnline()) {
                        sendCmdFromRemoteFinal(deviceInfo.basicDeviceInfo.oid, param, type, callback);
                    } else {
                        if (code == 301) {
                            cacheSendInfo(deviceId, param, type, callback);
                        } else if (code == 302 && isIotConnecting(deviceInfo.basicDeviceInfo.oid)) {
                            ZLog.d(TAG, "onFail cacheSendInfo");
                            cacheSendInfo(deviceId, param, type, callback);
                        } else {
                            if (callback != null) {
                                callback.onError(-5, null);
                            }
                        }
                    }
                }

                @Override
                public void onSuccess(String content) {
                    ZLog.d(TAG, "sendCmdFromLocal onSuccess:" + content + "--callback:" + callback);
                    // An expired key is cleared locally and the device is reported to
                    // CookieExpireDevicesManager. The command is retried remotely when possible;
                    // if not, the device's error reply is passed on as a normal result.
                    if (isAuthKeyExpired(content)) {
                        deviceInfo.basicDeviceInfo.authKey = "";
                        CookieExpireDevicesManager.getInstance().setExpireDevice(deviceInfo.basicDeviceInfo.oid);
                        if (deviceInfo.isRemoteOnline()) {
                            ZLog.d(TAG, "sendCmdFromLocal sendCmdFromRemote");
                            sendCmdFromRemoteFinal(deviceInfo.basicDeviceInfo.oid, param, type, callback);
                        } else {
                            if (callback != null) {
                                callback.onResult(content);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onResult(content);
                        }
                    }
                }
            });
        } else {
            // Advertised as locally online but without a live connection. A remote-online device
            // still gets this command over HTTP, yet the connect below is started in both cases so
            // that later commands can go local.
            if (deviceInfo.isZlink2LocalOnline()) {
                ZLog.d(TAG, "sendCmdFromLocal isZlink2LocalOnline 11");
                if (deviceInfo.isRemoteOnline()) {
                    ZLog.d(TAG, "sendCmdFromLocal isRemoteOnline 22");
                    sendCmdFromRemoteFinal(deviceInfo.basicDeviceInfo.oid, param, type, callback);
                } else {
                    ZLog.d(TAG, "sendCmdFromLocal isRemoteOnline 33");
                    cacheSendInfo(deviceInfo.basicDeviceInfo.oid, param, type, callback);
                }
                // Avoids a second connect while one is CONNECTING. setLocalConnecting(true) is set
                // first, and the 200 branch of connectZlink2Device clears it again.
                if (connection == null || connection.getState() != ConnectionState.CONNECTING) {
                    deviceInfo.basicDeviceInfo.setLocalConnecting(true);
                    connectZlink2Device(deviceInfo, null, null);
                } else {
                    ZLog.d(TAG, "sendCmdFromLocal isLocalConnecting do nth ");
                }
            } else {
                if (deviceInfo.isRemoteOnline()) {
                    // Goes through sendCmdFromRemote, which looks the device up again, rather than
                    // straight to sendCmdFromRemoteFinal.
                    sendCmdFromRemote(deviceInfo.basicDeviceInfo.oid, param, type, callback);
                } else {
                    returnError(-5, callback);
                }
            }
        }

    }

    /**
     * Main entry point. An unlisted device is sent remotely when OuterInterfaceEntry knows it as a
     * sub-router host. If it is not known, -1 is returned, and on Wi-Fi a ScanDeviceMessage is
     * also posted. A listed device goes local only when it is locally online and Wi-Fi is
     * connected.
     */
    public void sendCmd(String deviceId, final String param, final String type, final Zlink2Callback callback) {
        ZLog.d(TAG, "sendCmd in:" + param);
        ZLog.d(TAG, "sendCmd deviceId  :" + deviceId);
        final CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceId);
        if (deviceInfo == null) {
            ZLog.e(TAG, "sendCmd deviceInfo null");
            DevHost subDevInfo = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(deviceId);
            ZLog.d(TAG,"sendCmd subRouter devhost="+subDevInfo);
            if (subDevInfo != null) {
                ZLog.e(TAG, "sendCmd subRouter");
                sendCmdFromRemoteFinal(deviceId, param, type, callback);
            } else {
                if (isWifiConnected()) {
                    returnError(-1, callback);
                    EventBus.getDefault().post(new ScanDeviceMessage(deviceId));
                } else {
                    returnError(-1, callback);
                }
            }
            return;
        }
        // Logs only whether an auth key is present, never the key itself.
        ZLog.d(TAG, "sendCmdFromLocal hasAuthKey:" + !TextUtils.isEmpty(deviceInfo.basicDeviceInfo.authKey));
        if (deviceInfo.isZlink2LocalOnline() && isWifiConnected()) {
            sendCmdFromLocalDirect(deviceId, deviceInfo, param, type, callback);
        } else {
            sendCmdFromRemoteWithInfo(deviceInfo, param, type, callback);
        }
    }

    /**
     * Skips the Wi-Fi and online checks of sendCmd and always tries the local path first, though
     * sendCmdFromLocalDirect can still fall back to HTTP.
     */
    public void sendCmdFromLocal(String deviceId, String param, String type, Zlink2Callback callback) {
        final CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceId);
        if (deviceInfo == null) {
            ZLog.e(TAG, "sendCmd deviceInfo null");
            if (isWifiConnected()) {
                returnError(-1, callback);
                EventBus.getDefault().post(new ScanDeviceMessage(deviceId));
            } else {
                returnError(-1, callback);
            }
            return;
        }
        sendCmdFromLocalDirect(deviceId, deviceInfo, param, type, callback);
    }

    /**
     * Same lookup as sendCmdFromLocal, but it hands off to the RN variant, which never falls back
     * to HTTP.
     */
    public void sendCmdFromLocalForRN(String deviceId, String param, String type, Zlink2Callback callback) {
        final CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceId);
        if (deviceInfo == null) {
            ZLog.e(TAG, "sendCmd deviceInfo null");
            returnError(-1, callback);
            if (isWifiConnected()) {
                EventBus.getDefault().post(new ScanDeviceMessage(deviceId));
            }
            return;
        }
        sendCmdFromLocalRnDirect(deviceId, deviceInfo, param, type, callback);
    }

    /**
     * Unlike sendCmd, an unknown device that is not a sub-router gets -1 with no scan message.
     */
    public void sendCmdFromRemote(String deviceId, String param, String type, Zlink2Callback callback) {
        ZLog.d(TAG, "sendCmdFromRemote in");
        final CompoundDeviceInfo deviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(deviceId);
        if (deviceInfo == null) {
            ZLog.e(TAG, "sendCmdFromRemote deviceInfo null");
            DevHost subDevInfo = OuterInterfaceEntry.getInstance().getGuwangDeviceInfoByOid(deviceId);
            if (subDevInfo != null) {
                ZLog.e(TAG, "sendCmdFromRemote subRouter");
                sendCmdFromRemoteFinal(deviceId, param, type, callback);
            } else {
                returnError(-1, callback);
            }
            return;
        } else {
            sendCmdFromRemoteFinal(deviceId, param, type, callback);
        }
    }

    /**
     * Remote send through the shared httpClient. It reports -2 when the body cannot be built, -3
     * on an IOException, -4 on a non-200 status, and the body text on a 200. The callbacks run on
     * OkHttp's dispatcher thread, not the main thread.
     */
    public void sendCmdFromRemoteFinal(String deviceId, String param, String type, Zlink2Callback callback) {
        ZLog.d(TAG, "sendCmdFromRemote");
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            httpClient = builder
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(3, 50, TimeUnit.MINUTES))
                    .build();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String content = buildRemoteRequestBody(deviceId, param, type);
        if (content != null) {
            RequestBody body = RequestBody.create(JSON, content);
            Request request = new Request.Builder().url(getRemoteUrl()).post(body).build();
            Call call = httpClient.newCall(request);
            ZLog.d(TAG, "sendCmdFromRemote:" + call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    ZLog.d(TAG, "onFailure:" + call + "--content：" + content);
                    returnError(-3, callback);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                    int netCode = response.code();
                    ZLog.d(TAG, "onResponse:" + call + "--code" + netCode + "--content：" + content);
                    if (netCode == 200) {
                        // Reading the body as a string consumes and closes it; the non-200 branch
                        // closes the response explicitly instead.
                        String contentRes = response.body().string();
                        ZLog.d(TAG, "onResponse:" + contentRes);
                        if (callback != null) {
                            callback.onResult(contentRes);
                        }
                    } else {
                        response.close();
                        if (callback != null) {
                            callback.onError(-4, null);
                        }
                    }
                }
            });
        } else {
            returnError(-2, callback);
        }
    }

    /**
     * RN variant of sendCmdFromLocalDirect with no HTTP fallback. A failed send queues the command
     * or returns -5, and an expired key still delivers the reply as a result after clearing the
     * key. A device that is not connected is always queued when locally online and otherwise fails
     * with -5.
     */
    public final void sendCmdFromLocalRnDirect(final String deviceId, final CompoundDeviceInfo deviceInfo, final String param, final String type, final Zlink2Callback callback) {
        ZLog.d(TAG, "sendCmdFromLocalForRN：" + param);
        String paramInMap = param;
        DeviceConnection connection = IoTService.getInstance().getConnection(deviceId);
        if (connection != null && connection.isConnected()) {
            try {
                JSONObject jsonObject = new JSONObject(param);
                jsonObject.put("authKey", deviceInfo.basicDeviceInfo.authKey);
                paramInMap = jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // the sent parameters carry the auth key, so only the plain parameters are logged
            ZLog.d(TAG, "sendCmdFromLocalForRN：" + param);
            connection.sendCmd(paramInMap, new ResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    ZLog.d(TAG, "sendCmdFromLocalForRN onSuccess:" + content + "--callback:" + callback);
                    if(isAuthKeyExpired(content)) {
                        deviceInfo.basicDeviceInfo.authKey = "";
                        CookieExpireDevicesManager.getInstance().setExpireDevice(deviceInfo.basicDeviceInfo.oid);
                        if (callback != null) {
                            callback.onResult(content);
                        }
                    }else {
                        if (callback != null) {
                            callback.onResult(content);
                        }
                    }
                }

                @Override
                public void onFail(int code) {
                    ZLog.d(TAG, "sendCmdFromLocalForRN onFail:" + code + "--callback:" + callback);
                    if (code == 301) {
                        cacheSendInfo(deviceId, param, type, callback);
                    }else if (code == 302 && isIotConnecting(deviceInfo.basicDeviceInfo.oid)) {
                        ZLog.d(TAG, "onFail cacheSendInfo");
                        cacheSendInfo(deviceId, param, type, callback);
                    }else {
                        if (callback != null) {
                            callback.onError(-5, null);
                        }
                    }
                }
            });
        } else {
            if (deviceInfo.isZlink2LocalOnline()) {
                cacheSendInfo(deviceInfo.basicDeviceInfo.oid, param, type, callback);
                // The same guard as in sendCmdFromLocalDirect, so only one connect is started
                // while the state is CONNECTING.
                if (connection == null || connection.getState() != ConnectionState.CONNECTING) {
                    deviceInfo.basicDeviceInfo.setLocalConnecting(true);
                    connectZlink2Device(deviceInfo, null, null);
                }
            } else {
                returnError(-5, callback);
            }
        }

    }

    /**
     * Uses the application context, so it can be called from any thread without an Activity.
     */
    public final boolean isWifiConnected() {
        return NetworkUtils.isWifiNetworkConnected(AppApplication.appContext);
    }

    /**
     * Same request and error codes as sendCmdFromRemoteFinal, but the device id is taken from the
     * info's oid. It builds a fresh client on every call, with a pool of up to 20 idle connections
     * kept for 5 minutes, rather than reusing httpClient.
     */
    public final void sendCmdFromRemoteWithInfo(final CompoundDeviceInfo deviceInfo, final String param, final String type, final Zlink2Callback callback) {
        ZLog.d(TAG, "sendCmdFromRemote");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient remoteHttpClient = builder
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                .build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        String content = buildRemoteRequestBody(deviceInfo.basicDeviceInfo.oid, param, type);
        if (content != null) {
            RequestBody body = RequestBody.create(JSON, content);
            Request request = new Request.Builder().url(getRemoteUrl()).post(body).build();
            Call call = remoteHttpClient.newCall(request);
            ZLog.d(TAG, "sendCmdFromRemote:" + call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    ZLog.d(TAG, "onFailure:" + call + "--content：" + content);
                    returnError(-3, callback);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull final Response response) throws IOException {
                    int netCode = response.code();
                    ZLog.d(TAG, "onResponse:" + call + "--code" + netCode + "--content：" + content);
                    if (netCode == 200) {
                        String contentRes = response.body().string();
                        ZLog.d(TAG, "onResponse:" + contentRes);
                        if (callback != null) {
                            callback.onResult(contentRes);
                        }
                    } else {
                        response.close();
                        if (callback != null) {
                            callback.onError(-4, null);
                        }
                    }
                }
            });
        } else {
            ZLog.d(TAG, "returnError:-2");
            returnError(-2, callback);
        }
    }
}
