/*
 * Forwards the app's account-side device requests to ZteRemoteHttpApiDeviceWeb60, attaching the
 * stored account token, and turns each RemoteRespHandler reply into a DeviceManagerEntry callback.
 * One instance is shared through getInstance, and creating it initialises the remote platform
 * helper with the application context. setAccountToken has to run before the requests, since each
 * call reads the token at the moment it is made. Success replies pass their result through.
 * Failure replies drop the numeric reason, except in bindDeviceToZTEAccount, which passes the code
 * on.
 */
package com.talletia.ztelink.devicemanager;

import android.content.Context;

import com.talletia.linkpro.remotetransferlib.RemoteRespHandler;
import com.talletia.linkpro.remotetransferlib.ZteRemoteHttpApiDeviceWeb60;
import com.talletia.linkpro.remotetransferlib.ZteRemotePlatformHttpHelper;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.devicemanager.deviceinfo.BoundStatus;
import com.talletia.ztelink.devicemanager.deviceinfo.RemoteBondDeviceList;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceBindResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Account calls for devices (bind, unbind, rename, bound list, online state) through the remote
 * platform, signed with the account token. Devices are named by serial number.
 */
public class RemotePublicManager {
    /**
     * Set by the first getInstance call and kept after that; later calls return it whatever
     * context they pass.
     */
    public static RemotePublicManager instance;
    public Context appContext;
    /**
     * null until setAccountToken runs. Every request method reads it when called, so a new token
     * applies only to requests made after it, not to ones already sent.
     */
    public String accountToken;
    /**
     * One remote API object per manager, used by every request method.
     */
    public ZteRemoteHttpApiDeviceWeb60 remoteApi = new ZteRemoteHttpApiDeviceWeb60();

    /**
     * synchronized, so two threads racing on first use still create only one manager, and the
     * platform helper is initialised once.
     */
    public static synchronized RemotePublicManager getInstance(Context context) {
        if (instance == null) {
            instance = new RemotePublicManager(context);
        }
        return instance;
    }

    public RemotePublicManager(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived shared
        // instance does not hold on to an Activity. The helper is initialised with this context
        // before any request can be made.
        appContext = context.getApplicationContext();
        ZteRemotePlatformHttpHelper.getInstance().init(appContext);
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    /**
     * deviceSpecificInfo is the MAC address, accountCode the model, deviceCategory the name and
     * newName the device type string, in the order the app hands them. autoRename forces the
     * binding.
     */
    public void bindDeviceToZTEAccount(String deviceId, String deviceSpecificInfo, String accountCode, String deviceCategory,
                                       boolean autoBindAfterWifiPassInit, boolean autoRename, String newName,
                                       final DeviceManagerEntry.ErrorCodeCallback<Boolean> callback) {
        remoteApi.bindDeviceToZTEAccount(accountToken, deviceId, deviceSpecificInfo, accountCode, deviceCategory,
                false, autoRename, newName, new RemoteRespHandler<DeviceBindResult>() {
                    @Override
                    public void onSuccess(DeviceBindResult response) {
                        // Two failure paths feed the same callback. A reply whose isSuccess is
                        // false reports the response's own error code. A transport failure, below,
                        // reports the reason the remote layer gives.
                        if (response.isSuccess()) {
                            callback.onSuccess(true);
                        } else {
                            callback.onFailure(response.getErrorCode());
                        }
                    }

                    @Override
                    public void onFailure(int reason) {
                        callback.onFailure(reason);
                    }
                });
    }

    public void unbindDevice(String deviceId, boolean forceUnbind, final DeviceManagerEntry.Callback<Boolean> callback) {
        // Shares resultHandler with renameDevice, so both turn a CommonResult into true or a
        // failure without a code.
        remoteApi.unbindDevice(accountToken, deviceId, false, resultHandler(callback));
    }

    public void getCurrentDeviceBoundStatus(String deviceId, boolean bindThisDeviceIfNotBound,
                                            final DeviceManagerEntry.Callback<BoundStatus> callback) {
        remoteApi.getCurrentDeviceBoundStatus(accountToken, deviceId, false, new RemoteRespHandler<BoundStatus>() {
            @Override
            public void onSuccess(BoundStatus response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int reason) {
                // The reason code is dropped; the caller learns only that the status check failed.
                callback.onFailure();
            }
        });
    }

    public void renameDevice(String deviceId, String newName, boolean isForceToRename,
                             final DeviceManagerEntry.Callback<Boolean> callback) {
        remoteApi.renameDevice(accountToken, deviceId, newName, false, resultHandler(callback));
    }

    public void getBondDevicesFromZTEAccount(final DeviceManagerEntry.Callback<List<ZteLinkDevice>> callback) {
        remoteApi.getBondDevicesFromZTEAccount(accountToken, new RemoteRespHandler<RemoteBondDeviceList>() {
            @Override
            public void onSuccess(RemoteBondDeviceList response) {
                // A reply with no list becomes an empty ArrayList, so callers never receive null
                // from this path.
                callback.onSuccess(response.mRemoteBondDevices != null
                        ? response.mRemoteBondDevices : new ArrayList<ZteLinkDevice>());
            }

            @Override
            public void onFailure(int reason) {
                callback.onFailure();
            }
        });
    }

    public void getOnLineDeviceStatus(String deviceId, final DeviceManagerEntry.Callback<DeviceOnLineState> callback) {
        remoteApi.getOnLineDeviceStatus(accountToken, deviceId, new RemoteRespHandler<DeviceOnLineState>() {
            @Override
            public void onSuccess(DeviceOnLineState response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(int reason) {
                // As with the other Callback-based methods, the failure reason is not passed on.
                callback.onFailure();
            }
        });
    }

    /**
     * A refused reply (isSuccess false) and a transport failure both end in onFailure() with no
     * code, so callers of unbind and rename cannot tell the two apart.
     */
    private RemoteRespHandler<CommonResult> resultHandler(final DeviceManagerEntry.Callback<Boolean> callback) {
        return new RemoteRespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult response) {
                if (response.isSuccess()) {
                    callback.onSuccess(true);
                } else {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int reason) {
                callback.onFailure();
            }
        };
    }
}
