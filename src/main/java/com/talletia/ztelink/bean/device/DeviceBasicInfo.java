/*
 * Describes the connected device by product type, name, manufacturer and a login-info string, with
 * chainable setters that return this so calls can be strung together. Equality and hashing use
 * only productType, deviceName and deviceManufacturer, so two objects that differ only in
 * devicelogininfo compare equal and share a hash.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.device.data.ProductType;

/**
 * 连接的设备基本信息
 *
 */

public class DeviceBasicInfo extends BeanBase{
    /**
     * Starts as ProductType.DRIVER_UFI rather than null; equals compares this field by identity
     * with != rather than calling equals.
     */
    public ProductType productType = ProductType.DRIVER_UFI;
    public String deviceName = "";
    public String deviceManufacturer = "";
    public String devicelogininfo="";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DeviceBasicInfo that = (DeviceBasicInfo) o;

        // The product type is checked first, then the two strings null-safely, with two nulls
        // counting as equal.
        if (productType != that.productType) return false;
        if (deviceName != null ? !deviceName.equals(that.deviceName) : that.deviceName != null)
            return false;
        return deviceManufacturer != null ? deviceManufacturer.equals(that.deviceManufacturer) : that.deviceManufacturer == null;

    }

    @Override
    public int hashCode() {
        // Follows the same field order as equals; a null productType contributes 0 instead of
        // throwing.
        int result = productType != null ? productType.hashCode() : 0;
        result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
        result = 31 * result + (deviceManufacturer != null ? deviceManufacturer.hashCode() : 0);
        return result;
    }

    /**
     * 初始化
     */
    public void init() {
        // Clears only the name and manufacturer back to empty strings; productType and
        // devicelogininfo keep their current values.
        deviceName = "";
        deviceManufacturer = "";
    }

    /**
     * 设备厂商
     *
     * @return 设备厂商
     */
    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    /**
     * 设备名称
     *
     * @return 设备名称
     */
    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicelogininfo() {
        return devicelogininfo;
    }

    /**
     * 产品类型
     *
     * @return 产品类型信息
     */
    public ProductType getProductType() {
        return productType;
    }

    /**
     * 设置设备厂商信息
     * @param deviceManufacturer 设备厂商信息
     * @return this
     */
    public DeviceBasicInfo setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
        return this;
    }

    /**
     * 设置设备名称
     *
     * @param deviceName 设备名称
     * @return this
     */
    public DeviceBasicInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * Like the other setters it returns this, so it can sit anywhere in a chain such as
     * setDeviceName(...).setDevicelogininfo(...).
     */
    public DeviceBasicInfo setDevicelogininfo(String deviceInfo){
        this.devicelogininfo=deviceInfo;
        return this;
    }

    /**
     * 设置产品类型
     *
     * @param productType 产品类型
     * @return this
     */
    public DeviceBasicInfo setProductType(ProductType productType) {
        this.productType = productType;
        return this;
    }

    @Override
    public String toString() {
        // The string form lists productType, deviceName and deviceManufacturer and leaves out
        // devicelogininfo.
        return "DeviceBasicInfo{" +
                "productType=" + productType +
                ", deviceName='" + deviceName + '\'' +
                ", deviceManufacturer='" + deviceManufacturer + '\'' +

                '}';
    }
}
