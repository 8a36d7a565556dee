/*
 * Declares the device operations the app calls. Every method but getWebConfigValue returns nothing
 * and reports through a DeviceManagerEntry callback, so results arrive later rather than as return
 * values.
 */
package com.talletia.ztelink.devicemanager;

import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.BoundStatus;
import com.talletia.ztelink.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import java.util.List;

/**
 * What the app asks of the router on the LAN: login, setup flag, login state and web config; the
 * account calls are answered by RemotePublicManager.
 */
public interface LocalDeviceApi {
    void getInitialSetupFlag(DeviceManagerEntry.Callback<InitialSetupFlagInfo> callback);

    void login(DeviceManagerEntry.Callback callback, String pwd);

    /**
     * This is the only member that takes an ErrorCodeCallback, so only its failures can carry a
     * numeric code. Its parameter list matches RemotePublicManager.bindDeviceToZTEAccount one for
     * one.
     */
    void bindDeviceToZTEAccount(String deviceId, String deviceSpecificInfo, String accountCode, String deviceCategory, boolean autoBindAfterWifiPassInit, boolean autoRename, String newName, DeviceManagerEntry.ErrorCodeCallback<Boolean> callback);

    void getBondDevicesFromZTEAccount(DeviceManagerEntry.Callback<List<ZteLinkDevice>> callback);

    void getLoginInfo(DeviceManagerEntry.Callback<LoginStatusInfo> callback);

    /**
     * The one synchronous member: it returns the value for item directly instead of through a
     * callback.
     */
    String getWebConfigValue(String item);

    void getCurrentDeviceBoundStatus(String deviceId, boolean bindThisDeviceIfNotBound, DeviceManagerEntry.Callback<BoundStatus> callback);

    void unbindDevice(String deviceId, boolean forceUnbind, DeviceManagerEntry.Callback<Boolean> callback);

    void renameDevice(String deviceId, String newName, boolean isForceToRename, DeviceManagerEntry.Callback<Boolean> callback);
}
