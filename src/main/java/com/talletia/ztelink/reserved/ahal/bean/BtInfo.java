/*
 * Holds Bluetooth state as raw integer flags and semicolon-separated list strings, and converts
 * them into a BluetoothInfo on request. toBluetoothInfo is the one path that reads the list
 * strings. It parses the paired and unpaired strings through two private helpers. Those helpers
 * also replace the public pairedList and unpairedList fields with fresh results, so those fields
 * reflect the strings only as of the last conversion.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.bluetooth.BluetoothDeviceInfo;
import com.talletia.ztelink.bean.bluetooth.BluetoothInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙信息属性
 */

public class BtInfo extends BeanBase {

    /**
     * bt_enabled:是否开启蓝牙, 1: 开启
     * bt_discoverable:是否开启可被搜索蓝牙, 1: 开启
     * bt_paired_list:已配对的蓝牙设备列表, 格式 mac,name,connected;...
     * bt_unpaired_list:未配对的蓝牙设备列表, 格式 mac,name;...
     * bt_dev_name:蓝牙名称
     * bt_dev_mac:蓝牙的 MAC 地址
     * bt_dev_class;蓝牙设备类别
     */
    private int bt_enabled = 0;
    private int bt_discoverable = 0;
    private int discovering = 0;//是否正在搜索蓝牙
    private String bt_unpaired_list = "";
    private String bt_paired_list = "";
    private String bt_dev_name = "";
    private String bt_dev_mac = "";
    private String bt_dev_class = "";
    public List<BluetoothDeviceInfo> unpairedList = new ArrayList<>();
    public List<BluetoothDeviceInfo> pairedList = new ArrayList<>();

    /**
     * Splits on ';' and then on ','. Only entries with exactly three fields become devices, and
     * connected is true only when the trimmed third field is 1. For example, A,phone,1;B,pad,0
     * yields two devices, and only the first is connected. An empty string yields an empty list,
     * because its single empty entry has one field.
     */
    private List<BluetoothDeviceInfo> getPairedList() {
        String[] split = bt_paired_list.split(";");
        pairedList = new ArrayList<>();

        for (String entry : split) {
            String[] fields = entry.split(",");
            // String.split drops trailing empty fields, so an entry like A,phone, has only two
            // fields and is skipped.
            if (3 == fields.length) {
                BluetoothDeviceInfo device = new BluetoothDeviceInfo();
                device.setMac(fields[0]);
                device.setName(fields[1]);
                device.setIsConnected(fields[2].trim().equals("1"));
                pairedList.add(device);
            }

        }

        return pairedList;
    }

    /**
     * Parses like getPairedList but keeps only entries with exactly two fields, so an entry that
     * carries a third connected field is skipped here.
     */
    private List<BluetoothDeviceInfo> getUnpairedList() {
        String[] split = bt_unpaired_list.split(";");
        unpairedList = new ArrayList<>();

        for (String entry : split) {
            String[] fields = entry.split(",");
            if (2 == fields.length) {
                BluetoothDeviceInfo device = new BluetoothDeviceInfo();
                device.setMac(fields[0]);
                device.setName(fields[1]);
                unpairedList.add(device);
            }

        }

        return unpairedList;
    }

    /**
     * Enabled and discoverable become true only for the value 1; any other integer, including the
     * default 0, gives false.
     */
    public BluetoothInfo toBluetoothInfo() {
        BluetoothInfo info = new BluetoothInfo();
        info.setBtEnabled(1 == getBt_enabled());
        info.setBtDiscoverable(1 == getBt_discoverable());
        info.setPairedList(getPairedList());
        info.setUnpairedList(getUnpairedList());
        info.setBtDeviceName(getBt_dev_name());
        info.setBtDeviceMac(getBt_dev_mac());
        info.setBtDeviceClass(getBt_dev_class());
        return info;
    }

    public String getBt_dev_class() {
        return bt_dev_class;
    }

    public String getBt_dev_mac() {
        return bt_dev_mac;
    }

    public String getBt_dev_name() {
        return bt_dev_name;
    }

    public int getBt_discoverable() {
        return bt_discoverable;
    }

    public int getBt_enabled() {
        return bt_enabled;
    }

    public String getBt_paired_list() {
        return bt_paired_list;
    }

    public String getBt_unpaired_list() {
        return bt_unpaired_list;
    }

    public void setBt_dev_class(String bt_dev_class) {
        this.bt_dev_class = bt_dev_class;
    }

    public void setBt_dev_mac(String bt_dev_mac) {
        this.bt_dev_mac = bt_dev_mac;
    }

    public void setBt_dev_name(String bt_dev_name) {
        this.bt_dev_name = bt_dev_name;
    }

    /**
     * This setter and setBt_enabled both unbox their Integer argument, so null throws
     * NullPointerException.
     */
    public void setBt_discoverable(Integer bt_discoverable) {
        this.bt_discoverable = bt_discoverable;
    }

    public void setBt_enabled(Integer bt_enabled) {
        this.bt_enabled = bt_enabled;
    }

    public void setBt_paired_list(String bt_paired_list) {
        this.bt_paired_list = bt_paired_list;
    }

    public void setBt_unpaired_list(String bt_unpaired_list) {
        this.bt_unpaired_list = bt_unpaired_list;
    }

    public void setDiscovering(Integer discovering) {
        this.discovering = discovering;
    }
}
