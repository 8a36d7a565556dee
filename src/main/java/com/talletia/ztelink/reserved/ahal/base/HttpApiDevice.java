/*
 * Declares the device-level HTTP API as an abstract base over AbstractHttpApiBase and hands out
 * one shared implementation, HttpApiDeviceWeb60, through getInstance. Most operations are
 * abstract. A caller passes a RespHandler typed with the expected result bean, gets back a
 * RequestHandle for the request, and receives the outcome through the handler's callbacks. The few
 * concrete methods, the basic and extended device info queries, pass only the handler, plus a
 * cache flag where one is given, to inherited doHttpQuery helpers, so the request that goes out is
 * decided in the base class. The void methods return no RequestHandle, so there is nothing to
 * cancel or track for them.
 */
package com.talletia.ztelink.reserved.ahal.base;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talletia.ztelink.bean.device.ChildGroupListBean;
import com.talletia.ztelink.bean.device.GuestWiFiLeftTimeBean;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.InitialSetupFlagBean;
import com.talletia.ztelink.bean.device.InitialSetupWifiAndWebPasswordBean;
import com.talletia.ztelink.bean.device.LedBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.device.PPPoEMoveData;
import com.talletia.ztelink.bean.device.PPPoEMoveStatusBean;
import com.talletia.ztelink.bean.device.RDInfoBean;
import com.talletia.ztelink.bean.device.WiFiModuleSwitchBean;
import com.talletia.ztelink.bean.device.WifiMoveData;
import com.talletia.ztelink.bean.device.WifiMoveStatusBean;
import com.talletia.ztelink.bean.device.WifiSpeedStatus;
import com.talletia.ztelink.bean.mesh.HostNameList;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.ztelink.devicemanager.deviceinfo.BlackUrlBean;
import com.talletia.ztelink.devicemanager.deviceinfo.DeviceDataConnection;
import com.talletia.ztelink.reserved.ahal.bean.BasicDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.BodyLightSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceAllCapacity;
import com.talletia.ztelink.reserved.ahal.bean.DeviceCountryCode;
import com.talletia.ztelink.reserved.ahal.bean.DeviceMCC;
import com.talletia.ztelink.reserved.ahal.bean.DeviceSerialNumber;
import com.talletia.ztelink.reserved.ahal.bean.DeviceTR069URL;
import com.talletia.ztelink.reserved.ahal.bean.ExtendDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorCustom;
import com.talletia.ztelink.reserved.ahal.bean.IndicatorOdu;
import com.talletia.ztelink.reserved.ahal.bean.LD;
import com.talletia.ztelink.reserved.ahal.bean.LoginStatus;
import com.talletia.ztelink.reserved.ahal.bean.MeshDeployedBean;
import com.talletia.ztelink.reserved.ahal.bean.NativeValueStatus;
import com.talletia.ztelink.reserved.ahal.bean.OfflineDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.PinPukStatus;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.SignalCurrentResult;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectProcess;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectRecord;
import com.talletia.ztelink.reserved.ahal.bean.SupportSha256Status;
import com.talletia.ztelink.reserved.ahal.bean.TR069Flag;
import com.talletia.ztelink.reserved.ahal.bean.TR069UserImproveFlag;
import com.talletia.ztelink.reserved.ahal.web60.HttpApiDeviceWeb60;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;

/**
 * Only one concrete type is ever built here, so every caller of getInstance shares the same
 * HttpApiDeviceWeb60 object, and the void setters below act on that shared object rather than on a
 * per-caller copy.
 */
public abstract class HttpApiDevice extends AbstractHttpApiBase {

    /**
     * Typed as the concrete subclass but handed out as HttpApiDevice. It stays null until the
     * first getInstance call and is never reset anywhere in this class.
     */
    private static HttpApiDeviceWeb60 _instance = null;

    /**
     * Creates the instance lazily on the first call. The method is synchronized on the class, so
     * two threads that both see null cannot each construct an instance. Every later call returns
     * the same object.
     */
    public static synchronized HttpApiDevice getInstance() {
        if (_instance == null) {
            _instance = new HttpApiDeviceWeb60();
        }
        return _instance;
    }

