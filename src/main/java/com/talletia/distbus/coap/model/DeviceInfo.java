/*
 * Plain data holder for one device's identity, addresses, offered services and profile, with
 * public fields that callers read and write directly. Its toString is the base that the discovery
 * subclasses extend by splicing strings.
 */
package com.talletia.distbus.coap.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

public class DeviceInfo {
    /**
     * 厂商名
     */
    public String vendor;
    /**
     * 设备名
     */
    public String deviceName;
    /**
     * 设备序列号
     */
    public String deviceSN;
    /**
     * 设备唯一编码
     */
    public String deviceId;
    /**
     * 协议版本号
     */
    public int version;
    /**
     * 设备服务标记
     */
    public int serviceTag;
    /**
     * 账号hash
     */
    public String accountHash;
    public String protocol;
    /**
     * 设备类型
     */
    public int devType;
    /**
     * 设备型号
     */
    public String deviceModel;
    /**
     * 设备IP
     */
    public String[] ipv4Addr;
    public String[] ipv6Addr;
    /**
     * 设备提供的服务列表
     */
    public ServiceInfo[] serviceList;
    /**
     * 设备profile: 设备信息(状态/控制信息)
     */
    public JSONObject profile = null;


    @Override
    public String toString() {
        // The output must keep starting with "DeviceInfo" and ending with '}', because
        // DiscoverInfo.toString strips exactly that prefix and the last character before appending
        // its own field. Null arrays print as "null" through Arrays.toString.
        return "DeviceInfo{" +
                "vendor='" + vendor + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceSN='" + deviceSN + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", version=" + version +
                ", serviceTag=" + serviceTag +
                ", accountHash='" + accountHash + '\'' +
                ", protocol='" + protocol + '\'' +
                ", devType=" + devType +
                ", deviceModel='" + deviceModel + '\'' +
                ", ipv4Addr=" + Arrays.toString(ipv4Addr) +
                ", ipv6Addr=" + Arrays.toString(ipv6Addr) +
                ", serviceList=" + Arrays.deepToString(serviceList) +
                ", profile=" + JSON.toJSONString(profile) +
                '}';
    }

    /**
     * Requires ipv4Addr to be non-null and non-empty, otherwise the array access throws; only the
     * first IPv4 address is returned.
     */
    public String getIp(){
        return ipv4Addr[0];
    }

    public String getName(){
        return deviceName;
    }
}
