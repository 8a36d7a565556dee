/*
 * Talks to the locally connected device through DeviceManager and turns its SDK callbacks into the
 * DeviceManagerEntry callback types. Device information is gathered in two chained requests, basic
 * info and then extended router info, and the caller's callback fires once, after both succeed or
 * on the first failure. Feature flags are read from the device's web configuration values, and
 * whether remote access is supported is also stored in the default SharedPreferences. The HTTP
 * helper and manager singletons are set up in the constructor, and Wi-Fi changes re-initialise or
 * tear down DeviceManager on the main thread. Account-side methods of the interface have empty
 * bodies here.
 */
package com.talletia.ztelink.devicemanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.ztelink.ConfigUtil;
import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.device.DeviceBasicInfo;
import com.talletia.ztelink.bean.device.DeviceExtendInfo;
import com.talletia.ztelink.bean.device.InitialSetupFlagBean;
import com.talletia.ztelink.bean.device.LoginResult;
import com.talletia.ztelink.bean.device.LoginStatusInfo;
import com.talletia.ztelink.bean.device.data.ManagedDeviceFeature;
import com.talletia.ztelink.bean.device.data.ManagedLocalDevice;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.devicemanager.deviceinfo.BoundStatus;
import com.talletia.ztelink.devicemanager.deviceinfo.InitialSetupFlagInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.RouterInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import com.talletia.ztelink.reserved.httptransfer.HttpHelper;
import com.talletia.ztelink.reserved.manager.DeviceManager;
import com.talletia.ztelink.reserved.manager.ExtraManager;
import com.talletia.ztelink.reserved.manager.HotSpotManager;
import com.talletia.ztelink.reserved.manager.InternetWifiManager;
import com.talletia.ztelink.reserved.manager.NetworkManager;
import com.talletia.ztelink.reserved.manager.PppManager;
import com.talletia.ztelink.reserved.manager.UpdateManager;

import java.util.List;

public class LocalPublicManager implements LocalDeviceApi {
    public static final String logTag = "LocalPublicManager";
    public static LocalPublicManager instance;

    /**
     * Preference key under which the last computed remote-support flag is stored by
     * buildManagedDeviceFeature.
     */
    public static String rememberStateKey = "KEY_REMEMBER_SUPPORT_REMOTE_STATE";
    /**
     * Last remote-support value seen; compared with each new result so the preference is rewritten
     * only when it changes.
     */
    public boolean remoteSupported = false;
    public SharedPreferences preferences;