    /**
     * The signal quality group works through three result beans: SignalDetectProcess,
     * SignalCurrentResult and SignalDetectRecord. Stored records are addressed by an int index. A
     * new record carries its date as a long, a free-text location and an int quality, and the
     * outcome is reported only as a CommonResult.
     */
    public abstract RequestHandle addSignalQualityRecord(int index, long date, String location, int quality,
                                                         RespHandler<CommonResult> handler);

    public abstract RequestHandle deleteSignalQualityRecord(int index, RespHandler<CommonResult> handler);

    public abstract RequestHandle startSignalQualityDetect(RespHandler<CommonResult> handler);

    public abstract RequestHandle getCurrentSignalQualityDetectResultInfo(RespHandler<SignalCurrentResult> handler);

    public abstract RequestHandle getSignalQualityRecordInfo(RespHandler<SignalDetectRecord> handler);

    public abstract RequestHandle getSignalQualityProcessInfo(RespHandler<SignalDetectProcess> handler);

    public abstract RequestHandle cancelSignalQualityDetect(RespHandler<CommonResult> handler);

    public abstract RequestHandle logout(RespHandler<CommonResult> handler);

    public abstract RequestHandle getLoginStatus(RespHandler<LoginStatus> handler);

    /**
     * The login variants differ only in their parameters: a bare password, a password with a user
     * name, or the forms that carry an ldValue. supportSHA256 is passed as a String rather than a
     * boolean, so the caller must supply its textual form.
     */
    public abstract RequestHandle login(String password, String supportSHA256, RespHandler<CommonResult> handler);

    public abstract RequestHandle loginWithUserName(String password, String username, String supportSHA256,
                                                    RespHandler<CommonResult> handler);

    /**
     * The parameter order here is password, then username, then ldValue. In loginWithUserName the
     * third argument is supportSHA256 instead, so swapping calls between the two needs the
     * arguments changed as well.
     */
    public abstract RequestHandle loginLDWithUserName(String password, String username, String ldValue,
                                                      RespHandler<CommonResult> handler);


    public abstract RequestHandle loginLD(String password, String ldValue, RespHandler<CommonResult> handler);

    public abstract RequestHandle getSupportSha256Status(RespHandler<SupportSha256Status> handler);

    public abstract RequestHandle getWebApiVersion(RespHandler<String> handler);

    public abstract RequestHandle getInitialSetupFlag(RespHandler<InitialSetupFlagBean> handler);

    public abstract RequestHandle enterPin(String pin, RespHandler<CommonResult> handler);

    public abstract RequestHandle getPinPukStatus(RespHandler<PinPukStatus> handler);

    public abstract RequestHandle enablePinByPinNumber(String pin, RespHandler<CommonResult> handler);

    public abstract RequestHandle disablePinByPinNumber(String pin, RespHandler<CommonResult> handler);

    public abstract RequestHandle changePinByOldPinNumber(String oldPin, String newPin, RespHandler<CommonResult> handler);

    /**
     * Unlike the other PIN methods, this one sends the PUK together with a PIN in a single
     * request. All of the PIN and PUK writes report back only a CommonResult.
     */
    public abstract RequestHandle enterPuk(String puk, String pin, RespHandler<CommonResult> handler);


    /**
     * This is the only abstract request here that takes a TextHttpResponseHandler instead of a
     * RespHandler, so the caller receives the response as text rather than as a parsed bean.
     */
    public abstract RequestHandle getWebuiConfigJsonText(TextHttpResponseHandler handler);


    /**
     * Passes the cache flag straight through to the inherited two-argument doHttpQuery. Apart from
     * that flag, the handler is the only input, and its BasicDeviceInfo type is the only thing
     * that separates this query from the extended one below.
     */
    public RequestHandle getOduBasicDeviceInfo(RespHandler<BasicDeviceInfo> handler, boolean cache) {
        return doHttpQuery(handler, cache);
    }

