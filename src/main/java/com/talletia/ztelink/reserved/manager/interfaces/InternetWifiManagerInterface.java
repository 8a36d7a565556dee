/*
 * Declares the single read of the internet-over-Wi-Fi switch state, which arrives through the
 * given handler.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.internetwifi.InternetWifiSwitchState;

/**
 * Internet over Wi-Fi (AP station) state.
 */
public interface InternetWifiManagerInterface extends BaseManagerInterface {
    void getInternetWifiSwitchState(CallbackInterface handler);
}
