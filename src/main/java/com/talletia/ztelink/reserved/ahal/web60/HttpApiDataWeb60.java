/*
 * Turns each router operation into form parameters and hands them to the inherited sendRequest,
 * returning its RequestHandle while the typed RespHandler receives the parsed reply. Reads go to
 * /goform/goform_get_cmd_process with a comma-separated cmd key list, and writes go to
 * /goform/goform_set_cmd_process with a goformId naming the action. Six getters instead pass only
 * their handler to the inherited doHttpQuery. The connect and disconnect overloads that take a
 * StatusCheckHandler chain three steps: PppHandler receives the command reply,
 * startCheckConnStatus schedules a once-a-second loop, and checkConnState queries ppp_status until
 * a settled state or a failure shuts that loop down.
 */
package com.talletia.ztelink.reserved.ahal.web60;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.network.MultiWanSetingBean;
import com.talletia.ztelink.bean.ppp.CableDualWlanParamters;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.LinkAction;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.devicemanager.deviceinfo.ReadWifiListBean;
import com.talletia.ztelink.devicemanager.deviceinfo.ScanWifiStateBean;
import com.talletia.ztelink.devicemanager.deviceinfo.WifiProfileBean;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;
import com.talletia.ztelink.reserved.ahal.bean.APNVersion;
import com.talletia.ztelink.reserved.ahal.bean.ApnExtraConfig;
import com.talletia.ztelink.reserved.ahal.bean.ApnItem;
import com.talletia.ztelink.reserved.ahal.bean.ApnSetting;
import com.talletia.ztelink.reserved.ahal.bean.CalibrateUnit;
import com.talletia.ztelink.reserved.ahal.bean.CommonResult;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_get;
import com.talletia.ztelink.reserved.ahal.bean.ConnectionMode_set;
import com.talletia.ztelink.reserved.ahal.bean.CpeOpMode;
import com.talletia.ztelink.reserved.ahal.bean.CpePppoeParams;
import com.talletia.ztelink.reserved.ahal.bean.DailyFlowList;
import com.talletia.ztelink.reserved.ahal.bean.DataRoamSwitch;
import com.talletia.ztelink.reserved.ahal.bean.DataSwitchState;
import com.talletia.ztelink.reserved.ahal.bean.MobileDataSwitch;
import com.talletia.ztelink.reserved.ahal.bean.PPPStatus;
import com.talletia.ztelink.reserved.ahal.bean.TrafficAlertInfo;
import com.talletia.ztelink.reserved.ahal.bean.TrafficInfo;
import com.talletia.ztelink.reserved.httptransfer.RespHandler;
import com.talletia.ztelink.reserved.httptransfer.StatusCheckHandler;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Holds no per-request state: every method builds a fresh RequestParams, and the only static field
 * is the shared instance.
 */
public class HttpApiDataWeb60 extends HttpApiData {

    /**
     * Created on the first getInstance call and then reused for the life of the process.
     */
    private static HttpApiDataWeb60 _instance;
    /**
     * Synchronized so that two threads arriving together on first use cannot each create an
     * instance; the result is typed as the base HttpApiData.
     */
    public synchronized static HttpApiData getInstance(){
        if(_instance == null) _instance = new HttpApiDataWeb60();
        return _instance;
    }