    /**
     * Unlike getOduBasicDeviceInfo, this variant and the Https one below take no cache flag. Each
     * hands the same handler to its own inherited helper, so the caller chooses the helper
     * explicitly instead of leaving the choice to doHttpQuery.
     */
    public RequestHandle getOduBasicDeviceInfoHttp(RespHandler<BasicDeviceInfo> handler) {
        return doHttpQueryHttp(handler);
    }

    public RequestHandle getOduBasicDeviceInfoHttps(RespHandler<BasicDeviceInfo> handler) {
        return doHttpQueryHttps(handler);
    }

    public RequestHandle getOduExtendDeviceInfo(RespHandler<ExtendDeviceInfo> handler, boolean cache) {
        return doHttpQuery(handler, cache);
    }

    /**
     * These four methods return void and take no handler, so the caller gets no completion
     * callback and no handle. The three boolean setters apply to the shared singleton, so a value
     * set by one caller affects all later users.
     */
    public abstract void sendLoggedHeartbeat();

    public abstract void setCurrentClient(boolean currentClient);

    public abstract void setOduDeviceIpInsteadOfUrl(boolean oduDeviceIpInsteadOfUrl);

    public abstract void setOduDeviceStatus(boolean oduDeviceStatus);

    public abstract RequestHandle getNativeValueStatus(RespHandler<NativeValueStatus> handler);

    public abstract RequestHandle getMeshDeployed(RespHandler<MeshDeployedBean> handler);

    public abstract RequestHandle getRealTimeStatus(RespHandler<RealTimeStatus> handler);

    public abstract RequestHandle getDeviceCountryCode(RespHandler<DeviceCountryCode> handler);

    public abstract RequestHandle setDeviceCountryCode(String value, RespHandler<CommonResult> handler);

    public abstract RequestHandle getDeviceMCC(RespHandler<DeviceMCC> handler);

    public abstract RequestHandle rebootDevice(RespHandler<CommonResult> handler);

    public abstract RequestHandle stopDevice(RespHandler<CommonResult> handler);

    public abstract RequestHandle restoreFactorySettings(RespHandler<CommonResult> handler);

