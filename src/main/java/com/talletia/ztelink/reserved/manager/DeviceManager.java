/*
 * Serves as one shared entry point for device, login, mesh, indicator light, Wi-Fi, PIN and
 * signal-quality operations. Each operation method except getWebApiVersion, getWebConfigValue and
 * isInited passes its parameters to the inherited handleData in the order they are declared and
 * returns nothing. Results can therefore reach the caller only through the CallbackInterface or
 * SdkCallback it supplies, and the methods that take no callback report nothing back. The three
 * exceptions return at once from static methods of DeviceManagerImplement. SdkManager drives the
 * lifecycle: it calls deinitManager during deinitSdk and reads isInited in isSdkInited.
 */
package com.talletia.ztelink.reserved.manager;

import com.talletia.ztelink.SdkCallback;
import com.talletia.ztelink.bean.Result;
import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.data.WpsModeCode;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.talletia.ztelink.reserved.manager.interfaces.DeviceManagerInterface;

/*
 * Device Manager for checking Device Information
 */
public class DeviceManager extends BaseManager implements DeviceManagerInterface {
    /**
     * Holds the instance handed out by getInstance. It stays null until the first call, and
     * deinitManager does not clear it, so the same object is returned after a deinit.
     */
    private static DeviceManager _instance;

    /**
     * Synchronized on the class, so two threads making the first call together cannot each build
     * an instance. Later calls return the stored object.
     */
    public static synchronized DeviceManager getInstance() {
        if (_instance == null) {
            _instance = new DeviceManager();
        }
        return _instance;
    }

    /**
     * Forwards the MAC, then the bean, then the callback. updateLimitNetworkInfo uses the same
     * three-part shape, and deleteLimitNetworkInfo and getLimitNetworkInfo drop the bean.
     */
    @Override
    public void addLimitNetworkInfo(String macAddress, LimitNetworkInfoBean addLimitNetworkBean, CallbackInterface callback) {
        handleData(macAddress, addLimitNetworkBean,callback);
    }

    /**
     * The date arrives as a long and the quality as an int. Both are passed on unchanged with
     * index and location, and no range check is made here, so an index of -1 or a quality of 0 is
     * forwarded as given.
     */
    @Override
    public void addSignalQualityRecord(int index, long date, String location, int quality, CallbackInterface callback) {
        handleData(index, date, location, quality, callback);
    }

    /**
     * Same shape as removeChildren: one MAC string and the callback, with no null or format check
     * before forwarding.
     */
    @Override
    public void addToChildren(String mac, CallbackInterface callback) {
        handleData(mac, callback);
    }

