/*
 * Returns one lazily created shared instance whose single call passes its callback unchanged to
 * handleData, keeping no state of its own.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.internetwifi.InternetWifiSwitchState;
import com.talletia.ztelink.reserved.manager.interfaces.InternetWifiManagerInterface;

/**
 * Internet-over-Wi-Fi facade: each call goes to InternetWifiManagerImplement through handleData.
 */
public class InternetWifiManager extends BaseManager implements InternetWifiManagerInterface {
    private static InternetWifiManager _instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized InternetWifiManager getInstance() {
        if (_instance == null) {
            _instance = new InternetWifiManager();
        }
        return _instance;
    }

    @Override
    public void getInternetWifiSwitchState(CallbackInterface handler) {
        handleData(handler);
    }
}
