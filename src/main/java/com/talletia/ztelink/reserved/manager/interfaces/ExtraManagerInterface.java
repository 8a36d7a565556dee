/*
 * Declares two polling reads that report through the given callback; getDeviceNativeData also
 * takes a PollingData as its input.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;

/**
 * Polling of real-time status and native values.
 */
public interface ExtraManagerInterface extends BaseManagerInterface {
    void getDeviceNativeData(PollingData mPollingData, CallbackInterface callback);

    void getPollingData(CallbackInterface callback);
}
