/*
 * Single entry point that routes device operations to one of two process-wide managers and returns
 * results through the callback interfaces declared here. Account-side work goes to
 * RemotePublicManager: binding, unbinding, renaming, bound status, listing bound devices, online
 * status and the account token. Work against the locally connected device goes to
 * LocalPublicManager: login, login info, device info, the initial setup flag and Wi-Fi changes.
 * The constructor creates or fetches both managers from the application context, so they must
 * exist before any forwarding call. No method adds logic of its own; each passes its arguments
 * straight through.
 */
package com.talletia.ztelink.devicemanager;

import android.content.Context;

import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.devicemanager.deviceinfo.BoundStatus;
import com.talletia.ztelink.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;

import java.util.List;

public class DeviceManagerEntry {
    public static final String logTag = "DeviceManagerEntry";
    public static DeviceManagerEntry instance;
    public LocalPublicManager localManager;
    public RemotePublicManager remoteManager;
    public Context appContext;

    public interface Callback<T> {
        void onSuccess(T t);

        void onFailure();
    }

    /**
     * Used where the caller needs the reason for a failure; Callback reports failure with no
     * detail.
     */
    public interface ErrorCodeCallback<T> {
        void onSuccess(T t);

        void onFailure(int errorCode);
    }

    /**
     * Keeps the application context rather than the caller's, so the singleton does not hold on to
     * an Activity.
     */
    public DeviceManagerEntry(Context context) {
        appContext = context.getApplicationContext();
        localManager = LocalPublicManager.getInstance(appContext);
        remoteManager = RemotePublicManager.getInstance(appContext);
    }

    /**
     * Lazily creates the shared instance; the context only matters on the first call, and later
     * calls return the existing instance whatever context they pass.
     */
    public static DeviceManagerEntry getInstance(Context context) {
        if (null == instance) {
            instance = new DeviceManagerEntry(context);
        }
        return instance;
    }

    public void bindDeviceToZTEAccount(String deviceId, String deviceSpecificInfo, String accountCode,
                                       String deviceCategory, boolean autoBindAfterWifiPassInit, boolean autoRename,
                                       String newName, ErrorCodeCallback<Boolean> callback) {
        remoteManager.bindDeviceToZTEAccount(deviceId, deviceSpecificInfo, accountCode, deviceCategory,
                autoBindAfterWifiPassInit, autoRename, newName, callback);
    }

    public void unbindDevice(String deviceId, boolean forceUnbind, Callback<Boolean> callback) {
        remoteManager.unbindDevice(deviceId, forceUnbind, callback);
    }

    public void getCurrentDeviceBoundStatus(String deviceId, boolean bindThisDeviceIfNotBound, Callback<BoundStatus> callback) {
        remoteManager.getCurrentDeviceBoundStatus(deviceId, bindThisDeviceIfNotBound, callback);
    }

    public void renameDevice(String deviceId, String newName, boolean isForceToRename, Callback<Boolean> callback) {
        remoteManager.renameDevice(deviceId, newName, isForceToRename, callback);
    }

    public void getBondDevicesFromZTEAccount(Callback<List<ZteLinkDevice>> callback) {
        remoteManager.getBondDevicesFromZTEAccount(callback);
    }

    public void getLocalLoginInfo(Callback callback) {
        localManager.getLoginInfo(callback);
    }

    public void localLogin(Callback callback, String pwd) {
        localManager.login(callback, pwd);
    }

    public void getIduDeviceInfo(Callback callback, boolean queryDeviceFeature) {
        localManager.getIduDeviceInfo(callback, queryDeviceFeature);
    }

    /**
     * Shorthand that always asks for the device feature set as well, equal to passing
     * queryDeviceFeature = true.
     */
    public void getIduDeviceInfo(Callback callback) {
        localManager.getIduDeviceInfo(callback, true);
    }

    public void getInitialSetupFlag(Callback<InitialSetupFlagInfo> callback) {
        localManager.getInitialSetupFlag(callback);
    }

    public void setAccountToken(String accountToken) {
        remoteManager.setAccountToken(accountToken);
    }

    public void onWiFiChange(boolean enable) {
        localManager.onWiFiChange(enable);
    }

    public void getOnLineDeviceStatus(String deviceId, Callback<DeviceOnLineState> callback) {
        remoteManager.getOnLineDeviceStatus(deviceId, callback);
    }
}
