/*
 * Builds form requests for a device's web command interface, with one public method per device
 * operation. Reads go to the get endpoint with a "cmd" field that names one or more
 * comma-separated values. Writes go to the set endpoint with a "goformId" field that names the
 * action, plus that action's arguments. A group of queries builds no fields at all and leaves the
 * choice of what to fetch to the inherited doHttpQuery. The binding, rename, unbind and
 * bound-status calls pass a null unit id and carry the device identifier in the form instead. The
 * class keeps no state of its own; each method returns the RequestHandle it gets back, except
 * sendLoggedHeartbeat.
 */
package com.talletia.linkpro.remotetransferlib;

import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talletia.ztelink.bean.device.DeviceOnLineState;
import com.talletia.ztelink.bean.device.IndicateLightBean;
import com.talletia.ztelink.bean.device.LimitNetworkInfoBean;
import com.talletia.ztelink.bean.mesh.HostNameList;
import com.talletia.ztelink.bean.mesh.MeshCapBindReList;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightData;
import com.talletia.ztelink.bean.mesh.MeshReIndicateLightList;
import com.talletia.ztelink.bean.mesh.RemoveMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.SearchMeshDeviceParam;
import com.talletia.ztelink.bean.mesh.WifiMeshDeviceList;
import com.talletia.ztelink.bean.mesh.WifiMeshTopoGraphList;
import com.talletia.ztelink.devicemanager.deviceinfo.BoundStatus;
import com.talletia.ztelink.devicemanager.deviceinfo.RealTimeRxTx;
import com.talletia.ztelink.devicemanager.deviceinfo.RemoteBondDeviceList;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.BodyLightSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceAllCapacity;
import com.talletia.ztelink.reserved.ahal.bean.DeviceBindResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceDetailInfo;
import com.talletia.ztelink.reserved.ahal.bean.DeviceSerialNumber;
import com.talletia.ztelink.reserved.ahal.bean.ExtendDeviceInfo;
import com.talletia.ztelink.reserved.ahal.bean.LD;
import com.talletia.ztelink.reserved.ahal.bean.LoginStatus;
import com.talletia.ztelink.reserved.ahal.bean.NativeValueStatus;
import com.talletia.ztelink.reserved.ahal.bean.PinPukStatus;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.ahal.bean.SignalCurrentResult;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectProcess;
import com.talletia.ztelink.reserved.ahal.bean.SignalDetectRecord;
import com.talletia.ztelink.reserved.ahal.bean.SupportSha256Status;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.utils.SHAUtil;

public class ZteRemoteHttpApiDeviceWeb60 extends AbstractZteRemoteHttpApiBase {

    /**
     * The string "1" serves two purposes: it is the multi_data flag on reads, and it is the
     * switched-on value for boolean settings, which pair it with the literal "0" for off.
     */
    public static final String ONE_VALUE = "1";
    public static final String TWO_VALUE = "2";

    /**
     * Fetches /config.json through the shared platform helper's singleton rather than through
     * sendRequest, with no form parameters, so the handler gets the body as plain text instead of
     * a typed bean.
     */
    public RequestHandle getWebuiConfigJsonText(String token, String unitId, TextHttpResponseHandler handler) {
        return ZteRemotePlatformHttpHelper.getInstance().httpGetWithoutParam(token, unitId, "/config.json",
                handler);
    }

