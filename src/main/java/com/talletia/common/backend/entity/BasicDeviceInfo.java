/*
 * Holds one device's identity, status and plugin data, filled from one of three sources: a
 * DevHost, a ZLink2 DeviceInfo or a ZteLink device. Each copy path sets the identity fields and
 * the access protocol, then calls resolvePluginInfo, which looks up plugin info only while
 * pluginInfo is still null. isOnline and isBondDevice derive their results from the int state
 * codes. The local-connection flags are volatile, and their accessors are synchronized so that
 * threads can share them.
 */
package com.talletia.common.backend.entity;

import android.text.TextUtils;
import android.util.Log;

import com.talletia.common.utils.SubcategoryType;
import com.talletia.common.utils.Utils;
import com.talletia.common.utils.ZLog;
import com.talletia.distbus.coap.model.DeviceInfo;
import com.talletia.ztelink.devicemanager.deviceinfo.ZteLinkDevice;
import com.welvitor.homecare.entity.DevHost.AccessProtocolTypes;
import com.welvitor.homecare.entity.DevHost.DevHost;
import com.welvitor.homecare.entity.DevHost.ResideMenuState;
import com.welvitor.homecare.entity.dsp.DspDevType;

public class BasicDeviceInfo {

    public static final String TAG = "BasicDeviceInfo";

    /**
     * Codes held in state. The ZteLink path sets only OFFLINE or ONLINE, while the DevHost path
     * stores getDevState as it is.
     */
    public static final int UNKNOWN = -1;
    public static final int OFFLINE = 0;
    public static final int CAMERA_SLEEP = 1;
    public static final int CAMERA_UPGRADE = 2;
    public static final int ONLINE = 3;
    public static final int UNBIND = 4;
    public static final int UNINITED = 5;
    public static final int CAMERA_COVERED = 6;

    /**
     * 设备型号
     */
    public String model;
    public String deviceAccessProtocol;
    /**
     * Starts empty rather than null, and copyDataFromZteLink leaves it as it is when the device
     * has neither an SN nor a MAC.
     */
    public String oid = "";
    public String authKey;
    public String name;
    public String odm;
    public int state;
    /**
     * 是否是被共享的摄像头
     */
    public boolean isShare = false;
    public ResideMenuState menuState;

    /**
     * Transient, so Java serialization skips it. A value of -1 means no index has been set yet.
     */
    public transient int index = -1;

    public volatile boolean localConnected = false;
    public volatile boolean localConnecting = false;

    public boolean supportRemote = false;
    public String deviceLoginMode, deviceManufacturer;
    public int plugin_progress = 0;
    public ProductInfoResult.PluginInfo pluginInfo;
    public boolean isBindInDevice;

    /**
     * Runs at most once per object, because it does nothing after pluginInfo is set, so a later
     * model change does not trigger a new lookup. The local odm shadows the field and holds
     * deviceManufacturer, and both are passed with the field first. Only the ZLink2 branch passes
     * the extra true. The router and default branches make the same call.
     */
    public final void resolvePluginInfo(DevHost devHost, String homeAlias) {
        String odm = deviceManufacturer;
        if (pluginInfo == null) {
            ZLog.e(TAG, "pluginInfo == null");
            // Depends on deviceAccessProtocol being set already. Every copy method calls
            // setDeviceAccessProtocol before it calls this method.
            if (AccessProtocolTypes.isZLink2Device(deviceAccessProtocol)) {
                ZLog.e(TAG, "AccessProtocolTypes.isZLink2Device");
                pluginInfo = Utils.getPluginInfo(SubcategoryType.getSubCategoryTypeFrom(this.odm, odm), model, true);
            } else {
                if (devHost != null && devHost.isRouterDevice()) {
                    ZLog.e(TAG, "devHost.isRouterDevice()");
                    pluginInfo = Utils.getPluginInfo(SubcategoryType.getSubCategoryTypeFrom(this.odm, odm), model);
                } else {
                    ZLog.e(TAG, "pluginInfo else");
                    pluginInfo = Utils.getPluginInfo(SubcategoryType.getSubCategoryTypeFrom(this.odm, odm), model);
                }
            }

            ZLog.d(TAG, "resolvePluginInfo:" + pluginInfo + "--model:" + model + "--odm:" + this.odm);
        }
    }

