/*
 * Maps the device operations of the HttpApiDevice contract onto the device's goform web interface.
 * Write-style calls build RequestParams with a goformId plus named fields and send them to
 * /goform/goform_set_cmd_process. Reads carry a cmd field instead, often a comma-separated list of
 * field names with multi_data set to "1", and go to /goform/goform_get_cmd_process. Most methods
 * hand the built parameters and the caller's RespHandler to the inherited sendRequest and return
 * its RequestHandle, while a group of getters delegate straight to the inherited doHttpQuery.
 * Password-bearing calls encode or hash the secret before adding it, and a device-reported SHA-256
 * support value picks the scheme.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import android.util.Log;

import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.talletia.ztelink.ConfigUtil;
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
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.base.HttpApiWlan;
import com.talletia.ztelink.reserved.ahal.bean.BatteryStateSetting;
import com.talletia.ztelink.reserved.ahal.bean.BodyLightSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.DeviceAllCapacity;
import com.talletia.ztelink.reserved.ahal.bean.DeviceCountryCode;
import com.talletia.ztelink.reserved.ahal.bean.DeviceMCC;
import com.talletia.ztelink.reserved.ahal.bean.DeviceSerialNumber;
import com.talletia.ztelink.reserved.ahal.bean.DeviceTR069URL;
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
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.impl.DeviceManagerImplement;
import com.talletia.ztelink.reserved.utils.SHAUtil;

/**
 * Holds no instance fields of its own. Parameters are built afresh inside each request method, so
 * no call depends on an earlier one through state kept here.
 */
