/*
 * Holds the SSID of the joined external Wi-Fi network and its connection status. Equality and
 * hashing are based on the values of both fields.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 外部WIFI连接状态信息
 */
public class InternetWifiConnectionInfo extends BeanBase {

    /**
     * Defaults to an empty string. The two-argument constructor may still set it to null, and
     * equals and hashCode both handle that case.
     */
    public String connectedSsid = "";
    /**
     * A new object built with the no-argument constructor reports notReady until a status is set.
     */
    public InternetWifiConnectStatus connectedStatus = InternetWifiConnectStatus.notReady;

    public String getConnectedSsid() {
        return connectedSsid;
    }

    public void setConnectedSsid(String connectedSsid) {
        this.connectedSsid = connectedSsid;
    }

    public InternetWifiConnectStatus getConnectedStatus() {
        return connectedStatus;
    }

    public void setConnectedStatus(InternetWifiConnectStatus connectedStatus) {
        this.connectedStatus = connectedStatus;
    }

    public InternetWifiConnectionInfo(String connectedSsid, InternetWifiConnectStatus connectedStatus) {
        this.connectedSsid = connectedSsid;
        this.connectedStatus = connectedStatus;
    }

    public InternetWifiConnectionInfo() {
    }

    @Override
    public String toString() {
        return "InternetWifiConnectionInfo{" +
                "connectedSsid='" + connectedSsid + '\'' +
                ", connectedStatus=" + connectedStatus +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InternetWifiConnectionInfo that = (InternetWifiConnectionInfo) o;

        // Null-safe comparison: two null SSIDs count as equal, while a null and a non-null SSID do
        // not.
        if (connectedSsid != null ? !connectedSsid.equals(that.connectedSsid) : that.connectedSsid != null)
            return false;
        // Enum constants are singletons, so identity comparison is enough here and also treats two
        // null statuses as equal.
        return connectedStatus == that.connectedStatus;
    }

    @Override
    public int hashCode() {
        // Mixes both fields with the 31 multiplier and maps null to 0. This keeps the hash
        // consistent with equals.
        int result = connectedSsid != null ? connectedSsid.hashCode() : 0;
        result = 31 * result + (connectedStatus != null ? connectedStatus.hashCode() : 0);
        return result;
    }
}