    public Context appContext;
    public DeviceManager deviceManager;
    public HotSpotManager hotSpotManager;
    public NetworkManager networkManager;
    public ExtraManager extraManager;
    public UpdateManager updateManager;
    public PppManager pppManager;
    public InternetWifiManager internetWifiManager;
    public PollingData pollingData;
    /**
     * Bound to the main looper so DeviceManager init and deinit from onWiFiChange always run on
     * the main thread, in the order they were posted.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public static LocalPublicManager getInstance(Context context) {
        if (null == instance) {
            instance = new LocalPublicManager(context);
        }
        return instance;
    }

    public LocalPublicManager(Context context) {
        appContext = context.getApplicationContext();

        // The HTTP helper is initialised before any manager is fetched, and DeviceManager is
        // initialised last, once all manager references are in place.
        HttpHelper.getInstance().init(appContext);
        deviceManager = DeviceManager.getInstance();
        hotSpotManager = HotSpotManager.getInstance();
        extraManager = ExtraManager.getInstance();
        pppManager = PppManager.getInstance();
        networkManager = NetworkManager.getInstance();
        updateManager = UpdateManager.getInstance();
        internetWifiManager = InternetWifiManager.getInstance();
        deviceManager.initManagerForCallback(null);
    }

    /**
     * First requests the basic device info; on success fills name, manufacturer, product type and
     * login state, then requests router info and adds serial number, IMEI and MAC before
     * reporting. The device object is only handed to the caller from the inner success branch, so
     * the caller never sees a half-filled device. A failure at either step reports onFailure and
     * drops the error code.
     */
    public void getIduDeviceInfo(final DeviceManagerEntry.Callback<ManagedLocalDevice> callback, final boolean queryDeviceFeature) {
        LocalTransferCallback<DeviceBasicInfo> deviceBasicInfoCallback = new LocalTransferCallback<DeviceBasicInfo>() {
            @Override
            public void onSuccess(DeviceBasicInfo data) {
                final ManagedLocalDevice device = new ManagedLocalDevice();
                device.mDeviceName = data.getDeviceName();
                if (queryDeviceFeature) {
                    // Built synchronously from web config values, and as a side effect may update
                    // the stored remote-support preference.
                    device.mFeature = buildManagedDeviceFeature(device.mDeviceName);
                }
                device.mDeviceManufacturer = data.getDeviceManufacturer();
                device.mProductType = data.getProductType();
                // The model is taken from the device name, not from a separate model field.
                device.mDeviceModel = data.getDeviceName();
                // Constant-first comparison, so a null login info yields false instead of
                // throwing; only the exact string "ok" counts as logged in.
                device.mLocalDeviceLogined = "ok".equals(data.getDevicelogininfo());

                getIduRouterInfo(new DeviceManagerEntry.Callback<RouterInfo>() {
                    @Override
                    public void onSuccess(RouterInfo t) {
                        Log.d(logTag, "ztelink_lib getIduDeviceInfo data.getSerialNumber() = " + t.getSerialNumber());
                        device.mSerialNumber = t.getSerialNumber();
                        device.mImei = t.getImeiId();
                        device.mMacaddress = t.getmMac();
                        callback.onSuccess(device);
                        Log.d(logTag, "getIduRouterInfo device.mMacaddress= " + device.mMacaddress);

                    }

                    @Override
                    public void onFailure() {
                        callback.onFailure();
                        Log.d(logTag, "getIduRouterInfo onFailure");
                    }
                });
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
                Log.d(logTag, "getIduDeviceInfo onFailure:" + callback);
            }
        };
        deviceManager.getIduDeviceBasicInfo(deviceBasicInfoCallback);
    }

