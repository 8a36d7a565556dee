/*
 * Message object carrying one device oid, set once by the constructor.
 */
package com.talletia.common.backend.msg;

/**
 * 设备绑定成功后者刷新 instance
 */
public class OnBindSuccess {

    public String oid;

    public OnBindSuccess(String oid) {
        this.oid = oid;
    }

}
