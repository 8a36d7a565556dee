/*
 * Flags and limits describing which optional functions a device offers, each starting from the
 * default given where it is declared.
 */
package com.talletia.ztelink.bean.device.data;

import java.util.Objects;

/**
 * 功能特殊化相关配置
 */
public class ManagedDeviceFeature {
    public boolean mSupportMobile = false;

    /**
     * Defaults to true, unlike mobile and mesh support, so a fresh record reports this function as
     * available.
     */
    public boolean mSupportZTEUePlanConfirm = true;

    public boolean mSupportWifiMesh = false;

    public String mDeviceModel = "";

    public boolean mSupportBandSteering = false;

    public boolean mSupportSleep = true;

    public boolean mSupportParentControl = true;

    public boolean mSupportSleepUFI = true;

    public boolean mSupportPosition = true;

    public boolean mSupportRemote = false;

    public boolean mSupportLight = true;

    // max 2.4G count 5G count
    public int mMax24GConnectionCount = 0;
    public int mMax5GConnectionCount = 0;

    public boolean mSupportKddi = false;

    public String mDeviceType = "";

    /**
     * Only five fields take part: mobile, KDDI, UE plan confirm, mesh support and the model
     * string. Two records differing only in other flags, such as mSupportSleep, or in the
     * connection counts compare as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ManagedDeviceFeature that = (ManagedDeviceFeature) o;
        return mSupportMobile == that.mSupportMobile
                && mSupportKddi == that.mSupportKddi
                && mSupportZTEUePlanConfirm == that.mSupportZTEUePlanConfirm
                && mSupportWifiMesh == that.mSupportWifiMesh
                && Objects.equals(mDeviceModel, that.mDeviceModel);
    }
}
