/*
 * Snapshot of the local Bluetooth adapter state (enabled and discoverable flags, its name, MAC and
 * class string) together with two lists of BluetoothDeviceInfo, one for paired and one for
 * unpaired devices. Equality and hashing cover all seven fields, and list comparison delegates to
 * List.equals, so two snapshots match only when both lists hold equal devices in the same order.
 */
package com.talletia.ztelink.bean.bluetooth;

import com.talletia.ztelink.bean.BeanBase;

import java.util.List;

/**
 * 蓝牙信息
 *
 */

public class BluetoothInfo extends BeanBase{
    /**
     * Scalar fields start as false or the empty string; the two lists start as null until a setter
     * or direct assignment fills them, so readers must check them for null.
     */
    public boolean btEnabled = false;
    public boolean btDiscoverable = false;
    public String btDeviceName = "";
    public String btDeviceMac = "";
    public String btDeviceClass = "";
    /**
     * Getters and setters hand over the list reference itself, so changes made through either side
     * are seen by this object and change its equals and hashCode results.
     */
    public List<BluetoothDeviceInfo> pairedList;
    public List<BluetoothDeviceInfo> unpairedList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BluetoothInfo that = (BluetoothInfo) o;

        if (btEnabled != that.btEnabled) return false;
        if (btDiscoverable != that.btDiscoverable) return false;
        if (btDeviceName != null ? !btDeviceName.equals(that.btDeviceName) : that.btDeviceName != null)
            return false;
        if (btDeviceMac != null ? !btDeviceMac.equals(that.btDeviceMac) : that.btDeviceMac != null)
            return false;
        if (btDeviceClass != null ? !btDeviceClass.equals(that.btDeviceClass) : that.btDeviceClass != null)
            return false;
        // Two null lists are treated as equal, but a null list never equals an empty one, since an
        // empty list is a non-null object.
        if (pairedList != null ? !pairedList.equals(that.pairedList) : that.pairedList != null)
            return false;
        return unpairedList != null ? unpairedList.equals(that.unpairedList) : that.unpairedList == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, with null
        // and "" both giving 0; with only btEnabled true the sequence is 1, 31, 961, and so on,
        // ending at 31^6 = 887503681.
        int result = (btEnabled ? 1 : 0);
        result = 31 * result + (btDiscoverable ? 1 : 0);
        result = 31 * result + (btDeviceName != null ? btDeviceName.hashCode() : 0);
        result = 31 * result + (btDeviceMac != null ? btDeviceMac.hashCode() : 0);
        result = 31 * result + (btDeviceClass != null ? btDeviceClass.hashCode() : 0);
        result = 31 * result + (pairedList != null ? pairedList.hashCode() : 0);
        result = 31 * result + (unpairedList != null ? unpairedList.hashCode() : 0);
        return result;
    }

    /**
     * 获取设备蓝牙类信息
     * @return 设备蓝牙类信息
     */
    public String getBtDeviceClass() {
        return btDeviceClass;
    }

    /**
     * 获取设备蓝牙Mac地址
     * @return 蓝牙Mac地址
     */
    public String getBtDeviceMac() {
        return btDeviceMac;
    }

    /**
     * 获取设备蓝牙名称
     * @return 设备蓝牙名称
     */
    public String getBtDeviceName() {
        return btDeviceName;
    }

    /**
     * 获取已配对的蓝牙设备列表
     * @return 已配对的蓝牙设备列表
     */
    public List<BluetoothDeviceInfo> getPairedList() {
        return pairedList;
    }

    /**
     * 获取可配对的蓝牙设备列表
     * @return 可配对的蓝牙设备列表
     */
    public List<BluetoothDeviceInfo> getUnpairedList() {
        return unpairedList;
    }

    /**
     * 是否已打开蓝牙发现功能
     * @return true 已打开，false 未打开
     */
    public boolean isBtDiscoverable() {
        return btDiscoverable;
    }

    /**
     * 是否已经打开蓝牙功能
     * @return true 已打开，false 未打开
     */
    public boolean isBtEnabled() {
        return btEnabled;
    }

    /**
     * 设置设备类
     * @param btDeviceClass 设备类
     */
    public void setBtDeviceClass(String btDeviceClass) {
        this.btDeviceClass = btDeviceClass;
    }

    /**
     * 设置蓝牙Mac地址
     * @param btDeviceMac 蓝牙Mac地址
     */
    public void setBtDeviceMac(String btDeviceMac) {
        this.btDeviceMac = btDeviceMac;
    }

    /**
     * 设置蓝牙设备名称
     * @param btDeviceName 设备名称
     */
    public void setBtDeviceName(String btDeviceName) {
        this.btDeviceName = btDeviceName;
    }

    /**
     * 设置是否已打开蓝牙发现功能
     * @param btDiscoverable true 已打开，false 未打开
     */
    public void setBtDiscoverable(boolean btDiscoverable) {
        this.btDiscoverable = btDiscoverable;
    }

    /**
     * 设置是否启用蓝牙功能
     * @param btEnabled true 启用，false 未启用
     */
    public void setBtEnabled(boolean btEnabled) {
        this.btEnabled = btEnabled;
    }

    /**
     * 设置已配对列表
     * @param pairedList 已配对列表
     */
    public void setPairedList(List<BluetoothDeviceInfo> pairedList) {
        this.pairedList = pairedList;
    }

    /**
     * 设置未配对列表
     * @param unpairedList 未配对列表
     */
    public void setUnpairedList(List<BluetoothDeviceInfo> unpairedList) {
        this.unpairedList = unpairedList;
    }

    /**
     * Prints the lists through their own toString, which calls toString on each
     * BluetoothDeviceInfo; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "BluetoothInfo{" +
                "btEnabled=" + btEnabled +
                ", btDiscoverable=" + btDiscoverable +
                ", btDeviceName='" + btDeviceName + '\'' +
                ", btDeviceMac='" + btDeviceMac + '\'' +
                ", btDeviceClass='" + btDeviceClass + '\'' +
                ", pairedList=" + pairedList +
                ", unpairedList=" + unpairedList +
                '}';
    }
}
