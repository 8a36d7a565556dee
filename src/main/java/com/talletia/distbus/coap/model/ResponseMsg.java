/*
 * Reply envelope that pairs a message id with an error code, error text and typed data. The
 * success factory sets code 0 with default text and data, while fail carries only a code and text.
 * With either factory msgId stays 0 until setMsgId is called.
 */
package com.talletia.distbus.coap.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class ResponseMsg<T> implements Serializable {
    /**
     * 消息序号，取值范围0~65535
     */
    private int msgId;
    /**
     * 错误码（0：正常）
     */
    private int errCode;
    /**
     * 错误信息（正常为ok）
     */
    private String errMsg;
    /**
     * 返回的数据内容
     */
    private T data;

    public ResponseMsg(){}

    public static ResponseMsg success(String msg, JSONObject data) {
        ResponseMsg responseMsg = new ResponseMsg();
        responseMsg.setErrCode(0);
        // A null or empty message becomes "ok", so success(null, null) yields errMsg "ok" and an
        // empty JSON object as data.
        msg = TextUtils.isEmpty(msg) ? "ok" : msg;
        responseMsg.setErrMsg(msg);
        if (data != null) {
            responseMsg.setData(data);
        } else {
            responseMsg.setData(new JSONObject());
        }
        return responseMsg;
    }

    public ResponseMsg(int errCode, String errMsg, T data) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.data = data;
    }

    public static ResponseMsg fail(int errCode, String errMsg) {
        // Data is left null here, so callers that read getData on a failure must expect null.
        return new ResponseMsg(errCode, errMsg, null);
    }

    public T getData() {
        return data;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "ResponseMsg{" +
                "msgId=" + msgId +
                ", errCode=" + errCode +
                ", errMsg='" + errMsg + '\'' +
                ", data=" + data +
                '}';
    }
}
