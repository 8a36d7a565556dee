/*
 * Holds SDK-wide state: whether init ran and the application context kept for later use. initSdk
 * stores that context, prepares StringUtils and HttpHelper, then marks the SDK inited and reports
 * through the optional callback. deinitSdk cancels HTTP requests, resets the state and
 * deinitializes DeviceManager. isSdkInited combines this class's state with DeviceManager's.
 */
package com.talletia.ztelink.reserved.manager;

import android.content.Context;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.utils.SDKLog;
import com.talletia.ztelink.reserved.utils.StringUtils;

/**
 * SDK调用管理
 */
public class SdkManager extends BaseManager {
    private static SdkManager _instance;

    /**
     * Starts as NOT_INITED. Only initSdk with a non-null context sets INITED, and only deinitSdk
     * resets it.
     */
    private InitState initState = InitState.NOT_INITED;
    private Context _appContext;

    public static synchronized SdkManager getInstance() {
        if (_instance == null) {
            _instance = new SdkManager();
        }

        return _instance;
    }


    /**
     * Cancels outstanding requests before resetting state and deinitializing DeviceManager, so
     * isSdkInited is false once this returns. _appContext is kept.
     */
    public void deinitSdk() {
        // SDK调用取消
        cancelClient();
        initState = InitState.NOT_INITED;
        DeviceManager.getInstance().deinitManager();
    }

    public void initSdk(Context appContext, SdkCallback<Result> initCallback) {
        // A null context ends the call here. Any callback gets onSuccess with a Result built from
        // false, and initState keeps its previous value.
        if (appContext == null) {
            SDKLog.v("sdk_test","context is null");
            if (initCallback != null) {
                initCallback.onSuccess(new Result(false));
            }
            return;
        }
        // Keeps the application context rather than the one passed in, so an Activity handed in is
        // not held by this singleton.
        _appContext = appContext.getApplicationContext();
        StringUtils.initAgentInfo(appContext);
        HttpHelper.getInstance().init(_appContext);

        // This is set after the steps above, so if one of them throws, the state stays NOT_INITED.
        initState = InitState.INITED;
        if (initCallback != null) {
            initCallback.onSuccess(new Result(true));
        }
    }

    public boolean isSdkInited() {
        // All three must hold. initSdk sets only the first two, and the third is read through
        // DeviceManager.isInited.
        return initState == InitState.INITED
                && _appContext != null
                && DeviceManager.getInstance().isInited();
    }

    public void cancelClient() {
        HttpHelper.getInstance().cancelAllRequests(true);
    }

    public void enableLog(boolean isEnableLog) {
        SDKLog.setPrintLog(isEnableLog);
    }

    public Context getApplicationContext() {
        return _appContext;
    }

    public String getSdkVersion() {
        return "";
    }
}
