/*
 * Reports whether the device's Wi-Fi station connection is up. It fetches the access point station
 * data through the Ap API module and converts the connection field to a boolean state.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.internetwifi.InternetWifiSwitchState;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiAp;
import com.talletia.ztelink.reserved.ahal.bean.apstation.ApStationBasicData;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.InternetWifiManagerInterface;

public class InternetWifiManagerImplement implements InternetWifiManagerInterface {
    private static InternetWifiManagerImplement instance = null;

    public static synchronized InternetWifiManagerImplement getInstance() {
        if (instance == null) {
            instance = new InternetWifiManagerImplement();
        }

        return instance;
    }

    private InternetWifiManagerImplement() {

    }

    @Override
    public void getInternetWifiSwitchState(final CallbackInterface handler) {
        // Only onSuccess is overridden, so a failed request goes through RespHandler's own
        // handling of the callback passed to its constructor.
        RespHandler<ApStationBasicData> respHandler = new RespHandler<ApStationBasicData>(handler) {
            @Override
            public void onSuccess(ApStationBasicData data) {
                // Only the exact string "1" gives true; null, empty or any other value gives
                // false. Putting the literal first keeps a null field from throwing.
                handler.operateSuccess(new InternetWifiSwitchState("1".equals(data.getWifi_sta_connection())));
            }
        };
        ((HttpApiAp) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Ap)).getApStationBasicData(respHandler);
    }
}
