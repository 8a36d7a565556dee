/*
 * Builds and sends HTTP form requests that read and change a remote unit's WAN mode, APN profiles,
 * mobile-data and roaming switches, traffic limits and PPP connection. Every method packs fixed
 * keys and caller values into RequestParams and hands them, with the caller's token and unitId, to
 * the inherited sendRequest or doHttpQuery. Results come back asynchronously through the supplied
 * RespHandler. Write commands use the goform_set_cmd_process path with a goformId key, and reads
 * use goform_get_cmd_process with a cmd key. connect and disconnect can also poll ppp_status once
 * a second on a private scheduler until the link settles, then report through a
 * StatusCheckHandler.
 */
package com.talletia.linkpro.remotetransferlib;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.talletia.ztelink.bean.extra.data.SwitchStatus;
import com.talletia.ztelink.bean.ppp.CableParameters;
import com.talletia.ztelink.bean.ppp.data.DialMode;
import com.talletia.ztelink.bean.ppp.data.LinkAction;
import com.talletia.ztelink.bean.ppp.data.PdpType;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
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

public class ZteRemoteHttpApiDataWeb60 extends AbstractZteRemoteHttpApiBase {
    /**
     * Bit flags for the status argument of setTrafficAlertInfoFixed. The values 1, 2, 4, 8, 16 and
     * 32 are single bits, while DATA_PLAN_SETTING_ENALBE is 31, which is all five low bits
     * together (1|2|4|8|16), not a bit of its own.
     */
    public static final int DATA_CLEAR_CHANGED = 8;
    public static final int DATA_CLEAR_ENABLE_CHANGED = 4;
    public static final int DATA_PERCENT_CHANGED = 1;
    public static final int DATA_PLAN_SETTING_DISABLE = 32;
    public static final int DATA_PLAN_SETTING_ENALBE = 31;
    public static final int DATA_TOTAL_LIMIT_CHANGED = 2;
    public static final int DATA_TOTAL_LIMIT_STYLE = 16;

    /**
     * The mode goes on the wire as the enum constant's name(), so renaming an OPMS_WAN_MODE
     * constant changes the value the unit receives.
     */
    public RequestHandle setCpeOperationMode(String token, String unitId,
                                             HttpApiData.OPMS_WAN_MODE mode,
                                             RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "OPERATION_MODE");
        params.add("opMode", mode.name());

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Adds no parameters of its own; the query content is left to the inherited doHttpQuery, and
     * the typed handler is the only thing that differs from the other doHttpQuery-based getters
     * here.
     */
    public RequestHandle getCpeOperationMode(String token, String unitId, RespHandler<CpeOpMode> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    /**
     * Only the goformId is sent; switching to DHCP needs no further fields.
     */
    public RequestHandle setCpeDhcpMode(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WAN_GATEWAYMODE_DHCP");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * The link action and dial mode go through their toStringValue converters, while the PPPoE
     * username and password are sent exactly as the parameter object returns them.
     */
    public RequestHandle setCpePppoeModeParamters(String token, String unitId,
                                                  CableParameters.CpePppoeParam params,
                                                  RespHandler<CommonResult> handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "WAN_GATEWAYMODE_PPPOE");

        requestParams.add("action_link", LinkAction.toStringValue(params.getAction()));
        requestParams.add("dial_mode", DialMode.toStringValue(params.getPppoeDialMode()));
        requestParams.add("pppoe_password", params.getPppoePassword());
        requestParams.add("pppoe_username", params.getPppoeUsername());

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                requestParams,
                handler);
    }

