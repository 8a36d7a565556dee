/*
 * Outgoing request carrying a sequence number, a destination id, an action name and JSON data. The
 * four-argument constructor draws the id from a class-wide counter and parses the payload text
 * into data. The no-argument constructor and the setters leave numbering to the caller.
 */
package com.talletia.distbus.coap.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class RequestMsg {
    /**
     * Shared by all instances; it holds the id given to the most recent message built with the
     * four-argument constructor.
     */
    private static int nextMsgId = 0;
    /**
     * 消息序号，取值范围0~65535，依次递增，超出后回到0
     */
    private int msgId;
    /**
     * 目的设备的UUID号
     */
    private String dest;
    /**
     * 动作请求
     */
    private String action;
    private JSONObject data;

    public RequestMsg(){}

    public RequestMsg(String dest, String action, int resid, String payload){
        // The counter is incremented before use, so the first message gets 1. After 65535 the next
        // value becomes 0, giving the sequence 65534, 65535, 0, 1.
        nextMsgId++;
        if(nextMsgId > 65535){
            nextMsgId = 0;
        }

        this.msgId = nextMsgId;
        this.dest = dest;
        this.action = action;
        this.data = JSON.parseObject(payload);
    }

    public String getAction() {
        return action;
    }

    public JSONObject getData() {
        return data;
    }

    public String getDest() {
        return dest;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "RequestMsg{" +
                "msgId='" + msgId + '\'' +
                ", dest='" + dest + '\'' +
                ", action='" + action + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
