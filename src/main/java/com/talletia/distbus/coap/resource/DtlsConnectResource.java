/*
 * Reads request text unchanged and replies with the ResponseMsg as fastjson JSON, also logging the
 * serialised reply. Apart from that log, it behaves like the plain connect resource.
 */
package com.talletia.distbus.coap.resource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talletia.distbus.coap.model.ResponseMsg;
import com.talletia.distbus.coap.util.LogUtil;

import org.eclipse.californium.core.Utils;
import org.eclipse.californium.core.server.resources.CoapExchange;

public class DtlsConnectResource extends BaseConnectResource {
    private final static String TAG = "DtlsConnectResource";

    @Override
    public String getPayloadFromExchange(CoapExchange exchange) {
        Utils.prettyPrint(exchange.advanced().getCurrentRequest());
        String payload = exchange.getRequestText();
        LogUtil.d(TAG, "getPayloadFromExchange: " + payload);
        // Responding here lets the base handlePOST see the existing response and skip its own.
        if (TextUtils.isEmpty(payload)) {
            exchange.respond("empty payload, ERROR!");
            return null;
        }
        return payload;
    }

    @Override
    public String getResPayloadFromResponseMsg(ResponseMsg responseMsg) {
        String resPayload = JSON.toJSONString(responseMsg);
        LogUtil.d(TAG, "getResPayloadFromResponseMsg" + resPayload);
        return resPayload;
    }
}
