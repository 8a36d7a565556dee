package com.talletia.ztelink.reserved.manager.interfaces;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.mesh.MeshDeviceUpdateParam;
import com.talletia.ztelink.bean.update.AutoUpdateSetting;
import com.talletia.ztelink.bean.update.data.UserChoice;

/**
 * Firmware update operations for the device and for mesh nodes. All results come back only through
 * callbacks. The device and mesh flows are separate: selectOperation acts on the device OTA, while
 * selectMeshedUpdateOperation and meshFotaUpdateByMac act on mesh nodes. All three take the same
 * UserChoice type.
 */
public interface UpdateManagerInterface extends BaseManagerInterface {


    /**
     * 获取APP升级信息
     *
     * @param httpCallback HTTP回调
     */
    void getPackageInfo(CallbackInterface httpCallback);

    /**
     * 自动更新
     * @param autoUpdateSetting
     * @param httpCallback 回调函数
     */
    void setAutoUpdateSetting(AutoUpdateSetting autoUpdateSetting, CallbackInterface httpCallback);

    /**
     * 获取自动更新信息
     * @param httpCallback
     */
    void getAutoUpdateSetting(final CallbackInterface httpCallback);

    /**
     * 选择OTA用户选择操作
     *
     * @param operation 操作选择
     * @param httpCallbackCheck 回调函数
     */
    void selectOperation(UserChoice operation, CallbackInterface httpCallbackCheck);


    /**
     * 选择MESHFOTA用户选择操作
     *
     * @param operation 操作选择
     * @param httpCallbackCheck 回调函数
     */
    void selectMeshedUpdateOperation(UserChoice operation, CallbackInterface httpCallbackCheck);

    /**
     * 查询OTA更新状态
     *
     * @param httpCallback 回调函数
     */
    void getUpdateStatus(CallbackInterface httpCallback);


    /**
     * 获取更新进度
     *
     * @param httpCallback 回调函数
     */
    void getDownloadProgress(CallbackInterface httpCallback);

    /**
     * 查询更新时间
     *
     * @param httpCallback 回调函数
     */
    void getLastUpdateCheckTime(CallbackInterface httpCallback);

    /**
     * 获取Mesh设备升级基础信息
     *
     * @param httpCallback
     */
    void getMeshFotaInfoBegin(CallbackInterface httpCallback);

    /**
     * 根据Mac升级Mesh设备
     *
     * @param deviceUpdateParam
     * @param userChoice
     * @param httpCallback
     */
    void meshFotaUpdateByMac(MeshDeviceUpdateParam deviceUpdateParam, UserChoice userChoice, CallbackInterface httpCallback);

}
