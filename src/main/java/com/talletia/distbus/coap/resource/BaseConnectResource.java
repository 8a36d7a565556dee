/*
 * Serves POST requests on the "connect" path. A subclass extracts the plain request text, this
 * class parses it as a RequestMsg and routes it by action, and a subclass encodes the resulting
 * ResponseMsg for the reply. "connect" and "startService" always succeed, and "sendCommonMsg" is
 * passed to the receive callback held by CoapMgr. Any other action, or a parse failure, yields
 * error code 110. GET requests get a fixed error text.
 */
package com.talletia.distbus.coap.resource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talletia.distbus.coap.CoapMgr;
import com.talletia.distbus.coap.model.RequestMsg;
import com.talletia.distbus.coap.model.ResponseMsg;
import com.talletia.distbus.coap.util.LogUtil;

import org.eclipse.californium.core.CoapResource;
import org.eclipse.californium.core.Utils;
import org.eclipse.californium.core.coap.CoAP;
import org.eclipse.californium.core.coap.MediaTypeRegistry;
import org.eclipse.californium.core.coap.Response;
import org.eclipse.californium.core.server.resources.CoapExchange;

public abstract class BaseConnectResource extends CoapResource {
    private static final String TAG = "BaseConnectResource";

    public BaseConnectResource() {
        super("connect");
        getAttributes().setTitle("Acme Bus Connect Resource");
    }

    /**
     * handle connect request from the given client ip
     *
     * @return ResponseMsg
     */
    private ResponseMsg handleConnect(String ip) {
        // Always succeeds with message "ok" and no data, whatever the ip.
        return ResponseMsg.success("ok", null);
    }


    /**
     * handle control request
     *
     * @return ResponseMsg
     */
    private ResponseMsg handleControlMsg(RequestMsg requestMsg) {
        LogUtil.d(TAG, "handleControlMsg: dest = " + requestMsg.getDest());
        JSONObject data = null;
        // With no registered callback, or a callback that returns null, the request fails with
        // code 110. Otherwise the returned JSON becomes the data of a success reply with code 0.
        if (CoapMgr.getInstance().receiveCallback != null) {
            data = CoapMgr.getInstance().receiveCallback.onReceive(requestMsg);
            LogUtil.d(TAG, "handleControlMsg: data = " + JSON.toJSONString(data));
        }

        if (data == null) {
            LogUtil.d(TAG, "receiveCallback is null");
            return ResponseMsg.fail(110, "error msg type ,return error");
        } else {
            ResponseMsg responseMsg = new ResponseMsg<>();
            responseMsg.setErrCode(0);
            responseMsg.setErrMsg("ok");
            responseMsg.setData(data);
            return responseMsg;
        }
    }

    /**
     * handle POST Request
     *
     * @param exchange request
     */
    public void handlePOST(CoapExchange exchange) {
        Utils.prettyPrint(exchange.advanced().getCurrentRequest());
        // declare response
        ResponseMsg responseMsg = new ResponseMsg<>();
        RequestMsg requestMsg = new RequestMsg();

        // msgId stays 0 unless parsing succeeds, so replies to unparseable payloads carry id 0.
        int msgId = 0;
        ResponseMsg responseMsgRet = null;
        Response response;

        String payload = getPayloadFromExchange(exchange);

        LogUtil.d(TAG, "handlePOST receiver: " + payload);
        // An empty result usually means the subclass has already responded; checking the
        // exchange's response avoids answering twice.
        if (TextUtils.isEmpty(payload)) {
            if (exchange.advanced().getResponse() == null) {
                exchange.respond("empty payload, ERROR!");
            }
            return;
        }

        try {
            requestMsg = JSON.parseObject(payload, RequestMsg.class);
            LogUtil.d(TAG, "handlePOST: requestMsg = " + requestMsg);
            msgId = requestMsg.getMsgId();
            String ip = exchange.getSourceAddress().getHostAddress();
            // handle connect request

            if ("connect".equals(requestMsg.getAction())) {
                LogUtil.d(TAG, "handlePOST: handle_connect");
                responseMsgRet = handleConnect(ip);
            } else if ("startService".equals(requestMsg.getAction())) {
                LogUtil.d(TAG, "handlePOST: action_start_service");
                responseMsgRet = handleStartService(requestMsg);
            } else if ("sendCommonMsg".equals(requestMsg.getAction())) {
                LogUtil.d(TAG, "handlePOST: action_send_msg");
                responseMsgRet = handleControlMsg(requestMsg);
            } else {
                LogUtil.e(TAG, "error msg type ,return error");
                responseMsgRet = ResponseMsg.fail(
                        110, "error msg type ,return error");
            }

        } catch (Exception e) {
            // A JSON parse error, or a payload that parses to null so that getMsgId throws, ends
            // up here with the exception message as errMsg.
            LogUtil.d(TAG, "handlePOST Exception:" + e.getStackTrace());
            responseMsgRet = ResponseMsg.fail(110,
                    e.getMessage());

        } finally {
            // determine the response value
            if (responseMsgRet != null) {
                responseMsg = responseMsgRet;
            }

            responseMsg.setMsgId(msgId);
            LogUtil.d(TAG, "mqResponse: " + responseMsg);

            // response
            response = new Response(CoAP.ResponseCode.CONTENT);
            response.setPayload(getResPayloadFromResponseMsg(responseMsg));
            response.getOptions().setContentFormat(MediaTypeRegistry.APPLICATION_JSON);
            LogUtil.d(TAG, Utils.prettyPrint(response));
            exchange.respond(response);
        }
    }

    private ResponseMsg handleStartService(RequestMsg requestMsg) {
        return ResponseMsg.success("start ok", null);
    }

    /**
     * handle GET Request
     *
     * @param exchange request
     */
    @Override
    public void handleGET(CoapExchange exchange) {
        exchange.respond("Error! Wrong request TYPE!");
    }

    /**
     * Called from the finally block of handlePOST; returns the encoded reply body for the given
     * message.
     */
    public abstract String getResPayloadFromResponseMsg(ResponseMsg responseMsg);

    /**
     * Returns the request's plain text, or null or empty after responding to the exchange itself.
     */
    public abstract String getPayloadFromExchange(CoapExchange exchange);

}