    /**
     * Saves one APN entry in manual mode at slot apn.index. wan_dial, apn_select, pdp_select and
     * an empty pdp_addr are fixed and do not come from apn. The enum fields are sent through
     * name() and the auth modes through getStringValue(), so those five fields must be non-null.
     * saveAndSetDefaultAPNOneShot sends the same keys, so a change to one list should be made to
     * both.
     */
    @Override
    public RequestHandle addOrEditAPN(ApnItem apn, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "save");
        params.add("apn_mode", "manual");
        params.add("wan_dial", "*99#");
        params.add("apn_select", "manual");
        params.add("pdp_select", "auto");
        params.add("dns_mode", apn.dnsMode.name());
        params.add("ipv6_dns_mode", apn.ipv6DNSMode.name());
        params.add("prefer_dns_manual", apn.priDNS);
        params.add("ipv6_prefer_dns_manual", apn.ipv6PriDNS);
        params.add("standby_dns_manual", apn.secDNS);
        params.add("ipv6_standby_dns_manual", apn.ipv6SecDNS);
        params.add("pdp_addr", "");
        params.add("index", String.valueOf(apn.index));
        params.add("pdp_type", apn.pdpType.name());
        params.add("profile_name", apn.profileName);
        params.add("wan_apn", apn.wanApn);
        params.add("ppp_auth_mode", apn.pppAuthMode.getStringValue());
        params.add("ppp_username", apn.pppUsername);
        params.add("ppp_passwd", apn.pppPasswd);
        params.add("ipv6_wan_apn", apn.ipv6WanApn);
        params.add("ipv6_ppp_auth_mode", apn.ipv6PppAuthMode.getStringValue());
        params.add("ipv6_ppp_username", apn.ipv6PppUsername);
        params.add("ipv6_ppp_passwd", apn.ipv6PppPasswd);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle clearTrafficAlertInfo(String type, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "RESET_DATA_COUNTER");
        // The type is sent as the option value of the reset command.
        params.add("option", type);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }
    @Override
    public RequestHandle connect(RespHandler<CommonResult> handler){
        RequestParams params = new RequestParams();
        params.add("goformId", "CONNECT_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Copies the same five keys that readWifiProfile requests, so a WifiProfileBean read there can
     * be sent back unchanged through this call.
     */
    @Override
    public RequestHandle connectWifi(WifiProfileBean wifiProfileBean, RespHandler<CommonResult> handler){
        RequestParams params = new RequestParams();
        params.add("goformId", "AP_BRIDGE_CONNECT_WIFI_STA");
        params.add("EX_SSID1",wifiProfileBean.getEX_SSID1());
        params.add("EX_wifi_profile",wifiProfileBean.getEX_wifi_profile());
        params.add("wifi_profile_num",wifiProfileBean.getWifi_profile_num());
        params.add("wifi_profile",wifiProfileBean.getWifi_profile());
        params.add("wifi_connect_chip_select",wifiProfileBean.getWifi_connect_chip_select());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }
    /**
     * Identifies the entry to delete by its index alone; no PDP type or profile data is sent.
     */
    @Override
    public RequestHandle deleteApn(int index, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "delete");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle disconnect(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DISCONNECT_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Despite the method name, the only key requested is allow_apn_operation_when_ppp_connected,
     * and the APNVersion handler decides how that value is read.
     */
    @Override
    public RequestHandle getAPNVersion(RespHandler<APNVersion> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "allow_apn_operation_when_ppp_connected");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getApnExtraSettings(RespHandler<ApnExtraConfig> handler) {
        RequestParams params = new RequestParams();
        // Every query in this class that lists several keys also sends multi_data=1, as done on
        // the next line.
        params.add("cmd", "pppd_attr_ipv6_support," +
                "apn_attr_default_apn_size," +
                "apn_attr_max_apn_size," +
                "apn_profile_name_max_length," +
                "apn_attr_forbidden_auto_apn");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Requests 20 IPv4 slots (APN_config0 to APN_config19) and 20 IPv6 slots in blocks of ten,
     * then the keys for the current mode, selection and modem state. Supporting more slots means
     * extending both the IPv4 and the IPv6 name runs.
     */
    @Override
    public RequestHandle getApnSettings(int pdpType, RespHandler<ApnSetting> handler){
        RequestParams params = new RequestParams();
        params.add("cmd", "APN_config0,APN_config1,APN_config2,APN_config3,APN_config4,APN_config5,APN_config6,APN_config7,APN_config8,APN_config9," +
                "ipv6_APN_config0,ipv6_APN_config1,ipv6_APN_config2,ipv6_APN_config3,ipv6_APN_config4,ipv6_APN_config5,ipv6_APN_config6,ipv6_APN_config7,ipv6_APN_config8,ipv6_APN_config9," +
                "APN_config10,APN_config11,APN_config12,APN_config13,APN_config14,APN_config15,APN_config16,APN_config17,APN_config18,APN_config19," +
                "ipv6_APN_config10,ipv6_APN_config11,ipv6_APN_config12,ipv6_APN_config13,ipv6_APN_config14,ipv6_APN_config15,ipv6_APN_config16,ipv6_APN_config17,ipv6_APN_config18,ipv6_APN_config19," +
                "apn_mode,m_profile_name,wan_apn,pdp_type,Current_index, ipv6_wan_apn,ipv6_pdp_type,apn_auto_config,ipv6_apn_auto_config,modem_main_state");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getCableDualWlanParamters(RespHandler<CableDualWlanParamters> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "mwan_wanlan1_pppoe_dial_mode,mwan_wanlan1_pppoe_password,mwan_wanlan1_pppoe_username,mwan_wanlan1_pppoe_status,mwan_wanlan1_dhcp_status," +
                "mwan_wanlan2_pppoe_dial_mode,mwan_wanlan2_pppoe_password,mwan_wanlan2_pppoe_username,mwan_wanlan2_pppoe_status,mwan_wanlan2_dhcp_status");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getDailyFlowInformation(RespHandler<DailyFlowList> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "daily_flow_information_within31_list_get");
        params.add("page", "0");
        params.add("data_per_page", "31");
        params.add("order_by", "desc");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getDataSwitchState(RespHandler<DataSwitchState> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "data_switch_state");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    @Override
    public RequestHandle getMobileDataSwitch(RespHandler<MobileDataSwitch> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "mobile_data_switch");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * This is also the query that checkConnState issues on every tick of the connection poll.
     */
    @Override
    public RequestHandle getPppConnectionStatus(RespHandler<PPPStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "ppp_status");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * Reads the scan_finish flag. startScanWifiList starts a scan and readScanWifiListResult
     * fetches the list, but nothing in this class enforces that order.
     */
    @Override
    public RequestHandle getScanWifiListState(RespHandler<ScanWifiStateBean> handler){
        RequestParams params = new RequestParams();
        params.add("cmd", "scan_finish");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);

    }

    /**
     * Reads ex_wifi_status into a ScanWifiStateBean, the same handler type that
     * getScanWifiListState uses for scan_finish.
     */
    @Override
    public RequestHandle readConnectWifiState(RespHandler<ScanWifiStateBean> handler){
        RequestParams params = new RequestParams();
        params.add("cmd", "ex_wifi_status");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);

    }
    /**
     * Requests a single key without multi_data.
     */
    @Override
    public RequestHandle readScanWifiListResult(RespHandler<ReadWifiListBean> handler){
        RequestParams params = new RequestParams();
        params.add("cmd", "ap_bridge_wifi_scan_info_get");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);

    }
    /**
     * Requests transmit bytes, receive bytes and time for three scopes (total, monthly, realtime),
     * plus realtime throughput. traffic_clear_date and wan_auto_clear_flow_data_switch are the
     * same keys that setTrafficAlertInfo writes.
     */
    @Override
    public RequestHandle readTrafficInformation(RespHandler<TrafficInfo> handler) {
        RequestParams params = new RequestParams();
        params.add("multi_data", "1");
        params.add("cmd", "total_tx_bytes,total_rx_bytes,total_time," +
                "monthly_tx_bytes,monthly_rx_bytes,monthly_time," +
                "realtime_tx_bytes,realtime_rx_bytes,realtime_time," +
                "realtime_tx_thrpt,realtime_rx_thrpt," +
                "traffic_clear_date,wan_auto_clear_flow_data_switch");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);
    }

    /**
     * The key list matches the parameters that connectWifi sends.
     */
    @Override
    public RequestHandle readWifiProfile(RespHandler<WifiProfileBean> handler){
        RequestParams params = new RequestParams();
        params.add("cmd", "EX_SSID1,EX_wifi_profile,wifi_profile_num,wifi_profile,wifi_connect_chip_select");
        params.add("multi_data", "1");
        return sendRequest("/goform/goform_get_cmd_process", params, handler);

    }

    /**
     * Sends the same APN fields as addOrEditAPN under the one-shot goformId, with set_default_flag
     * "0"; the manual set-default calls send "1" instead.
     */
    @Override
    public RequestHandle saveAndSetDefaultAPNOneShot(ApnItem apn, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("set_default_flag","0");
        params.add("apn_action","save");
        params.add("apn_mode","manual");
        params.add("wan_dial", "*99#");
        params.add("apn_select", "manual");
        params.add("pdp_select", "auto");
        params.add("dns_mode", apn.dnsMode.name());
        params.add("ipv6_dns_mode", apn.ipv6DNSMode.name());
        params.add("prefer_dns_manual", apn.priDNS);
        params.add("ipv6_prefer_dns_manual", apn.ipv6PriDNS);
        params.add("standby_dns_manual", apn.secDNS);
        params.add("ipv6_standby_dns_manual", apn.ipv6SecDNS);
        params.add("pdp_addr", "");
        params.add("index", String.valueOf(apn.index));
        params.add("pdp_type", apn.pdpType.name());
        params.add("profile_name", apn.profileName);
        params.add("wan_apn", apn.wanApn);
        params.add("ppp_auth_mode", apn.pppAuthMode.getStringValue());
        params.add("ppp_username", apn.pppUsername);
        params.add("ppp_passwd", apn.pppPasswd);
        params.add("ipv6_wan_apn", apn.ipv6WanApn);
        params.add("ipv6_ppp_auth_mode", apn.ipv6PppAuthMode.getStringValue());
        params.add("ipv6_ppp_username", apn.ipv6PppUsername);
        params.add("ipv6_ppp_passwd", apn.ipv6PppPasswd);
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Only apn_mode=auto is sent; no action, index or PDP type goes with it.
     */
    @Override
    public RequestHandle setAutoDefaultApn(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_mode", "auto");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Differs from setAutoDefaultApn only in the goformId.
     */
    @Override
    public RequestHandle setAutoDefaultApnOneShot(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("apn_mode", "auto");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    @Override
    public RequestHandle setCableDualWlanPppoe(CableParameters.CpePppoeParamWlan param, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "MUTIL_WAN_GATEWAYMODE_PPPOE");
        params.add("mwpppoe_password",param.getPppoePassword());
        params.add("mwan_index",String.valueOf(param.getWlanIndex()));
        params.add("mwpppoe_username", param.getPppoeUsername());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);

    }

    /**
     * The goformId alone selects the mode; no addressing parameters are sent.
     */
    @Override
    public RequestHandle setCpeDhcpMode(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WAN_GATEWAYMODE_DHCP");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * The wire value is the enum constant's name() as spelled, so renaming a constant changes what
     * the device receives.
     */
    @Override
    public RequestHandle setCpeOperationMode(OPMS_WAN_MODE mode, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "OPERATION_MODE");
        params.add("opMode", mode.name());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * action_link is left out entirely when getAction() returns null, while dial_mode is always
     * sent after conversion by DialMode.toStringValue.
     */
    @Override
    public RequestHandle setCpePppoeModeParamters(CableParameters.CpePppoeParam param, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WAN_GATEWAYMODE_PPPOE");
        if (param.getAction()!=null)
            params.add("action_link", LinkAction.toStringValue(param.getAction()));
        params.add("dial_mode", DialMode.toStringValue(param.getPppoeDialMode()));
        params.add("pppoe_password",param.getPppoePassword());
        params.add("pppoe_username",param.getPppoeUsername());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * WAN_MODE is fixed to STATIC. The five address strings are passed exactly as the param holds
     * them, with no format check in this method.
     */
    @Override
    public RequestHandle setCpeStaticMode(CableParameters.CpeStaticParam param, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WAN_GATEWAYMODE_STATIC");
        params.add("WAN_MODE", "STATIC");
        params.add("static_wan_ipaddr",param.getStaticWanIpaddr());
        params.add("static_wan_gateway",param.getStaticWanGateway());
        params.add("static_wan_netmask",param.getStaticWanNetmask());
        params.add("static_wan_primary_dns", param.getStaticWanPrimaryDns());
        params.add("static_wan_secondary_dns", param.getStaticWanSecondaryDns());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * roam_setting_option is the same key that setDialMode sends together with the connection
     * mode.
     */
    @Override
    public RequestHandle setDataRoamSwitch(SwitchStatus param, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DATA_ROAMING_SWITCH_SET");
        params.add("roam_setting_option", param.toStringValue());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * dss is turned into text with toString(), so it must not be null.
     */
    @Override
    public RequestHandle setDataSwitchState(Integer dss, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_DATA_SWITCH_STATE");
        params.add("data_switch_state", dss.toString());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * One command carries both the dial mode, converted by DialMode.toStringValue, and the roaming
     * option, so both getters on mode must return values.
     */
    @Override
    public RequestHandle setDialMode(ConnectionMode_set mode, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_CONNECTION_MODE");
        params.add("ConnectionMode", DialMode.toStringValue(mode.getConnectionMode()));
        params.add("roam_setting_option", mode.getRoam_setting_option().toStringValue());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Uses a different goformId from setCpeOperationMode and always requests BRIDGE.
     */
    @Override
    public RequestHandle setInitBirdgeMode(RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "OPERATION_MODE_FOR_UI_INIT");
        params.add("opMode", "BRIDGE");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Points at an entry only by index and PDP type with set_default_flag "1"; the entry's APN
     * fields are not resent.
     */
    @Override
    public RequestHandle setManualDefaultApn(int index, PdpType pdpType, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "set_default");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));
        params.add("pdp_type", pdpType.name());
        params.add("set_default_flag", "1");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Differs from setManualDefaultApn only in the goformId.
     */
    @Override
    public RequestHandle setManualDefaultApnOneShot(int index, PdpType pdpType, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("apn_action", "set_default");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));
        params.add("pdp_type", pdpType.name());
        params.add("set_default_flag", "1");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * The switch value is sent as converted by SwitchStatus.toStringValue.
     */
    @Override
    public RequestHandle setMobileDataSwitch(SwitchStatus swicth, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "MOBILE_DATA_SWITCH_SET");
        params.add("mobile_data_switch", swicth.toStringValue());
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Both port modes are always sent, and PPPoE credentials go only for the port named by the
     * flag. Example: flag "wanlan1" with wanlan1 mode "PPPOE" adds the wanlan1 username and
     * password. Flag "wanlan2", or any value other than "wanlan1" including null, takes the else
     * branch and adds wanlan2 credentials only if the wanlan2 mode is "PPPOE". The mode checked in
     * the chosen branch must be non-null, because equals is called on it.
     */
    @Override
    public RequestHandle setMultiWanMode(MultiWanSetingBean multiWanSetingBean, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "MUTIL_WAN_MODE_INFO_SET");
        params.add("mwan_flag",multiWanSetingBean.getMwan_flag());
        if ("wanlan1".equals(multiWanSetingBean.getMwan_flag())){
            params.add("mwan_wanlan1_user_mode",multiWanSetingBean.getMwan_wanlan1_user_mode());
            params.add("mwan_wanlan2_user_mode",multiWanSetingBean.getMwan_wanlan2_user_mode());
            if (multiWanSetingBean.getMwan_wanlan1_user_mode().equals("PPPOE")){
                params.add("mwan_wanlan1_pppoe_username",multiWanSetingBean.getMwan_wanlan1_pppoe_username());
                params.add("mwan_wanlan1_pppoe_password",multiWanSetingBean.getMwan_wanlan1_pppoe_password());
            }
        }else {
            params.add("mwan_wanlan1_user_mode",multiWanSetingBean.getMwan_wanlan1_user_mode());
            params.add("mwan_wanlan2_user_mode",multiWanSetingBean.getMwan_wanlan2_user_mode());
            if (multiWanSetingBean.getMwan_wanlan2_user_mode().equals("PPPOE")){
                params.add("mwan_wanlan2_pppoe_username",multiWanSetingBean.getMwan_wanlan2_pppoe_username());
                params.add("mwan_wanlan2_pppoe_password",multiWanSetingBean.getMwan_wanlan2_pppoe_password());
            }
        }
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Numbers are sent as decimal strings and the boolean as "on" or "off". For example,
     * limit_percentage 80 becomes "80" and enable_autoclear true becomes "on".
     */
    @Override
    public RequestHandle setTrafficAlertInfo(int limit_state, String limit_data_unit,
                                             String limit_data_size, long limit_percentage,
                                             int data_count_day, boolean enable_autoclear,
                                             RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DATA_LIMIT_SETTING");
        /** 流量限额开关 **/
        params.add("data_volume_limit_switch", String.valueOf(limit_state));
        /** 流量限额单位 **/
        params.add("data_volume_limit_unit", limit_data_unit);
        /** 流量限额设定 **/
        params.add("data_volume_limit_size", limit_data_size);
        /** 流量警告设定 **/
        params.add("data_volume_alert_percent", String.valueOf(limit_percentage));
        /** 流量统计起始日 **/
        params.add("traffic_clear_date", String.valueOf(data_count_day));
        /** 在每个计费周期开始时自动将已使用的流量清零(on:打开 off:关闭) **/
        params.add("wan_auto_clear_flow_data_switch", enable_autoclear ? "on" : "off");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Values are sent as given and no unit is converted here; for example fixedData 1048576
     * becomes the text "1048576". calibrationWay decides how the device reads them.
     */
    @Override
    public RequestHandle setUsedTrafficInfo(String calibrationWay, int fixedTime, long fixedData, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "FLOW_CALIBRATION_MANUAL");
        params.add("calibration_way",calibrationWay);
        params.add("time", String.valueOf(fixedTime));
        params.add("data", String.valueOf(fixedData));
        return sendRequest("/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Each call creates its own single-thread scheduler. The first check runs at once, and each
     * later one starts one second after the previous run() returns. Only checkConnState shuts the
     * scheduler down, so the loop lasts until it reports a state or a failure.
     */
    public void startCheckConnStatus(final StatusCheckHandler<PPPStatus> handler) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleWithFixedDelay(new TimerTask() {
                                            @Override
                                            public void run() {
                                                checkConnState(executor, handler);
                                            }
                                        }, 0, 1, TimeUnit.SECONDS
        );
    }

    /**
     * A final state or a failed query stops the poll. Disconnected or any state whose
     * isConnected() is true shuts the executor down and is then handed to the caller. Every other
     * state is dropped silently, and the next tick asks again.
     */
    public void checkConnState(final ScheduledExecutorService executor, final StatusCheckHandler<PPPStatus> handler){
        getPppConnectionStatus(new RespHandler<PPPStatus>() {
            @Override
            public void onSuccess(PPPStatus response) {
                // getPpp_status() must not be null here, because isConnected() is called on it
                // whenever the first test fails.
                if (PppStatus.PPP_DISCONNECTED == response.getPpp_status() ||
                        response.getPpp_status().isConnected()) {
                    // Under the scheduled executor's default policy, shutdown() cancels the
                    // periodic task, so no further ticks start after this one.
                    executor.shutdown();
                    handler.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int error) {
                // A failed status query passes its error code straight through. This branch also
                // shuts the executor down first, so polling ends on failure.
                executor.shutdown();
                handler.onFailure(error);
            }
        });
    }

    /**
     * Sends the scan command with no options; the state and the result are read by the separate
     * calls above.
     */
    @Override
    public RequestHandle startScanWifiList(RespHandler<CommonResult> handler){
        RequestParams params = new RequestParams();
        params.add("goformId", "AP_BRIDGE_SCAN_WIFI_STA");
        return sendRequest("/goform/goform_set_cmd_process", params, handler);

    }


    /**
     * Sends the same CONNECT_NETWORK command as the plain connect, but routes the reply through
     * PppHandler, so an accepted command goes on to poll the link state.
     */
    @Override
    public RequestHandle connect(StatusCheckHandler<PPPStatus> handler) {
        PppHandler handler1 = new PppHandler(handler);
        RequestParams params = new RequestParams();
        params.add("goformId", "CONNECT_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, handler1);
    }

    /**
     * Polls the same way as connect; the poll ends when ppp_status reports PPP_DISCONNECTED or a
     * connected state.
     */
    @Override
    public RequestHandle disconnect(StatusCheckHandler<PPPStatus> handler) {
        PppHandler handler1 = new PppHandler(handler);
        RequestParams params = new RequestParams();
        params.add("goformId", "DISCONNECT_NETWORK");
        return sendRequest("/goform/goform_set_cmd_process", params, handler1);
    }

    /**
     * An inner class because it calls startCheckConnStatus on the enclosing instance. It adapts
     * the CommonResult reply of a connect or disconnect command to a StatusCheckHandler. With a
     * null sourceHandler, the reply is dropped and no polling starts.
     */
    public class PppHandler extends RespHandler<CommonResult>{
        private StatusCheckHandler<PPPStatus> sourceHandler;
        public PppHandler(StatusCheckHandler<PPPStatus> sourceHandler){
            this.sourceHandler = sourceHandler;
        }
        /**
         * A failed send is forwarded with its error code, and no poll is started.
         */
        @Override
        public void onFailure(int error) {
            if(sourceHandler != null){
                sourceHandler.onFailure(error);
            }
        }

        /**
         * The caller first hears onSendSuccess for the command reply. Only if isSuccess() holds
         * does the poll start, which later ends in onSuccess or onFailure on the same handler. A
         * refused command therefore produces onSendSuccess and nothing more.
         */
        @Override
        public void onSuccess(CommonResult response) {
            if(sourceHandler != null){
                sourceHandler.onSendSuccess(response);
                if(response.isSuccess()){
                    startCheckConnStatus(sourceHandler);
                }
            }
        }
    }

	/**
	 * Passes only the handler to the inherited doHttpQuery, so this class supplies no keys; which
	 * values are fetched is decided there, presumably from the handler's type. The getters below
	 * follow the same pattern.
	 */
	@Override
    public RequestHandle getTrafficAlertInfo(RespHandler<TrafficAlertInfo> handler1) {
        return doHttpQuery(handler1);
    }

    @Override
    public RequestHandle getCalibrateUnit(RespHandler<CalibrateUnit> handler1) {
        return doHttpQuery(handler1);
    }

    @Override
    public RequestHandle getDataRoamSwitch(RespHandler<DataRoamSwitch> handler1) {
        return doHttpQuery(handler1);
    }

    /**
     * Returns the mode that setCpeOperationMode writes, read through the CpeOpMode handler type.
     */
    @Override
    public RequestHandle getCpeOperationMode(RespHandler<CpeOpMode> handler) {
        return doHttpQuery(handler);
    }

    @Override
    public RequestHandle getCpePppoeParams(RespHandler<CpePppoeParams> handler) {
        return doHttpQuery(handler);
    }

    /**
     * Reads into ConnectionMode_get, while setDialMode takes a separate ConnectionMode_set type
     * for writing.
     */
    @Override
    public RequestHandle getDialMode(RespHandler<ConnectionMode_get> handler) {
        return doHttpQuery(handler);
    }

}
