package com.talletia.ztelink.bean.device.data;

/**
 * 存放设备列表信息
 */
public class ManagedDevicesInfo {

    //当前本地设备.
    public ManagedLocalDevice mLocalDevice;

    //存放odu的设备信息.
    public ManagedLocalDevice mLocalOduDevice;

    //当前管理的设备.
    public ManagedDevice mCurrentManagedDevice;
}
