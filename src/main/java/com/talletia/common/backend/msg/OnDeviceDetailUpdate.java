/*
 * Message naming a device oid and an end flag; guwang defaults to true unless the three-argument
 * constructor sets it.
 */
package com.talletia.common.backend.msg;

/**
 * 设备详情更新
 */
public class OnDeviceDetailUpdate {
    public String oid;
    public boolean end;
    public boolean guwang = true;

    public OnDeviceDetailUpdate(String oid, boolean end) {
        this.oid = oid;
        this.end = end;
    }

    public OnDeviceDetailUpdate(String oid, boolean end, boolean guwang) {
        this.oid = oid;
        this.end = end;
        this.guwang = guwang;
    }
}
