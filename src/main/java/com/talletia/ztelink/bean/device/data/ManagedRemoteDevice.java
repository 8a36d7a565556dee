/*
 * Remotely managed device with its own role flags; each instance starts with a fresh default
 * feature record and a Wi-Fi limit of 40.
 */
package com.talletia.ztelink.bean.device.data;

/**
 * 远端管理的设备.
 */
public class ManagedRemoteDevice extends ManagedDevice {
    public boolean mIsOdu = false;

    public boolean mIsIdu = false;

    public boolean mIsCpe = false;

    public boolean mIsUfi = false;

    {
        mFeature = new ManagedDeviceFeature();

        mMaxWifiConnection = 40;
    }
}
