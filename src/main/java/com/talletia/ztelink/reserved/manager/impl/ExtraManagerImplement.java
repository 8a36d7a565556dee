/*
 * Builds a PollingData snapshot of the device in two chained asynchronous requests. getPollingData
 * asks for the real-time status. Its success handler records the Wi-Fi API version with
 * HotSpotManagerImplement, maps the status through createPollingData, and passes the result to
 * getDeviceNativeData. That method asks for the native-value status and overlays it with
 * putNativeValue before reporting the merged object to the caller. Each request is followed at
 * once by a logged heartbeat without waiting for the reply, so a poll whose first step succeeds
 * sends two heartbeats. The snapshot travels only through handler closures, not through fields of
 * the shared instance.
 */
package com.talletia.ztelink.reserved.manager.impl;

import com.talletia.ztelink.bean.callback.CallbackInterface;
import com.talletia.ztelink.bean.extra.PollingData;
import com.talletia.ztelink.bean.extra.data.WifiStartMode;
import com.talletia.ztelink.reserved.ahal.AhalFactoryBase;
import com.talletia.ztelink.reserved.ahal.base.HttpApiDevice;
import com.talletia.ztelink.reserved.ahal.bean.NativeValueStatus;
import com.talletia.ztelink.reserved.ahal.bean.RealTimeStatus;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.manager.interfaces.ExtraManagerInterface;
import com.talletia.ztelink.reserved.utils.TransferUtils;

/**
 * The extra manager implementation manager.
 */
public class ExtraManagerImplement implements ExtraManagerInterface {

	private static final String TAG = "ExtraManagerImplement";
	/**
	 * Lazily created by getInstance; the private constructor keeps other classes from making more
	 * instances.
	 */
	private static ExtraManagerImplement instance;

	private ExtraManagerImplement() {
	}