    /**
     * Besides the goformId, WAN_MODE is fixed to STATIC, and the five address fields are copied
     * from the parameter object as strings.
     */
    public RequestHandle setCpeStaticMode(String token, String unitId,
                                          CableParameters.CpeStaticParam param,
                                          RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "WAN_GATEWAYMODE_STATIC");
        params.add("WAN_MODE", "STATIC");
        params.add("static_wan_ipaddr", param.getStaticWanIpaddr());
        params.add("static_wan_gateway", param.getStaticWanGateway());
        params.add("static_wan_netmask", param.getStaticWanNetmask());
        params.add("static_wan_primary_dns", param.getStaticWanPrimaryDns());
        params.add("static_wan_secondary_dns", param.getStaticWanSecondaryDns());

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    public RequestHandle getCpePppoeParams(String token, String unitId, RespHandler<CpePppoeParams> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    /**
     * Reads IPv4 slots APN_config0 to APN_config19 and IPv6 slots ipv6_APN_config0 to
     * ipv6_APN_config19 (20 each) together with the current mode, profile, PDP type and index in
     * one request, so the response covers every slot at once.
     */
    public RequestHandle getApnSettings(String token, String unitId, int index, RespHandler<ApnSetting> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "APN_config0,APN_config1,APN_config2,APN_config3,APN_config4,APN_config5,APN_config6,APN_config7,APN_config8,APN_config9,ipv6_APN_config0,ipv6_APN_config1," +
                "ipv6_APN_config2,ipv6_APN_config3,ipv6_APN_config4,ipv6_APN_config5,ipv6_APN_config6,ipv6_APN_config7,ipv6_APN_config8,ipv6_APN_config9,APN_config10,APN_config11,APN_config12,APN_config13," +
                "APN_config14,APN_config15,APN_config16,APN_config17,APN_config18,APN_config19,ipv6_APN_config10,ipv6_APN_config11,ipv6_APN_config12,ipv6_APN_config13,ipv6_APN_config14,ipv6_APN_config15," +
                "ipv6_APN_config16,ipv6_APN_config17,ipv6_APN_config18,ipv6_APN_config19,apn_mode,m_profile_name,wan_apn,pdp_type,Current_index, ipv6_wan_apn,ipv6_pdp_type,apn_auto_config,ipv6_apn_auto_config,modem_main_state");
        // Added alongside the comma-separated cmd list, as in the other multi-name reads here; the
        // single-name reads leave it out.
        params.add("multi_data", "1");

        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }


    /**
     * Deletion always runs in manual APN mode, and the slot number is sent as a decimal string.
     */
    public RequestHandle deleteApn(String token, String unitId, int index, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "delete");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Saves into the slot given by apnItem.index, so the same call adds or overwrites. Enum fields
     * are sent via name(), auth modes via getStringValue(), and a null in any of those enum fields
     * throws before a request is built. Both IPv4 and IPv6 fields are always sent, with wan_dial
     * fixed to *99# and pdp_addr empty.
     */
    public RequestHandle addOrEditAPN(String token, String unitId, ApnItem apnItem,
                                      RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "save");
        params.add("apn_mode", "manual");
        params.add("wan_dial", "*99#");
        params.add("apn_select", "manual");
        params.add("pdp_select", "auto");
        params.add("dns_mode", apnItem.dnsMode.name());
        params.add("ipv6_dns_mode", apnItem.ipv6DNSMode.name());
        params.add("prefer_dns_manual", apnItem.priDNS);
        params.add("ipv6_prefer_dns_manual", apnItem.ipv6PriDNS);
        params.add("standby_dns_manual", apnItem.secDNS);
        params.add("ipv6_standby_dns_manual", apnItem.ipv6SecDNS);
        params.add("pdp_addr", "");
        params.add("index", String.valueOf(apnItem.index));
        params.add("pdp_type", apnItem.pdpType.name());
        params.add("profile_name", apnItem.profileName);

        params.add("wan_apn", apnItem.wanApn);
        params.add("ppp_auth_mode", apnItem.pppAuthMode.getStringValue());
        params.add("ppp_username", apnItem.pppUsername);
        params.add("ppp_passwd", apnItem.pppPasswd);

