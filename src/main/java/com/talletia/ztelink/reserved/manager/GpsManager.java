/*
 * Singleton front for GPS requests. Each method passes its arguments to the inherited handleData
 * and returns nothing, so results come back only through the supplied callback.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;
import com.talletia.ztelink.reserved.manager.interfaces.GpsManagerInterface;

/**
 * gps相关管理类
 */
public class GpsManager extends BaseManager implements GpsManagerInterface {
    private static GpsManager _instance;

    /**
     * Private, so other classes can obtain a GpsManager only through getInstance.
     */
    private GpsManager() {

    }

    public static synchronized GpsManager getInstance() {
        if (_instance == null) {
            _instance = new GpsManager();
        }
        return _instance;
    }

    @Override
    public void clearGpsResult(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getGpsInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getGpsTimerData(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The work type enum and the callback are forwarded in that order, with no null check on the
     * type.
     */
    @Override
    public void setGpsWorkType(GpsWorkType workType, CallbackInterface callback) {
        handleData(workType, callback);
    }

    @Override
    public void switchGps(boolean isEnable, CallbackInterface callback) {
        handleData(isEnable, callback);
    }
}
