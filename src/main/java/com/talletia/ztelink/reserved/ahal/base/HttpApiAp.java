package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.talletia.ztelink.reserved.ahal.bean.apstation.ApStationBasicData;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Router web API for the AP-station (internet over Wi-Fi) state.
 */
public class HttpApiAp extends AbstractHttpApiBase {

    public RequestHandle getApStationBasicData(RespHandler<ApStationBasicData> respHandler) {
        return doHttpQuery(respHandler);
    }
}