    /**
     * Counterpart of startSignalQualityDetect. Both forward only the callback, so no argument here
     * selects which detection is cancelled.
     */
    @Override
    public void cancelSignalQualityDetect(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Called from SdkManager.deinitSdk after pending HTTP requests are cancelled. It forwards no
     * arguments and no callback, so its outcome is not reported to the caller.
     */
    public void deinitManager() {
        handleData();
    }

    @Override
    public void deleteLimitNetworkInfo(String macAddress, CallbackInterface callback) {
        handleData(macAddress,callback);
    }

    @Override
    public void deleteOfflineDevice(String macAddress, CallbackInterface callback) {
        handleData(macAddress, callback);
    }

    @Override
    public void deleteSignalQualityRecord(int index, CallbackInterface callback) {
        handleData(index, callback);
    }


    /**
     * Takes no callback and forwards nothing, so completion is not reported through this method.
     */
    @Override
    public void doGetWebConfigForDeviceChange() {

        handleData();
    }

    /**
     * The same PIN string and the flag are forwarded together whether isEnable is true or false.
     */
    @Override
    public void enablePin(String pin, boolean isEnable, CallbackInterface callback) {
        handleData(pin, isEnable, callback);
    }

    @Override
    public void getBatteryEnableState(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Reads by MAC. setBlackUrlByMac adds a name string after the MAC.
     */
    @Override
    public void getBlackUrlByMac(String mac, CallbackInterface callback) {
        handleData(mac, callback);
    }

    @Override
    public void getBodyLightSetting(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getChildGroupList(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getConnectionData(String mac, CallbackInterface callback) {
        handleData(mac, callback);
    }

    @Override
    public void getCurrentSignalQualityDetectResultInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceBasicInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceCapacity(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceCountryCode(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceExtendInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceMCC(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceSerialNumber(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceTR069Flag(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getDeviceTR069URL(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getGuestWiFiLeftTime(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getHistoryMeshDevice(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getHostNameList(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * This and the Http and Https variants below differ only in method name. Each forwards just
     * the callback.
     */
    @Override
    public void getIduDeviceBasicInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIduDeviceBasicInfoHttp(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIduDeviceBasicInfoHttps(CallbackInterface callback) { handleData(callback); }

    @Override
    public void getIduDeviceExtendInfo(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The plain, Custom and Odu getters each forward only the callback. Their setters take
     * different inputs: a bean with a flag, two strings, or one string.
     */
    @Override
    public void getIndicateLightInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIndicateLightInfoCustom(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getIndicateLightInfoOdu(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getInitialSetupFlag(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getLedState(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getLimitNetworkInfo(String macAddress, CallbackInterface callback) {
        handleData(macAddress,callback);
    }

    @Override
    public void getLoginStatus(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getMeshDeployed(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getMeshReIndicateLightList(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOduDeviceBasicInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOduDeviceExtendInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOfflineDevicesInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getOnlineMeshDevice(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getPPPoEMoveData(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getPPPoEMoveStatus(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getRDInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getSignalQualityProcessInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getSignalQualityRecordInfo(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getSimCardStatus(CallbackInterface callback) {
        handleData(callback);
    }


    @Override
    public void getTR069UserImproveFlag(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getTopoDataOfMeshedDevices(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Unlike the request methods, this returns synchronously from a static DeviceManagerImplement
     * call, with no callback. The value depends on state held there.
     */
    public String getWebApiVersion(){
        return DeviceManagerImplement.getWebApiVersion();
    }

    /**
     * The key goes straight to DeviceManagerImplement, so a null or unknown key yields whatever
     * that static method returns.
     */
    public String getWebConfigValue(String key){
        return DeviceManagerImplement.getWebConfigValue(key);
    }

    @Override
    public void getWiFiModuleSwitch(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getWifiMoveData(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getWifiMoveStatus(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void getWifiSpeed(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Takes an SdkCallback<Result> rather than a CallbackInterface, the same callback type that
     * SdkManager.initSdk accepts.
     */
    public void initManagerForCallback(SdkCallback<Result> initCallback){
        handleData(initCallback);
    }

    /**
     * SdkManager.isSdkInited requires this to be true, as well as its own state and context,
     * before it reports the SDK as ready.
     */
    public boolean isInited() {
        return DeviceManagerImplement.isInited();
    }


    /**
     * Forwards only the password. loginWithUserName puts the user name before it.
     */
    @Override
    public void login(String loginPassword, CallbackInterface callback) {
        handleData(loginPassword, callback);
    }


    @Override
    public void loginWithUserName(String username, String loginPassword, CallbackInterface callback) {
        handleData(username,loginPassword, callback);
    }

    @Override
    public void logout(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * multiUser is forwarded alongside both passwords. This class never hashes or compares either
     * password itself.
     */
    @Override
    public void modifyLoginPassword(String oldPassword, String newPassword, boolean multiUser, CallbackInterface callback) {
        handleData(oldPassword, newPassword, multiUser, callback);
    }

    /**
     * oPin is forwarded before nPin. Both are plain strings, so swapped arguments still compile
     * and are sent swapped.
     */
    @Override
    public void modifyPin(String oPin, String nPin, CallbackInterface callback) {
        handleData(oPin, nPin, callback);
    }

    /**
     * guestMode comes before open. A swapped pair of booleans compiles and is forwarded unchanged.
     */
    @Override
    public void openCommonWifiSetting(boolean guestMode, boolean open, CallbackInterface callback) {
        handleData(guestMode, open, callback);
    }

    /**
     * No arguments and no callback, so whether the reboot happens is not reported here. shutDown,
     * by contrast, takes a callback.
     */
    @Override
    public void rebootDevice() {
        handleData();
    }

    @Override
    public void removeChildren(String mac, CallbackInterface callback) {
        handleData(mac, callback);
    }

    /**
     * The mesh parameter object is forwarded whole. Any fields it needs are not checked here.
     */
    @Override
    public void removeMeshDevice(RemoveMeshDeviceParam param, CallbackInterface callback) {
        handleData(param, callback);
    }

    /**
     * Like rebootDevice, this takes no callback, so the result of the reset is not reported
     * through this method.
     */
    @Override
    public void restoreFactorySettings() {
        handleData();
    }

    @Override
    public void searchMeshDevice(SearchMeshDeviceParam param, CallbackInterface callback) {
        handleData(param, callback);
    }

    @Override
    public void setBatteryEnableState(boolean batteryState, CallbackInterface callback) {
        handleData(batteryState, callback);
    }

    @Override
    public void setBlackUrlByMac(String mac, String name, CallbackInterface callback) {
        handleData(mac, name, callback);
    }

    @Override
    public void setBodyLightSetting(boolean enable, CallbackInterface callback) {
        handleData(enable, callback);
    }

    @Override
    public void setConnectionData(String macAddress, String type, CallbackInterface callback) {
        handleData(macAddress, type, callback);
    }

    /**
     * Forwards the flag alone with no callback, as setOduDeviceIpInsteadOfUrl and
     * setOduDeviceStatus do.
     */
    @Override
    public void setCurrentClient(boolean currentClient) {
        handleData(currentClient);
    }

    @Override
    public void setDeviceCountryCode(String countryCode, CallbackInterface callback) {
        handleData(countryCode, callback);
    }

    /**
     * The flag is a String here, not a boolean, and is forwarded as given together with the
     * callback.
     */
    @Override
    public void setDeviceTR069Flag(String enable, CallbackInterface callback) {
        handleData(enable, callback);
    }

    @Override
    public void setDeviceTR069URL(String url, CallbackInterface callback) {
        handleData(url, callback);
    }

    /**
     * The callback sits between the bean and useNewAP, and handleData receives them in that same
     * order. In most other methods the callback comes last.
     */
    @Override
    public void setIndicateLightInfo(IndicateLightBean indicateLightBean, CallbackInterface callback, boolean useNewAP) {
        handleData(indicateLightBean, callback, useNewAP);
    }

    @Override
    public void setIndicateLightInfoCustom(String circleLedLight, String bodyLedBreath, CallbackInterface callback) {
        handleData(circleLedLight, bodyLedBreath, callback);
    }

    /**
     * The switch value is a string rather than a boolean and is forwarded unchanged.
     */
    @Override
    public void setIndicateLightInfoOdu(String sSwitch, CallbackInterface callback) {
        handleData(sSwitch, callback);
    }

    @Override
    public void setIpv6(String value, CallbackInterface callback) {
        handleData(value, callback);
    }

    @Override
    public void setMeshReIndicateLightInfo(MeshReIndicateLightData meshReIndicateLightData, CallbackInterface callback) {
        handleData(meshReIndicateLightData, callback);
    }

    @Override
    public void setOduDeviceIpInsteadOfUrl(boolean oduDeviceIpInsteadOfUrl) {
        handleData(oduDeviceIpInsteadOfUrl);
    }

    /**
     * oduDeviceStatus is forwarded alone. As with the other setOdu methods, there is no callback.
     */
    @Override
    public void setOduDeviceStatus(boolean oduDeviceStatus) {
        handleData(oduDeviceStatus);
    }

    /**
     * Both values are strings and keep their order: the privacy policy first, then the service
     * improvement value.
     */
    @Override
    public void setPrivacy(String privacyPolicy, String serviceImprovement, CallbackInterface callback) {
        handleData(privacyPolicy, serviceImprovement, callback);
    }

    @Override
    public void setSipAlg(boolean enable, CallbackInterface callback) {
        handleData(enable, callback);
    }

    /**
     * changeChecked is forwarded before isChecked. Both are booleans, so their order is the only
     * thing that tells them apart.
     */
    @Override
    public void setUserImprovement(boolean changeChecked, boolean isChecked, CallbackInterface callback) {
        handleData(changeChecked, isChecked, callback);
    }

    /**
     * opMode precedes lastSingleWanMode, and neither string is checked here.
     */
    @Override
    public void setWanMode(String opMode, String lastSingleWanMode, CallbackInterface callback) {
        handleData(opMode, lastSingleWanMode, callback);
    }

    @Override
    public void setWifi5(String value, CallbackInterface callback) {
        handleData(value, callback);
    }

    @Override
    public void setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean setinitialSetupWifiAndWebPasswordBean, CallbackInterface callback) {
        handleData(setinitialSetupWifiAndWebPasswordBean, callback);
    }

    /**
     * Forwards only the callback. No length of delay is passed from this side.
     */
    @Override
    public void setWifiGuestTimeDelay(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The high and low MAC lists each arrive as a single string. Any splitting or format checking
     * is not done in this method.
     */
    @Override
    public void setWifiSpeed(boolean enable, String highMacList, String lowMacList, CallbackInterface callback) {
        handleData(enable, highMacList, lowMacList, callback);
    }

    @Override
    public void shutDown(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Starts the move with only the callback. getPPPoEMoveStatus and getPPPoEMoveData read its
     * progress and results in the same way.
     */
    @Override
    public void startPPPoEMove(CallbackInterface callback) {
        handleData(callback);
    }

    @Override
    public void startSignalQualityDetect(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * Pairs with getWifiMoveStatus and getWifiMoveData, in the same way as startPPPoEMove.
     */
    @Override
    public void startWifiMove(CallbackInterface callback) {
        handleData(callback);
    }

    /**
     * The access point, the WPS mode and the PIN string are forwarded together, with no check
     * on the PIN here.
     */
    @Override
    public void startWps(AccessPointInfo apInfo, WpsModeCode wpsModeCode, String pin, CallbackInterface callback) {
        handleData(apInfo, wpsModeCode, pin, callback);
    }

    @Override
    public void unlockPin(String pin, CallbackInterface callback) {
        handleData(pin, callback);
    }

    /**
     * The PUK is forwarded before the PIN. Both are unchecked strings.
     */
    @Override
    public void unlockPuk(String puk, String pin, CallbackInterface callback) {
        handleData(puk, pin, callback);
    }

    @Override
    public void updateLimitNetworkInfo(String macAddress, LimitNetworkInfoBean updateLimitNetworkBean, CallbackInterface callback) {
        handleData(macAddress, updateLimitNetworkBean, callback);
    }
}
