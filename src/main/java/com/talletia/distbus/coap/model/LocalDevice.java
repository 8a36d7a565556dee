/*
 * Holds the local device's own identity and profile. Every getter except getDevType substitutes a
 * fallback when its field is unset, so callers never get null from those getters.
 */
package com.talletia.distbus.coap.model;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * 本地设备信息
 */
public class LocalDevice {

    private String deviceId;
    private String deviceName;
    private DeviceType devType;
    private String deviceModel;
    private String vendor;
    private JSONObject profile;

    public JSONObject getProfile() {
        // The fallback object is created on each call and is not stored, so changes made to it are
        // lost unless it is passed to setProfile.
        return profile != null ? profile : new JSONObject();
    }

    public String getUUID() {
        if (deviceId != null) {
            return deviceId;
        }
        // Without a set id, each call yields a new random 32-character hex string with the hyphens
        // removed. Nothing is cached, so two calls return different values until setUUID is used.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }


    public DeviceType getDevType() {
        return devType;
    }

    public String getDeviceModel() {
        return deviceModel != null ? deviceModel : "can not get model";
    }

    public String getDeviceName() {
        return deviceName != null ? deviceName : "ZTESmartLifeApp";
    }

    public String getVendor() {
        return vendor != null ? vendor : "can not get vendor";
    }

    public void setDevType(DeviceType devType) {
        this.devType = devType;
    }

    public void setDeviceModel(String model) {
        deviceModel = model;
    }

    public void setDeviceName(String name) {
        deviceName = name;
    }

    public void setProfile(JSONObject profile) {
        this.profile = profile;
    }

    public void setUUID(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

}
