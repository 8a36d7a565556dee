/*
 * Returns one lazily created shared instance, and both polling calls pass their arguments to
 * handleData unchanged and in the order they arrived, so this class keeps no polling state of its
 * own.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.reserved.manager.interfaces.ExtraManagerInterface;

/**
 * Polling facade: each call goes to ExtraManagerImplement through handleData.
 */
public class ExtraManager extends BaseManager implements ExtraManagerInterface {
    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the class.
     */
    private static ExtraManager _instance;

    /**
     * Synchronized so two threads making the first call cannot each create an instance.
     */
    public static synchronized ExtraManager getInstance() {
        if (_instance == null) {
            _instance = new ExtraManager();
        }
        return _instance;
    }

    @Override
    public void getDeviceNativeData(PollingData mPollingData, CallbackInterface callback) {
        handleData(mPollingData, callback);
    }

    @Override
    public void getPollingData(CallbackInterface callback) {
        handleData(callback);
    }
}
