package com.welvitor.homecare.smartcamera.bussiness;

/**
 * EventBus event: the device list entry of this oid changed.
 */
public class RefreshDeviceRecycleViewMessage {

    public final String oid;

    public RefreshDeviceRecycleViewMessage(String oid) {
        this.oid = oid;
    }
}
