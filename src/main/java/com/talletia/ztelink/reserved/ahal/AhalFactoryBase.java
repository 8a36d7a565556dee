/*
 * Picks the HTTP API implementation for a requested functional module from the web API version
 * that DeviceManager reports. Any version string, "6.0" or otherwise, goes to the web60 factory's
 * singleton. Callers get the shared instance through getInstance, then call getApiModule.
 */
package com.talletia.ztelink.reserved.ahal;

import com.talletia.ztelink.reserved.ahal.base.AbstractHttpApiBase;
import com.talletia.ztelink.reserved.ahal.web60.AhalFactoryWeb60;
import com.talletia.ztelink.reserved.manager.DeviceManager;

import java.util.HashMap;
import java.util.Map;

public class AhalFactoryBase {
    private static AhalFactoryBase _instance;

    public enum ApiModule {
        Device,
        Network,
        Data,
        Wlan,
        Sms,
        Phonebook,
        Ussd,
        DevUpdate,
        HttpShare,
        Ap,
        Bluetooth,
        Fm
    }

    /**
     * This is a singleton class. Use this function to get the instance of this class.
     *
     * @return The instance of AhalFactoryBase
     */
    public static synchronized AhalFactoryBase getInstance() {
        if (null == _instance) {
            _instance = new AhalFactoryBase();
        }
        return _instance;
    }

    public Map<ApiModule, AbstractHttpApiBase> _apiCollection = new HashMap<>();

    public AbstractHttpApiBase doGetApiModule(ApiModule apiModule) {
        // A switch on a String throws NullPointerException if the reported version is null. Any
        // non-null value reaches the default branch.
        String webApiVersion = DeviceManager.getInstance().getWebApiVersion();
        switch (webApiVersion) {
            case "6.0":
            default:
                return AhalFactoryWeb60.getInstance().doGetApiModule(apiModule);
        }
    }

    public AbstractHttpApiBase getApiModule(ApiModule apiModule) {
        return doGetApiModule(apiModule);
    }
}