	/**
	 * Copies one RealTimeStatus into a new PollingData, spreading it over the update, PPP, device,
	 * SMS and meshed-update sections. Most values pass through unchanged; the lines noted below
	 * derive or duplicate a value.
	 */
	private PollingData createPollingData(RealTimeStatus data) {
		PollingData mPollingData = new PollingData();
		mPollingData.getUpdateInfo().setUpdateStatusCode(data.getUpdateStatusCode());
		mPollingData.getPppInfo().setTrafficLimitAlertPercent(data.getData_volume_alert_percent());
		mPollingData.getPppInfo().setDataSwitchState(data.getData_switch_state());
		// The size is converted together with its unit, and the raw unit is still stored on the
		// next line, so both forms stay available.
		mPollingData.getPppInfo().setTrafficLimitSize(TransferUtils.transferData(data.getData_volume_limit_unit(), data.getData_volume_limit_size()));
		// Only the exact value 1 turns the traffic limit on; 0 or any other number reads as off.
		mPollingData.getPppInfo().setTrafficLimitSwitch(1 == data.getData_volume_limit_switch());
		mPollingData.getPppInfo().setDataVolumeLimitUnit(data.getData_volume_limit_unit());
		mPollingData.getPppInfo().setMwan_wanlan1_link_state((data.getMwan_wanlan1_link_state()));
		mPollingData.getPppInfo().setMwan_wanlan2_link_state((data.getMwan_wanlan2_link_state()));
		mPollingData.getPppInfo().setMwan_wanlan1_user_mode(data.getMwan_wanlan1_user_mode());
		mPollingData.getPppInfo().setMwan_wanlan2_user_mode(data.getMwan_wanlan2_user_mode());
		mPollingData.getPppInfo().setSelect_op(data.getSelect_op());
		mPollingData.getPppInfo().setIf_has_select(data.getIf_has_select());
		mPollingData.getPppInfo().setWifi_attr_support_ap_scan(data.getWifi_attr_support_ap_scan());

		mPollingData.getPppInfo().setDDNS_function_enable(data.getDDNS_function_enable());
		mPollingData.getPppInfo().setNAT_setting_function_enable(data.getNAT_setting_function_enable());
		mPollingData.getPppInfo().setWeb_wifi_nfc_switch(data.getWeb_wifi_nfc_switch());
		mPollingData.getPppInfo().setWeb_wifi_nfc_flag(data.getWeb_wifi_nfc_flag());

		mPollingData.getPppInfo().setIpv6WanIpaddr(data.getIpv6_wan_ipaddr());
		mPollingData.getPppInfo().setWanIpaddr(data.getWan_ipaddr());

		mPollingData.getPppInfo().setWlan1WanIpaddr(data.getMwan_wanlan1_wan_ipaddr());
		mPollingData.getPppInfo().setWlan1Ipv6WanIpaddr(data.getMwan_wanlan1_ipv6_wan_ipaddr());

		mPollingData.getPppInfo().setWlan2WanIpaddr(data.getMwan_wanlan2_wan_ipaddr());
		mPollingData.getPppInfo().setWlan2Ipv6WanIpaddr(data.getMwan_wanlan2_ipv6_wan_ipaddr());

		// Logged in only when the status reads "ok" in any letter case, so "OK" counts; null or
		// any other text gives false.
		mPollingData.getDeviceInfo().setIsLogin("ok".equalsIgnoreCase(data.getLoginfo()));
		mPollingData.getDeviceInfo().setModemState(data.getModem_main_state());
		mPollingData.getDeviceInfo().setMeshRole(data.getMesh_role());
		// Connected only for the exact string "1"; null, "0" or " 1" all give false.
		mPollingData.getDeviceInfo().setWanNetworkingConnect("1".equals(data.getWan_networking_status()));
		mPollingData.getDeviceInfo().setOpmsWanAutoMode(data.getOpms_wan_auto_mode());
		mPollingData.getDeviceInfo().setDhcpWanStatus(data.getDhcp_wan_status());
		mPollingData.getDeviceInfo().setStaticWanStatus(data.getStatic_wan_status());
		mPollingData.getDeviceInfo().setPppoeStatus(data.getPppoe_status());

		// The raw start mode is mapped through WifiStartMode.get rather than stored as received.
		mPollingData.getDeviceInfo().setWifiStartMode(WifiStartMode.get(data.getWifi_start_mode()));
		mPollingData.getDeviceInfo().setTr069UserImprovFlag(data.getTr069_user_improv_flag());
		mPollingData.getDeviceInfo().setTr069UserImprovNotifyFlag(data.getTr069_user_improv_notify_flag());
		mPollingData.getDeviceInfo().setTr069ZteLinkFlag(data.getTr069_zte_link_flag());
		mPollingData.getDeviceInfo().setWifi_attr_chip2_support_ssid_num(data.getWifi_attr_chip2_support_ssid_num());
		mPollingData.getDeviceInfo().setWifi_attr_support_speed_control(data.getWifi_attr_support_speed_control());

		mPollingData.getDeviceInfo().setHybrid_mode_enable(data.getHybrid_mode_enable());
		mPollingData.getDeviceInfo().setAlg_sip_enable(data.getAlg_sip_enable());
		mPollingData.getDeviceInfo().setWifi_lbd_enable(data.getWifi_lbd_enable());

		mPollingData.getDeviceInfo().setWifi_syncparas_flag(data.getWifi_syncparas_flag());
		mPollingData.getDeviceInfo().setWifi_syncparas_guest_flag(data.getWifi_syncparas_guest_flag());
		mPollingData.getDeviceInfo().setWifi_beamform_enable(data.getWifi_beamform_enable());
		mPollingData.getDeviceInfo().setWifi_mesh_deployed(data.getWifi_mesh_deployed());

		mPollingData.getDeviceInfo().setMesh_deploying_status(data.getMesh_deploying_status());
		mPollingData.getDeviceInfo().setIpv6_switch_enable(data.getIpv6_switch_enable());
		mPollingData.getDeviceInfo().setWeb_wifi5_compatible_switch(data.getWeb_wifi5_compatible_switch());
		// This port status is provisional: putNativeValue overwrites it whenever the native-value
		// request succeeds.
		mPollingData.getDeviceInfo().setPort_status(data.getPort_status());

		mPollingData.getDeviceInfo().setPrivacy_read_flag(data.getPrivacy_read_flag());
		mPollingData.getDeviceInfo().setIs_night_mode(data.getIs_night_mode());
		mPollingData.getDeviceInfo().setZte_sales_register_enable(data.getZte_sales_register_enable());
		mPollingData.getDeviceInfo().setWeb_last_single_wan_mode(data.getWeb_last_single_wan_mode());

		mPollingData.getPppInfo().setMonthlyUsedTime(data.getMonthly_time());
		mPollingData.getPppInfo().setMonthlyUsedData(data.getMonthly_rx_bytes() + data.getMonthly_tx_bytes());

		mPollingData.getPppInfo().setNetworkProvider(data.getNetwork_provider());
		// The network type is not copied raw; getRealNetworkType may replace it with "LTE+" or the
		// CA type.
		mPollingData.getPppInfo().setNetworkType(getRealNetworkType(data));
		mPollingData.getDeviceInfo().setCpeConnectionMode(data.getOpms_wan_mode());
		mPollingData.getDeviceInfo().setCableMode(data.getCableMode());
		mPollingData.getPppInfo().setConnectionState(data.getPpp_status());

		mPollingData.getPppInfo().setDownloadRate(data.getLinkdown_speed());
		mPollingData.getPppInfo().setUploadRate(data.getLinkup_speed());

		// The per-WAN speeds are written twice, here through the Wlan rate setters and again below
		// through the mwan setters. A change to one mapping must be mirrored in the other.
		mPollingData.getPppInfo().setWlan1DownloadRate(data.getMwan_wanlan1_linkdown_speed());
		mPollingData.getPppInfo().setWlan1UploadRate(data.getMwan_wanlan1_linkup_speed());

		mPollingData.getPppInfo().setWlan2DownloadRate(data.getMwan_wanlan2_linkdown_speed());
		mPollingData.getPppInfo().setWlan2UploadRate(data.getMwan_wanlan2_linkup_speed());

		mPollingData.getPppInfo().setMwan_wanlan1_linkdown_speed(data.getMwan_wanlan1_linkdown_speed());
		mPollingData.getPppInfo().setMwan_wanlan2_linkdown_speed(data.getMwan_wanlan2_linkdown_speed());
		mPollingData.getPppInfo().setMwan_wanlan1_linkup_speed(data.getMwan_wanlan1_linkup_speed());
		mPollingData.getPppInfo().setMwan_wanlan2_linkup_speed(data.getMwan_wanlan2_linkup_speed());

		mPollingData.getSmsInfo().setUnreadNum(data.getSms_unread_num());
		// The received flag is set whenever the field is non-null and non-empty, whatever its
		// content.
		mPollingData.getSmsInfo().setReceivedFlag(data.getSms_received_flag() != null && !"".equals(data.getSms_received_flag()));

		mPollingData.getUpdateInfo().setUpdateSuccessfulTime(data.getDm_update_successful_time());

		mPollingData.getMeshedUpdateInfo().setMaster_device_information(data.getMaster_device_information());
		mPollingData.getMeshedUpdateInfo().setSlaver_device_information_1(data.getSlaver_device_information_1());
		mPollingData.getMeshedUpdateInfo().setSlaver_device_information_2(data.getSlaver_device_information_2());
		mPollingData.getMeshedUpdateInfo().setSlaver_device_information_3(data.getSlaver_device_information_3());
		mPollingData.getMeshedUpdateInfo().setDm_description(data.getDm_description());
		mPollingData.getMeshedUpdateInfo().setSlaver_dm_description_1(data.getSlaver_dm_description_1());
		mPollingData.getMeshedUpdateInfo().setSlaver_dm_description_2(data.getSlaver_dm_description_2());
		mPollingData.getMeshedUpdateInfo().setSlaver_dm_description_3(data.getSlaver_dm_description_3());

		mPollingData.getPppInfo().setRoamState(data.getSimcard_roam());
		mPollingData.getPppInfo().setWifi_2g_acs_time(data.getWifi_2g_acs_time());

		return mPollingData;
	}

