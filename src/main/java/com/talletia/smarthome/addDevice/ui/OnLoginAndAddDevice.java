package com.talletia.smarthome.addDevice.ui;

import com.talletia.common.backend.entity.CompoundDeviceInfo;

/**
 * Single-method callback that receives a CompoundDeviceInfo and a needFinish flag; implementers
 * decide what both mean.
 */
public interface OnLoginAndAddDevice {
    void onLoginAndAdd(CompoundDeviceInfo compoundDeviceInfo, boolean needFinish);
}