        params.add("ipv6_wan_apn", apnItem.ipv6WanApn);
        params.add("ipv6_ppp_auth_mode", apnItem.ipv6PppAuthMode.getStringValue());
        params.add("ipv6_ppp_username", apnItem.ipv6PppUsername);
        params.add("ipv6_ppp_passwd", apnItem.ipv6PppPasswd);

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Sends the same fields as addOrEditAPN, differing only in the APN_PROC_EX_ONE_SHOT goformId
     * and an extra set_default_flag of 0, so a change to one field list normally has to be
     * mirrored in the other.
     */
    public RequestHandle saveAndSetDefaultAPNOneShot(String token, String unitId, ApnItem apnItem,
                                                     RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("set_default_flag", "0");
        params.add("apn_action", "save");
        params.add("apn_mode", "manual");
        params.add("wan_dial", "*99#");
        params.add("apn_select", "manual");
        params.add("pdp_select", "auto");
        params.add("dns_mode", apnItem.dnsMode.name());
        params.add("ipv6_dns_mode", apnItem.ipv6DNSMode.name());
        params.add("prefer_dns_manual", apnItem.priDNS);
        params.add("ipv6_prefer_dns_manual", apnItem.ipv6PriDNS);
        params.add("standby_dns_manual", apnItem.secDNS);
        params.add("ipv6_standby_dns_manual", apnItem.ipv6SecDNS);
        params.add("pdp_addr", "");
        params.add("index", String.valueOf(apnItem.index));
        params.add("pdp_type", apnItem.pdpType.name());
        params.add("profile_name", apnItem.profileName);

        params.add("wan_apn", apnItem.wanApn);
        params.add("ppp_auth_mode", apnItem.pppAuthMode.getStringValue());
        params.add("ppp_username", apnItem.pppUsername);
        params.add("ppp_passwd", apnItem.pppPasswd);

        params.add("ipv6_wan_apn", apnItem.ipv6WanApn);
        params.add("ipv6_ppp_auth_mode", apnItem.ipv6PppAuthMode.getStringValue());
        params.add("ipv6_ppp_username", apnItem.ipv6PppUsername);
        params.add("ipv6_ppp_passwd", apnItem.ipv6PppPasswd);

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }


    /**
     * Marks the slot at index as the default for the given PDP type; set_default_flag is 1 here,
     * against 0 in the one-shot save.
     */
    public RequestHandle setManualDefaultApn(String token, String unitId, int index,
                                             PdpType pdpType, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_action", "set_default");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));
        params.add("pdp_type", pdpType.name());
        params.add("set_default_flag", "1");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Same fields as setManualDefaultApn, sent under the one-shot goformId instead.
     */
    public RequestHandle setManualDefaultApnOneShot(String token, String unitId, int index,
                                                    PdpType pdpType, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("apn_action", "set_default");
        params.add("apn_mode", "manual");
        params.add("index", String.valueOf(index));
        params.add("pdp_type", pdpType.name());
        params.add("set_default_flag", "1");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Only apn_mode=auto is sent, with no index or PDP type, so the unit picks the APN itself.
     */
    public RequestHandle setAutoDefaultApn(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX");
        params.add("apn_mode", "auto");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Auto-mode counterpart under the one-shot goformId.
     */
    public RequestHandle setAutoDefaultApnOneShot(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "APN_PROC_EX_ONE_SHOT");
        params.add("apn_mode", "auto");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * A single cmd name, so no multi_data key is added.
     */
    public RequestHandle getAPNVersion(String token, String unitId, RespHandler<APNVersion> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "allow_apn_operation_when_ppp_connected");

        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }

    /**
     * Reads the unit's limits on APN handling in one multi-name request, such as the default and
     * maximum APN counts, the maximum profile-name length and IPv6 support.
     */
    public RequestHandle getApnExtraSettings(String token, String unitId,
                                             RespHandler<ApnExtraConfig> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "pppd_attr_ipv6_support,apn_attr_default_apn_size," +
                "apn_attr_max_apn_size,apn_profile_name_max_length,apn_attr_forbidden_auto_apn");
        params.add("multi_data", "1");

        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }

    /**
     * The switch state is converted with SwitchStatus.toStringValue before sending.
     */
    public RequestHandle setMobileDataSwitch(final String token, final String unitId, final SwitchStatus status,
                                             final RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "MOBILE_DATA_SWITCH_SET");
        params.add("mobile_data_switch", status.toStringValue());

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Reads back the value that setMobileDataSwitch writes, under the same mobile_data_switch key.
     */
    public RequestHandle getMobileDataSwitch(final String token, final String unitId,
                                             RespHandler<MobileDataSwitch> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "mobile_data_switch");

        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }

    public RequestHandle getDataSwitchState(final String token, final String unitId,
                                            RespHandler<DataSwitchState> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "data_switch_state");

        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }

    /**
     * The Integer is sent via toString(), so a null dataSwitchState throws before any request is
     * made.
     */
    public RequestHandle setDataSwitchState(final String token, final String unitId,
                                            final Integer dataSwitchState,
                                            final RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "SET_DATA_SWITCH_STATE");
        params.add("data_switch_state", dataSwitchState.toString());

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    public RequestHandle getDialMode(final String token, final String unitId, RespHandler<ConnectionMode_get> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    /**
     * Sends the connection mode through DialMode.toStringValue and the roaming option through its
     * own toStringValue. roam_setting_option is the same key that setDataRoamSwitch writes, so
     * each call also sets roaming.
     */
    public RequestHandle setDialMode(final String token, final String unitId,
                                     final ConnectionMode_set params,
                                     final RespHandler<CommonResult> handler) {
        RequestParams requestParams = new RequestParams();
        requestParams.add("goformId", "SET_CONNECTION_MODE");
        requestParams.add("ConnectionMode", DialMode.toStringValue(params.getConnectionMode()));
        requestParams.add("roam_setting_option", params.getRoam_setting_option().toStringValue());

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                requestParams,
                handler);
    }

    /**
     * Writes roam_setting_option alone under its own goformId; setDialMode writes the same key
     * together with the connection mode.
     */
    public RequestHandle setDataRoamSwitch(final String token, final String unitId,
                                           final SwitchStatus status,
                                           final RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DATA_ROAMING_SWITCH_SET");
        params.add("roam_setting_option", status.toStringValue());

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    public RequestHandle getDataRoamSwitch(final String token, final String unitId,
                                           RespHandler<DataRoamSwitch> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    /**
     * Manual calibration: calibration_way is passed through unchanged, and time and data are sent
     * as decimal strings.
     */
    public RequestHandle setUsedTrafficInfo(String token, String unitId, String calibrationWay, int time, long data, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "FLOW_CALIBRATION_MANUAL");
        params.add("calibration_way", calibrationWay);
        params.add("time", String.valueOf(time));
        params.add("data", String.valueOf(data));

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Sends all six limit fields on every call, with autoClearEnabled mapped to on/off. Use
     * setTrafficAlertInfoFixed to send only the fields that changed.
     */
    public RequestHandle setTrafficAlertInfo(String token, String unitId, int limitSwitch, String unit, String size, long alertPercent, int clearDate, boolean autoClearEnabled, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DATA_LIMIT_SETTING");
        params.add("data_volume_limit_switch", String.valueOf(limitSwitch));
        params.add("data_volume_limit_unit", unit);
        params.add("data_volume_limit_size", size);
        params.add("data_volume_alert_percent", String.valueOf(alertPercent));
        params.add("traffic_clear_date", String.valueOf(clearDate));
        params.add("wan_auto_clear_flow_data_switch", autoClearEnabled ? "on" : "off");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Sends only the fields whose flag bits are set in status. For example, status 3 (1|2) sends
     * the alert percent plus unit and size, but not the clear date, the auto-clear switch or the
     * limit switch. Status 0 sends just the goformId.
     */
    public RequestHandle setTrafficAlertInfoFixed(String token, String unitId, int limitSwitch, String unit, String size, long alertPercent, int clearDate, boolean autoClearEnabled, RespHandler<CommonResult> handler, int status) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DATA_LIMIT_SETTING");

        // Unit and size always travel together, and either a limit change (2) or a style change
        // (16) is enough to include both.
        if ((status & DATA_TOTAL_LIMIT_CHANGED) == DATA_TOTAL_LIMIT_CHANGED
                || (status & DATA_TOTAL_LIMIT_STYLE) == DATA_TOTAL_LIMIT_STYLE) {
            params.add("data_volume_limit_unit", unit);
            params.add("data_volume_limit_size", size);
        }
        if ((status & DATA_PERCENT_CHANGED) == DATA_PERCENT_CHANGED) {
            params.add("data_volume_alert_percent", String.valueOf(alertPercent));
        }
        if ((status & DATA_CLEAR_ENABLE_CHANGED) == DATA_CLEAR_ENABLE_CHANGED) {
            params.add("wan_auto_clear_flow_data_switch", autoClearEnabled ? "on" : "off");
        }
        if ((status & DATA_CLEAR_CHANGED) == DATA_CLEAR_CHANGED) {
            params.add("traffic_clear_date", String.valueOf(clearDate));
        }

        // The limit switch is included when bit 32 is set or when all five low bits are set. For
        // example, status 15 gives 15 & 31 = 15, not 31, so no switch is sent, while status 31
        // sends every field including the switch.
        if ((status & DATA_PLAN_SETTING_DISABLE) == DATA_PLAN_SETTING_DISABLE
                || ((status & DATA_PLAN_SETTING_ENALBE) == DATA_PLAN_SETTING_ENALBE)) {
            params.add("data_volume_limit_switch", String.valueOf(limitSwitch));
        }

        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * option is forwarded as given to select which counters to reset.
     */
    public RequestHandle clearTrafficAlertInfo(final String token, final String unitId, String option,
                                               final RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "RESET_DATA_COUNTER");
        params.add("option", option);

        return sendRequest(token, unitId, "/goform/goform_set_cmd_process", params, handler);
    }

    /**
     * Reads through doHttpQuery; the writes go through setTrafficAlertInfo and
     * setTrafficAlertInfoFixed.
     */
    public RequestHandle getTrafficAlertInfo(final String token, final String unitId,
                                             RespHandler<TrafficAlertInfo> handler) {
        return doHttpQuery(token, unitId, handler);
    }

    public RequestHandle getCalibrateUnit(String token, String unitId, RespHandler<CalibrateUnit> handler) {
        return doHttpQuery(token, unitId, handler);
    }


    /**
     * Only the goformId is sent; there is no value for the delay itself.
     */
    public RequestHandle setWifiGuestTimeDelay(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "GuestActiveTimeDelay");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }


    /**
     * Inner class on purpose: it needs the enclosing instance to start polling. It keeps the token
     * and unitId of the original request so polling goes to the same device with the same token.
     */
    public class ConnectionResultHandler extends RespHandler<CommonResult> {
        /**
         * May be null, in which case both the send result and the failure are dropped and no
         * polling starts.
         */
        public StatusCheckHandler<PPPStatus> statusHandler;

        /**
         * connect and disconnect pass the token into address and the unitId into token, and
         * onSuccess hands them back in that same order. startCheckConnStatus therefore receives
         * (token, unitId) as sendRequest did, so the two arguments must be kept swapped together.
         */
        public String address;
        public String token;

        public ConnectionResultHandler(StatusCheckHandler<PPPStatus> handler, String addr, String tok) {
            statusHandler = handler;
            address = addr;
            token = tok;
        }

        /**
         * Forwards only the send failure; no polling starts, so the status handler gets no later
         * result.
         */
        @Override
        public void onFailure(int code) {
            if (statusHandler != null) {
                statusHandler.onFailure(code);
            }
        }

        /**
         * onSendSuccess is reported even when the unit rejects the command. Polling starts only
         * when data.isSuccess() is true, because a rejected connect or disconnect would never
         * change ppp_status.
         */
        @Override
        public void onSuccess(CommonResult data) {
            if (statusHandler != null) {
                // notify the send result before polling the connection status
                statusHandler.onSendSuccess(data);
                if (data.isSuccess()) {
                    ZteRemoteHttpApiDataWeb60.this.startCheckConnStatus(address, token, statusHandler);
                }
            }
        }
    }

    /**
     * Creates a new single-thread scheduler on each call. The first check runs at once, and each
     * later one runs 1 s after the previous run returns. Because run only dispatches an
     * asynchronous request, several status requests can be in flight at once. The scheduler is
     * stopped only by checkConnState's callbacks.
     */
    public void startCheckConnStatus(final String token, final String unitId,
                                     final StatusCheckHandler<PPPStatus> statusHandler) {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

        // The TimerTask is used purely as a Runnable here; no java.util.Timer is involved.
        executor.scheduleWithFixedDelay(new TimerTask() {
            @Override
            public void run() {
                checkConnState(token, unitId, executor, statusHandler);
            }
        }, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Each tick issues one getPppConnectionStatus request. A DISCONNECTED or connected status ends
     * polling and is reported once. Any other status, such as an intermediate one, leaves the
     * scheduler running for the next tick.
     */
    public void checkConnState(final String token, final String unitId,
                               final ScheduledExecutorService executor,
                               final StatusCheckHandler<PPPStatus> statusHandler) {
        getPppConnectionStatus(token,
                unitId,
                new RespHandler<PPPStatus>() {
                    @Override
                    public void onSuccess(PPPStatus newData) {
                        // if(ppp_status is DISCONNECTED) or (ppp_status is connected)
                        if (PppStatus.PPP_DISCONNECTED == newData.getPpp_status()
                                || newData.getPpp_status().isConnected()) {
                            // Overlapping polls can each see a final status. The lock plus the
                            // isShutdown check lets only the first of them shut the scheduler down
                            // and reach onSuccess, while later ones return silently.
                            synchronized (executor) {
                                if (executor.isShutdown()) {
                                    return;
                                }
                                executor.shutdown();
                            }
                            // Called outside the lock, so the handler's own work does not block
                            // other responses waiting on the executor monitor.
                            statusHandler.onSuccess(newData);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // A failed poll shuts the executor down first, so polling ends on failure.
                        executor.shutdown();
                        statusHandler.onFailure(code);
                    }
                });
    }

    /**
     * Wraps the caller's StatusCheckHandler so that a successful CONNECT_NETWORK send starts
     * once-a-second ppp_status polling. The handler sees onSendSuccess first, then onSuccess with
     * the final status or onFailure.
     */
    public RequestHandle connect(String token, String unitId,
                                 StatusCheckHandler<PPPStatus> statusHandler) {
        ConnectionResultHandler connectRespHandler = new ConnectionResultHandler(statusHandler, token, unitId);

        RequestParams params = new RequestParams();
        params.add("goformId", "CONNECT_NETWORK");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                connectRespHandler);
    }

    /**
     * Uses the same polling wrapper as connect. Polling ends on PPP_DISCONNECTED or on any
     * connected status, so a disconnect that is still connected on the first check is reported
     * with that connected status.
     */
    public RequestHandle disconnect(String token, String unitId,
                                    StatusCheckHandler<PPPStatus> statusHandler) {
        ConnectionResultHandler connectRespHandler = new ConnectionResultHandler(statusHandler, token, unitId);

        RequestParams params = new RequestParams();
        params.add("goformId", "DISCONNECT_NETWORK");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                connectRespHandler);
    }

    /**
     * Plain variant: the handler gets only the send result, and no status polling follows.
     */
    public RequestHandle connect(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "CONNECT_NETWORK");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Plain variant of disconnect with no status polling.
     */
    public RequestHandle disconnect(String token, String unitId, RespHandler<CommonResult> handler) {
        RequestParams params = new RequestParams();
        params.add("goformId", "DISCONNECT_NETWORK");

        return sendRequest(token,
                unitId,
                "/goform/goform_set_cmd_process",
                params,
                handler);
    }

    /**
     * Each polling tick of checkConnState calls this, so one status request goes out per second
     * while a connect or disconnect is being tracked.
     */
    public RequestHandle getPppConnectionStatus(String token, String unitId,
                                                RespHandler<PPPStatus> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "ppp_status");

        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }

    /**
     * Reads the total, monthly and realtime byte, time and throughput counters, plus the
     * clear-date and auto-clear settings, in one multi-name request.
     */
    public RequestHandle readTrafficInformation(String token, String unitId, RespHandler<TrafficInfo> handler) {
        RequestParams params = new RequestParams();
        params.add("multi_data", "1");
        params.add("cmd", "total_tx_bytes,total_rx_bytes,total_time,monthly_tx_bytes,monthly_rx_bytes," +
                "monthly_time,realtime_tx_bytes,realtime_rx_bytes,realtime_time," +
                "realtime_tx_thrpt,realtime_rx_thrpt,traffic_clear_date,wan_auto_clear_flow_data_switch");


        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }

    /**
     * Requests page 0 with 31 entries per page in descending order, so one response holds up to 31
     * daily records.
     */
    public RequestHandle getDailyFlowInformation(String token, String unitId, RespHandler<DailyFlowList> handler) {
        RequestParams params = new RequestParams();
        params.add("cmd", "daily_flow_information_within31_list_get");
        params.add("page", "0");
        params.add("data_per_page", "31");
        params.add("order_by", "desc");

        return sendRequest(token,
                unitId,
                "/goform/goform_get_cmd_process",
                params,
                handler);
    }
}