    public abstract RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> handler);

    /**
     * Fetches the same bean type as getOduBasicDeviceInfo but through the one-argument doHttpQuery
     * overload, so no cache choice is made at this level.
     */
    public RequestHandle getBasicDeviceInfo(RespHandler<BasicDeviceInfo> handler) {
        return doHttpQuery(handler);
    }

    public RequestHandle getExtendDeviceInfo(RespHandler<ExtendDeviceInfo> handler) {
        return doHttpQuery(handler);
    }

    /**
     * isFirstUse travels alongside the enable flag in the same request, so a first-run screen and
     * a later settings change both go through this one method.
     */
    public abstract RequestHandle setUserImprovement(boolean enable, boolean isFirstUse, RespHandler<CommonResult> handler);

    public abstract RequestHandle getTR069UserImproveFlag(RespHandler<TR069UserImproveFlag> handler);

    /**
     * Takes both the new opMode and lastSingleWanMode as strings, so the caller must supply the
     * previous single-WAN mode along with the target mode.
     */
    public abstract RequestHandle setWanMode(String opMode, String lastSingleWanMode, RespHandler<CommonResult> handler);

    public abstract RequestHandle getGuestWiFiLeftTime(RespHandler<GuestWiFiLeftTimeBean> handler);

    public abstract RequestHandle getWifiSpeed(RespHandler<WifiSpeedStatus> handler);

    /**
     * The high and low priority MAC lists are each passed as a single String rather than as a
     * collection, so the caller formats the list before calling.
     */
    public abstract RequestHandle setWifiSpeed(boolean enable, String highMacList, String lowMacList, RespHandler<CommonResult> handler);

    /**
     * multiUser is sent together with the old and new passwords, so the same call serves both
     * single-user and multi-user devices.
     */
    public abstract RequestHandle changePassword(String oldPwd, String newPwd, boolean multiUser, RespHandler<CommonResult> handler);

    public abstract RequestHandle getIndicateLightInfo(RespHandler<IndicateLightBean> handler);

    /**
     * The handler is the second argument here, not the last as in most methods, with isChange
     * after it. Callers must keep this order. The whole IndicateLightBean is sent, not just the
     * changed fields.
     */
    public abstract RequestHandle setIndicateLightInfo(IndicateLightBean info, RespHandler<CommonResult> handler, boolean isChange);

    public abstract RequestHandle openCommonWifiSetting(boolean guestMode, boolean open, RespHandler<CommonResult> handler);

    /**
     * The PPPoE move and Wi-Fi move operations each come as three methods: one that reads the data
     * to move, one that starts the move and returns only a CommonResult, and one that reads the
     * status bean.
     */
    public abstract RequestHandle getPPPoEMoveData(RespHandler<PPPoEMoveData> handler);

    public abstract RequestHandle startPPPoEMove(RespHandler<CommonResult> handler);

    public abstract RequestHandle getPPPoEMoveStatus(RespHandler<PPPoEMoveStatusBean> handler);

    public abstract RequestHandle getWifiMoveData(RespHandler<WifiMoveData> handler);

    public abstract RequestHandle startWifiMove(RespHandler<CommonResult> handler);

    public abstract RequestHandle getWifiMoveStatus(RespHandler<WifiMoveStatusBean> handler);

    public abstract RequestHandle setWifi5(String value, RespHandler<CommonResult> handler);

    public abstract RequestHandle getBodyLightSetting(RespHandler<BodyLightSetting> handler);

    public abstract RequestHandle setBodyLightSetting(boolean enable, RespHandler<CommonResult> handler);

    public abstract RequestHandle getWiFiModuleSwitch(RespHandler<WiFiModuleSwitchBean> handler);

    public abstract RequestHandle getOfflineDevicesInfo(RespHandler<OfflineDeviceList> handler);

    /**
     * These offline-device and limit-network calls are keyed by a MAC address string.
     * addLimitNetworkInfo and updateLimitNetworkInfo take the same bean type and are kept as
     * separate requests.
     */
    public abstract RequestHandle deleteOfflineDevice(String macAddress, RespHandler<CommonResult> handler);

    public abstract RequestHandle getLimitNetworkInfo(String macAddress, RespHandler<LimitNetworkInfoBean> handler);

    public abstract RequestHandle addLimitNetworkInfo(String macAddress, LimitNetworkInfoBean bean, RespHandler<CommonResult> handler);

    public abstract RequestHandle updateLimitNetworkInfo(String macAddress, LimitNetworkInfoBean bean, RespHandler<CommonResult> handler);

    public abstract RequestHandle deleteLimitNetworkInfo(String macAddress, RespHandler<CommonResult> handler);

    public abstract RequestHandle setSipAlg(boolean enable, RespHandler<CommonResult> handler);

    public abstract RequestHandle setPrivacy(String privacyPolicy, String serviceImprovement, RespHandler<CommonResult> handler);

    public abstract RequestHandle getLedState(RespHandler<LedBean> handler);

    /**
     * getConnectionData and setConnectionData are keyed by MAC. The setter sends the connection
     * type as a plain String.
     */
    public abstract RequestHandle getConnectionData(String macAddress, RespHandler<DeviceDataConnection> handler);

    public abstract RequestHandle setConnectionData(String macAddress, String type, RespHandler<CommonResult> handler);

    public abstract RequestHandle setIpv6(String value, RespHandler<CommonResult> handler);

    public abstract RequestHandle getWifiMeshDeviceList(RespHandler<WifiMeshDeviceList> handler);

    /**
     * searchMeshDevice and removeMeshDevice take dedicated parameter beans instead of loose
     * arguments, so their request fields are defined by SearchMeshDeviceParam and
     * RemoveMeshDeviceParam.
     */
    public abstract RequestHandle searchMeshDevice(SearchMeshDeviceParam bean, RespHandler<CommonResult> handler);

    public abstract RequestHandle getBatteryState(RespHandler<BatteryStateSetting> handler);

    public abstract RequestHandle setBatteryState(boolean enable, RespHandler<CommonResult> handler);

    /**
     * The child-group and host-name edits are keyed by a MAC string. getEditedHostNameList and
     * getChildGroupList read back the resulting lists.
     */
    public abstract RequestHandle addToChildren(String mac, RespHandler<CommonResult> handler);

    public abstract RequestHandle removeChildren(String mac, RespHandler<CommonResult> handler);

    public abstract RequestHandle editHostName(String mac, String newHostName, RespHandler<CommonResult> handler);

    public abstract RequestHandle getEditedHostNameList(RespHandler<HostNameList> handler);

    public abstract RequestHandle getChildGroupList(RespHandler<ChildGroupListBean> handler);

    public abstract RequestHandle getLD(RespHandler<LD> handler);

    public abstract RequestHandle getRDInfo(RespHandler<RDInfoBean> handler);

    public abstract RequestHandle getIndicateLightInfoCustom(RespHandler<IndicatorCustom> handler);

    /**
     * The custom light settings are sent as two strings, one for the circle LED and one for body
     * breathing. The ODU variant sends a single status string.
     */
    public abstract RequestHandle setIndicateLightInfoCustom(String circleLedLight, String bodyLedBreath, RespHandler<CommonResult> handler);

    public abstract RequestHandle getIndicateLightInfoOdu(RespHandler<IndicatorOdu> handler);

    public abstract RequestHandle setIndicateLightInfoOdu(String status, RespHandler<CommonResult> handler);

    /**
     * Mesh RE indicator lights are read as a list but written one entry at a time through
     * MeshReIndicateLightData.
     */
    public abstract RequestHandle getMeshReIndicateLightList(RespHandler<MeshReIndicateLightList> handler);

    public abstract RequestHandle setMeshReIndicateLightInfo(MeshReIndicateLightData bean, RespHandler<CommonResult> handler);

    public abstract RequestHandle getMeshCapBindReList(RespHandler<MeshCapBindReList> handler);

    public abstract RequestHandle removeMeshDevice(RemoveMeshDeviceParam bean, RespHandler<CommonResult> handler);

    /**
     * Takes its parameters as HttpApiWlan.WpsParameters, a nested type of the WLAN API in the same
     * package, so changes to that type affect this signature.
     */
    public abstract RequestHandle startWps(HttpApiWlan.WpsParameters wpsParameters, RespHandler<CommonResult> handler);

    public abstract RequestHandle setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean bean, RespHandler<CommonResult> handler);

    public abstract RequestHandle setWifiGuestTimeDelay(RespHandler<CommonResult> handler);

    public abstract RequestHandle getDeviceSerialNumber(RespHandler<DeviceSerialNumber> handler);

    public abstract RequestHandle getDeviceTR069Flag(RespHandler<TR069Flag> handler);

    /**
     * The TR069 flag and URL setters both send a plain String value and return only a
     * CommonResult. Their getters return the typed TR069Flag and DeviceTR069URL beans.
     */
    public abstract RequestHandle setDeviceTR069Flag(String value, RespHandler<CommonResult> handler);

    public abstract RequestHandle getDeviceAllCapacity(RespHandler<DeviceAllCapacity> handler);

    public abstract RequestHandle getDeviceTR069URL(RespHandler<DeviceTR069URL> handler);

    public abstract RequestHandle setDeviceTR069URL(String value, RespHandler<CommonResult> handler);

    public abstract RequestHandle getWifiMeshTopoGraphList(RespHandler<WifiMeshTopoGraphList> handler);

    public abstract RequestHandle getBlackUrlByMac(String mac, RespHandler<BlackUrlBean> handler);

    /**
     * The blocked URL list is sent as one String per MAC, so the caller builds the list text
     * before calling.
     */
    public abstract RequestHandle setBlackUrlByMac(String mac, String urlList, RespHandler<CommonResult> handler);

}
