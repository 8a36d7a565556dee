/*
 * Manages the SDK lifecycle (initialization with an Android Context, release, log switching and an
 * initialized check) by forwarding each call to the SdkManager singleton. The version report is
 * the exception: it comes from a fixed string.
 */
package com.talletia.ztelink.lib;

import android.content.Context;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.reserved.manager.SdkManager;

/**
 * SDK管理，负责对SDK工作相关进行管理
 */
public final class ZteSdkManager {

    public static ZteSdkManager instance;

    /**
     * Synchronized so that concurrent first calls share a single instance.
     */
    public static synchronized ZteSdkManager getInstance() {
        if (instance == null) {
            instance = new ZteSdkManager();
        }
        return instance;
    }

    /**
     * 关闭释放SDK
     */
    public void deinitSdk() {
        SdkManager.getInstance().deinitSdk();
    }

    /**
     * 设置SDK打印log级别
     *
     * @param enableLog true 打开Log打印 false 关闭Log打印
     */
    public void enableLog(boolean enableLog) {
        SdkManager.getInstance().enableLog(enableLog);

    }

    /**
     * @return SDK版本号
     */
    public String getSdkVersion() {
        // A constant built into this class, returned without consulting SdkManager, so it is
        // available even before initSdk.
        return "ZTELink SDK 3.0.0";
    }

    /**
     * 初始化SDK
     *
     * @param context  上下文
     * @param callback 结果回调
     */
    public void initSdk(Context context, SdkCallback<Result> callback) {
        // Initialization reports its outcome through the callback, and isSdkInited asks SdkManager
        // for the current state.
        SdkManager.getInstance().initSdk(context, callback);

    }

    /**
     * @return SDK是否初始化
     */
    public boolean isSdkInited() {
        return SdkManager.getInstance().isSdkInited();
    }
}
