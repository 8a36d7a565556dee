/*
 * Holds what is known about one device attached to the hotspot: addresses, hostname, type,
 * indices, timing, speeds, traffic totals and signal, all kept as strings with no parsing. Ten
 * fields decide equality and hashing; interfaceType, lastTime, offlineTime, rxTotal, txTotal and
 * rssi are left out of equals, hashCode and toString. Most getters and setters use underscore
 * names, such as getRx_speed, that map onto the camel-case fields.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

import java.util.Objects;

/**
 * Information of a connected device.
 */
public class ConnectedDeviceInfo extends BeanBase {
    /**
     * MAC of the device.
     */
    public String macAddr;
    /**
     * Hostname of the device.
     */
    public String hostname;
    /**
     * IP address of the device.
     */
    public String ipAddr;
    /**
     * ipv4|ipv6
     */
    public String addressType;
    /**
     * Device type
     */
    public String type;
    /**
     * Index of the device.
     */
    public String index;
    /**
     * Connect time before.
     */
    public String connectTime;
    /**
     * Index of ssid.
     */
    public String ssidIndex;
    /**
     * Downloadspeed of the device.
     */
    public String rxSpeed;
    /**
     * Uploadspeed of the device.
     */
    public String txSpeed;
    /**
     * Connect type
     */
    public String interfaceType;

    /**
     * Last time
     */
    public String lastTime;

    /**
     * Offline time
     */
    public String offlineTime;

    /**
     * Total download flow posted before
     */
    public String rxTotal;
    /**
     * Total upload flow posted before.
     */
    public String txTotal;

    /**
     * Signal of the device.
     */
    public String rssi;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ConnectedDeviceInfo that = (ConnectedDeviceInfo) o;
        // Negating an OR of negated comparisons means all ten fields must be equal, so any single
        // differing field, such as rxSpeed, returns false. Objects.equals treats two nulls as
        // equal, and since no field has an initializer, a fresh instance has all ten null.
        return !(!Objects.equals(macAddr, that.macAddr) ||
                !Objects.equals(hostname, that.hostname) ||
                !Objects.equals(ipAddr, that.ipAddr) ||
                !Objects.equals(addressType, that.addressType) ||
                !Objects.equals(type, that.type) ||
                !Objects.equals(index, that.index) ||
                !Objects.equals(connectTime, that.connectTime) ||
                !Objects.equals(ssidIndex, that.ssidIndex) ||
                !Objects.equals(rxSpeed, that.rxSpeed) ||
                !Objects.equals(txSpeed, that.txSpeed));
    }

    public String getAddressType() {
        return this.addressType;
    }

    /**
     * Returns the raw connectTime string as stored; no format is checked or converted.
     */
    public String getConnect_time() {
        return this.connectTime;
    }

    public String getHostname() {
        return this.hostname;
    }

    public String getIndex() {
        return this.index;
    }

    public String getInterface_type() {
        return this.interfaceType;
    }

    public String getIpAddr() {
        return this.ipAddr;
    }

    public String getLast_time() {
        return this.lastTime;
    }

    /**
     * Unlike the other getters, this never returns null: an unset MAC reads as an empty string,
     * though the macAddr field itself may still be null and equals and hashCode see that null.
     */
    public String getMacAddr() {
        if (this.macAddr != null) {
            return this.macAddr;
        } else {
            return "";
        }
    }

    public String getOffline_time() {
        return offlineTime;
    }

    /**
     * The signal value is kept as text and is not part of equals or hashCode, so a change in rssi
     * alone leaves equality unchanged.
     */
    public String getRssi() {
        return rssi;
    }

    public String getRx_speed() {
        return this.rxSpeed;
    }

    public String getRx_total() {
        return this.rxTotal;
    }

    public String getSsid_index() {
        return this.ssidIndex;
    }

    public String getTx_speed() {
        return this.txSpeed;
    }

    public String getTx_total() {
        return this.txTotal;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over the same ten fields that equals compares, keeping equal objects
        // on equal hashes; null fields contribute zero.
        return Objects.hash(macAddr, hostname, ipAddr, addressType, type, index,
                connectTime, ssidIndex, rxSpeed, txSpeed);
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    /**
     * Writes connectTime, the field behind getConnect_time; the same underscore naming carries
     * through to the other timing, speed, total and index accessors.
     */
    public void setConnect_time(String connect_time) {
        this.connectTime = connect_time;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setInterface_type(String interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public void setLast_time(String last_time) {
        this.lastTime = last_time;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }

    public void setOffline_time(String offline_time) {
        this.offlineTime = offline_time;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    public void setRx_speed(String rxSpeed) {
        this.rxSpeed = rxSpeed;
    }

    public void setRx_total(String rxTotal) {
        this.rxTotal = rxTotal;
    }

    public void setSsid_index(String ssidIndex) {
        this.ssidIndex = ssidIndex;
    }

    public void setTx_speed(String txSpeed) {
        this.txSpeed = txSpeed;
    }

    public void setTx_total(String txTotal) {
        this.txTotal = txTotal;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the ten equality fields under underscore labels such as connect_time; the other
        // six fields do not appear.
        return "ConnectedDeviceInfo{" +
                "macAddr='" + macAddr + '\'' +
                ", hostname='" + hostname + '\'' +
                ", ipAddr='" + ipAddr + '\'' +
                ", addressType='" + addressType + '\'' +
                ", type='" + type + '\'' +
                ", index='" + index + '\'' +
                ", connect_time='" + connectTime + '\'' +
                ", ssid_index='" + ssidIndex + '\'' +
                ", rx_speed='" + rxSpeed + '\'' +
                ", tx_speed='" + txSpeed + '\'' +
                '}';
    }
}
