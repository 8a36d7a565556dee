/*
 * Builds GPS requests for the router. Reads hand only the response handler to the base class's
 * doHttpQuery. Writes go through set, which posts a goformId and at most one field to
 * goform_set_cmd_process. One shared instance comes from getInstance.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.gps.data.GpsWorkType;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithInformation;
import com.talletia.ztelink.reserved.ahal.bean.GpsWithTimerData;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Router web API for GPS.
 */
public class HttpApiGps extends AbstractHttpApiBase {
    /**
     * Created on the first getInstance call. getInstance is synchronized, so a race on first use
     * still makes one object.
     */
    private static HttpApiGps _instance;

    public static synchronized HttpApiGps getInstance() {
        if (_instance == null) {
            _instance = new HttpApiGps();
        }
        return _instance;
    }

    /**
     * A null key sends goformId alone, as clearGpsResult does; otherwise one key/value pair
     * follows it.
     */
    private RequestHandle set(String goformId, String key, String value, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", goformId);
        if (key != null) {
            params.add(key, value);
        }
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }

    public RequestHandle clearGpsResult(RespHandler<CommonResult> respHandler) {
        return set("GPS_CLEAR_RESULT", null, null, respHandler);
    }

    public RequestHandle getGpsInformation(RespHandler<GpsWithInformation> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle getGpsWithTimerData(RespHandler<GpsWithTimerData> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle setGpsWorkType(GpsWorkType gpsWorkType, RespHandler<CommonResult> respHandler) {
        // String.valueOf gives the enum's toString text, which is its constant name unless
        // GpsWorkType overrides toString.
        return set("GPS_SET_WORK_TYPE", "gps_pos_recurrence_type", String.valueOf(gpsWorkType), respHandler);
    }

    public RequestHandle switchGps(boolean switchGps, RespHandler<CommonResult> respHandler) {
        // true sends gps_switch "1" and false sends "0".
        return set("GPS_SWITCH", "gps_switch", switchGps ? "1" : "0", respHandler);
    }
}
