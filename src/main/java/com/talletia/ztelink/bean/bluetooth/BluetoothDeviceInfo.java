/*
 * Holds one Bluetooth peer's MAC address, name and connection flag, with value equality over all
 * three fields, so the same device with a different connection flag compares unequal.
 */
package com.talletia.ztelink.bean.bluetooth;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 蓝牙设备信息
 *
 */

public class BluetoothDeviceInfo extends BeanBase{
    /**
     * Fields default to empty strings and false, but they are public and the setters accept null,
     * so equals and hashCode guard each string against null.
     */
    public String mac = "";
    public String name = "";
    public boolean isConnected = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BluetoothDeviceInfo that = (BluetoothDeviceInfo) o;

        // The cheap boolean comparison comes first; the strings are then compared null-safely,
        // with two nulls counting as equal.
        if (isConnected != that.isConnected) return false;
        if (mac != null ? !mac.equals(that.mac) : that.mac != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 31 in the same order as equals; for mac and name
        // both null and isConnected true the result is 31*(31*0+0)+1 = 1.
        int result = mac != null ? mac.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (isConnected ? 1 : 0);
        return result;
    }


    /**
     * 获取设备Mac地址
     * @return 设备Mac地址
     */
    public String getMac() {
        return mac;
    }

    /**
     * 获取设备名称
     * @return 设备名称
     */
    public String getName() {
        return name;
    }

    /**
     * 判断设备是不是已连接状态
     * @return true 已连接状态，false 未连接状态
     */
    public boolean isConnected() {
        return isConnected;
    }

    /**
     * 设置设备连接状态
     * @param connect 设备是否是连接状态，true 已连接状态，false 未连接状态
     */
    public void setIsConnected(boolean connect){
        isConnected = connect;
    }

    /**
     * 设置设备Mac地址
     * @param mac 设备Mac地址
     */
    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * 设置设备名称
     * @param name 设备名称
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "BluetoothDeviceInfo{" +
                "mac='" + mac + '\'' +
                ", name='" + name + '\'' +
                ", isConnected=" + isConnected +
                '}';
    }
}
