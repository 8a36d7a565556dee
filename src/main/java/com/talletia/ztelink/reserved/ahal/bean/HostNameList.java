/*
 * Parses a JSON array of devices into a map from upper-cased MAC to hostname, rebuilding the map
 * each time setDevices is called. The public mHostName and mMAC fields are overwritten during
 * parsing, so they end up holding the last entry read.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.reserved.utils.SDKLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostNameList extends BeanBase {
    private String devices;
    private Map<String, String> hostNameMap;
    public String mHostName;
    public String mMAC;

    public HostNameList() {
        hostNameMap = new HashMap<>();
        mHostName = "";
        mMAC = "";
        devices = "";
    }

    /**
     * The current map is cleared before parsing, so any map previously returned by getHostNameMap
     * becomes empty even though a new map then replaces the field. If devices is not a JSON array,
     * the field keeps that cleared, empty map.
     */
    private void buildHostNameMap() {
        hostNameMap.clear();
        try {
            hostNameMap = parseJsonArrayToMap(new JSONArray(devices));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases each MAC, so "aa:bb" becomes key "AA:BB"; a repeated MAC keeps the hostname that
     * appears later. A missing "mac" or "hostname" logs the error and returns an empty map, while
     * mMAC and mHostName still hold the values assigned before the failure.
     */
    private Map<String, String> parseJsonArrayToMap(JSONArray jsonArray) {
        Map<String, String> targetMap = new HashMap<String, String>();
        try {
            // 遍历json数组
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                mMAC = jsonObject.getString("mac").toUpperCase();
                mHostName = jsonObject.getString("hostname");
                targetMap.put(mMAC, mHostName);
            }
        } catch (JSONException e) {
            SDKLog.e("hostNameList", e.toString());
            targetMap.clear();
        }
        return targetMap;
    }

    /**
     * Parsing happens here, not in the constructor, so the map is empty until the first call.
     */
    public void setDevices(String strDevices) {
        this.devices = strDevices;
        buildHostNameMap();
    }

    public Map<String, String> getHostNameMap() {
        return hostNameMap;
    }

    public String getHostname() {
        return mHostName;
    }

    public String getMac() {
        return mMAC;
    }

    @Override
    public String toString() {
        return "HostNameList{" +
                "devices='" + devices + '\'' +
                ", hostNameMap=" + hostNameMap +
                ", mHostName='" + mHostName + '\'' +
                ", mMAC='" + mMAC + '\'' +
                '}';
    }
}
