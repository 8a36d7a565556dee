package com.talletia.smarthome.addDevice;

import com.talletia.ztelink.bean.device.data.ManagedLocalDevice;

/**
 * Connection limits of a ZTELink device, read from the features its web config reports
 * (0 when the device reported none).
 */
public class ZteLinkUtils {
    public static int getMax5gConnectionNum(ManagedLocalDevice device) {
        return device.mFeature != null ? device.mFeature.mMax5GConnectionCount : 0;
    }

    public static int getMax24gConnectionNum(ManagedLocalDevice device) {
        return device.mFeature != null ? device.mFeature.mMax24GConnectionCount : 0;
    }
}