    /**
     * Copies the identity fields, then hands off to copyDetailFromDevHost, which sets model again
     * and fills in state, menu state, protocol and plugin info.
     */
    public void copyDataFromDevHost(DevHost devHost) {
        model = devHost.getModule();
        oid = devHost.getOid();
        name = devHost.getName();
        odm = devHost.getOdm();
        this.isShare = devHost.isSharedDevice();
        authKey = devHost.getAuthKey();

        ZLog.d(TAG,"copyDataFromDevHost oid:" + this.oid);

        copyDetailFromDevHost(devHost);
    }

    public void copyDataFromZlink2Device(DeviceInfo deviceInfo) {
        // For older models the device name is used as the model string.
        if (Utils.isOldDeviceModel(deviceInfo.deviceModel)){
            model = deviceInfo.getName();
        }else {
            model = deviceInfo.deviceModel;
        }
        oid = deviceInfo.deviceSN;
        // A name already set, for example by the user, is kept. Only a null or empty name is
        // replaced.
        if (this.name == null || "".equals(this.name)){
            this.name = deviceInfo.getName();
        }
        odm = DspDevType.getOdmFromType(deviceInfo.devType);
        setDeviceAccessProtocol("SCP-ZLink2.0");
        // No DevHost is passed, and because the protocol was just set to ZLink2, the ZLink2 branch
        // is taken.
        resolvePluginInfo(null, null);
    }

    public void copyDataFromZteLink(ZteLinkDevice zteLinkDevice) {
        model = zteLinkDevice.getDevicemodel();
        zteLinkDevice.getImei();
        // The SN is preferred and the MAC address is the fallback. If both are empty, oid keeps
        // its previous value.
        if (!TextUtils.isEmpty(zteLinkDevice.getSn())) {
            this.oid = zteLinkDevice.getSn();
        } else if (!TextUtils.isEmpty(zteLinkDevice.getMacaddress())) {
            this.oid = zteLinkDevice.getMacaddress();
        }
        this.name = zteLinkDevice.getDevicename();
        this.odm = String.valueOf(5);
        // The state defaults to OFFLINE and is raised to ONLINE only when the device reports that
        // it is online.
        state = OFFLINE;
        if (zteLinkDevice.isOnline()) {
            state = ONLINE;
        }

        ZLog.d(TAG, "copyDataFromZteLink:" + oid + "--state:" + state);

        menuState = ResideMenuState.RESIDE_MENU_STATE_OK;
        setDeviceAccessProtocol("MBB_ZTELINK");
        resolvePluginInfo(null, null);
    }

    public void copyDetailFromDevHost(DevHost devHost) {
        this.state = devHost.getDevState();
        this.menuState = devHost.getResideMenuState();
        this.model = devHost.getModule();

        String accessProtocol = devHost.getAccessType();
        Log.d(TAG,"copyDetailFromDevHost model:" + model + "--state:" + state + "--menuState:" + menuState);
        // A null or empty access type falls back to ZLink2, so resolvePluginInfo then takes the
        // ZLink2 branch.
        setDeviceAccessProtocol(TextUtils.isEmpty(accessProtocol) ? "SCP-ZLink2.0" : accessProtocol);
        resolvePluginInfo(devHost, null);
    }

    public synchronized void setLocalConnected(boolean localConnected) {
        this.localConnected = localConnected;
        ZLog.d(TAG,"setLocalConnected localConnected:" + localConnected + "--id:" + oid);
    }

    public synchronized void setLocalConnecting(boolean localConnecting) {
        this.localConnecting = localConnecting;
        ZLog.d(TAG,"setLocalConnecting localConnecting:" + localConnecting + "--id:" + oid);
    }

    public String getDeviceAccessProtocol() {
        return deviceAccessProtocol;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Any state other than UNBIND or UNINITED counts as bound, including UNKNOWN and OFFLINE.
     */
    public boolean isBondDevice () {
        return state != UNBIND && state != UNINITED;
    }

    public synchronized boolean isLocalConnected() {
        return localConnected;
    }

    public synchronized boolean isLocalConnecting() {
        return localConnecting;
    }

    public boolean isOnline() {
        return state == ONLINE;
    }

    public void setDeviceAccessProtocol(String deviceAccessProtocol) {
        this.deviceAccessProtocol = deviceAccessProtocol;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        // Leaves out authKey, the protocol, the connection flags and the plugin fields.
        return "BasicDeviceInfo{" +
                "model='" + model + '\'' +
                ", oid='" + oid + '\'' +
                ", name='" + name + '\'' +
                ", odm='" + odm + '\'' +
                ", state=" + state +
                ", isShare=" + isShare +
                ", menuState=" + menuState +
                ",index=" + index +
                '}';
    }
}
