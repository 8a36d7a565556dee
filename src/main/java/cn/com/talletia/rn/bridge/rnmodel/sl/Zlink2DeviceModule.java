/*
 * Sends device commands from JavaScript through the ZLink2DeviceControl singleton, with one method
 * each for a general path, a cloud-only path and a local-network path. All three share one
 * callback contract: an error code alone on failure, null plus the result string on success, and
 * -2 when the control call itself throws. The callbacks are invoked directly, with no null check
 * on callback.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.talletia.common.utils.ZLog;
import com.talletia.zlink2devicemodule.ZLink2DeviceControl;
import com.talletia.zlink2devicemodule.data.Zlink2Callback;

/**
 * js call android 模块
 * <p>
 * 该类为 android 处理 js call android 的模块
 *
 */
public class Zlink2DeviceModule extends ReactContextBaseJavaModule {
    private static final String TAG = "Zlink2DeviceModule";
    private ReactContext RnContext;


    /**
     * The base class is built with the no-argument super constructor, so the given context is held
     * only in RnContext.
     */
    public Zlink2DeviceModule(ReactContext reactContext) {
        super();
        this.RnContext = reactContext;
    }

    /**
     * zlink2 本地和远程均有的接口
     *
     * @param deviceId
     * @param cmd
     * @param param
     * @param callback
     */
    @ReactMethod
    public void sendCmd(String deviceId, String cmd, String param, final Callback callback) {
        try {
            // JS passes cmd before param, but they are forwarded as deviceId, param, cmd; any
            // change to either signature must keep this mapping.
            ZLink2DeviceControl.getInstance().sendCmd(deviceId, param, cmd, new Zlink2Callback() {
                @Override
                public void onError(int code, String message) {
                    callback.invoke(code);
                }

                @Override
                public void onResult(String result) {
                    callback.invoke(null, result);
                }
            });
        } catch (Exception e) {
            // The -2 code covers only exceptions thrown while issuing the call; failures reported
            // later arrive through onError with their own code.
            callback.invoke(-2);
        }
    }

    /**
     * 只支持远程指令的接口
     *
     * @param deviceId
     * @param cmd
     * @param param
     * @param callback
     */
    @ReactMethod
    public void sendCmdFromCloud(String deviceId, String cmd, String param, final Callback callback) {
        try {
            // Same argument mapping and callback contract as sendCmd, routed through
            // sendCmdFromRemote.
            ZLink2DeviceControl.getInstance().sendCmdFromRemote(deviceId, param, cmd, new Zlink2Callback() {
                @Override
                public void onError(int code, String message) {
                    callback.invoke(code);
                }

                @Override
                public void onResult(String result) {
                    callback.invoke(null, result);
                }
            });
        } catch (Exception e) {
            callback.invoke(-2);
        }
    }

    /**
     * 发送Zlink2 命令给局域网设备
     *
     * @param sn
     * @param command
     * @param params
     */
    @ReactMethod
    public void sendCmdFromLocal(String sn, String command, String params, final Callback callback){
        // The SN is logged under the deviceId label because on this local path it serves as the
        // device identifier.
        ZLog.d(TAG, "sendCmdFromLocal deviceId:" + sn);
        try {
            // Uses the local method made for RN callers; params again come before command in the
            // forwarded call, the reverse of the JS order.
            ZLink2DeviceControl.getInstance().sendCmdFromLocalForRN(sn, params, command, new Zlink2Callback() {
                @Override
                public void onError(int code, String message) {
                    callback.invoke(code);
                }

                @Override
                public void onResult(String result) {
                    callback.invoke(null, result);
                }
            });
        } catch (Exception e) {
            callback.invoke(-2);
        }
    }

    @NonNull
    @Override
    public String getName() {
        // JS finds this module in NativeModules under this string.
        return "Zlink2DeviceModule";
    }

}
