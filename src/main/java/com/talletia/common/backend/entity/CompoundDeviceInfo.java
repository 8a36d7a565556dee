/*
 * Merges up to three device sources into one BasicDeviceInfo that the rest of the app reads: a
 * DevHost, a ZteLinkDevice and a locally found DeviceInfo (zlink2Device). Each setter stores its
 * source and copies that source's fields into basicDeviceInfo. setDevHost and setZtelinlkDevice
 * also register this object as the source's update callback, so later refreshes return through
 * onDetailUpdate1, onDetailUpdate2 or onZteLinkDetail, which post OnDeviceDetailUpdate on the
 * EventBus. Queries such as getModel, isRemoteOnline and isInited check whichever sources are
 * non-null, and the order of precedence differs per method. For zlink2Device, connectIoTDevice
 * connects and, on success, asks the device for its capability set to fill supportRemote.
 */
package com.talletia.common.backend.entity;

import android.text.TextUtils;
import android.util.Log;

import com.talletia.common.backend.AppMainBackend;
import com.talletia.common.backend.PreferenceUtils;
import com.talletia.common.backend.msg.OnDeviceDetailUpdate;
import com.talletia.common.ui.AppApplication;
import com.talletia.common.utils.ZLog;
import com.talletia.distbus.coap.callback.ResponseHandler;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.dsp.iot.IoTService;
import com.talletia.dsp.iot.callback.DeviceConnectCallback;
import com.talletia.ztelink.bean.device.data.ManagedDevicesInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDataUpdateCallback;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes;
import com.welvitor.homecare.entity.DevHost.DataUpdateCallback;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.DevHost.ResideMenuState;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CompoundDeviceInfo implements DataUpdateCallback, ZteLinkDataUpdateCallback {

    public static final String TAG = "CompoundDeviceInfo";
    /**
     * When non-null the instance counts as Guwang data (isGuwangData); setDevHost keeps it paired
     * with basicDeviceInfo and its callback.
     */
    public DevHost devHost;

    public ZteLinkDevice ztelinlkDevice;
    /**
     * Non-null means the device was found locally; isZlink2LocalOnline and isZteLink2Data both
     * only test this field.
     */
    public DeviceInfo zlink2Device;

    /**
     * Only stored through the getter and setter and printed by indexInfo; nothing here derives it.
     */
    public int realIndex = 0;

    /**
     * Created here and never reassigned in this class, so methods read it without a null check.
     */
    public BasicDeviceInfo basicDeviceInfo = new BasicDeviceInfo();

    /**
     * Called from the anonymous callback in connectIoTDevice with CompoundDeviceInfo.this as the
     * argument.
     */
    public static void requestSupportRemoteOf(CompoundDeviceInfo deviceInfo) {
        deviceInfo.requestSupportRemote();
    }

    /**
     * Connects to zlink2Device over the local channel. Only a result code of 200 starts the
     * capability query; other codes are only logged.
     */
    public final void connectIoTDevice() {
        ZLog.e(TAG, "connectDevice");
        IoTService.getInstance().connectDevice(zlink2Device, null, new DeviceConnectCallback() {

            @Override
            public void onConnectResult(DeviceInfo deviceInfo, int code) {
                ZLog.d(TAG, "onConnectResult deviceInfo:" + deviceInfo + "--i:" + code);
                if (code == 200) {
                    requestSupportRemoteOf(CompoundDeviceInfo.this);
                }
            }

            @Override
            public void onConnectionDisconnect(DeviceInfo deviceInfo, int code) {
                //连接断开回调，监听连接断开
                ZLog.d(TAG, "onConnectionDisconnect:" + code + "--deviceInfo.deviceId:" + deviceInfo.deviceId);
            }
        });
    }

    /**
     * Sends the capability request over the connection for basicDeviceInfo.oid. The reply's
     * data.supportRemote sets the flag: "0" gives false and any other string gives true.
     */
    public final void requestSupportRemote() {
        ZLog.e(TAG, "doGetSupportRemote");

        // cmd = {"request":"GET_DEVICE_CAPABILITYSET"}
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("request", "GET_DEVICE_CAPABILITYSET");
            IoTService.getInstance().getConnection(basicDeviceInfo.oid).sendCmd(jsonObject.toString(), new ResponseHandler() {
                @Override
                public void onSuccess(String content) {
                    ZLog.e(TAG, "getSupportRemote sendCmdFromLocal onSuccess:" + content);
                    // A null reply leaves supportRemote unchanged; a reply without data or
                    // supportRemote throws JSONException, which is logged and also leaves it
                    // unchanged.
                    if (content != null) {
                        try {
                            if ("0".equals(new JSONObject(content).getJSONObject("data").getString("supportRemote"))) {
                                basicDeviceInfo.supportRemote = false;
                            } else {
                                basicDeviceInfo.supportRemote = true;
                            }
                        } catch (JSONException e) {
                            ZLog.e(TAG, "getSupportRemote parse error:" + e.getMessage());
                        }


                    }
                }


                @Override
                public void onFail(int code) {
                    ZLog.e(TAG, "sendCmdFromLocal onFail:" + code);
                }
            });

        } catch (JSONException e) {
            // put with two literal strings cannot fail, so the checked exception is only rethrown
            // unchecked.
            throw new RuntimeException(e);
        }

        // Runs as soon as sendCmd returns, not from inside the response handler.
        IoTService.getInstance().disconnectDevice(basicDeviceInfo.oid);
    }

    /**
     * Only devHost has anything to cancel; the other sources are left alone.
     */
    public void cancel() {
        if (devHost != null) {
            devHost.cancel();
        }
    }

    /**
     * Copies only between instances that hold the same kind of source; if the kinds differ,
     * nothing happens. The devHost branch does not refresh basicDeviceInfo.
     */
    public void copy(CompoundDeviceInfo data) {
        if (isGuwangData() && data.isGuwangData()) {
            devHost.copy(data.devHost);
        } else if (isZteLinkData() && data.isZteLinkData()) {
            // The copy would overwrite the online flag with the other instance's, so the local
            // value is saved and restored.
            boolean old = ztelinlkDevice.isOnline();
            ztelinlkDevice.copy(data.ztelinlkDevice);
            ztelinlkDevice.setOnline(old);
            // Re-syncs basicDeviceInfo from the updated device and re-registers this object as its
            // callback.
            setZtelinlkDevice(ztelinlkDevice);
        }
    }

    /**
     * No-op when this instance has no ztelinlkDevice.
     */
    public void copyZteLink(ZteLinkDevice other) {
        if (isZteLinkData()) {
            ztelinlkDevice.copy(other);
            basicDeviceInfo.copyDataFromZteLink(ztelinlkDevice);
        }
    }

    public int getRealIndex() {
        return realIndex;
    }

    public void setRealIndex(int realIndex) {
        this.realIndex = realIndex;
    }

    /**
     * devHost's module wins over ztelinlkDevice's model. If the chosen value is empty or the
     * literal "null", basicDeviceInfo.model is used; for example, getModule() returning "null"
     * falls through to the cached model.
     */
    public String getModel() {
        String model = null;
        if (devHost != null) {
            model = devHost.getModule();
        } else if (ztelinlkDevice != null) {
            model = ztelinlkDevice.getDevicemodel();
        }

        if (isModelNull(model)) {
            model = basicDeviceInfo.model;
        }
        return model;
    }

    public String indexInfo() {
        return "oid=" + basicDeviceInfo.oid + "--index:" + basicDeviceInfo.getIndex() + "--state:" + basicDeviceInfo.state + "--realIndex:" + getRealIndex();
    }

    /**
     * True only when devHost exists, has no reside user data, and basicDeviceInfo's access
     * protocol is not a ZLink2 device.
     */
    public boolean isDeviceHostNoDetail() {
        boolean result = devHost != null && devHost.getResideUserData() == null;
        if (result) {
            result = !AccessProtocolTypes.isZLink2Device(basicDeviceInfo.getDeviceAccessProtocol());
        }
        return result;
    }

    public boolean isGuwangData() {
        return devHost != null;
    }

    /**
     * Treats the literal string "null" as absent, as well as null and "".
     */
    public boolean isModelNull(String model) {
        return TextUtils.isEmpty(model) || "null".equals(model);
    }

    public boolean isNullDevice() {
        return devHost == null && ztelinlkDevice == null;
    }

    public boolean isZlink2LocalOnline() {
        return zlink2Device != null;
    }

    public boolean isZteLink2Data() {
        return zlink2Device != null;
    }

    public boolean isZteLinkData() {
        return ztelinlkDevice != null;
    }

    /**
     * Logs each source's state, then returns true if any source counts as initialized. Since &&
     * binds tighter than ||, each line of the return is a separate alternative.
     */
    public boolean isInited() {
        if (ztelinlkDevice != null) {
            ZLog.e(TAG, "isInited  ztelinlkDevice != null");
            ZLog.e(TAG, "isInited  ztelinlkDevice.getManagedDevicesInfo().mLocalDevice.isInited " + ztelinlkDevice.getManagedDevicesInfo().mLocalDevice.isInited);
        } else {
            ZLog.e(TAG, "isInited  ztelinlkDevice == null");
        }
        if (devHost != null) {
            ZLog.e(TAG, "isInited  devHost != null");
            ZLog.e(TAG, "isInited  basicDeviceInfo.state " + basicDeviceInfo.state);
        } else {
            ZLog.e(TAG, "isInited  devHost == null");
        }
        if (zlink2Device != null) {
            ZLog.e(TAG, "isInited  zlink2Device != null");
        } else {
            ZLog.e(TAG, "isInited  zlink2Device == null");
        }

        return ztelinlkDevice != null && ztelinlkDevice.getManagedDevicesInfo().mLocalDevice.isInited ||
                devHost != null && basicDeviceInfo.state != BasicDeviceInfo.UNINITED ||
                zlink2Device != null;
    }

    /**
     * Local presence means either a zlink2Device or a router found by oid in AppMainBackend.
     */
    public boolean isLocalOnline() {
        return isZlink2LocalOnline() || AppMainBackend.getInstance().getFoundRouterByOid(basicDeviceInfo.oid) != null;
    }

    /**
     * ztelinlkDevice's flag takes precedence over devHost's state; an instance with only
     * zlink2Device reports false.
     */
    public boolean isRemoteOnline() {
        boolean result = false;
        if (isZteLinkData()) {
            result = ztelinlkDevice.isOnline();
        } else if (isGuwangData()) {
            result = (devHost.getDevState() == DevHost.ONLINE);
        }
        ZLog.d(TAG, "isRemoteOnline:" + result);
        return result;
    }

    /**
     * Called back by devHost after a refresh. It copies the details and caches a non-empty model
     * in preferences under "oidToModel" plus the oid, then posts the event with devHost's oid.
     */
    @Override
    public void onDetailUpdate1(boolean isSuccess) {
        Log.e(TAG, "onDetailUpdate1");
        basicDeviceInfo.copyDetailFromDevHost(devHost);
        if (!isModelNull(basicDeviceInfo.model)) {
            PreferenceUtils.setStringPreferenceBg(AppApplication.appContext, "oidToModel" + basicDeviceInfo.oid, basicDeviceInfo.model);
        }
        OnDeviceDetailUpdate onDeviceDetailUpdate = new OnDeviceDetailUpdate(devHost.getOid(), isSuccess);
        EventBus.getDefault().post(onDeviceDetailUpdate);
    }

    /**
     * Unlike onDetailUpdate1, only posts the event; basicDeviceInfo is not refreshed.
     */
    @Override
    public void onDetailUpdate2(boolean isSuccess) {

        EventBus.getDefault().post(new OnDeviceDetailUpdate(devHost.getOid(), isSuccess));
    }

    /**
     * Refreshes basicDeviceInfo from ztelinlkDevice before posting, so event receivers read
     * current data; the third event argument is false here.
     */
    @Override
    public void onZteLinkDetail(boolean isSuccess) {
        basicDeviceInfo.copyDataFromZteLink(ztelinlkDevice);
        ZLog.d(TAG, "onZteLinkDetail basicDeviceInfo.oid:" + basicDeviceInfo.oid);
        EventBus.getDefault()
                .post(new OnDeviceDetailUpdate(basicDeviceInfo.oid, isSuccess, false));
    }

    /**
     * Unlike setState, sets basicDeviceInfo.menuState even when there is no devHost.
     */
    public void retState() {
        ResideMenuState state = ResideMenuState.RESIDE_MENU_STATE_REFLASH;

        basicDeviceInfo.menuState = state;
        if (isGuwangData()) {
            devHost.setResideMenuState(state);
        }
    }

    /**
     * data must be non-null, because setDataUpdateCallback is called on it.
     */
    public void setDevHost(DevHost data) {
        devHost = data;
        basicDeviceInfo.copyDataFromDevHost(data);
        devHost.setDataUpdateCallback(this);
    }

    /**
     * State 0 maps to the FAILT menu state and marks ztelinlkDevice offline, and 3 maps to OK and
     * online; any other value is only stored. Since the state is assigned first, it persists even
     * if a later step throws and the exception is swallowed.
     */
    public void setDeviceState(int newState) {
        ZLog.d(TAG, "setDeviceState:" + newState + "--oid:" + basicDeviceInfo.oid);
        try {
            basicDeviceInfo.state = newState;
            if (newState == 0) {
                setState(ResideMenuState.RESIDE_MENU_STATE_FAILT);
                if (isZteLinkData()) {
                    ztelinlkDevice.setOnline(false);
                }
            } else if (newState == 3) {
                setState(ResideMenuState.RESIDE_MENU_STATE_OK);
                if (isZteLinkData()) {
                    ztelinlkDevice.setOnline(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setInLan(boolean isInlan) {
        if (ztelinlkDevice != null) {
            ztelinlkDevice.setInLan(isInlan);
        }
    }

    /**
     * false gives UNINITED and true gives UNBIND, so an initialized device starts out as not
     * bound.
     */
    public void setInitFlag(boolean isInit) {
        if (!isInit) {
            basicDeviceInfo.state = BasicDeviceInfo.UNINITED;
        } else {
            basicDeviceInfo.state = BasicDeviceInfo.UNBIND;
        }

        if (ztelinlkDevice != null) {
            ztelinlkDevice.setInitFlag(isInit);
        }
    }

    /**
     * Without devHost this does nothing, not even updating basicDeviceInfo.menuState.
     */
    public void setState(ResideMenuState state) {
        if (isGuwangData()) {
            basicDeviceInfo.menuState = state;
            devHost.setResideMenuState(state);
        }
    }

    /**
     * oldState is taken before anything changes, so clearing the device can tell whether it was
     * ONLINE.
     */
    public void setZlink2Device(DeviceInfo deviceInfo) {
        int oldState = basicDeviceInfo.state;
        zlink2Device = deviceInfo;
        if (deviceInfo != null) {
            basicDeviceInfo.copyDataFromZlink2Device(zlink2Device);
            // A devHost alongside the local device makes it ONLINE at once. Otherwise the profile
            // decides: isConfiged true gives UNBIND and false gives UNINITED. A non-empty profile
            // without that key keeps the state as copied.
            if (devHost != null) {
                basicDeviceInfo.state = BasicDeviceInfo.ONLINE;
            } else if (devHost == null) {
                if (deviceInfo.profile != null && deviceInfo.profile.size() > 0) {
                    Log.e("******", "zlink2Device.profile :" + deviceInfo.profile.toString());
                    if (deviceInfo.profile.containsKey("isConfiged") && deviceInfo.profile.containsKey("isConfiged")) {
                        if (deviceInfo.profile.getBoolean("isConfiged")) {
                            basicDeviceInfo.state = BasicDeviceInfo.UNBIND;
                        } else {
                            basicDeviceInfo.state = BasicDeviceInfo.UNINITED;
                        }
                    }
                }
                else{
                    Log.e("******", "zlink2Device.profile is null");
                    // no profile information: treat the device as initialized
                    basicDeviceInfo.state = BasicDeviceInfo.UNBIND;
                }
            }

            // Extra profile fields are read only when present, so missing keys leave the earlier
            // values in place.
            if (deviceInfo.profile != null && deviceInfo.profile.size() > 0) {
                if (deviceInfo.profile.containsKey("deviceManufacturer")) {
                    basicDeviceInfo.deviceManufacturer = deviceInfo.profile.getString("deviceManufacturer");
                    ZLog.d(TAG, "deviceManufacturer:" + basicDeviceInfo.deviceManufacturer);
                }

                if (deviceInfo.profile.containsKey("supportRemote")) {
                    try {
                        ZLog.d(TAG, "supportRemote:" + deviceInfo.profile.getString("supportRemote"));
                        // supportRemote is only ever set to true here: "1" sets it, while "0" or
                        // "false" leave it as it was.
                        if (!deviceInfo.profile.getString("supportRemote").equals("0") && !deviceInfo.profile.getString("supportRemote").equals("false")) {
                            basicDeviceInfo.supportRemote = true;
                        }
                    } catch (Exception e) {
                        ZLog.d(TAG, "get supportRemote Exception:" + e.getMessage());
                    }
                }

                if (deviceInfo.profile.containsKey("DeviceLoginMode")) {
                    ZLog.d(TAG, "DeviceLoginMode:" + deviceInfo.profile.getString("DeviceLoginMode"));
                    basicDeviceInfo.deviceLoginMode = deviceInfo.profile.getString("DeviceLoginMode");
                }
            }

        } else if (oldState == BasicDeviceInfo.ONLINE) {
            // Reached when the local device is cleared while it was ONLINE; it drops to OFFLINE
            // unless ztelinlkDevice or devHost still report it online.
            if (!isRemoteOnline()) {
                basicDeviceInfo.state = BasicDeviceInfo.OFFLINE;
                ZLog.d(TAG, "setZlink2Device OFFLINE");
            }
        }
    }

    /**
     * data must be non-null, because the callback is set on it.
     */
    public void setZtelinlkDevice(ZteLinkDevice data) {
        ztelinlkDevice = data;
        basicDeviceInfo.copyDataFromZteLink(data);
        ztelinlkDevice.setZteLinkDataUpdateCallback(this);
    }

    /**
     * Without ztelinlkDevice, binding is allowed by default.
     */
    public boolean supportBind() {
        if (isZteLinkData()) {
            return ztelinlkDevice.supportBind();
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CompoundDeviceInfo{");

        sb.append("basicDeviceInfo=");
        sb.append(basicDeviceInfo.toString());
        sb.append("}");

        // The child list is appended after the closing brace of the basicDeviceInfo part.
        if (devHost != null && devHost.getChildlist() != null) {
            sb.append("childlist=");
            sb.append(devHost.getChildlist());
        }
        return sb.toString();
    }

    /**
     * Resets the menu state to REFLASH, then asks each present source to reload. For devHost, the
     * callback is re-registered and cancel runs before dataReflash, in that order.
     */
    public void updateDetailInfo() {
        Log.e(TAG, "updateDetailInfo");
        retState();
        if (devHost != null) {
            devHost.setDataUpdateCallback(this);
            devHost.cancel();
            devHost.dataReflash();
        }
        if (ztelinlkDevice != null) {
            ztelinlkDevice.getDeviceDetailInfo(AppApplication.appContext);
        }

    }

    /**
     * basicDeviceInfo.name is always updated. A device with only zlink2Device just logs, and the
     * last branch hands the name to devHost.
     */
    public void updateDeviceName(String name) {
        basicDeviceInfo.name = name;
        if (isZteLinkData()) {
            ZLog.e(TAG, "isZteLinkData");
            ztelinlkDevice.setDevicename(name);
        } else if (isZteLink2Data()) {
            ZLog.e(TAG, "isZteLink2Data");
        } else {
            ZLog.e(TAG, "isdevHost");
            devHost.setName(name);
        }
    }

    /**
     * Changes state only for bound devices that have ztelinlkDevice, mapping its online flag to
     * ONLINE or OFFLINE.
     */
    public void updateZteLinkOnLine() {
        if (isZteLinkData() && basicDeviceInfo.isBondDevice()) {
            boolean isOnline = ztelinlkDevice.isOnline();
            if (isOnline) {
                basicDeviceInfo.state = BasicDeviceInfo.ONLINE;
            } else {
                basicDeviceInfo.state = BasicDeviceInfo.OFFLINE;
            }
            ZLog.d(TAG, "updateZteLinkOnLine state:" + basicDeviceInfo.state + "--oid:" + basicDeviceInfo.oid + "--online:" + isOnline);
        }
    }

    /**
     * Creates or reuses ztelinlkDevice and goes through setZtelinlkDevice to re-sync and
     * re-register. The init flag then overrides any state copied from it: inited gives UNBIND,
     * otherwise UNINITED.
     */
    public void updateZteLinkSearchDevice(ManagedDevicesInfo managedDevicesInfo) {
        if (ztelinlkDevice == null) {
            ZteLinkDevice device = new ZteLinkDevice();
            device.setManagedDevicesInfo(managedDevicesInfo);
            setZtelinlkDevice(device);
        } else {
            ztelinlkDevice.setManagedDevicesInfo(managedDevicesInfo);
            setZtelinlkDevice(ztelinlkDevice);
        }

        if (managedDevicesInfo.mLocalDevice.isInited) {
            basicDeviceInfo.state = BasicDeviceInfo.UNBIND;
        } else {
            basicDeviceInfo.state = BasicDeviceInfo.UNINITED;
        }
        ZLog.d(TAG, "updateZteLinkSearchDevice isInited:" + managedDevicesInfo.mLocalDevice.isInited);
    }

    /**
     * Unlike copy(CompoundDeviceInfo), this also refreshes basicDeviceInfo from source; it does
     * nothing without devHost.
     */
    public void copy(DevHost source) {
        if (isGuwangData()) {
            devHost.copy(source);
            basicDeviceInfo.copyDataFromDevHost(source);
        }
    }

}