    /**
     * Copies firmware, hardware and CR versions, serial number, IMEI and the hotspot MAC address
     * from the extended info into a RouterInfo; failure passes onFailure through without the error
     * code.
     */
    public void getIduRouterInfo(final DeviceManagerEntry.Callback<RouterInfo> callback) {
        LocalTransferCallback<DeviceExtendInfo> extendInfoCallback = new LocalTransferCallback<DeviceExtendInfo>() {
            @Override
            public void onSuccess(DeviceExtendInfo data) {
                RouterInfo routerInfo = new RouterInfo();
                routerInfo.setFirmwareVersion(data.getFirmwareVersion());
                routerInfo.setHardwareVersion(data.getHardwareVersion());
                routerInfo.setCrVersion(data.getCrVersion());
                routerInfo.setSerialNumber(data.getSerialNumber());
                routerInfo.setImeiId(data.getImei());
                routerInfo.setmMac(data.getHotspotMacAddress());
                callback.onSuccess(routerInfo);
                Log.d(logTag, "getIduRouterInfo:" + data);
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };
        deviceManager.getIduDeviceExtendInfo(extendInfoCallback);
    }

    @Override
    public void getInitialSetupFlag(final DeviceManagerEntry.Callback<InitialSetupFlagInfo> callback) {
        // Only the web Wi-Fi password init flag is copied into the returned info.
        SdkCallback<InitialSetupFlagBean> flagCallback = new LocalTransferCallback<InitialSetupFlagBean>() {
            @Override
            public void onSuccess(InitialSetupFlagBean data) {
                InitialSetupFlagInfo info = new InitialSetupFlagInfo();
                info.setmWebWifiPasswordInitFlag(data.getWeb_wifi_password_init_flag());
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };
        deviceManager.getInitialSetupFlag(flagCallback);
    }

    @Override
    public void login(final DeviceManagerEntry.Callback callback, String pwd) {
        LocalTransferCallback<LoginResult> loginCallback = new LocalTransferCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(int errCode) {
                callback.onFailure();
            }
        };
        deviceManager.login(pwd, loginCallback);
    }

    /**
     * Wi-Fi off tears the device manager down and Wi-Fi on sets it up again the same way the
     * constructor does; posting keeps both on the main thread even when called from elsewhere.
     */
    public void onWiFiChange(final boolean enable) {

        Log.d(logTag, "onWiFiChange:" + enable);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!enable) {
                    deviceManager.deinitManager();
                } else {
                    deviceManager.initManagerForCallback(null);
                }
            }
        });
    }

    /**
     * Each flag comes from one web config key, and Boolean.parseBoolean is true only for "true" in
     * any case, so "TRUE" gives true while "1", "yes" or null give false. Most flags are set only
     * when their value is non-empty, so a missing key keeps the object's default. Remote support
     * also has a fallback and an override, and its result is written to preferences.
     */
    public final ManagedDeviceFeature buildManagedDeviceFeature(String deviceName) {

        ManagedDeviceFeature managedDeviceFeature = new ManagedDeviceFeature();

        String includeMobile = getWebConfigValue("INCLUDE_MOBILE");
        // Set unconditionally, so an empty or missing value turns mobile support off rather than
        // leaving a default.
        managedDeviceFeature.mSupportMobile = Boolean.parseBoolean(includeMobile);


        String hasUserImprovement = getWebConfigValue("HAS_USER_IMPROVEMENT");
        Log.d(logTag, "getManagedDeviceFeature mSupportMobile:" + managedDeviceFeature.mSupportMobile + "--hasUserImprovement:" + hasUserImprovement);
        if (!TextUtils.isEmpty(hasUserImprovement)) {
            managedDeviceFeature.mSupportZTEUePlanConfirm = Boolean.parseBoolean(hasUserImprovement);
        }

        String supportWifiMesh = getWebConfigValue("WIFI_MESH_SUPPORT");
        Log.d(logTag, "getManagedDeviceFeature mSupportMobile:" + managedDeviceFeature.mSupportMobile + "--supportWifiMesh:" + supportWifiMesh);
        if (!TextUtils.isEmpty(supportWifiMesh)) {
            managedDeviceFeature.mSupportWifiMesh = Boolean.parseBoolean(supportWifiMesh);
        }

        String supportSleep = getWebConfigValue("TSW_SUPPORT");
        if (!TextUtils.isEmpty(supportSleep) && (supportSleep.length() > 0)) {
            managedDeviceFeature.mSupportSleep = Boolean.parseBoolean(supportSleep);
        }

        String supportParentControl = getWebConfigValue("PARENTAL_CONTROL_NEW_INTERFACE_SUPPORT");
        if (!TextUtils.isEmpty(supportParentControl) && (supportParentControl.length() > 0)) {
            managedDeviceFeature.mSupportParentControl = Boolean.parseBoolean(supportParentControl);
        }

        String supportSleepUFI = getWebConfigValue("WIFI_SLEEP_SUPPORT");
        if (!TextUtils.isEmpty(supportSleepUFI) && (supportSleepUFI.length() > 0)) {
            managedDeviceFeature.mSupportSleepUFI = Boolean.parseBoolean(supportSleepUFI);
        }

        String supportPosition = getWebConfigValue("SUGGESTED_POSITION_SUPPORT");
        if (!TextUtils.isEmpty(supportPosition) && (supportPosition.length() > 0)) {
            managedDeviceFeature.mSupportPosition = Boolean.parseBoolean(supportPosition);
        }

        String supportRemote = getWebConfigValue("IS_SUPPORT_REMOTE");
        if (!TextUtils.isEmpty(supportRemote) && (supportRemote.length() > 0)) {
            managedDeviceFeature.mSupportRemote = Boolean.parseBoolean(supportRemote);
        } else {
            // Used only when IS_SUPPORT_REMOTE is empty: a name containing "MC801A" turns remote
            // support on, any other name leaves it at its default.
            if (!TextUtils.isEmpty(deviceName) && (deviceName.contains("MC801A"))) {
                managedDeviceFeature.mSupportRemote = true;
            }
        }

        //旧版本或API版本一的设备，全都移除remote feature
        if (ConfigUtil.isApiVersionOneDevice("")
                || ConfigUtil.isOldDevice("")) {
            managedDeviceFeature.mSupportRemote = false;
        }

        // The preference is written on the first call, when preferences is still null, and
        // afterwards only when the value flips; for example true, true, false writes true, skips,
        // then writes false.
        boolean newSupportRemote = managedDeviceFeature.mSupportRemote;
        boolean remoteChanged = newSupportRemote != remoteSupported;
        remoteSupported = newSupportRemote;
        if (remoteChanged || null == preferences) {
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            preferences.edit().putBoolean(rememberStateKey, remoteSupported).apply();
        }

        String supportLight = getWebConfigValue("LIGHT_SUPPORT");
        if (!TextUtils.isEmpty(supportLight) && (supportLight.length() > 0)) {
            managedDeviceFeature.mSupportLight = Boolean.parseBoolean(supportLight);
        }

        managedDeviceFeature.mDeviceModel = getWebConfigValue("DEVICE_MODEL");
        managedDeviceFeature.mDeviceType = getWebConfigValue("PRODUCT_TYPE");
        // A missing value parses to false, so band steering is off unless the device reports
        // "true".
        boolean bandSteering = Boolean.parseBoolean(getWebConfigValue("BAND_STEERING_SWITCH"));
        managedDeviceFeature.mSupportBandSteering = bandSteering;

        try {
            // Integer.parseInt throws NumberFormatException for null or non-numeric text; if the
            // 2.4G value fails, the 5G line is skipped too and both counts keep their initial
            // values.
            managedDeviceFeature.mMax24GConnectionCount = Integer.parseInt(getWebConfigValue("MAX_STATION_NUMBER"));
            managedDeviceFeature.mMax5GConnectionCount = Integer.parseInt(getWebConfigValue("MAX_STATION_NUMBER_5G"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return managedDeviceFeature;
    }


    /**
     * Adapter so local requests can be written as anonymous classes with onSuccess(T) and
     * onFailure(int errCode).
     */
    public abstract static class LocalTransferCallback<T> extends SdkCallback<T> {
    }

    @Override
    public void bindDeviceToZTEAccount(String deviceId, String deviceSpecificInfo, String accountCode, String deviceCategory, boolean autoBindAfterWifiPassInit, boolean autoRename, String newName, DeviceManagerEntry.ErrorCodeCallback<Boolean> callback) {

    }

    @Override
    public void getBondDevicesFromZTEAccount(DeviceManagerEntry.Callback<List<ZteLinkDevice>> callback) {

    }

    @Override
    public void getLoginInfo(DeviceManagerEntry.Callback<LoginStatusInfo> callback) {

    }

    /**
     * Delegates straight to DeviceManager; every feature flag above is read through this method.
     */
    @Override
    public String getWebConfigValue(String item) {
        return deviceManager.getWebConfigValue(item);
    }

    @Override
    public void getCurrentDeviceBoundStatus(String deviceId, boolean bindThisDeviceIfNotBound, DeviceManagerEntry.Callback<BoundStatus> callback) {

    }

    @Override
    public void unbindDevice(String deviceId, boolean forceUnbind, DeviceManagerEntry.Callback<Boolean> callback) {

    }

    @Override
    public void renameDevice(String deviceId, String newName, boolean isForceToRename, DeviceManagerEntry.Callback<Boolean> callback) {

    }

}
