/*
 * Handles connect requests whose payloads arrive encrypted and whose JSON replies are encrypted
 * back, both through CoapUtil. The base class does the parsing and dispatch between these two
 * steps.
 */
package com.talletia.distbus.coap.resource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talletia.distbus.coap.model.ResponseMsg;
import com.talletia.distbus.coap.util.CoapUtil;
import com.talletia.distbus.coap.util.LogUtil;

import org.eclipse.californium.core.Utils;
import org.eclipse.californium.core.server.resources.CoapExchange;

public class AesConnectResource extends BaseConnectResource {
    private final static String TAG="AesConnectResource";

    @Override
    public String getPayloadFromExchange(CoapExchange exchange) {
        Utils.prettyPrint(exchange.advanced().getCurrentRequest());
        String encryptPayload = exchange.getRequestText();
        LogUtil.d(TAG, "getPayloadFromExchange: payload = "+encryptPayload);
        // Responds here and returns null. The base handlePOST then sees the empty result and,
        // because a response already exists, does not respond again.
        if (TextUtils.isEmpty(encryptPayload)) {
            exchange.respond("empty payload, ERROR!");
            return null;
        }
        String decryptPayload = null;
        try {
            decryptPayload = CoapUtil.decrypt(encryptPayload);
            LogUtil.d(TAG, "getPayloadFromExchange: decrypt = "+decryptPayload);
        } catch (Exception e) {
            LogUtil.e(TAG, "getPayloadFromExchange: "+e);
            exchange.respond("decrypt payload failed, ERROR!");
            return null;
        }
        return decryptPayload;
    }

    @Override
    public String getResPayloadFromResponseMsg(ResponseMsg responseMsg) {
        String resPayload = JSON.toJSONString(responseMsg);
        LogUtil.d(TAG, "getResPayloadFromResponseMsg: resPayload"+resPayload);
        String encryptPayload = null;
        try {
            encryptPayload = CoapUtil.encrypt(resPayload);
        } catch (Exception e) {
            LogUtil.e(TAG, "getResPayloadFromResponseMsg: "+e);
        }
        LogUtil.d(TAG, "getResPayloadFromResponseMsg: encrypt"+encryptPayload);
        return encryptPayload;
    }
}
