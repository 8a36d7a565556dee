package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 设备能力信息
 *
 */

public class DeviceCapacity extends BeanBase{
    public boolean cpeSupportAuto = false;
    public boolean supportFm = false;
    public boolean supportBluetooth = false;
    public boolean supportTrafficClearDate = false;

    /**
     * All four flags take part in equality, so two objects are equal only when every flag matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceCapacity capacity = (DeviceCapacity) o;

        if (cpeSupportAuto != capacity.cpeSupportAuto) return false;
        if (supportFm != capacity.supportFm) return false;
        if (supportTrafficClearDate != capacity.supportTrafficClearDate) return false;
        return supportBluetooth == capacity.supportBluetooth;

    }

    /**
     * Each flag adds 1 times a power of 31 that depends on its position. Only
     * supportTrafficClearDate set gives 1, only supportBluetooth gives 31, only supportFm gives
     * 961, only cpeSupportAuto gives 29791. All false gives 0.
     */
    @Override
    public int hashCode() {
        int result = (cpeSupportAuto ? 1 : 0);
        result = 31 * result + (supportFm ? 1 : 0);
        result = 31 * result + (supportBluetooth ? 1 : 0);
        result = 31 * result + (supportTrafficClearDate ? 1 : 0);
        return result;
    }

    /**
     * 初始化
     */
    public void init() {
        // Puts every flag back to false, the same state as a new instance.
        cpeSupportAuto = false;
        supportFm = false;
        supportBluetooth = false;
        supportTrafficClearDate = false;
    }

    /**
     * 是否支持自动连接。 true ：支持， false ：不支持
     *
     * @return true ：支持， false ：不支持
     */
    public boolean isCpeSupportAuto() {
        return cpeSupportAuto;
    }

    /**
     * 是否支持蓝牙功能。 true ：支持， false ：不支持
     *
     * @return true ：支持， false ：不支持
     */
    public boolean isSupportBluetooth() {
        return supportBluetooth;
    }

    /**
     * 是否支持FM功能。 true ：支持， false ：不支持
     *
     * @return true ：支持， false ：不支持
     */
    public boolean isSupportFm() {
        return supportFm;
    }

    /**
     * 是否支持流量定时清零功能。
     * @return true 支持，false 不支持。
     */
    public boolean isSupportTrafficClearDate() {
        return supportTrafficClearDate;
    }

    /**
     * 设置是否支持自动连接。true ：支持，false ：不支持
     *
     * @param enable true ：支持，false ：不支持
     * @return this
     */
    public DeviceCapacity setIsCpeSupportAuto(boolean enable) {
        // Setters return this so the flags can be set in one chained expression.
        cpeSupportAuto = enable;
        return this;
    }

    /**
     * 设置是否支持蓝牙功能。true ：支持，false ：不支持
     *
     * @param enable true ：支持，false ：不支持
     * @return this
     */
    public DeviceCapacity setIsSupportBluetooth(boolean enable) {
        supportBluetooth = enable;
        return this;
    }

    /**
     * 设置是否支持FM功能。true ：支持，false ：不支持
     *
     * @param enable true ：支持，false ：不支持
     * @return this
     */
    public DeviceCapacity setIsSupportFm(boolean enable) {
        supportFm = enable;
        return this;
    }

    /**
     * 设置是否支持流量定时清零功能
     * @param isEnable is enable
     * @return this
     */
    public DeviceCapacity setIsSupportTrafficClearDate(boolean isEnable) {
        supportTrafficClearDate = isEnable;
        return this;
    }

    @Override
    public String toString() {
        // The labels carry an "is" prefix that the field names lack.
        return "DeviceCapacity{" +
                "isCpeSupportAuto=" + cpeSupportAuto +
                ", isSupportFm=" + supportFm +
                ", isSupportBluetooth=" + supportBluetooth +
                ", isSupportTrafficClearDate=" + supportTrafficClearDate +
                '}';
    }
}
