/*
 * Exposes a single real-time status query as a lazily created singleton that hands the callback
 * unchanged to the ExtraManager singleton.
 */
package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.reserved.manager.ExtraManager;

/**
 * 额外模块
 */
public final class ZteExtraManager {

    public static ZteExtraManager instance;

    /**
     * Synchronized so that concurrent first calls still create only one shared instance.
     */
    public static synchronized ZteExtraManager getInstance() {

        if (instance == null) {
            instance = new ZteExtraManager();
        }

        return instance;
    }

    /**
     * 获取实时状态
     *
     * @param callback 回调
     */
    public void getPollingData(SdkCallback<PollingData> callback) {
        ExtraManager.getInstance().getPollingData(callback);
    }
}