	public synchronized static ExtraManagerImplement getInstance() {
		if (instance == null) {
			instance = new ExtraManagerImplement();
		}
		return instance;
	}

	/**
	 * The network type must be non-null, because toUpperCase is called on it. For example, "lte"
	 * with LTE carrier aggregation reported becomes "LTE+", while "LTE" without it stays "LTE".
	 */
	private String getRealNetworkType(RealTimeStatus data) {
		String net = data.getNetwork_type();
		if ("LTE".equals(net.toUpperCase()) && data.isWanLteCa()) {
			net = "LTE+";
		}
		// A non-empty CA type wins over both the raw type and the "LTE+" result; a null or empty
		// CA type leaves the value decided above.
		if (data.getLTE_CA_type() != null && !data.getLTE_CA_type().isEmpty()) {
			net = data.getLTE_CA_type();
		}

		return net;
	}

	/**
	 * Writes the native fields into the given object in place and returns that same instance. The
	 * caller's existing reference therefore already holds the PPPoE credentials, SNTP time and
	 * refreshed port status.
	 */
	private PollingData putNativeValue(PollingData mPollingData, NativeValueStatus data) {
		mPollingData.getDeviceInfo().setPort_status(data.getPort_status());
		mPollingData.getPppInfo().setMwan_wanlan1_pppoe_password(data.getMwan_wanlan1_pppoe_password());
		mPollingData.getPppInfo().setMwan_wanlan1_pppoe_username(data.getMwan_wanlan1_pppoe_username());
		mPollingData.getPppInfo().setMwan_wanlan2_pppoe_username(data.getMwan_wanlan2_pppoe_username());
		mPollingData.getPppInfo().setMwan_wanlan2_pppoe_password(data.getMwan_wanlan2_pppoe_password());
		mPollingData.getDeviceInfo().setSntp_hour(data.getSntp_hour());
		mPollingData.getDeviceInfo().setSntp_minute(data.getSntp_minute());
		return mPollingData;
	}