    // 用户登录
    public RequestHandle login(String token, String unitId, String password, final RespHandler<CommonResult> handler) {
        // The password is Base64 encoded with NO_WRAP so the form value contains no line breaks;
        // for example "abc" is sent as "YWJj". getBytes uses the platform default charset, so the
        // bytes of non-ASCII passwords depend on it. This is a reversible encoding, unlike the
        // hashing in loginLD.
        RequestParams params = new RequestParams();
        String encodePassword = Base64.encodeToString(password.getBytes(), Base64.NO_WRAP);
        params.add("goformId", "LOGIN");
        params.add("password", encodePassword);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Hashed login: the password is SHA-256 hashed and uppercased, that result is joined with ld,
     * and the joined string is hashed and uppercased again; only the second digest is sent. The
     * uppercase step on the first digest matters because it becomes part of the second input, so
     * changing it changes what is sent. getLD in this class reads a value named LD through the get
     * endpoint.
     */
    public RequestHandle loginLD(String token, String unitId, String pwd, String ld, final RespHandler<CommonResult> handler) {
        // Reassigning pwd means only its digest, never the plain password, is combined with ld in
        // the next step.
        pwd = SHAUtil.sha256Encrypt(pwd).toUpperCase();
        RequestParams params = new RequestParams();
        params.add("goformId", "LOGIN");
        params.add("password", SHAUtil.sha256Encrypt(pwd + ld).toUpperCase());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Sends the check_web_conflict query as a one-way call. The handler's onSuccess is empty and
     * the RequestHandle is not returned, so callers can neither cancel the request nor see its
     * reply.
     */
    public void sendLoggedHeartbeat(String token, String unitId) {
        RespHandler<CommonResult> handler = new RespHandler<CommonResult>() {
            @Override
            public void onSuccess(CommonResult value) {
            }
        };

        RequestParams params = new RequestParams();
        params.add("cmd", "check_web_conflict");
        params.add("multi_data", ONE_VALUE);
        sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Builds no request fields: the token, unit id and LoginStatus handler go straight to the
     * inherited doHttpQuery, which decides what is queried.
     */
    public RequestHandle getLoginStatus(String token, String unitId, final RespHandler<LoginStatus> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle logout(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "LOGOUT");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Reads the outcome of a signal quality detection. startSignalQualityDetect,
     * getSignalQualityProcessInfo and cancelSignalQualityDetect drive the same detection through
     * their own commands.
     */
    public RequestHandle getCurrentSignalQualityDetectResultInfo(String token, String unitId, RespHandler<SignalCurrentResult> handler) {
        RequestParams param = new RequestParams();
        param.add("cmd", "signal_detect_quality");
        param.add("multi_data", ONE_VALUE);
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", param, handler);
    }

    /**
     * Sends the MAC under the mac key with ADD_DEVICE; removeChildren sends the same key with
     * DEL_DEVICE. The MAC string is passed on exactly as given, with no format check here.
     */
    public RequestHandle addToChildren(String token, String unitId, String deviceMacAddress, RespHandler<CommonResult> handler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "ADD_DEVICE");
        param.add("mac", deviceMacAddress);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", param, handler);
    }

    public RequestHandle removeChildren(String token, String unitId, String deviceMacAddress, RespHandler<CommonResult> handler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "DEL_DEVICE");
        param.add("mac", deviceMacAddress);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", param, handler);
    }


    /**
     * A single value read: cmd names one field and no multi_data flag is added, the same shape
     * used by getOnLineDeviceStatus.
     */
    public RequestHandle getEditedHostNameList(String token, String unitId, RespHandler<HostNameList> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "hostNameList");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    public RequestHandle getOnLineDeviceStatus(String token, String unitId, RespHandler<DeviceOnLineState> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "onlineState");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Reads the rule for one client MAC. The MAC goes under mac_addr, the same key that the add,
     * update and delete rule calls use, so one MAC string identifies the rule across all four.
     */
    public RequestHandle getLimitNetworkInfo(String token, String unitId, String macAddress, RespHandler<LimitNetworkInfoBean> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "child_mac_rule_info");
        params.add("mac_addr", macAddress);
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * flag chooses the identifier kind. When true, the call sends update_bind_unit with
     * imei=unitId; when false, it sends update_bind_unit_sn with sn=unitId. For example, flag
     * false and unitId "ABC" give sn=ABC. sendRequest then receives null as the unit id, so the
     * identity travels only in the form.
     */
    public RequestHandle renameDevice(String token, String unitId, String newDeviceName, boolean flag, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        if (flag) {
            params.add("goformId", "update_bind_unit");
            params.add("imei", unitId);
        } else {
            params.add("goformId", "update_bind_unit_sn");
            params.add("sn", unitId);
        }
        params.add("newdevicename", newDeviceName);
        return sendRequest(token, null, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Deletes the rule keyed by mac_addr. It needs no rule body, unlike the add and update calls.
     */
    public RequestHandle deleteLimitNetworkInfo(String token, String unitId, String macAddress, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_DELETE");
        params.add("mac_addr", macAddress);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Add and update send the same two fields and differ only in goformId. The rule body is the
     * bean's child_mac_rule_info string, passed through as it is; keyValue must be non-null,
     * because its getter is called directly.
     */
    public RequestHandle addLimitNetworkInfo(String token, String unitId, String macAddress, LimitNetworkInfoBean keyValue, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_ADD");
        params.add("mac_addr", macAddress);
        params.add("child_mac_rule_info", keyValue.getChild_mac_rule_info());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle getIndicateLightInfo(String token, String unitId, RespHandler<IndicateLightBean> handler) {
        RequestParams params = new RequestParams();
        // Reads four night-mode values in one request: cmd lists them comma-separated, and
        // multi_data=1 is sent with them.
        params.add("cmd", "night_mode_switch,night_mode_start_time,night_mode_end_time,night_mode_close_all_led");
        params.add("multi_data", ONE_VALUE);
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Sends the night-mode switch, start time and end time taken from keyValue under
     * SET_DEVICE_LED. keyValue must be non-null, because its getters are called directly.
     */
    public RequestHandle setIndicateLightInfo(String token, String unitId, IndicateLightBean keyValue, RespHandler<CommonResult> handler, boolean flag) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_DEVICE_LED");
        params.add("night_mode_switch", keyValue.getNight_mode_switch());
        params.add("night_mode_start_time", keyValue.getNight_mode_start_time());
        params.add("night_mode_end_time", keyValue.getNight_mode_end_time());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle updateLimitNetworkInfo(String token, String unitId, String macAddress, LimitNetworkInfoBean keyValue, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CHILD_MAC_RULE_UPDATE");
        params.add("mac_addr", macAddress);
        params.add("child_mac_rule_info", keyValue.getChild_mac_rule_info());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Sets night mode on one mesh node. The device name, mesh type and MAC identify the node, and
     * the three night-mode values use the same keys as setIndicateLightInfo; all six come from
     * keyValue.
     */
    public RequestHandle setMeshReIndicateLightInfo(String token, String unitId, MeshReIndicateLightData keyValue, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "NIGHT_MODE_INFO_SETTINGS");
        params.add("device_name", keyValue.getDevice_name());
        params.add("device_mesh_type", keyValue.getDevice_mesh_type());
        params.add("mac_address", keyValue.getMac_address());
        params.add("night_mode_switch", keyValue.getNight_mode_switch());
        params.add("night_mode_start_time", keyValue.getNight_mode_start_time());
        params.add("night_mode_end_time", keyValue.getNight_mode_end_time());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Maps the boolean to a string: true sends battery_enable=1 and false sends "0".
     * setBodyLightSetting maps its flag to circle_led_light the same way.
     */
    public RequestHandle setBatteryState(String token, String unitId, boolean flag, final RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DEVICE_BATTERY_SET");
        params.add("battery_enable", flag ? ONE_VALUE : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Uses the same parameterless doHttpQuery path as getLoginStatus, typed for
     * BatteryStateSetting.
     */
    public RequestHandle getBatteryState(String token, String unitId, final RespHandler<BatteryStateSetting> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle setBodyLightSetting(String token, String unitId, boolean flag, final RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CIRCLE_LIGHT_SWITCH");
        params.add("circle_led_light", flag ? ONE_VALUE : "0");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Reads circle_led_light as a single cmd; this is the same key that setBodyLightSetting
     * writes.
     */
    public RequestHandle getBodyLightSetting(String token, String unitId, final RespHandler<BodyLightSetting> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "circle_led_light");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Reboot, shutdown and factory reset each send only a goformId, with no arguments.
     */
    public RequestHandle rebootDevice(String token, String unitId, final RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "REBOOT_DEVICE");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle stopDevice(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SHUTDOWN_DEVICE");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle restoreFactorySettings(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "RESTORE_FACTORY_SETTINGS");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Uses the parameterless doHttpQuery path; getDeviceSerialNumber below does the same, typed
     * for its own bean.
     */
    public RequestHandle getDeviceDetailInfo(String token, String unitId, final RespHandler<DeviceDetailInfo> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle getDeviceSerialNumber(String token, String unitId, final RespHandler<DeviceSerialNumber> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    /**
     * The handler is typed as String, so the version arrives as a string rather than a bean.
     */
    public RequestHandle getWebApiVersion(String token, String unitId, RespHandler<String> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "web_api_version");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Enable and disable both send the current PIN under OldPinNumber. changePinByOldPinNumber
     * reuses the ENABLE_PIN id and differs only by also sending NewPinNumber.
     */
    public RequestHandle enablePinByPinNumber(String token, String unitId, String pinNumber, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENABLE_PIN");
        params.add("OldPinNumber", pinNumber);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle disablePinByPinNumber(String token, String unitId, String pinNumber, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DISABLE_PIN");
        params.add("OldPinNumber", pinNumber);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * ENTER_PIN sends the PIN under PinNumber. enterPuk puts the PUK in PUKNumber and the
     * replacement PIN under that same PinNumber key.
     */
    public RequestHandle enterPin(String token, String unitId, String pin, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENTER_PIN");
        params.add("PinNumber", pin);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Shares the ENABLE_PIN goformId with enablePinByPinNumber; only the extra NewPinNumber field
     * marks it as a change.
     */
    public RequestHandle changePinByOldPinNumber(String token, String unitId, String oldPinNumber, String newPinNumber, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENABLE_PIN");
        params.add("OldPinNumber", oldPinNumber);
        params.add("NewPinNumber", newPinNumber);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle enterPuk(String token, String unitId, String puk, String newPinNumber, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "ENTER_PUK");
        params.add("PUKNumber", puk);
        params.add("PinNumber", newPinNumber);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Reads the PIN, PIN status, PUK and modem main state together, with multi_data=1.
     */
    public RequestHandle getPinPukStatus(String token, String unitId, RespHandler<PinPukStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pinnumber,pin_status,puknumber,modem_main_state");
        params.add("multi_data", ONE_VALUE);
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }


    /**
     * Starts a detection run. Progress comes from getSignalQualityProcessInfo, the result from
     * getCurrentSignalQualityDetectResultInfo, and cancelSignalQualityDetect stops the run.
     */
    public RequestHandle startSignalQualityDetect(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SIGNAL_QUALITY_DETECT_START");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }


    public RequestHandle getSignalQualityProcessInfo(String token, String unitId, RespHandler<SignalDetectProcess> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "signal_detect_progress");
        params.add("multi_data", ONE_VALUE);
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    public RequestHandle getSignalQualityRecordInfo(String token, String unitId, RespHandler<SignalDetectRecord> handler) {
        RequestParams params = new RequestParams();
        // Builds the cmd list of ten record names, signal_detect_record_0 through
        // signal_detect_record_9, comma-separated with no trailing comma, so one request asks for
        // all ten slots.
        StringBuilder sb = new StringBuilder();
        sb.append("signal_detect_record_0,");
        sb.append("signal_detect_record_1,");
        sb.append("signal_detect_record_2,");
        sb.append("signal_detect_record_3,");
        sb.append("signal_detect_record_4,");
        sb.append("signal_detect_record_5,");
        sb.append("signal_detect_record_6,");
        sb.append("signal_detect_record_7,");
        sb.append("signal_detect_record_8,");
        sb.append("signal_detect_record_9");
        params.add("cmd", sb.toString());
        params.add("multi_data", ONE_VALUE);
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Uses the parameterless doHttpQuery path again; getExtendDeviceInfo and getCalibrateUnit
     * below follow it with their own handler types.
     */
    public RequestHandle getDeviceAllCapacity(String token, String unitId, final RespHandler<DeviceAllCapacity> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle getExtendDeviceInfo(String token, String unitId, final RespHandler<ExtendDeviceInfo> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    /**
     * Reads one attribute with the literal "1" as multi_data, the same value as ONE_VALUE.
     */
    public RequestHandle getSupportSha256Status(String token, String unitId, final RespHandler<SupportSha256Status> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "web_attr_if_support_sha256");
        params.add("multi_data", "1");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Passes two fields, both set to "0", into the doHttpQuery overload that accepts parameters.
     * getRealTimeStatus sends the identical pair and differs only in its handler type.
     */
    public RequestHandle getNativeValueStatus(String token, String unitId, final RespHandler<NativeValueStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("sts_received_flag_flag", "0");
        params.add("sms_received_flag_flag", "0");
        return doHttpQuery(token, unitId, params, handler);
    }

    public RequestHandle getRealTimeStatus(String token, String unitId, final RespHandler<RealTimeStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("sts_received_flag_flag", "0");
        params.add("sms_received_flag_flag", "0");
        return doHttpQuery(token, unitId, params, handler);
    }

    public RequestHandle getCalibrateUnit(String token, String unitId, RespHandler<CalibrateUnit> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle changePassword(String token, String unitId, String oldPassword, String newPassword, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        // Both passwords are Base64 encoded with NO_WRAP, the same way as in login, so "abc"
        // becomes "YWJj". No SHA-256 form of this request exists here.
        String oldPasswordEncoded = Base64.encodeToString(oldPassword.getBytes(), Base64.NO_WRAP);
        String newPasswordEncoded = Base64.encodeToString(newPassword.getBytes(), Base64.NO_WRAP);
        params.add("goformId", "CHANGE_PASSWORD");
        params.add("oldPassword", oldPasswordEncoded);
        params.add("newPassword", newPasswordEncoded);
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Reads the value named LD with multi_data=1; loginLD takes a parameter named ld.
     */
    public RequestHandle getLD(String token, String unitId, final RespHandler<LD> handler) {
        RequestParams param = new RequestParams();
        param.add("cmd", "LD");
        param.add("multi_data", ONE_VALUE);
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", param, handler);
    }

    /**
     * A non-negative index deletes that one record: index 3 sends SIGNAL_QUALITY_RECORD_DEL with
     * index=3, and index 0 is still a single delete. Any negative index, such as -1, sends
     * SIGNAL_QUALITY_RECORD_CLEAR with no index field.
     */
    public RequestHandle deleteSignalQualityRecord(String token, String unitId, int index, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        if (index >= 0) {
            params.add("goformId", "SIGNAL_QUALITY_RECORD_DEL");
            params.add("index", String.valueOf(index));
        } else {
            params.add("goformId", "SIGNAL_QUALITY_RECORD_CLEAR");
        }
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Each numeric argument becomes a decimal string through String.valueOf; for example, index 2
     * and quality 4 are sent as "2" and "4", and date 42 as "42". location is passed through
     * unchanged.
     */
    public RequestHandle addSignalQualityRecord(String token, String unitId, int index, long date, String location, int quality, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SIGNAL_QUALITY_RECORD_ADD");
        params.add("index", String.valueOf(index));
        params.add("date", String.valueOf(date));
        params.add("location", location);
        params.add("quality", String.valueOf(quality));
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Reads the transmit and receive throughput in one request. The handler type here is
     * RemoteRespHandler rather than RespHandler, as in getCurrentDeviceBoundStatus and
     * getBondDevicesFromZTEAccount.
     */
    public RequestHandle getRealTimeRxTx(String token, String unitId, RemoteRespHandler<RealTimeRxTx> handler) {
        RequestParams params = new RequestParams();
        params.add("multi_data", "1");
        params.add("cmd", "realtime_tx_thrpt,realtime_rx_thrpt");
        return sendRequest(token, unitId, "/goform/goform_get_cmd_process", params, handler);
    }

    public RequestHandle cancelSignalQualityDetect(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SIGNAL_QUALITY_DETECT_CANCEL");
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * The four mesh list queries that follow all use the parameterless doHttpQuery path and differ
     * only in the bean their handler expects.
     */
    public RequestHandle getWifiMeshDeviceList(String token, String unitId, RespHandler<WifiMeshDeviceList> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle getMeshCapBindReList(String token, String unitId, RespHandler<MeshCapBindReList> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle getWifiMeshTopoGraphList(String token, String unitId,
                                                  RespHandler<WifiMeshTopoGraphList> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle getMeshReIndicateLightList(String token, String unitId,
                                                    RespHandler<MeshReIndicateLightList> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    /**
     * Sends the MAC and the web mesh type from searchParam. searchParam must be non-null, because
     * both getters are called directly.
     */
    public RequestHandle searchMeshDevice(String token, String unitId, SearchMeshDeviceParam searchParam, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SEARCH_MESH_NODE");
        params.add("macAddress", searchParam.getMacAddress());
        params.add("web_mesh_type", searchParam.getWebMeshType());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Sends the node MAC and RE_macAddressList, both taken from removeParam as they stand; no list
     * formatting happens here.
     */
    public RequestHandle removeMeshDevice(String token, String unitId, RemoveMeshDeviceParam removeParam, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "REMOVE_MESH_NODE");
        params.add("macAddress", removeParam.getMacAddress());
        params.add("RE_macAddressList", removeParam.getReMacAddressList());
        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    public RequestHandle bindDeviceToZTEAccount(String token, String unitId, String nickName, String commonPwd, String deviceName,
                                                boolean flag, boolean blind, String accountName, RespHandler<DeviceBindResult> handler) {
        // flag chooses imei or sn exactly as in renameDevice. The other arguments fill fixed keys:
        // nickName goes in macaddress, accountName in devicetype, commonPwd in devicemodel and
        // deviceName in devicename. binding is always "force", and sendRequest gets a null unit
        // id.
        RequestParams params = new RequestParams();
        if (flag) {
            params.add("goformId", "set_bind_unit");
            params.add("imei", unitId);
        } else {
            params.add("goformId", "set_bind_unit_sn");
            params.add("sn", unitId);
        }
        params.add("macaddress", nickName);
        params.add("devicetype", accountName);
        params.add("devicemodel", commonPwd);
        params.add("devicename", deviceName);
        params.add("binding", "force");
        return sendRequest(token, null, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Sends cmd is_binding with the identifier under imei when flag is true and under sn
     * otherwise. As a read, it uses the get endpoint, still with a null unit id.
     */
    public RequestHandle getCurrentDeviceBoundStatus(String token, String ZTENumber, boolean flag, RemoteRespHandler<BoundStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "is_binding");
        if (flag) {
            params.add("imei", ZTENumber);
        } else {
            params.add("sn", ZTENumber);
        }
        return sendRequest(token, null, "/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Mirrors the bind call: flag picks del_bind_unit with imei or del_bind_unit_sn with sn, and
     * the unit id passed on is null.
     */
    public RequestHandle unbindDevice(String token, String ZTENumber, boolean flag, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        if (flag) {
            params.add("goformId", "del_bind_unit");
            params.add("imei", ZTENumber);
        } else {
            params.add("goformId", "del_bind_unit_sn");
            params.add("sn", ZTENumber);
        }
        return sendRequest(token, null, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Needs no device identifier: the list is requested with the token alone, and the unit id
     * passed on is null.
     */
    public RequestHandle getBondDevicesFromZTEAccount(String token, RemoteRespHandler<RemoteBondDeviceList> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "get_bind_unit");
        return sendRequest(token, null, "/goform/goform_get_cmd_process", params, handler);
    }
}
