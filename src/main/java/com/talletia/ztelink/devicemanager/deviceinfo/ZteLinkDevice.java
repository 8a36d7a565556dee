/*
 * Represents one managed device by its identifiers and tracks whether it is reachable. Identifiers
 * come from another device through copy, from RemoteBondDeviceList parsing, or from the local
 * record when setManagedDevicesInfo is called. getDeviceDetailInfo asks DeviceManagerEntry for the
 * remote state by serial number, and every outcome ends in feedBackState, which stores the flag
 * and notifies the callback. isOnline then combines that remote flag with the separately set LAN
 * flag.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.data.ManagedDevicesInfo;
import com.talletia.ztelink.devicemanager.DeviceManagerEntry;

public class ZteLinkDevice {
    private static final String TAG = "ZteLinkDevice";

    /**
     * Identifier fields default to "" rather than null, so the TextUtils.isEmpty checks below
     * treat unset and blank values alike.
     */
    public String imei = "";
    public String sn = "";
    public String macaddress = "";
    public String devicemodel = "";
    public String devicename = "";
    public String devicetype = "";

    public boolean online = false;

    /**
     * Set only through setInLan. A true value makes isOnline return true even when the remote
     * check reported offline.
     */
    public boolean inLan=false;
    public boolean lastTotalOnline=false;
    /**
     * The same object the caller passed in, not a copy. setInitFlag writes into its local device
     * record, so every holder of that object sees the change.
     */
    public ManagedDevicesInfo managedDevicesInfo;
    public ZteLinkDataUpdateCallback zteLinkDataUpdateCallback;

    public ZteLinkDevice() {
    }

    /**
     * Copies only the six identifier strings; online, inLan, the managed info and the callback
     * keep this object's own values.
     */
    public void copy(ZteLinkDevice other){
        setImei(other.imei);
        setSn(other.sn);
        setMacaddress(other.macaddress);
        setDevicemodel(other.devicemodel);
        setDevicename(other.devicename);
        setDevicetype(other.devicetype);
    }

    /**
     * Requires managedDevicesInfo and its local device to be non-null, or it throws
     * NullPointerException. The device type is not copied and keeps its previous value.
     */
    public void copyDataFromLocal(){
        setImei(managedDevicesInfo.mLocalDevice.mImei);
        setSn(managedDevicesInfo.mLocalDevice.mSerialNumber);
        Log.d(TAG,"copyDataFromLocal sn:"+managedDevicesInfo.mLocalDevice.mSerialNumber);
        setMacaddress(managedDevicesInfo.mLocalDevice.mMacaddress);
        setDevicemodel(managedDevicesInfo.mLocalDevice.mDeviceModel);
        setDevicename(managedDevicesInfo.mLocalDevice.mDeviceName);
    }

    /**
     * The callback receives true whatever the state, so listeners must read the state through
     * isOnline.
     */
    public void feedBackState(boolean on){
        this.online = on;
        Log.d(TAG,"feedBackState:"+this.online);
        if (zteLinkDataUpdateCallback!=null){
            zteLinkDataUpdateCallback.onZteLinkDetail(true);
        }
    }

    public void getDeviceDetailInfo(Context context){
        // Without a serial number, no request is made and the device is marked offline at once;
        // the callback is still notified.
        if (TextUtils.isEmpty(sn)){
            feedBackState(false);
            return;
        }
        DeviceManagerEntry.getInstance(context).getOnLineDeviceStatus(sn, new DeviceManagerEntry.Callback<DeviceOnLineState>() {
            @Override
            public void onFailure() {
                Log.d(TAG,"getDeviceDetailInfo onFailure");
                feedBackState(false);
            }

            @Override
            public void onSuccess(DeviceOnLineState data) {
                Log.d(TAG,"getDeviceDetailInfo onSuccess data:"+data);
                if (data!=null){
                    String res=data.getResult();
                    // Only the exact text "online" counts. Any other result, including null, marks
                    // the device offline.
                    feedBackState("online".equals(res));
                }else {
                    feedBackState(false);
                }
            }
        });

    }

    public String getDevicemodel() {
        return devicemodel;
    }

    public String getDevicename() {
        return devicename;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public String getImei() {
        return imei;
    }

    public String getMacaddress() {
        return macaddress;
    }

    public ManagedDevicesInfo getManagedDevicesInfo() {
        return managedDevicesInfo;
    }

    public String getSn() {
        return sn;
    }

    public boolean isOnline() {
        boolean res=online||inLan;
        Log.d(TAG,"isOnline online:"+online+"--inLan:"+inLan+"--res:" + res);
        return res;
    }

    public void setDevicemodel(String devicemodel) {
        this.devicemodel = devicemodel;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInLan(boolean inLan) {
        this.inLan = inLan;
    }

    /**
     * Does nothing when no managed info is attached. Otherwise it updates the shared local record,
     * not a field of this object.
     */
    public void setInitFlag(boolean inited){
        Log.d(TAG,"setInitFlag init:"+inited+"--mac:"+this.macaddress);
        if (managedDevicesInfo!=null) {
            managedDevicesInfo.mLocalDevice.isInited = inited;
        }
    }

    /**
     * Passing null throws in copyDataFromLocal after the field has already been set, so the
     * identifiers are not refreshed.
     */
    public void setManagedDevicesInfo(ManagedDevicesInfo managedDevicesInfo) {
        this.managedDevicesInfo = managedDevicesInfo;
        copyDataFromLocal();
    }

    public void setMacaddress(String macaddress) {
        this.macaddress = macaddress;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setZteLinkDataUpdateCallback(ZteLinkDataUpdateCallback zteLinkDataUpdateCallback) {
        this.zteLinkDataUpdateCallback = zteLinkDataUpdateCallback;
    }

    /**
     * True when either the serial number or imei is non-empty; for example, sn "" with imei "123"
     * gives true.
     */
    public boolean supportBind(){
        return !TextUtils.isEmpty(this.sn)||!TextUtils.isEmpty(this.imei);
    }

    public void setOnline(boolean online) {
        this.online = online;
        Log.d(TAG,"setOnline:"+online);
    }

    @Override
    public String toString() {
        return "ZteLinkDevice{" +
                "imei='" + imei + '\'' +
                ", sn='" + sn + '\'' +
                ", macaddress='" + macaddress + '\'' +
                ", devicemodel='" + devicemodel + '\'' +
                ", devicename='" + devicename + '\'' +
                ", devicetype='" + devicetype + '\'' +
                ", online=" + online +
                ", inLan=" + inLan +
                ", managedDevicesInfo=" + managedDevicesInfo +
                ", zteLinkDataUpdateCallback=" + zteLinkDataUpdateCallback +
                '}';
    }
}
