/*
 * React Native module that passes the backend singleton's login state and token, and the client
 * ID, to JS, and forwards account errors to the backend. The exported error method also stores its
 * promise in logincallback without resolving it. The plain overload only forwards the error and
 * logs.
 */
package cn.com.talletia.rn.bridge.rnmodel.sl;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.talletia.common.backend.AppMainBackend;

import lib.zte.homecare.znative.CylaRo;

/**
 * 账号信息
 */
public class AccountModule extends ReactContextBaseJavaModule {
    private final static String TAG = "AccountModule";

    public AccountModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void isLogin(Promise promise) {
        promise.resolve(AppMainBackend.getInstance().isGuwangLogin());
    }

    @ReactMethod
    public void getToken(Promise promise) {
        promise.resolve(AppMainBackend.getInstance().getToken());
    }

    /**
     * 获取失败的账号信息
     */
    @ReactMethod
    public void onAccountError(int errorType, String errorInfo,Promise callback) {
        AppMainBackend.getInstance().onAccountError(errorType, errorInfo);
        // Not resolved here. Each call replaces any previously stored promise.
        logincallback = callback;
        Log.d(TAG, "onAccountError:" + logincallback);
    }

    /**
     * 获取失败的账号信息; not exported, since RN allows one method per name (JS reaches the promise form)
     */
    public void onAccountError(int errorType, String errorInfo) {
        AppMainBackend.getInstance().onAccountError(errorType, errorInfo);
        Log.d(TAG, "onAccountError");
    }

    /**
     * Set only by the exported onAccountError. Nothing in this module resolves it.
     */
    public Promise logincallback;

    /**
     * 获取客户端ID
     */
    @ReactMethod
    public void getClientId(Promise promise) {
        // Resolves with the client ID read from the CylaRo singleton.
        promise.resolve(CylaRo.getInstence().getClientID());
    }

    @NonNull
    @Override
    public String getName() {
        return TAG;
    }
}
