/*
 * Abstract base holding the identity fields shared by local and remote managed devices: name, MAC
 * address, unit id, IMEI, model, a feature record and a Wi-Fi connection limit.
 * ManagedLocalDevice.equals calls this equals first, so these fields take part in its comparison
 * too.
 */
package com.talletia.ztelink.bean.device.data;

import java.util.Objects;

/**
 * 描述当前登录设备的相对通用信息
 */

public abstract class ManagedDevice {
    public String mDeviceName = "";
    public String mMacaddress = "";
    public String mUnitId = "";
    public String mImei = "";
    public String mDeviceModel = "";

    /**
     * Null until set; ManagedRemoteDevice creates one in its initializer, while
     * ManagedLocalDevice.copy shares the source's instance by reference.
     */
    public ManagedDeviceFeature mFeature;
    public int mMaxWifiConnection = 0;

    /**
     * Requires the same concrete class, so a local and a remote device with identical fields are
     * never equal. Strings and the feature record compare through Objects.equals, which treats two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ManagedDevice that = (ManagedDevice) o;
        return Objects.equals(mDeviceName, that.mDeviceName)
                && Objects.equals(mMacaddress, that.mMacaddress)
                && Objects.equals(mUnitId, that.mUnitId)
                && Objects.equals(mImei, that.mImei)
                && Objects.equals(mDeviceModel, that.mDeviceModel)
                && Objects.equals(mFeature, that.mFeature)
                && Objects.equals(mMaxWifiConnection, that.mMaxWifiConnection);
    }

    @Override
    public String toString() {
        return "ManagedDevice{" +
                "mDeviceName='" + mDeviceName + '\'' +
                ", mMacaddress='" + mMacaddress + '\'' +
                ", mUnitId='" + mUnitId + '\'' +
                ", mImei='" + mImei + '\'' +
                ", mDeviceModel='" + mDeviceModel + '\'' +
                ", mFeature=" + mFeature +
                ", mMaxWifiConnection=" + mMaxWifiConnection +
                '}';
    }

}
