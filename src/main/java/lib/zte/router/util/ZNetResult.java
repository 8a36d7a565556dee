package lib.zte.router.util;

import lib.zte.router.logic.SmartAPI;

import org.json.JSONObject;

/**
 * Result of one router request: how it ended, over which channel, and the JSON-RPC reply.
 */
public class ZNetResult {

    public enum RESULT_TYPE {
        RESULT_OK,
        RESULT_TIMEOUT,
        RESULT_CONNECT_ERROR,
    }

    public RESULT_TYPE resultTpe = RESULT_TYPE.RESULT_OK;
    public JSONObject response = null;
    private int id;
    private final SmartAPI.SEND_TYPE sendType;
    private String mqttSessionId;

    public ZNetResult(SmartAPI.SEND_TYPE sendType) {
        this.sendType = sendType;
    }

    public ZNetResult(SmartAPI.SEND_TYPE sendType, String mqttSessionId) {
        this.sendType = sendType;
        this.mqttSessionId = mqttSessionId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public SmartAPI.SEND_TYPE getSendType() {
        return sendType;
    }

    public String getMqttSessionId() {
        return mqttSessionId;
    }

    /** The parsed reply, or null when there is none. */
    public ZResponse getZResponse() {
        return response == null ? null : ZResponse.parseResponse(response);
    }

    /** The reply's error, or null. */
    public ZError getZError() {
        ZResponse r = getZResponse();
        return r == null ? null : r.getError();
    }

    /** The reply's error code as text, or null when the reply carries no error. */
    public String getCode() {
        ZError error = getZError();
        return error == null ? null : error.getCode();
    }
}
