/*
 * Adapts inherited response parsing to remote platform replies: a body whose top-level JSON value
 * is an array is wrapped as the rawJsonArray field of a new object before parsing, while other
 * bodies pass through unchanged.
 */
package com.talletia.linkpro.remotetransferlib;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class RemoteRespHandler<T> extends RespHandler<T> {
    public static final String LOG_TAG = "RemoteRespHandler";

    @Override
    public String getLogTAG() {
        return LOG_TAG;
    }

    public RemoteRespHandler() {
    }

    public RemoteRespHandler(CallbackInterface callbackInterface) {
        super(callbackInterface);
    }


    @Override
    public T parseResponse(final String responseBody, boolean isAsync) throws Throwable {
        // Only the first JSON value is read; malformed JSON throws, and parseResponse passes that
        // on to its caller.
        Object nextValue = new JSONTokener(responseBody).nextValue();
        if (nextValue instanceof JSONArray) {// 响应为JSON数组时，包装到rawJsonArray字段中
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("rawJsonArray", nextValue);
            return super.parseResponse(jsonObject.toString(),isAsync);
        }
        return super.parseResponse(responseBody,isAsync);
    }


}
