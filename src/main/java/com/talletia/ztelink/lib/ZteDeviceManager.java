package com.talletia.ztelink.lib;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.SimCardStatus;
import com.talletia.ztelink.reserved.manager.DeviceManager;

/**
 * 设备模块
 */
public final class ZteDeviceManager {

    /**
     * Set on the first getInstance call. The field is public and not final, so an outside
     * assignment replaces the shared instance for every later getInstance call.
     */
    public static ZteDeviceManager instance;

    /**
     * Synchronized so that concurrent first calls create only one instance. The methods keep no
     * state of their own and look up DeviceManager.getInstance() again on every call.
     */
    public static synchronized ZteDeviceManager getInstance() {
        if (instance == null) {
            instance = new ZteDeviceManager();
        }

        return instance;
    }

    /**
     * 启用或禁用PIN码
     *
     * @param currentPin 当前PIN码
     * @param status     true启用 false禁用
     * @param callback   回调
     */
    public void enablePin(String currentPin,
                          boolean status,
                          SdkCallback<SimCardStatus> callback) {
        // The outcome arrives through the callback as a SimCardStatus, as it does for modifyPin,
        // unlockPin and unlockPuk, not as a plain Result.
        DeviceManager.getInstance().enablePin(currentPin, status, callback);
    }

    /**
     * 读取电池使能状态
     *
     * @param callback 回调
     */
    public void getBatteryEnableState(SdkCallback<Boolean> callback) {
        DeviceManager.getInstance().getBatteryEnableState(callback);
    }

    /**
     * 获取机身灯设置
     *
     * @param callback callback回调
     */
    public void getBodyLightSetting(SdkCallback<Boolean> callback) {
        DeviceManager.getInstance().getBodyLightSetting(callback);
    }

    /**
     * 读取设备基本信息
     *
     * @param callback callback
     */
    public void getDeviceBasicInfo(SdkCallback<DeviceBasicInfo> callback) {
        DeviceManager.getInstance().getDeviceBasicInfo(callback);
    }

    /**
     * 读取设备扩展信息
     *
     * @param callback callback
     */
    public void getDeviceExtendInfo(SdkCallback<DeviceExtendInfo> callback) {
        DeviceManager.getInstance().getDeviceExtendInfo(callback);
    }

    /**
     * 获取登录状态
     *
     * @param callback callback
     */
    public void getLoginStatus(SdkCallback<LoginStatusInfo> callback) {
        DeviceManager.getInstance().getLoginStatus(callback);
    }

    /**
     * 获取SIM卡状态
     *
     * @param callback 回调
     */
    public void getSimCardStatus(SdkCallback<SimCardStatus> callback) {
        DeviceManager.getInstance().getSimCardStatus(callback);
    }

    /**
     * 登录
     *
     * @param password 密码
     * @param callback callback
     */
    public void login(String password, SdkCallback<LoginResult> callback) {
        // The password is passed on unchanged, and the outcome is reported only through the
        // LoginResult callback.
        DeviceManager.getInstance().login(password, callback);
    }

    /**
     * 注销
     *
     * @param callback 回调
     */
    public void logout(SdkCallback<Result> callback) {
        DeviceManager.getInstance().logout(callback);
    }

    /**
     * 修改登录密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param callback    回调
     */
    public void modifyLoginPassword(String oldPassword,
                                    String newPassword,
                                    SdkCallback<Result> callback) {
        // The third argument is always false from this entry point, so callers of this wrapper
        // cannot choose it.
        DeviceManager.getInstance().modifyLoginPassword(oldPassword, newPassword, false, callback);
    }

    /**
     * 修改PIN码
     *
     * @param currentPin 当前PIN码
     * @param newPin     新PIN码
     * @param callback   回调
     */
    public void modifyPin(String currentPin,
                          String newPin,
                          SdkCallback<SimCardStatus> callback) {
        DeviceManager.getInstance().modifyPin(currentPin, newPin, callback);
    }

    /**
     * 重启设备
     */
    public void rebootDevice() {
        // No callback is taken, so this method does not report whether the reboot succeeded.
        DeviceManager.getInstance().rebootDevice();
    }

    /**
     * 恢复出厂设置
     */
    public void restoreFactorySettings() {
        // As with rebootDevice, there is no callback, so neither completion nor failure is
        // reported here.
        DeviceManager.getInstance().restoreFactorySettings();
    }

    /**
     * 配置电池使能状态
     *
     * @param status   状态
     * @param callback 回调
     */
    public void setBatteryEnableState(boolean status, SdkCallback<Result> callback) {
        // The boolean is passed on unchanged, and the device's answer comes back only through the
        // callback.
        DeviceManager.getInstance().setBatteryEnableState(status, callback);
    }

    /**
     * 配置机身灯
     *
     * @param status   true启用，false禁用
     * @param callback callback
     */
    public void setBodyLightSetting(boolean status, SdkCallback<Result> callback) {
        DeviceManager.getInstance().setBodyLightSetting(status, callback);
    }

    /**
     * 解锁PIN
     *
     * @param currentPin 当前PIN码
     * @param callback   回调
     */
    public void unlockPin(String currentPin, SdkCallback<SimCardStatus> callback) {
        DeviceManager.getInstance().unlockPin(currentPin, callback);
    }

    /**
     * 解锁PUK
     *
     * @param puk      puk码
     * @param newPin   新PIN码
     * @param callback 回调
     */
    public void unlockPuk(String puk, String newPin, SdkCallback<SimCardStatus> callback) {
        // The PUK and the new PIN are passed on together unchanged, and no format check is done
        // here.
        DeviceManager.getInstance().unlockPuk(puk, newPin, callback);
    }
}
