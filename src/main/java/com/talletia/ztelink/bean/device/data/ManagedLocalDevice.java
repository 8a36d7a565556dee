/*
 * Device the app logs into locally, adding product type, manufacturer, a rename string, serial
 * number, ODU/IDU/CPE/UFI role flags and login state to the base fields. Equality extends the base
 * comparison, and copy moves a subset of fields from another instance.
 */
package com.talletia.ztelink.bean.device.data;

import android.util.Log;

import java.util.Objects;

/**
 * 本地登录的设备信息。
 */
public class ManagedLocalDevice extends ManagedDevice {

    public ProductType mProductType;

    public String mDeviceManufacturer = "";

    public String mRename = "";

    public boolean mIsOdu = false;

    public boolean mIsIdu = false;

    public boolean mIsCpe = false;

    public boolean mIsUfi = false;

    public String mSerialNumber = "";

    /**
     * 是否登陆成功
     */
    public boolean mLocalDeviceLogined = false;

    public boolean isInited = false;

    public ManagedLocalDevice() {
        setInitFlag();
    }

    /**
     * Only logs the flag. Field initializers have already run when the constructor body calls
     * this, so it always prints false.
     */
    private void setInitFlag() {
        Log.d("ManagedLocalDevice", "setInitFlag isInited:" + isInited);
    }

    /**
     * Copies only product type, rename, serial number, login flag, MAC address, model and feature.
     * Name, unit id, IMEI, manufacturer, role flags, connection limit and isInited keep their
     * current values. The feature object is shared rather than duplicated.
     */
    public void copy(ManagedLocalDevice source) {

        mProductType = source.mProductType;
        mRename = source.mRename;
        mSerialNumber = source.mSerialNumber;
        mLocalDeviceLogined = source.mLocalDeviceLogined;
        mMacaddress = source.mMacaddress;
        mDeviceModel = source.mDeviceModel;
        mProductType = source.mProductType;
        mFeature = source.mFeature;
    }

    /**
     * Runs the base comparison first, then compares the ODU and IDU flags, login state, product
     * type, manufacturer, rename and serial number; mIsCpe, mIsUfi and isInited are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ManagedLocalDevice that = (ManagedLocalDevice) o;

        return mIsOdu == that.mIsOdu
                && mIsIdu == that.mIsIdu
                && mLocalDeviceLogined == that.mLocalDeviceLogined
                && mProductType == that.mProductType
                && Objects.equals(mDeviceManufacturer, that.mDeviceManufacturer)
                && Objects.equals(mRename, that.mRename)
                && Objects.equals(mSerialNumber, that.mSerialNumber);
    }

    /**
     * Hashes only subclass fields that equals also compares, so two equal devices get the same
     * hash even though base fields are left out.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mProductType, mDeviceManufacturer, mRename, mIsOdu, mIsIdu, mSerialNumber,
                mLocalDeviceLogined);
    }

    /**
     * Appends the serial number to the base description, which still begins with the label
     * ManagedDevice.
     */
    @Override
    public String toString() {
        return super.toString() +
                "--mSerialNumber:" + mSerialNumber;
    }
}
