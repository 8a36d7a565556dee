/*
 * Maps each API module to its 6.0 implementation on first request and caches it in an EnumMap held
 * by a process-wide singleton, so later lookups return the same object. doGetApiModule checks the
 * cache, falls back to create, and stores only non-null results; a module with no mapping is
 * therefore looked up again on each call and keeps returning null.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.AbstractHttpApiBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiAp;
import com.talletia.ztelink.reserved.ahal.base.HttpApiBluetooth;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiFm;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;

import java.util.EnumMap;
import java.util.Map;

/**
 * The module APIs of web API version 6.0, one instance each. HttpShare has no Web60
 * implementation and gives null.
 */
public class AhalFactoryWeb60 {
    private static AhalFactoryWeb60 _instance;

    private final Map<AhalFactoryBase.ApiModule, AbstractHttpApiBase> apiCollection =
            new EnumMap<>(AhalFactoryBase.ApiModule.class);

    /**
     * Synchronized so two threads calling it at the same moment cannot each build a factory and
     * end up with separate caches.
     */
    public static synchronized AhalFactoryWeb60 getInstance() {
        if (_instance == null) {
            _instance = new AhalFactoryWeb60();
        }
        return _instance;
    }

    /**
     * Synchronized because EnumMap is not thread-safe and the get-then-put must not interleave;
     * otherwise two callers could each build their own Ussd, Ap, Bluetooth or Fm object, since
     * create makes those with new.
     */
    public synchronized AbstractHttpApiBase doGetApiModule(AhalFactoryBase.ApiModule apiModule) {
        AbstractHttpApiBase api = apiCollection.get(apiModule);
        if (api == null) {
            api = create(apiModule);
            if (api != null) {
                apiCollection.put(apiModule, api);
            }
        }
        return api;
    }

    /**
     * Modules served by getInstance come back as those singletons; Ussd, Ap, Bluetooth and Fm are
     * built with new, so the cache in doGetApiModule makes them one per factory. Any other module
     * falls to default and gives null.
     */
    private AbstractHttpApiBase create(AhalFactoryBase.ApiModule apiModule) {
        switch (apiModule) {
            case Device:
                return HttpApiDevice.getInstance();
            case Network:
                return HttpApiNetworkWeb60.getInstance();
            case Data:
                return HttpApiDataWeb60.getInstance();
            case Wlan:
                return HttpApiWlan.getInstance();
            case Sms:
                return HttpApiSmsWeb60.getInstance();
            case Phonebook:
                return HttpApiPhonebookWeb60.getInstance();
            case DevUpdate:
                return HttpApiDevUpdateWeb60.getInstance();
            case Ussd:
                return new HttpApiUssdWeb60();
            case Ap:
                return new HttpApiAp();
            case Bluetooth:
                return new HttpApiBluetooth();
            case Fm:
                return new HttpApiFm();
            default:
                return null;
        }
    }
}
