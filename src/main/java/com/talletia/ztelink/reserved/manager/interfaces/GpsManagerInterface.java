/*
 * Declares the GPS operations: switching it on or off, choosing a work type, reading position and
 * timer data, and clearing results. Every method returns nothing and reports through its callback.
 */
package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;

/**
 * GPS of the router.
 */
public interface GpsManagerInterface extends BaseManagerInterface {
    void clearGpsResult(CallbackInterface callback);

    void getGpsInfo(CallbackInterface callback);

    void getGpsTimerData(CallbackInterface callback);

    void setGpsWorkType(GpsWorkType gpsWorkType, CallbackInterface callback);

    void switchGps(boolean switchGps, CallbackInterface callback);
}
