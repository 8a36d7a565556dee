/*
 * Reads the router's FM radio state through doHttpQuery and writes it with one SET_FM_INFO form.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.FmInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Router web API for the FM radio.
 */
public class HttpApiFm extends AbstractHttpApiBase {

    public RequestHandle getFmInfo(RespHandler<FmInfo> respHandler) {
        return doHttpQuery(respHandler);
    }

    public RequestHandle setFmInfo(boolean enable, float frequency, RespHandler<CommonResult> respHandler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_FM_INFO");
        params.add("FM_ON_OFF_SWITCH", enable ? "on" : "off");
        // The float goes as Java's decimal text: 98.5f gives "98.5" and 100f gives "100.0". No
        // range check is made here, and the switch goes as "on" or "off".
        params.add("FM_HZ", String.valueOf(frequency));
        return sendRequest("/goform/goform_set_cmd_process", params, respHandler);
    }
}