public class HttpApiDeviceWeb60 extends HttpApiDevice {
	/**
	 * Support value under which the password is first Base64-encoded and that Base64 text is then
	 * SHA-256 hashed and uppercased. changePassword, login and loginWithUserName compare against
	 * it.
	 */
	private static final String PWD_SHA256_BASE64 = "1";
	/**
	 * Support value under which changePassword hashes both passwords directly with SHA-256 and
	 * skips Base64. Only changePassword checks it in this class.
	 */
	private static final String PWD_SHA256_LD = "2";
	/**
	 * Adds a per-MAC rule. The rule body is the bean's child_mac_rule_info string, sent as it
	 * stands with no further formatting here.
	 */
	@Override
	public RequestHandle addLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId","CHILD_MAC_RULE_ADD");
        param.add("mac_addr", mac_addr);
        param.add("child_mac_rule_info",bean.getChild_mac_rule_info());
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Numeric arguments go out as decimal text via String.valueOf, so quality 4 becomes "4" and
	 * index 3 becomes "3". location is added unchanged.
	 */
	@Override
	public RequestHandle addSignalQualityRecord(int index, long date, String location, int quality, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId","SIGNAL_QUALITY_RECORD_ADD");
        param.add("index", String.valueOf(index));
        param.add("date",String.valueOf(date));
        param.add("location",location);
        param.add("quality",String.valueOf(quality));
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Pairs with removeChildren. ADD_DEVICE and DEL_DEVICE both key the device by the same mac
	 * field.
	 */
	@Override
	public RequestHandle addToChildren(String mac, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId","ADD_DEVICE");
		param.add("mac",mac);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Counterpart of startSignalQualityDetect. Neither call names a particular detection run, and
	 * each request is just its goformId.
	 */
	@Override
	public RequestHandle cancelSignalQualityDetect(RespHandler<CommonResult> resultRespHandler){
		RequestParams param = new RequestParams();
		param.add("goformId","SIGNAL_QUALITY_DETECT_CANCEL");
		return sendRequest("/goform/goform_set_cmd_process", param, resultRespHandler);
	}

	/**
	 * Takes the wire format from the WEB_ATTR_IF_SUPPORT_SHA256 web config value, not from a
	 * parameter. With "2" both passwords are SHA-256 hashed and uppercased. For any other value
	 * both are Base64-encoded without line wrapping, and with "1" only the old password's Base64
	 * text is hashed as well. A null or unknown value lands in the plain Base64 branch, because
	 * equals is called on the constant rather than on the value.
	 */
	@Override
	public RequestHandle changePassword(String oldPwd, String newPwd, boolean multiUser, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();

		// Read at call time from DeviceManagerImplement. It is separate from the supportSHA256
		// argument that the login methods receive.
		String if_support_sha256= DeviceManagerImplement.getWebConfigValue("WEB_ATTR_IF_SUPPORT_SHA256");

		if(PWD_SHA256_LD.equals(if_support_sha256)){
			// The multi-user variant names the account explicitly, and the user is fixed to
			// "admin" in both branches.
			if(multiUser) {
				param.add("goformId", "CHANGE_PASSWORD_MULTI_USER");
				param.add("user", "admin");
			}
			else
				param.add("goformId","CHANGE_PASSWORD");
			// In this branch the raw passwords themselves are hashed, with no Base64 step first.
			param.add("oldPassword", SHAUtil.sha256Encrypt(oldPwd).toUpperCase());
			param.add("newPassword",SHAUtil.sha256Encrypt(newPwd).toUpperCase());
		}else{
			// Uses the platform default charset for getBytes. Example: oldPwd "abc" encodes to
			// "YWJj". With support value "1" the uppercased hash of "YWJj" is sent; with any other
			// non-"2" value "YWJj" itself is sent.
			String oldPwdBase64= Base64.encodeToString(oldPwd.getBytes(),Base64.NO_WRAP);
			//不支持或支持base64
			if(PWD_SHA256_BASE64.equals(if_support_sha256)){
				oldPwdBase64 = SHAUtil.sha256Encrypt(oldPwdBase64).toUpperCase();
			}
			if(multiUser) {
				param.add("goformId","CHANGE_PASSWORD_MULTI_USER");
				param.add("user", "admin");
			}
			else
				param.add("goformId","CHANGE_PASSWORD");
			param.add("oldPassword", oldPwdBase64);
			// The new password is only Base64-encoded here, even when the old one was hashed, so
			// under value "1" the two fields use different formats.
			param.add("newPassword",Base64.encodeToString(newPwd.getBytes(),Base64.NO_WRAP));

		}
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Shares goformId ENABLE_PIN with enablePinByPinNumber. Within the request, the extra
	 * NewPinNumber field is the only thing separating a PIN change from enabling the PIN.
	 */
	@Override
	public RequestHandle changePinByOldPinNumber(String oldPinNumber, String newPinNumber, RespHandler<CommonResult> responseHandler){
		RequestParams param = new RequestParams();
		param.add("goformId","ENABLE_PIN");
		param.add("OldPinNumber", oldPinNumber);
		param.add("NewPinNumber", newPinNumber);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Removes the rule by MAC alone, so no rule body is needed.
	 */
	@Override
	public RequestHandle deleteLimitNetworkInfo(String mac_addr, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId","CHILD_MAC_RULE_DELETE");
		param.add("mac_addr", mac_addr);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Uses the mac_addr key, as the child rule calls do, not the mac key used by ADD_DEVICE and
	 * DEL_DEVICE.
	 */
	@Override
	public RequestHandle deleteOfflineDevice(String mac_addr, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId","OFFLINE_DEVICE_REMOVE");
        param.add("mac_addr", mac_addr);
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * A non-negative index deletes that one record. Any negative index, for example -1, sends
	 * SIGNAL_QUALITY_RECORD_CLEAR with no index field instead. Index 0 counts as a single record,
	 * not a clear.
	 */
	@Override
	public RequestHandle deleteSignalQualityRecord(int index, RespHandler<CommonResult> resultRespHandler){
		RequestParams param = new RequestParams();
		if(index>=0){
			param.add("goformId","SIGNAL_QUALITY_RECORD_DEL");
			param.add("index", String.valueOf(index));
		}else{
			param.add("goformId","SIGNAL_QUALITY_RECORD_CLEAR");
		}
		return sendRequest("/goform/goform_set_cmd_process", param, resultRespHandler);
	}


	/**
	 * The PIN goes in OldPinNumber, the same field that the enable and change requests use for the
	 * current PIN.
	 */
	@Override
	public RequestHandle disablePinByPinNumber(String pinNumber, RespHandler<CommonResult> responseHandler){
		RequestParams param = new RequestParams();
		param.add("goformId","DISABLE_PIN");
		param.add("OldPinNumber", pinNumber);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The MAC and the new host name are sent unchanged. getEditedHostNameList queries the
	 * hostNameList command.
	 */
	@Override
	public RequestHandle editHostName(String mac, String hostname, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId","EDIT_HOSTNAME");
		param.add("mac",mac);
		param.add("hostname",hostname);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle enablePinByPinNumber(String pinNumber, RespHandler<CommonResult> responseHandler){
		RequestParams param = new RequestParams();
		param.add("goformId","ENABLE_PIN");
		param.add("OldPinNumber", pinNumber);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The entered PIN travels as PinNumber here, while enable, disable and change send
	 * OldPinNumber.
	 */
	@Override
	public RequestHandle enterPin(String pinNumber, RespHandler<CommonResult> responseHandler){
		RequestParams param = new RequestParams();
		param.add("goformId","ENTER_PIN");
		param.add("PinNumber", pinNumber);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The second argument is the new PIN. It goes in the same PinNumber field that enterPin uses,
	 * next to PUKNumber.
	 */
	@Override
	public RequestHandle enterPuk(String pukNumber, String newPinNumber, RespHandler<CommonResult> responseHandler){
		RequestParams param = new RequestParams();
		param.add("goformId","ENTER_PUK");
		param.add("PUKNumber", pukNumber);
		param.add("PinNumber", newPinNumber);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * black_white_flag is fixed to "0" here and in setBlackUrlByMac, so this read and that write
	 * address the same flag value for the given MAC.
	 */
	@Override
	public RequestHandle getBlackUrlByMac(String mac, RespHandler<BlackUrlBean> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "get_router_black_white_url_bymac");
		param.add("mac_address", mac);
        param.add("black_white_flag", "0");
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Reads the circle_led_light field that setBodyLightSetting and setIndicateLightInfoCustom
	 * write. No multi_data flag is sent.
	 */
	@Override
	public RequestHandle getBodyLightSetting(RespHandler<BodyLightSetting> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "circle_led_light");
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Single-command query without multi_data, like getGuestWiFiLeftTime and getWiFiModuleSwitch.
	 */
	@Override
	public RequestHandle getChildGroupList(RespHandler<ChildGroupListBean> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("cmd","childGroupList");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);

	}

	/**
	 * Read side of setConnectionData. Both calls key the record by mac_address.
	 */
	@Override
	public RequestHandle getConnectionData(String mac, RespHandler<DeviceDataConnection> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "get_mwan_slice_record_bymac");
		param.add("mac_address", mac);

		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Single-field query sent with multi_data "1", as the other signal-detection reads for
	 * progress and records also do.
	 */
	@Override
	public RequestHandle getCurrentSignalQualityDetectResultInfo(RespHandler<SignalCurrentResult> resultRespHandler){
		RequestParams param = new RequestParams();
		param.add("cmd", "signal_detect_quality");
		param.add("multi_data", "1");
		return sendRequest("/goform/goform_get_cmd_process", param, resultRespHandler);
	}

	@Override
	public RequestHandle getEditedHostNameList(RespHandler<HostNameList> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "hostNameList");

		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getGuestWiFiLeftTime(RespHandler<GuestWiFiLeftTimeBean> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","queryWiFiGuestLeftTime");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Reads the same four night-mode fields that setIndicateLightInfo writes, so one
	 * IndicateLightBean can carry values both ways.
	 */
	@Override
	public RequestHandle getIndicateLightInfo(RespHandler<IndicateLightBean> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "night_mode_switch,night_mode_start_time,night_mode_end_time,night_mode_close_all_led");
		param.add("multi_data", "1");
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getInitialSetupFlag(RespHandler<InitialSetupFlagBean> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "web_wifi_password_init_flag");
		param.add("multi_data", "1");
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Queries the LD field. loginLD and loginLDWithUserName take an ldValue that is mixed into the
	 * password hash.
	 */
	@Override
	public RequestHandle getLD(RespHandler<LD> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "LD");
		param.add("multi_data", "1");
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getLedState(RespHandler<LedBean> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd","LED_STATE");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);

	}

	/**
	 * The rule is requested through cmd child_mac_rule_info together with the MAC, with no
	 * multi_data flag.
	 */
	@Override
	public RequestHandle getLimitNetworkInfo(String mac_addr, RespHandler<LimitNetworkInfoBean> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","child_mac_rule_info");
        param.add("mac_addr", mac_addr);
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getMeshDeployed(RespHandler<MeshDeployedBean> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","wifi_mesh_deployed");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Sends the same two flag fields as getRealTimeStatus, both "0", through doHttpQuery rather
	 * than sendRequest. Within this class only the handler type separates the two requests.
	 */
	@Override
	public RequestHandle getNativeValueStatus(RespHandler<NativeValueStatus> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("sts_received_flag_flag","0");
		param.add("sms_received_flag_flag","0");
		return doHttpQuery(param, responseHandler);
	}

	/**
	 * The command name depends on ConfigUtil.deviceForPhaseTwo: true selects offline_station_list,
	 * false selects offline_list. Both go to the same get endpoint and feed the same
	 * OfflineDeviceList handler.
	 */
	@Override
	public RequestHandle getOfflineDevicesInfo(RespHandler<OfflineDeviceList> responseHandler) {
		RequestParams param = new RequestParams();
		if (ConfigUtil.deviceForPhaseTwo("")) {
			param.add("cmd", "offline_station_list");
		}else{
			param.add("cmd", "offline_list");
		}
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Reads the two PPPoE fields in one multi_data request. getPPPoEMoveStatus reads
	 * obtain_pppoe_info_flag, and startPPPoEMove issues the start command.
	 */
	@Override
	public RequestHandle getPPPoEMoveData(RespHandler<PPPoEMoveData> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","pppoe_obtain_username,pppoe_obtain_password");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getPPPoEMoveStatus(RespHandler<PPPoEMoveStatusBean> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","obtain_pppoe_info_flag");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Four fields come back from one request through the comma-separated cmd list and multi_data
	 * "1".
	 */
	@Override
	public RequestHandle getPinPukStatus(RespHandler<PinPukStatus> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd","pinnumber,pin_status,puknumber,modem_main_state");
		param.add("multi_data", "1");
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);

	}

	/**
	 * Three fields in one multi_data request, parsed into RDInfoBean by the handler.
	 */
	@Override
	public RequestHandle getRDInfo(RespHandler<RDInfoBean> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("cmd","RD,cr_version,wa_inner_version");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getRealTimeStatus(RespHandler<RealTimeStatus> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("sts_received_flag_flag","0");
		param.add("sms_received_flag_flag","0");
		return doHttpQuery(param, responseHandler);
	}

	@Override
	public RequestHandle getSignalQualityProcessInfo(RespHandler<SignalDetectProcess> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("cmd","signal_detect_progress");
        param.add("multi_data","1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Requests exactly ten record slots, signal_detect_record_0 through signal_detect_record_9, in
	 * one call. Slots outside 0 to 9 are not requested.
	 */
	@Override
	public RequestHandle getSignalQualityRecordInfo(RespHandler<SignalDetectRecord> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("cmd","signal_detect_record_0,signal_detect_record_1,signal_detect_record_2,signal_detect_record_3,signal_detect_record_4,signal_detect_record_5,signal_detect_record_6,signal_detect_record_7,signal_detect_record_8,signal_detect_record_9");
        param.add("multi_data","1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Reads web_attr_if_support_sha256. The login methods take a support value as supportSHA256
	 * and compare it with PWD_SHA256_BASE64.
	 */
	@Override
	public RequestHandle getSupportSha256Status(RespHandler<SupportSha256Status> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("cmd", "web_attr_if_support_sha256");
		param.add("multi_data", "1");
		return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * The response is handled as a plain String rather than a bean.
	 */
	@Override
	public RequestHandle getWebApiVersion(RespHandler<String> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd", "web_api_version");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getWiFiModuleSwitch(RespHandler<WiFiModuleSwitchBean> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","queryWiFiModuleSwitch");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Reads the four Wi-Fi moving fields in one multi_data request. getWifiMoveStatus below reads
	 * only the 2G status field.
	 */
	@Override
	public RequestHandle getWifiMoveData(RespHandler<WifiMoveData> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","wifi_moving_ssid,wifi_moving_password,wifi_moving_auth_mode,wifi_moving_encryp_type");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle getWifiMoveStatus(RespHandler<WifiMoveStatusBean> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("cmd","wifi_moving_2G_status");
        param.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", param, responseHandler);
	}

	/**
	 * Base64-encodes the password without wrapping. Only when supportSHA256 equals "1" is that
	 * Base64 text SHA-256 hashed and uppercased. Any other value, including null or "2", sends
	 * plain Base64. This method has no branch for "2"; loginLD builds the LD-based digest.
	 */
	@Override
	public RequestHandle login(String password,String supportSHA256, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		String pwdBase64= Base64.encodeToString(password.getBytes(),Base64.NO_WRAP);
		// Logs only the support value under tag "login", not the password.
		Log.d("login","webcode"+supportSHA256);
		//不支持或支持base64
		pwdBase64 = PWD_SHA256_BASE64.equals(supportSHA256)?SHAUtil.sha256Encrypt(pwdBase64).toUpperCase():pwdBase64;

		param.add("goformId", "LOGIN");
		param.add("password", pwdBase64);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Hashes twice. It takes SHA-256 of the password and uppercases it, then takes SHA-256 of that
	 * text with ldValue appended and uppercases again. There is no Base64 step and no
	 * support-value check. A different ldValue yields a different digest for the same password.
	 */
	@Override
	public RequestHandle loginLD(String password, String ldValue, RespHandler<CommonResult> responseHandler) {
		String pwdSha256 = SHAUtil.sha256Encrypt(password).toUpperCase();

		RequestParams param = new RequestParams();
		param.add("goformId", "LOGIN");
		param.add("password", SHAUtil.sha256Encrypt(pwdSha256+ldValue).toUpperCase());
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Builds the same digest as loginLD but sends LOGIN_MULTI_USER and passes the caller's user
	 * name through.
	 */
	@Override
	public RequestHandle loginLDWithUserName(String password, String username, String ldValue, RespHandler<CommonResult> responseHandler) {
		String pwdSha256 = SHAUtil.sha256Encrypt(password).toUpperCase();
		RequestParams param = new RequestParams();
		param.add("goformId", "LOGIN_MULTI_USER");
		param.add("password", SHAUtil.sha256Encrypt(pwdSha256+ldValue).toUpperCase());
		param.add("user", username);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Uses the same encoding as login. The user name is passed through, whereas changePassword
	 * fixes it to "admin".
	 */
	@Override
	public RequestHandle loginWithUserName(String password, String username,String supportSHA256, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		//根据加密算法加密
		String pwdBase64= Base64.encodeToString(password.getBytes(),Base64.NO_WRAP);
		pwdBase64 = PWD_SHA256_BASE64.equals(supportSHA256)?SHAUtil.sha256Encrypt(pwdBase64).toUpperCase():pwdBase64;

		param.add("goformId", "LOGIN_MULTI_USER");
		param.add("password", pwdBase64);
		param.add("user", username);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle logout(RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "LOGOUT");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Two different commands sit behind one flag. In guest mode one access point is toggled
	 * through setAccessPointInfo_CAP with fixed ChipIndex, AccessPointIndex and
	 * GuestSSIDActiveTime values. Otherwise switchWiFiModule is sent. In both, open true becomes
	 * "1" and false becomes "0".
	 */
	@Override
	public RequestHandle openCommonWifiSetting(boolean guestMode,boolean open,RespHandler<CommonResult> responseHandler){
        RequestParams param = new RequestParams();
        if(guestMode){
            param.add("goformId", "setAccessPointInfo_CAP");
            param.add("ChipIndex","9");
            param.add("AccessPointIndex","1");
            param.add("AccessPointSwitchStatus",open?"1":"0");
            param.add("GuestSSIDActiveTime","4");
        }else{
            param.add("goformId","switchWiFiModule");
            param.add("SwitchOption",open?"1":"0");
        }
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle rebootDevice(RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "REBOOT_DEVICE");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle removeChildren(String mac, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId","DEL_DEVICE");
		param.add("mac",mac);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * web_mesh_type is fixed at "1" here, while searchMeshDevice takes the type from its parameter
	 * object. RE_macAddressList is sent as the single string that the param object holds.
	 */
	@Override
	public RequestHandle removeMeshDevice(RemoveMeshDeviceParam removeMeshDeviceParam, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId","REMOVE_MESH_NODE");
		param.add("macAddress", removeMeshDeviceParam.getMacAddress());
		param.add("RE_macAddressList", removeMeshDeviceParam.getReMacAddressList());
		param.add("web_mesh_type", "1");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Parameterless like rebootDevice and stopDevice: the request is only the goformId.
	 */
	@Override
	public RequestHandle restoreFactorySettings(RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("goformId", "RESTORE_FACTORY_SETTINGS");
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Both fields come from the parameter object unchanged, including the mesh type.
	 */
	@Override
	public RequestHandle searchMeshDevice(SearchMeshDeviceParam searchMeshDeviceParam, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId","SEARCH_MESH_NODE");
		param.add("macAddress", searchMeshDeviceParam.getMacAddress());
		param.add("web_mesh_type", searchMeshDeviceParam.getWebMeshType());
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Fire-and-forget keep-alive. The handler's onSuccess discards the result, and the
	 * RequestHandle from sendRequest is dropped, so callers can neither observe nor cancel the
	 * request. It is a get-side cmd request, not a goform set command.
	 */
	@Override
	public void sendLoggedHeartbeat() {
		RespHandler<CommonResult> dummyHandler = new RespHandler<CommonResult>() {
			@Override
			public void onSuccess(CommonResult response) {
				return;
			}
		};
		RequestParams param = new RequestParams();
		param.add("cmd", "check_web_conflict");
		param.add("multi_data", "1");
		sendRequest("/goform/goform_get_cmd_process", param, dummyHandler);
	}

	@Override
	public RequestHandle setBatteryState(boolean enable, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "DEVICE_BATTERY_SET");
        param.add("battery_enable", enable?"1":"0");
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * urlList is sent as one string, so combining several URLs into it happens before this call.
	 */
	@Override
	public RequestHandle setBlackUrlByMac(String mac, String urlList, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "SET_BLACK_WHITE_URL_BYMAC");
		param.add("mac_address", mac);
		param.add("url_list", urlList);
        param.add("black_white_flag", "0");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Uses the same goformId as setIndicateLightInfoCustom but sends only circle_led_light, mapped
	 * from the boolean to "1" or "0".
	 */
	@Override
	public RequestHandle setBodyLightSetting(boolean open, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "CIRCLE_LIGHT_SWITCH");
		param.add("circle_led_light", open?"1":"0");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * type is sent unchanged as wanlan_num, next to the MAC that getConnectionData uses to read it
	 * back.
	 */
	@Override
	public RequestHandle setConnectionData(String mac, String type, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "SET_MWAN_SLICE_RECORD");
		param.add("mac_address", mac);
		param.add("wanlan_num", type);

		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The country code name is sent unchanged. getDeviceCountryCode reads through doHttpQuery.
	 */
	@Override
	public RequestHandle setDeviceCountryCode(String countryCodeName, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "DEVICE_COUNTRY_CODE_SET");
        param.add("device_country_code", countryCodeName);
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Shares USER_IMPROV_SET with setUserImprovement. The two calls differ only in the fields they
	 * add: tr069_zte_link_flag here, the two improv flags there.
	 */
	@Override
	public RequestHandle setDeviceTR069Flag(String isEnable, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId","USER_IMPROV_SET");
		param.add("tr069_zte_link_flag", isEnable);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The URL is sent unchanged. getDeviceTR069URL reads through doHttpQuery.
	 */
	@Override
	public RequestHandle setDeviceTR069URL(String url,RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "TR069_SECONDARY_SERVER_SETTINGS");
        param.add("tr069_Secondary_ServerURL", url);
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The sleep-LED flag is the last parameter, after the handler. When it is true,
	 * night_mode_close_all_led is left out and only the switch and time window are sent. When it
	 * is false, the bean's close-all value is included.
	 */
	@Override
	public RequestHandle setIndicateLightInfo(IndicateLightBean bean, RespHandler<CommonResult> responseHandler, boolean supportNightModeSleepLed) {
        RequestParams param = new RequestParams();
        param.add("goformId", "SET_DEVICE_LED");
        param.add("night_mode_switch",bean.getNight_mode_switch());
        param.add("night_mode_start_time",bean.getNight_mode_start_time());
        param.add("night_mode_end_time",bean.getNight_mode_end_time());

        if(!supportNightModeSleepLed)
		    param.add("night_mode_close_all_led",bean.getNight_mode_close_all_led());

		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Both values are passed through as strings, so the caller supplies the "1"/"0" encoding that
	 * setBodyLightSetting derives from a boolean.
	 */
	@Override
	public RequestHandle setIndicateLightInfoCustom(String circleLedLight, String bodyLedBreath, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "CIRCLE_LIGHT_SWITCH");
		param.add("circle_led_light", circleLedLight);
		param.add("body_led_breath", bodyLedBreath);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * isCloseIndicatorLight goes out unchanged in ODU_led_switch. getIndicateLightInfoOdu reads
	 * the setting through doHttpQuery.
	 */
	@Override
	public RequestHandle setIndicateLightInfoOdu(String isCloseIndicatorLight, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "ODU_LED_SWITCH_SET");
		param.add("ODU_led_switch", isCloseIndicatorLight);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Uses the same ipv6_switch_enable field that setWifiAndWebPassword sends during initial
	 * setup.
	 */
	@Override
	public RequestHandle setIpv6(String isOpenIpv6, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "IPV6_SWITCH");
		param.add("ipv6_switch_enable", isOpenIpv6);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Identifies the target node by name, mesh type and MAC from the bean, then sends the
	 * night-mode switch and time window. Unlike setIndicateLightInfo, it sends no close-all field.
	 */
	@Override
	public RequestHandle setMeshReIndicateLightInfo(MeshReIndicateLightData bean, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "NIGHT_MODE_INFO_SETTINGS");
        param.add("device_name",bean.getDevice_name());
        param.add("device_mesh_type",bean.getDevice_mesh_type());
        param.add("mac_address",bean.getMac_address());
        param.add("night_mode_switch",bean.getNight_mode_switch());
        param.add("night_mode_start_time",bean.getNight_mode_start_time());
        param.add("night_mode_end_time",bean.getNight_mode_end_time());

        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle setPrivacy(String privacy_read_flag,String zte_sales_register_enable, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "SET_PRIVACY_NOTICE");
        param.add("privacy_read_flag",privacy_read_flag);
        param.add("zte_sales_register_enable",zte_sales_register_enable);

        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The boolean maps to "1" for enabled and "0" otherwise.
	 */
	@Override
	public RequestHandle setSipAlg(boolean isSipAlgEnable, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "ALG_SETTING");
		param.add("alg_sip_enable", isSipAlgEnable?"1":"0");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The two booleans map independently to "1" or "0". For example, true and false send "1" and
	 * "0".
	 */
	@Override
	public RequestHandle setUserImprovement(boolean isImprov, boolean isImprovNotify, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "USER_IMPROV_SET");
		param.add("tr069_user_improv_flag", isImprov?"1":"0");
		param.add("tr069_user_improv_notify_flag", isImprovNotify?"1":"0");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * op and last go out unchanged as opMode and web_last_single_wan_mode.
	 */
	@Override
	public RequestHandle setWanMode(String op, String last, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "OPERATION_MODE");
		param.add("opMode", op);
		param.add("web_last_single_wan_mode", last);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * compatible "1" sends WirelessMode "4" and WirelessMode_5G "6". Any other value, such as "0"
	 * or null, sends "7" and "8". The raw compatible string is echoed in
	 * web_wifi5_compatible_switch. ChipIndex is fixed at "8".
	 */
	@Override
	public RequestHandle setWifi5(String compatible, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "setWiFiChipAdvancedInfo24G_5G");
		param.add("ChipIndex", "8");
		param.add("WirelessMode", "1".equals(compatible) ? "4" : "7");
		param.add("WirelessMode_5G", "1".equals(compatible) ? "6" : "8");
		param.add("web_wifi5_compatible_switch", compatible);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Every field is added as the bean holds it, and no encoding or hashing happens in this
	 * method, including for web_password.
	 */
	@Override
	public RequestHandle setWifiAndWebPassword(InitialSetupWifiAndWebPasswordBean bean, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "WEB_WIFI_PASSWORD_INIT_SET");
        param.add("wifi_lbd_enable",bean.getWifi_lbd_enable());
        param.add("web_password",bean.getWeb_password());
        param.add("wifi_password",bean.getWifi_password());
        param.add("SSID",bean.getSSID());
        param.add("AuthMode",bean.getAutoMode());
        param.add("EncrypType",bean.getEncrypType());
        // When wifi_lbd_enable is "1" the four 5G fields are omitted. Any other value, including
        // null, adds them; "0", for example, sends SSID_5G with its password, auth and encryption
        // fields.
        if(!"1".equals(bean.getWifi_lbd_enable())){
            param.add("wifi_password_5G",bean.getWifi_password_5G());
            param.add("SSID_5G",bean.getSSID_5G());
            param.add("AuthMode_5G",bean.getAuthMode_5G());
            param.add("EncrypType_5G",bean.getEncrypType_5G());
        }
        param.add("wifi_syncparas_flag",bean.getWifi_syncparas_flag());
        param.add("web_wifi_nfc_switch",bean.getWeb_wifi_nfc_switch());
        param.add("web_wifi_nfc_flag",bean.getWeb_wifi_nfc_flag());
        param.add("web_wifi5_compatible_switch",bean.getWeb_wifi5_compatible_switch());
        param.add("ipv6_switch_enable",bean.getIpv6_switch_enable());

        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle setWifiGuestTimeDelay(RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId", "setWiFiGuestSSIDActiveTimeDelay");
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Both MAC lists are sent as given, whether enable is true or false.
	 */
	@Override
	public RequestHandle setWifiSpeed(boolean enable, String highMacList, String lowMacList, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId","SET_WIFI_SPEED");
        param.add("wifi_speed_control_enable",enable?"1":"0");
        param.add("wifi_speed_high_mac_list",highMacList);
        param.add("wifi_speed_low_mac_list",lowMacList);
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle startPPPoEMove(RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId","PPPOE_MOVING_START");
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle startSignalQualityDetect(RespHandler<CommonResult> resultRespHandler){
		RequestParams param = new RequestParams();
		param.add("goformId","SIGNAL_QUALITY_DETECT_START");
		return sendRequest("/goform/goform_set_cmd_process", param, resultRespHandler);
	}

	/**
	 * The one request in this class sent through sendWifiMoveRequest instead of sendRequest,
	 * though it targets the same set endpoint.
	 */
	@Override
	public RequestHandle startWifiMove(RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
        param.add("goformId","WIFI_MOVING_START");
        return sendWifiMoveRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * The indexes become strings by concatenation with "", so chipIndex 0 gives "0". WpsMode uses
	 * the enum constant's name(), so renaming a constant changes the value sent. WpsPin is added
	 * as given.
	 */
	@Override
	public RequestHandle startWps(HttpApiWlan.WpsParameters wpsParameters, RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "startWps_CAP");
		param.add("ChipIndex", "" + wpsParameters.chipIndex);
		param.add("ActiveWpsAccessPointIndex", "" + wpsParameters.accessPointIndex);
		param.add("WpsMode", wpsParameters.wpsMode.name());
		param.add("WpsPin", wpsParameters.wpsPin);
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	@Override
	public RequestHandle stopDevice(RespHandler<CommonResult> responseHandler) {
		RequestParams param = new RequestParams();
		param.add("goformId", "SHUTDOWN_DEVICE");
		return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * Sends the same field set as addLimitNetworkInfo; the goformId alone selects update rather
	 * than add.
	 */
	@Override
	public RequestHandle updateLimitNetworkInfo(String mac_addr, LimitNetworkInfoBean bean, RespHandler<CommonResult> responseHandler) {
        RequestParams param = new RequestParams();
        param.add("goformId","CHILD_MAC_RULE_UPDATE");
        param.add("mac_addr", mac_addr);
        param.add("child_mac_rule_info",bean.getChild_mac_rule_info());
        return sendRequest("/goform/goform_set_cmd_process", param, responseHandler);
	}

	/**
	 * This getter and the doHttpQuery getters below pass only the handler and add no parameters of
	 * their own here.
	 */
	@Override
	public RequestHandle getBatteryState(RespHandler<BatteryStateSetting> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getDeviceAllCapacity(RespHandler<DeviceAllCapacity> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getDeviceCountryCode(RespHandler<DeviceCountryCode> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getDeviceMCC(RespHandler<DeviceMCC> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getDeviceSerialNumber(RespHandler<DeviceSerialNumber> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getDeviceTR069Flag(RespHandler<TR069Flag> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getDeviceTR069URL(RespHandler<DeviceTR069URL> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getIndicateLightInfoCustom(RespHandler<IndicatorCustom> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getIndicateLightInfoOdu(RespHandler<IndicatorOdu> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getLoginStatus(RespHandler<LoginStatus> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getMeshCapBindReList(RespHandler<MeshCapBindReList> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getMeshReIndicateLightList(RespHandler<MeshReIndicateLightList> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getTR069UserImproveFlag(RespHandler<TR069UserImproveFlag> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	/**
	 * Plain GET of /config.json through httpGetWithoutParam with a raw TextHttpResponseHandler, so
	 * the caller receives the body as text instead of a parsed bean.
	 */
	@Override
	public RequestHandle getWebuiConfigJsonText(TextHttpResponseHandler textHttpResponseHandler) {
		return httpGetWithoutParam("/config.json", textHttpResponseHandler);
	}

	@Override
	public RequestHandle getWifiMeshDeviceList(RespHandler<WifiMeshDeviceList> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getWifiMeshTopoGraphList(RespHandler<WifiMeshTopoGraphList> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	@Override
	public RequestHandle getWifiSpeed(RespHandler<WifiSpeedStatus> responseHandler) {
		return doHttpQuery(responseHandler);
	}

	/**
	 * Forwards to the inherited setCurrentClientBegin. The two setters below forward the same way,
	 * to setOduDeviceUrlBegin and setOduDeviceStatusBegin.
	 */
	@Override
	public void setCurrentClient(boolean currentClient) {
		setCurrentClientBegin(currentClient);
	}

	@Override
	public void setOduDeviceIpInsteadOfUrl(boolean oduDeviceIpInsteadOfUrl) {
		setOduDeviceUrlBegin(oduDeviceIpInsteadOfUrl);
	}

	@Override
	public void setOduDeviceStatus(boolean oduDeviceStatus) {
		setOduDeviceStatusBegin(oduDeviceStatus);
	}
}