	/**
	 * No handler is passed, so the heartbeat's outcome never reaches any caller.
	 */
	private void sendHeartBeat() {
		((HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device)).sendLoggedHeartbeat();
	}

	@Override
	public void getDeviceNativeData(final PollingData mPollingData, final CallbackInterface callback) {
		// The mPollingData captured here is the snapshot already filled from the real-time status.
		RespHandler<NativeValueStatus> respHandler = new RespHandler<NativeValueStatus>(callback) {
			@Override
			public void onSuccess(NativeValueStatus data) {
				// The returned object is mPollingData itself, now carrying the native fields as
				// well.
				PollingData newData = putNativeValue(mPollingData, data);

				callback.operateSuccess(newData);
			}

			@Override
			public void onFailure(int status) {
				// The base failure handling runs first; only afterwards is the fallback below
				// delivered.
				super.onFailure(status);

				// A failed native-value request is still reported as success with the real-time
				// snapshot. The caller then gets data without the native fields instead of losing
				// the whole poll.
				callback.operateSuccess(mPollingData);
			}
		};
		((HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device)).getNativeValueStatus(respHandler);

		// Sent right after the request is issued, not after its reply.
		sendHeartBeat();
	}

	/**
	 Get polling model data.

	 @param callback The callback body.
	 */
	@Override
	public void getPollingData(CallbackInterface callback) {
		// Only success is overridden here, so a failed real-time request never reaches
		// createPollingData or the native-value step.
		RespHandler<RealTimeStatus> respHandler = new RespHandler<RealTimeStatus>(callback) {

			@Override
			public void onSuccess(RealTimeStatus data) {

				// The Wi-Fi API version is registered on every successful poll, before the status
				// is mapped.
				HotSpotManagerImplement.register(data.getWifi_nv_api_version());

				PollingData mPollingData = createPollingData(data);

				// Get other information
				getDeviceNativeData(mPollingData, callback);
			}
		};

		((HttpApiDevice) AhalFactoryBase.getInstance().getApiModule(AhalFactoryBase.ApiModule.Device)).getRealTimeStatus(respHandler);

		// This first heartbeat goes out whether or not the real-time request later succeeds.
		sendHeartBeat();
	}
}
