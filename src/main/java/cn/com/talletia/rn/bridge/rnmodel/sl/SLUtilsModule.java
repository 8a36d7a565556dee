/*
 * Bridges JavaScript in a React Native app to native cloud requests, local device discovery,
 * device-list lookups and a rename screen. The four callCloudApi methods share one pattern: they
 * convert the JS params map, parse an optional JSON body, send through the SmartHomeCloudRequest
 * singleton and report back through a node-style callback. On failure the callback gets the error
 * code alone, on success null plus the JSON text, and -2 when success carries no object. Discovery
 * answers asynchronously by emitting a discoveryDevice event rather than through a callback, while
 * the lookup methods resolve their promises at once from AppMainBackend data.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.entity.CompoundDeviceInfo;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.dsp.iot.IoTService;
import com.talletia.dsp.iot.callback.DiscoverCallback;
import com.welvitor.homecare.SmartHomeCloudRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.zte.homecare.ZTEHomecareSDK;
import lib.zte.homecare.volley.ResponseHandler;
import lib.zte.homecare.volley.ResponseListener;
import lib.zte.homecare.volley.ZResponse;

import org.json.JSONObject;

public class SLUtilsModule extends ReactContextBaseJavaModule {

    private static final String TAG = "SLUtilsModule";
    /**
     * Used by discoveryDevice to reach the JS event emitter; only the context constructor sets it,
     * and the no-argument constructor leaves it null.
     */
    private ReactContext RnContext;

    public SLUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.RnContext = reactContext;
    }

    public SLUtilsModule() {
    }

    @ReactMethod
    public void callCloudApiWithDelete(String ip, final String api, ReadableMap params, String postBody, final Callback callback){
        SmartHomeCloudRequest request = SmartHomeCloudRequest.getInstance();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onError(String api, int errorCode, String reason) {
                Log.d(TAG, "onError api:"+api);
                if (null != callback) {
                    callback.invoke(errorCode);
                }
            }

            @Override
            public void onSuccess(String api, Object object) {
                Log.d(TAG, "onSuccess api:"+api);
                if (null != callback) {
                    if(null != object){
                        // A successful result is cast to JSONObject and passed as its string form,
                        // with null in the first slot to signal no error.
                        callback.invoke(null, ((JSONObject)object).toString());
                    }else {
                        // The -2 code is chosen locally for a success that carries no body;
                        // Zlink2DeviceModule uses the same -2 for a thrown exception.
                        callback.invoke(-2);
                    }
                }
            }
        };
        // Wrapping the listener in ZResponse is what lets the SDK's response dispatch reach
        // onError or onSuccess above.
        ResponseHandler handler = new ResponseHandler(new ZResponse(api, listener));
        Map<String, String> paramsMap = RnPluginUtils.changeReadableMapToMap(params);
        JSONObject object = null;
        // An empty or malformed postBody throws here; the trace is printed and object stays null,
        // so the request still goes out with a null body instead of failing back to JS.
        try {
            object = new JSONObject(postBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.sendCloudDeleteRequest(ip+api,paramsMap,object,handler);
    }

    /**
     * Same flow as callCloudApiWithDelete but with no body; only the concatenated URL and the
     * converted params map reach the request.
     */
    @ReactMethod
    public void callCloudApiWithGet(String ip, final String api, ReadableMap params, final Callback callback){
        SmartHomeCloudRequest request = SmartHomeCloudRequest.getInstance();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onError(String api, int errorCode, String reason) {
                Log.d(TAG, "onError api:"+api);
                if (null != callback) {
                    callback.invoke(errorCode);
                }
            }

            @Override
            public void onSuccess(String api, Object object) {
                Log.d(TAG, "onSuccess api:"+api);
                if (null != callback) {
                    if(null != object){
                        callback.invoke(null, ((JSONObject)object).toString());
                    }else {
                        callback.invoke(-2);
                    }
                }
            }
        };
        ResponseHandler handler = new ResponseHandler(new ZResponse(api, listener));
        Map<String, String> paramsMap = RnPluginUtils.changeReadableMapToMap(params);
        request.sendCloudGetRequest(ip+api,paramsMap,handler);
    }

    /**
     * POST variant, identical to callCloudApiWithDelete apart from the SDK send method, including
     * the null body when postBody cannot be parsed.
     */
    @ReactMethod
    public void callCloudApiWithPost(String ip, final String api, ReadableMap params, String postBody, final Callback callback){
        SmartHomeCloudRequest request = SmartHomeCloudRequest.getInstance();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onError(String api, int errorCode, String reason) {
                Log.d(TAG, "onError api:"+api);
                if (null != callback) {
                    callback.invoke(errorCode);
                }
            }

            @Override
            public void onSuccess(String api, Object object) {
                Log.d(TAG, "onSuccess api:"+api);
                if (null != callback) {
                    if(null != object){
                        callback.invoke(null, ((JSONObject)object).toString());
                    }else {
                        callback.invoke(-2);
                    }
                }
            }
        };
        ResponseHandler handler = new ResponseHandler(new ZResponse(api, listener));
        Map<String, String> paramsMap = RnPluginUtils.changeReadableMapToMap(params);
        JSONObject object = null;
        try {
            object = new JSONObject(postBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.sendCloudPostRequest(ip+api,paramsMap,object,handler);
    }

    /**
     * Unlike the other cloud calls, ip and api go to the SDK separately together with ak, so
     * building the URL is left to sendCloudPostRequestAk; the logging here uses ZLog and includes
     * the error reason, which the other variants drop.
     */
    @ReactMethod
    public void callCloudApiWithPostAk(String ip, final String api, String ak, ReadableMap params, String postBody, final Callback callback){
        // the access key itself is kept out of the log
        ZLog.d(TAG, "callCloudApiWithPostAk url:"+ip + "--api:" + api + "--ak:***" + "--postBody:"+ postBody);
        SmartHomeCloudRequest request = SmartHomeCloudRequest.getInstance();
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onError(String api, int errorCode, String reason) {
                ZLog.d(TAG, "onError api:"+api+"--errorcode:"+errorCode+"--errorMessage:"+reason+"--callback:"+callback);
                if (null != callback) {
                    callback.invoke(errorCode);
                }
            }

            @Override
            public void onSuccess(String api, Object object) {
                ZLog.d(TAG, "onSuccess api:"+api+"--callback:"+callback+"--object:"+object);
                if (null != callback) {
                    if(null != object){
                        callback.invoke(null, ((JSONObject)object).toString());
                    }else {
                        callback.invoke(-2);
                    }
                }
            }
        };
        ResponseHandler handler = new ResponseHandler(new ZResponse(api, listener));
        Map<String, String> paramsMap = RnPluginUtils.changeReadableMapToMap(params);
        JSONObject object = null;
        try {
            object = new JSONObject(postBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        request.sendCloudPostRequestAk(ip,api,ak, paramsMap,object,handler);
    }


    /***Zlin2信息*********************************  Begin ********************************************/


    /**
     * 按照设备SN 发现设备
     *
     * @param sn 设备SN
     */
    @ReactMethod
    public void discoveryDevice(String sn) {
        // Three-second guard with one-second ticks: if no discovery result cancels it first,
        // onFinish reports false to JS; the ticks do nothing.
        CountDownTimer countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                RnContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("discoveryDevice", false);
            }
        };

        // The timer starts before discovery begins, so a discovery callback that never arrives
        // still produces an event.
        countDownTimer.start();
        IoTService.getInstance().discoveryService(new DiscoverCallback() {
            @Override
            public void onDiscoverResult(List<DeviceInfo> list) {
                ZLog.d(TAG, "scanZlink2Device result:" + list);
                countDownTimer.cancel();
                List<DeviceInfo> zlink2DeviceInfoList = new ArrayList<>(); // 要筛选出zlink2的设备列
                // Only entries with devType 1 or 3 go into the cached list; a null or empty result
                // caches an empty list.
                if (null != list && list.size() > 0) {
                    for (DeviceInfo deviceInfo : list) {
                        if (deviceInfo.devType == 1 || deviceInfo.devType == 3) {
                            //设备类型
                            zlink2DeviceInfoList.add(deviceInfo);
                            ZLog.d(TAG, "scanZlink2Device devType: " + deviceInfo);
                        }
                    }
                }

                // 将zlink2设备发现列表缓存到设备列表数据
                AppMainBackend.getInstance().updateFoundZlink2DeviceToDeviceList(zlink2DeviceInfoList);

                // The SN search runs over the whole unfiltered list, so a match of any devType
                // counts, and the comparison ignores case, e.g. "ab12" matches "AB12".
                boolean findCameraDevice = false;
                if (null != list) {
                    for (DeviceInfo device : list) {
                        if (sn.compareToIgnoreCase(device.deviceSN) == 0) {
                            findCameraDevice = true;
                            ZLog.d(TAG, "searchZlink2Device device.deviceSN :" + device.deviceSN);
                            break;
                        }

                    }
                }
                // The result uses the same event name as the timeout, so JS sees true only on an
                // SN match and false on no match or on timeout.
                RnContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit("discoveryDevice", findCameraDevice);
            }
        });

    }

    /**
     * 获取服务地址
     * @param promise
     */
    @ReactMethod
    public void getServerAddress(Promise promise){
        // Resolves with the backend's stored value as is, with no validation.
        String ip = AppMainBackend.getInstance().getGuwangServer();
        Log.d(TAG, "getServerAddress:" + ip);
        promise.resolve(ip);
    }

    /**
     * 获取所有服务地址
     * @param promise
     */
    @ReactMethod
    public void getServerInfo(Promise promise){
        // Gson turns the SDK's server info into a JSON string, so JS receives text rather than a
        // map; a null result becomes the string "null".
        String ip = new Gson().toJson(ZTEHomecareSDK.getServerInfo());
        Log.d(TAG, "getServerInfo:" + ip);
        promise.resolve(ip);
    }

    /**
     * 是否在当前账号下绑定
     * @param oid
     * @param promise
     */
    @ReactMethod
    public void isBondDevice(String oid,Promise promise){
        boolean result = false;
        // The device counts as bound if either lookup, with the flag true or false, finds the oid;
        // the second lookup runs only when the first returns null.
        if(null != AppMainBackend.getInstance().getBondDeviceByOid(true,oid) || null != AppMainBackend.getInstance().getBondDeviceByOid(false,oid)){
            result = true;
        }
        Log.d(TAG, "isBondDevice:" + result);
        promise.resolve(result);
    }

    /**
     * 获取设备是否已经本地发现
     * @param oid
     * @param promise 是否在本地发现
     */
    @ReactMethod
    public void isLocalDevice(String oid,Promise promise){
        // A device missing from the full list resolves false rather than rejecting the promise.
        CompoundDeviceInfo compoundDeviceInfo = AppMainBackend.getInstance().getDeviceInfoFromListAll(oid);
        boolean res = false;
        if (null != compoundDeviceInfo) {
            res = compoundDeviceInfo.isLocalOnline();
        }
        ZLog.d(TAG, "isLocalDevice res:" + res);
        promise.resolve(res);
    }

    @ReactMethod
    public void isOversea(Callback callback) {
        // Always answers true, with no lookup.
        callback.invoke(true);
    }

    @ReactMethod
    public void isRouterNativeLogin(Callback callback) {
        // Always answers true, with no lookup.
        callback.invoke(true);
    }

    /**
     * 打开改名界面
     * @param oid
     * @param model
     */
    @ReactMethod
    public void startRenameActivity(String oid, String model) {
        Activity activity = getCurrentActivity();
        // This implicit intent is limited to this app's package, so only an activity of this app
        // that declares the action can receive it; guwang false and type "5" are fixed, and model
        // is added only when non-empty.
        Intent intent = new Intent("com.talletia.smarthome.action.rename");
        intent.setPackage(AppApplication.appContext.getPackageName());
        intent.putExtra("oid", oid);
        intent.putExtra("guwang", false);
        intent.putExtra("type", "5");
        if (!TextUtils.isEmpty(model)) {
            intent.putExtra("model", model);
        }

        // Without a current activity the intent is dropped silently, and nothing is reported back
        // to JS.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /***Zlin2信息*********************************  End **********************************************/

    @NonNull
    @Override
    public String getName() {
        // JS finds this module in NativeModules under this string, so changing it breaks every JS
        // caller.
        return "SLUtilsModule";
    }
}
