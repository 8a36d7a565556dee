/*
 * Holds one mutable, serializable snapshot of a device's live status: SIM and modem state, PPP and
 * WAN addresses, traffic counters and limits, firmware-upgrade flags, mesh and Wi-Fi settings, and
 * two multi-WAN ports. The constructor calls clear, which puts most fields back to fixed defaults,
 * and calling clear again later returns those fields to the same values. Most setters store their
 * argument as given. Several setters instead take a raw string and convert it to a typed enum, and
 * several boxed numeric setters unbox into primitive fields. Answers such as roaming, login, SIM
 * lock, carrier aggregation, effective WAN mode, upgrade status and traffic overflow are computed
 * from the stored fields on each call rather than cached.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.device.data.ModemStatusCode;
import com.talletia.ztelink.bean.extra.data.DataVolumeLimitAlert;
import com.talletia.ztelink.bean.network.data.RoamStatus;
import com.talletia.ztelink.bean.ppp.data.CableMode;
import com.talletia.ztelink.bean.ppp.data.CpeMode;
import com.talletia.ztelink.bean.ppp.data.PppStatus;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;
import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;

import java.io.Serializable;

public class RealTimeStatus extends BeanBase implements Serializable {

    /**
     * The fixed serialVersionUID lets serialized instances be read back across builds; changing it
     * makes instances written earlier fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 3624813622196477887L;
    public String sms_received_flag = "";
    /**
     * Only setSms_unread_num clamps negatives to zero; direct assignment to this public field
     * skips that rule.
     */
    public int sms_unread_num;
    /**
     * Read by isRoam; clear sets it to HOME, which isRoam reports as not roaming.
     */
    public RoamStatus simcard_roam;
    public String network_type;
    public String network_provider;
    /**
     * Filled by parsing the device string in setPpp_status; isOverflow calls isConnected on it
     * whenever its internet argument is false, so it must not be null at that point.
     */
    public PppStatus ppp_status;
    public String wan_ipaddr;
    public String ipv6_wan_ipaddr;
    /**
     * Drives isSimLocked, isSimUnknown, isSimInitComplete and isSimUndetected; clear resets it to
     * modem_undetected, for which all four return false.
     */
    public ModemStatusCode modem_main_state;
    public String loginfo;
    /**
     * The three monthly counters go into TrafficAlertInfo together with the limit fields when
     * getTrafficAlertInfo builds it.
     */
    public long monthly_tx_bytes;
    public long monthly_rx_bytes;
    public long monthly_time;
    /**
     * Only isWanLteCa interprets this string; the empty default makes it return false.
     */
    public String wan_lte_ca = "";
    public String select_op;

    public String if_has_select;
    public String NAT_setting_function_enable;
    public long realtime_tx_thrpt;
    public long realtime_rx_thrpt;

    public long linkdown_speed;
    public long linkup_speed;

    public String wifi_attr_support_ap_scan;
    public int battery_exist = 0;

    public String DDNS_function_enable;
    /**
     * Boxed, so a caller can store null through the setter, and getData_volume_limit_switch
     * returns whatever was stored; clear puts back zero.
     */
    public Integer data_volume_limit_switch;

    public String mesh_role;
    public String current_upgrade_state;
    public String new_version_state;
    public String upgrade_result;
    public String dm_update_package_file_exist;
    public String alg_sip_enable = "";
    public String hybrid_mode_enable = "";
    public String ipv6_switch_enable = "";
    /**
     * Defaults to 100 here and again in clear, and is passed to TrafficAlertInfo as the alert
     * percentage.
     */
    public long data_volume_alert_percent = 100;
    public TrafficLimitType data_volume_limit_unit = TrafficLimitType.DATA;
    public String data_volume_limit_size;

    public String master_device_information = "";
    public String web_wifi_nfc_switch;//移动端nfc开关
    public String web_wifi_nfc_flag;//移动端nfc标识

    /**
     * The raw stored mode; getOpms_wan_mode may report AUTOWIRELESS instead when this is AUTO.
     */
    public CpeMode opms_wan_mode = CpeMode.WIRELESS;
    /**
     * Only consulted by getOpms_wan_mode when opms_wan_mode is AUTO.
     */
    public HttpApiData.AUTO_MODE opms_wan_auto_mode = HttpApiData.AUTO_MODE.AUTO_PPPOE;
    /**
     * Written only by setOpms_wan_mode; clear resets opms_wan_mode but does not touch this field,
     * which keeps its last parsed value.
     */
    public CableMode cableMode = CableMode.UNKNOW;

    /**
     * Field initializers run before this body, so clear's values replace the initializers wherever
     * they differ: a new instance holds "1" in alg_sip_enable, not the empty string it was
     * declared with, and "0" in mesh_role instead of null.
     */
    public RealTimeStatus() {
        clear();
    }

    public String getMwan_wanlan1_user_mode() {
        return mwan_wanlan1_user_mode;
    }

    public void setWifi_start_mode(String wifi_start_mode) {
        this.wifi_start_mode = wifi_start_mode;
    }

    public Integer data_switch_state = 0;

    public String zte_sales_register_enable = "";
    public String privacy_read_flag = "";

    public int getWirelessDevicesNum() {
        return 0;
    }

    /**
     * Roaming means INTERNAL or INTERNATIONAL; HOME, any other status, and a null field all give
     * false, since == on a null reference does not throw.
     */
    public boolean isRoam() {
        return this.simcard_roam == RoamStatus.INTERNAL
                || this.simcard_roam == RoamStatus.INTERNATIONAL;
    }


    /**
     * 是否登录
     */
    public boolean isLogined() {
        // Delegates to the static overload so both forms apply the same test to the stored
        // loginfo.
        return isLogined(loginfo);
    }

    /**
     * 是否登录
     *
     * @param loginfo
     */
    public static boolean isLogined(String loginfo) {
        // The literal is the receiver of equals, so a null loginfo returns false instead of
        // throwing; the match is exact and case-sensitive, so "ok" gives true while "OK" or ""
        // give false.
        if ("ok".equals(loginfo)) {
            return true;
        }
        return false;
    }

    public void setIs_night_mode(String is_night_mode) {
        this.is_night_mode = is_night_mode;
    }


    /**
     * 设置更新状态码
     *
     * @param current_upgrade_state {@link com.talletia.ztelink.bean.update.data.UpdateStatusCode}
     */
    public void setCurrent_upgrade_state(String current_upgrade_state) {
        this.current_upgrade_state = current_upgrade_state;
    }

    /**
     * 设置新版本更新状态码
     *
     * @param new_version_state {@link com.talletia.ztelink.bean.update.data.UpdateStatusCode}
     */
    public void setNew_version_state(String new_version_state) {
        this.new_version_state = new_version_state;
    }

    /**
     * 设置新版本升级结果
     *
     * @param upgrade_result {@link com.talletia.ztelink.bean.update.data.UpdateStatusCode}
     */
    public void setUpgrade_result(String upgrade_result) {
        this.upgrade_result = upgrade_result;
    }


    /**
     * 设置固件检查更新状态值
     */
    public void setDm_update_package_file_exist(String dm_update_package_file_exist) {
        this.dm_update_package_file_exist = dm_update_package_file_exist;
    }

    /**
     * 原生固件升级类型
     */
    public UpdateStatusCode getUpdateStatusCode() {
        // UPDATE_IDLE is the fallback: it is returned when getStatusCode throws, because the catch
        // only prints the stack trace.
        UpdateStatusCode ret = UpdateStatusCode.UPDATE_IDLE;
        // The four upgrade strings are passed in this order: result, current upgrade state,
        // new-version state, package-exists flag; the UpdateStatusInfo constructor's parameter
        // order must match it.
        UpdateStatusInfo current = new UpdateStatusInfo(getUpgrade_result(),
                getCurrent_upgrade_state(), getNew_version_state(),
                getDm_update_package_file_exist());
        try {
            ret = current.getStatusCode();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }


    /**
     * Declared after the constructor, yet these initializers still run before the constructor
     * body, so clear overrides them as well.
     */
    public String wan_networking_status = "";
    public String wifi_start_mode = "";
    public String dhcp_wan_status = "0";

    public String static_wan_status = "0";
    /**
     * {"-1", "0", "1"}
     * 1 :启用
     * 0 ：关闭
     * -1 ：不支持
     */
    public String tr069_user_improv_flag = "-1";
    /**
     * Reset to "0" by clear, the same value as its initializer.
     */
    public String tr069_user_improv_notify_flag = "0";
    public String tr069_zte_link_flag = "-1";
    public String dm_update_successful_time = "0";
    public String wifi_mesh_deployed = "";
    public String web_wifi5_compatible_switch = "";
    public String port_status = "";

    public String wifi_2g_acs_time = "";
    public String web_last_single_wan_mode = "";

    public String wifi_lbd_enable = "";
    public String wifi_syncparas_guest_flag = "";
    public String wifi_beamform_enable = "";

    public String mesh_deploying_status = "";
    public String is_night_mode = "";

    public String dm_description = "";


    /**
     * clear empties these three descriptions but leaves the three slaver_device_information fields
     * untouched.
     */
    public String slaver_dm_description_1 = "";
    public String slaver_dm_description_2 = "";
    public String slaver_dm_description_3 = "";



    public void setMaster_device_information(String master_device_information) {
        this.master_device_information = master_device_information;
    }

    public void setSlaver_device_information_1(String slaver_device_information_1) {
        this.slaver_device_information_1 = slaver_device_information_1;
    }

    public void setSlaver_device_information_2(String slaver_device_information_2) {
        this.slaver_device_information_2 = slaver_device_information_2;
    }

    public void setSlaver_device_information_3(String slaver_device_information_3) {
        this.slaver_device_information_3 = slaver_device_information_3;
    }

    public String getSlaver_dm_description_1() {
        return slaver_dm_description_1;
    }

    public void setSlaver_dm_description_1(String slaver_dm_description_1) {
        this.slaver_dm_description_1 = slaver_dm_description_1;
    }

    public String getSlaver_dm_description_2() {
        return slaver_dm_description_2;
    }

    public void setSlaver_dm_description_2(String slaver_dm_description_2) {
        this.slaver_dm_description_2 = slaver_dm_description_2;
    }

    public String getSlaver_dm_description_3() {
        return slaver_dm_description_3;
    }

    public void setSlaver_dm_description_3(String slaver_dm_description_3) {
        this.slaver_dm_description_3 = slaver_dm_description_3;
    }

    /**
     * Each WAN port has its own IPv4 and IPv6 address; clear empties all four addresses and puts
     * both user modes back to "DHCP".
     */
    public String mwan_wanlan1_wan_ipaddr = "";
    public String mwan_wanlan2_wan_ipaddr = "";
    public String mwan_wanlan1_ipv6_wan_ipaddr = "";
    public String mwan_wanlan2_ipv6_wan_ipaddr = "";
    public String mwan_wanlan1_user_mode = "DHCP";
    public String mwan_wanlan2_user_mode = "DHCP";

    public String getMwan_wanlan1_wan_ipaddr() {
        return mwan_wanlan1_wan_ipaddr;
    }

    public void setMwan_wanlan1_wan_ipaddr(String mwan_wanlan1_wan_ipaddr) {
        this.mwan_wanlan1_wan_ipaddr = mwan_wanlan1_wan_ipaddr;
    }

    public String getMwan_wanlan2_wan_ipaddr() {
        return mwan_wanlan2_wan_ipaddr;
    }

    public void setMwan_wanlan2_wan_ipaddr(String mwan_wanlan2_wan_ipaddr) {
        this.mwan_wanlan2_wan_ipaddr = mwan_wanlan2_wan_ipaddr;
    }

    public String getMwan_wanlan1_ipv6_wan_ipaddr() {
        return mwan_wanlan1_ipv6_wan_ipaddr;
    }

    public void setMwan_wanlan1_ipv6_wan_ipaddr(String mwan_wanlan1_ipv6_wan_ipaddr) {
        this.mwan_wanlan1_ipv6_wan_ipaddr = mwan_wanlan1_ipv6_wan_ipaddr;
    }

    public String getMwan_wanlan2_ipv6_wan_ipaddr() {
        return mwan_wanlan2_ipv6_wan_ipaddr;
    }

    public void setMwan_wanlan2_ipv6_wan_ipaddr(String mwan_wanlan2_ipv6_wan_ipaddr) {
        this.mwan_wanlan2_ipv6_wan_ipaddr = mwan_wanlan2_ipv6_wan_ipaddr;
    }

    public void setMwan_wanlan1_user_mode(String mwan_wanlan1_user_mode) {
        this.mwan_wanlan1_user_mode = mwan_wanlan1_user_mode;
    }

    public void setMwan_wanlan2_user_mode(String mwan_wanlan2_user_mode) {
        this.mwan_wanlan2_user_mode = mwan_wanlan2_user_mode;
    }

    public String getMwan_wanlan2_user_mode() {
        return mwan_wanlan2_user_mode;
    }

    public String getMaster_device_information() {
        return master_device_information;
    }

    /**
     * Both ports start as "port_out", and clear restores that value.
     */
    public String mwan_wanlan1_link_state = "port_out";
    public String mwan_wanlan2_link_state = "port_out";

    public String getMwan_wanlan1_link_state() {
        return mwan_wanlan1_link_state;
    }

    public void setMwan_wanlan1_link_state(String mwan_wanlan1_link_state) {
        this.mwan_wanlan1_link_state = mwan_wanlan1_link_state;
    }

    public String getMwan_wanlan2_link_state() {
        return mwan_wanlan2_link_state;
    }

    public void setMwan_wanlan2_link_state(String mwan_wanlan2_link_state) {
        this.mwan_wanlan2_link_state = mwan_wanlan2_link_state;
    }

    public String getMwan_wanlan1_link_mode() {
        return mwan_wanlan1_link_mode;
    }

    public void setMwan_wanlan1_link_mode(String mwan_wanlan1_link_mode) {
        this.mwan_wanlan1_link_mode = mwan_wanlan1_link_mode;
    }

    public String getMwan_wanlan2_link_mode() {
        return mwan_wanlan2_link_mode;
    }

    public void setMwan_wanlan2_link_mode(String mwan_wanlan2_link_mode) {
        this.mwan_wanlan2_link_mode = mwan_wanlan2_link_mode;
    }

    /**
     * No initializer and not set by clear, so both link modes stay null until their setters run
     * and keep their values across clear.
     */
    public String mwan_wanlan1_link_mode;
    public String mwan_wanlan2_link_mode;

    /**
     * These four per-port speeds start at 0, but clear does not reset them, so after clear they
     * still hold their last values.
     */
    public long mwan_wanlan1_linkdown_speed = 0;
    public long mwan_wanlan1_linkup_speed = 0;
    public long mwan_wanlan2_linkdown_speed = 0;
    public long mwan_wanlan2_linkup_speed = 0;

    public void setMesh_role(String mesh_role) {
        this.mesh_role = mesh_role;
    }

    public void setMwan_wanlan1_linkdown_speed(Long mwan_wanlan1_linkdown_speed) {
        // Assigning the Long argument to the long field unboxes it, so passing null throws
        // NullPointerException; the same holds for every Long and Integer setter that writes a
        // primitive field.
        this.mwan_wanlan1_linkdown_speed = mwan_wanlan1_linkdown_speed;
    }

    public void setMwan_wanlan1_linkup_speed(Long mwan_wanlan1_linkup_speed) {
        this.mwan_wanlan1_linkup_speed = mwan_wanlan1_linkup_speed;
    }

    public void setMwan_wanlan2_linkdown_speed(Long mwan_wanlan2_linkdown_speed) {
        this.mwan_wanlan2_linkdown_speed = mwan_wanlan2_linkdown_speed;
    }

    public void setMwan_wanlan2_linkup_speed(Long mwan_wanlan2_linkup_speed) {
        this.mwan_wanlan2_linkup_speed = mwan_wanlan2_linkup_speed;
    }


    /**
     * Resets field by field. It leaves alone master_device_information, the three
     * slaver_device_information fields, cableMode, both mwan link modes and all four mwan link
     * speeds, is_night_mode, mesh_deploying_status, the wifi_lbd, wifi_syncparas_guest and
     * wifi_beamform flags, wifi_syncparas_flag, LTE_CA_type, pppoe_status, and the two wifi_attr
     * chip2 and speed-control strings; those keep their earlier values.
     */
    public void clear() {
        sms_received_flag = "";
        sms_unread_num = 0;
        simcard_roam = RoamStatus.HOME;
        network_type = "";
        network_provider = "";
        ppp_status = PppStatus.PPP_DISCONNECTED;
        wan_ipaddr = "";
        ipv6_wan_ipaddr = "";
        modem_main_state = ModemStatusCode.modem_undetected;
        loginfo = "";

        monthly_tx_bytes = 0;
        monthly_rx_bytes = 0;
        monthly_time = 0;

        realtime_tx_thrpt = 0;
        realtime_rx_thrpt = 0;

        wifi_attr_support_ap_scan = "";
        DDNS_function_enable = "";
        select_op = "";
        if_has_select = "";
        NAT_setting_function_enable = "";
        web_wifi_nfc_switch = "";
        web_wifi_nfc_flag = "";
        // The limit switch goes back to zero and the limit size to the string "0", so
        // TrafficAlertInfo gets non-null values after a clear.
        data_volume_limit_switch = new Integer(0);
        data_volume_limit_size = "0";
        mwan_wanlan1_link_state = "port_out";
        mwan_wanlan2_link_state = "port_out";
        mwan_wanlan1_user_mode = "DHCP";
        mwan_wanlan2_user_mode = "DHCP";
        // These three flags are set to values that differ from their empty-string initializers,
        // which is why a fresh instance shows "1", "0" and "0".
        alg_sip_enable = "1";
        hybrid_mode_enable = "0";
        ipv6_switch_enable = "0";
        data_volume_alert_percent = 100;
        data_volume_limit_unit = TrafficLimitType.DATA;
        // Resetting opms_wan_mode here without touching cableMode means getCableMode can still
        // report a mode parsed before the clear.
        opms_wan_mode = CpeMode.WIRELESS;
        opms_wan_auto_mode = HttpApiData.AUTO_MODE.AUTO_PPPOE;
        battery_exist = 0;

        data_switch_state = 0;
        wifi_nv_api_version = 2;
        // These four strings are exactly what getUpdateStatusCode hands to UpdateStatusInfo; clear
        // sets all four together so the computed status starts from one fixed combination.
        current_upgrade_state = "fota_idle";
        new_version_state = "version_idle";
        upgrade_result = "error";
        dm_update_package_file_exist = "0";
        wan_lte_ca = "";
        // mesh_role becomes "0" rather than empty, overriding the null it holds before the
        // constructor runs.
        mesh_role = "0";
        wan_networking_status = "";
        wifi_start_mode = "";
        dhcp_wan_status = "0";
        static_wan_status = "0";
        tr069_user_improv_flag = "-1";
        tr069_user_improv_notify_flag = "0";
        tr069_zte_link_flag = "-1";
        dm_update_successful_time = "0";
        wifi_mesh_deployed = "";
        web_wifi5_compatible_switch = "";
        port_status = "";

        wifi_2g_acs_time = "";
        web_last_single_wan_mode = "";

        zte_sales_register_enable = "";
        privacy_read_flag = "";


        linkdown_speed = 0;
        linkup_speed = 0;

        dm_description = "";

        slaver_dm_description_1 = "";
        slaver_dm_description_2 = "";
        slaver_dm_description_3 = "";

        mwan_wanlan1_wan_ipaddr = "";
        mwan_wanlan2_wan_ipaddr = "";
        mwan_wanlan1_ipv6_wan_ipaddr = "";
        mwan_wanlan2_ipv6_wan_ipaddr = "";
    }

    /*** NFC */
    public void setWeb_wifi_nfc_switch(String web_wifi_nfc_switch) {
        this.web_wifi_nfc_switch = web_wifi_nfc_switch;
    }

    public void setWeb_wifi_nfc_flag(String web_wifi_nfc_flag) {
        this.web_wifi_nfc_flag = web_wifi_nfc_flag;
    }

    public String getWeb_wifi_nfc_switch() {
        return web_wifi_nfc_switch;
    }

    public String getWeb_wifi_nfc_flag() {
        return web_wifi_nfc_flag;
    }
    /*** NFC */

    public void setNAT_setting_function_enable(String nAT_setting_function_enable) {
        NAT_setting_function_enable = nAT_setting_function_enable;
    }

    public void setDDNS_function_enable(String dDNS_function_enable) {
        DDNS_function_enable = dDNS_function_enable;
    }

    public void setData_volume_limit_switch(Integer data_volume_limit_switch) {
        this.data_volume_limit_switch = data_volume_limit_switch;
    }

    public void setData_volume_limit_size(String data_volume_limit_size) {

        this.data_volume_limit_size = data_volume_limit_size;

    }

    /**
     * Builds a new TrafficAlertInfo on every call from the current limit switch, size, alert
     * percent, unit and monthly tx, rx and time, plus two empty strings. Java passes these values,
     * not the fields, so later changes to this bean do not reach an object that was already
     * returned.
     */
    public @Deprecated
    TrafficAlertInfo getTrafficAlertInfo() {
        return new TrafficAlertInfo(data_volume_limit_switch,data_volume_limit_size,
		data_volume_alert_percent,data_volume_limit_unit,monthly_tx_bytes,monthly_rx_bytes,monthly_time,"","");
    }


    public @Deprecated
    DataVolumeLimitAlert isOverflow(boolean internet) {
        // With internet true the ppp_status check is skipped by ||; when both are false the method
        // returns NotReached without building a TrafficAlertInfo.
        if (internet || ppp_status.isConnected()) {
            return this.getTrafficAlertInfo().isOverflow();
        }
        return DataVolumeLimitAlert.NotReached;
    }


    public void setWifi_attr_support_ap_scan(String wifi_attr_support_ap_scan) {
        this.wifi_attr_support_ap_scan = wifi_attr_support_ap_scan;
    }


    /**
     * The Integer is unboxed into the int field, so a null argument throws NullPointerException.
     */
    public void setBattery_exist(Integer battery_exist) {
        this.battery_exist = battery_exist;
    }

    public int getBattery_exist() {
        return battery_exist;
    }

    public void setSms_unread_num(Integer sms_unread_num) {
        // Stores first and then clamps, so -3 becomes 0 while 5 stays 5; a null argument fails on
        // unboxing before the check.
        this.sms_unread_num = sms_unread_num;
        if (this.sms_unread_num < 0)
            this.sms_unread_num = 0;
    }

    public int getSms_unread_num() {
        return sms_unread_num;
    }

    public String getSms_received_flag() {
        return sms_received_flag;
    }

    public void setSms_received_flag(String sms_received_flag) {
        this.sms_received_flag = sms_received_flag;
    }


    public void setModem_main_state(String modem_main_state) {
        // The raw device string is converted to ModemStatusCode here, so getModem_main_state
        // returns the enum rather than the original text.
        this.modem_main_state = ModemStatusCode.fromStringValue(modem_main_state);
    }

    public void setLinkdown_speed(Long linkdown_speed) {
        this.linkdown_speed = linkdown_speed;
    }

    public void setLinkup_speed(Long linkup_speed) {
        this.linkup_speed = linkup_speed;
    }

    public void setOpms_wan_mode(String opms_wan_mode) {
        // The same string is parsed twice, into a CableMode and a CpeMode; this is the only place
        // cableMode changes, so the two fields agree only after this setter has run.
        this.cableMode = CableMode.fromStringValue(opms_wan_mode);
        this.opms_wan_mode = CpeMode.fromStringValue(opms_wan_mode);
    }

    public void setOpms_wan_auto_mode(String opms_wan_auto_mode) {
        // Stores the parsed enum, which getOpms_wan_mode later checks against AUTO_LTE_GATEWAY.
        this.opms_wan_auto_mode = HttpApiData.AUTO_MODE.fromStringValue(opms_wan_auto_mode);
    }

    public HttpApiData.AUTO_MODE getOpms_wan_auto_mode() {
        return opms_wan_auto_mode;
    }

    /**
     * AUTO模式且自动模式为LTE网关时返回{@link CpeMode#AUTOWIRELESS}
     */
    public CpeMode getOpms_wan_mode() {
        // Works out the reported mode without changing the stored field: AUTO with
        // AUTO_LTE_GATEWAY gives AUTOWIRELESS, AUTO with the default AUTO_PPPOE stays AUTO, and
        // WIRELESS comes back as WIRELESS whatever the auto mode is.
        CpeMode ret = this.opms_wan_mode;
        if (this.opms_wan_mode == CpeMode.AUTO) {
            if (this.opms_wan_auto_mode == HttpApiData.AUTO_MODE.AUTO_LTE_GATEWAY) {
                ret = CpeMode.AUTOWIRELESS;
            }
        }
        return ret;
    }


    /**
     * {@link CableMode}
     */
    public CableMode getCableMode() {
        return cableMode;
    }

    public void setRealtime_tx_thrpt(Long realtime_tx_thrpt) {
        this.realtime_tx_thrpt = realtime_tx_thrpt;
    }

    public void setRealtime_rx_thrpt(Long realtime_rx_thrpt) {
        this.realtime_rx_thrpt = realtime_rx_thrpt;
    }

    public long getRealtime_tx_thrpt() {
        return realtime_tx_thrpt;
    }

    public long getRealtime_rx_thrpt() {
        return realtime_rx_thrpt;
    }

    public void setMonthly_rx_bytes(Long monthly_rx_bytes) {
        this.monthly_rx_bytes = monthly_rx_bytes;
    }

    public void setMonthly_time(Long monthly_time) {
        this.monthly_time = monthly_time;
    }

    public void setData_volume_alert_percent(Long data_volume_alert_percent) {
        this.data_volume_alert_percent = data_volume_alert_percent;
    }

    public void setData_volume_limit_unit(String data_volume_limit_unit) {
        // Stores the parsed TrafficLimitType, which getTrafficAlertInfo passes on as the unit of
        // the limit size.
        this.data_volume_limit_unit = TrafficLimitType.fromStringValue(data_volume_limit_unit);
    }

    public void setData_switch_state(Integer data_switch_state) {
        this.data_switch_state = data_switch_state;
    }


    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public RoamStatus getSimcard_roam() {
        return simcard_roam;
    }

    public void setSimcard_roam(String simcard_roam) {
        // Parses the roam string into RoamStatus; isRoam then compares the result against INTERNAL
        // and INTERNATIONAL.
        this.simcard_roam = RoamStatus.fromStringValue(simcard_roam);
    }

    public String getNetwork_provider() {
        return network_provider;
    }

    public void setNetwork_provider(String network_provider) {
        this.network_provider = network_provider;
    }

    public PppStatus getPpp_status() {
        return ppp_status;
    }

    public void setPpp_status(String ppp_status) {
        // Parses the PPP string into PppStatus; isOverflow depends on the isConnected answer of
        // the stored value.
        this.ppp_status = PppStatus.fromStringValue(ppp_status);
    }

    public String getWan_ipaddr() {
        return wan_ipaddr;
    }

    public void setWan_ipaddr(String wan_ipaddr) {
        this.wan_ipaddr = wan_ipaddr;
    }

    public ModemStatusCode getModem_main_state() {
        return modem_main_state;
    }

    public String getLoginfo() {
        return loginfo;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    public String getDm_description() {
        return dm_description;
    }

    public void setDm_description(String dm_description) {
        this.dm_description = dm_description;
    }


    public String getSlaver_device_information_1() {
        return slaver_device_information_1;
    }

    public String getSlaver_device_information_2() {
        return slaver_device_information_2;
    }

    public String getSlaver_device_information_3() {
        return slaver_device_information_3;
    }

    public String slaver_device_information_1 = "";
    public String slaver_device_information_2 = "";
    public String slaver_device_information_3 = "";

    /**
     * 设备状态
     */
    public boolean isSimLocked() {
        // Locked means the modem waits for a PIN or a PUK; every other modem state, including the
        // cleared modem_undetected, gives false.
        if (this.modem_main_state == ModemStatusCode.modem_waitpin
                || this.modem_main_state == ModemStatusCode.modem_waitpuk) {
            return true;
        }
        return false;
    }

    public boolean isSimUnknown() {
        // Covers a destroyed or undetected SIM, so whenever isSimUndetected is true this method is
        // true as well.
        if (this.modem_main_state == ModemStatusCode.modem_sim_destroy
                || this.modem_main_state == ModemStatusCode.modem_sim_undetected) {
            return true;
        }
        return false;
    }

    public boolean isSimInitComplete() {
        // True only for modem_init_complete.
        if (this.modem_main_state == ModemStatusCode.modem_init_complete) {
            return true;
        }
        return false;
    }

    public boolean isSimUndetected() {
        // Narrower than isSimUnknown: it matches only modem_sim_undetected.
        if (this.modem_main_state == ModemStatusCode.modem_sim_undetected) {
            return true;
        }
        return false;
    }

    public String getCurrent_upgrade_state() {
        return current_upgrade_state;
    }

    public String getNew_version_state() {
        return new_version_state;
    }

    public String getUpgrade_result() {
        return upgrade_result;
    }

    public String getDm_update_package_file_exist() {
        return dm_update_package_file_exist;
    }


    public String getWifi_attr_support_ap_scan() {
        return wifi_attr_support_ap_scan;
    }

    public String getIpv6_wan_ipaddr() {
        return ipv6_wan_ipaddr;
    }

    public void setIpv6_wan_ipaddr(String ipv6_wan_ipaddr) {
        this.ipv6_wan_ipaddr = ipv6_wan_ipaddr;
    }

    public String getAlg_sip_enable() {
        return alg_sip_enable;
    }

    public String getHybrid_mode_enable() {
        return hybrid_mode_enable;
    }

    public String getIf_has_select() {
        return if_has_select;
    }

    public void setIf_has_select(String if_has_select) {
        this.if_has_select = if_has_select;
    }

    public String getSelect_op() {
        return select_op;
    }

    public void setSelect_op(String select_op) {
        this.select_op = select_op;
    }

    public String getNAT_setting_function_enable() {
        return NAT_setting_function_enable;
    }

    public String getDDNS_function_enable() {
        return DDNS_function_enable;
    }

    public String getData_volume_limit_size() {
        return data_volume_limit_size;
    }

    public Integer getData_volume_limit_switch() {
        return data_volume_limit_switch;
    }

    public void setWan_lte_ca(String wan_lte_ca) {
        this.wan_lte_ca = wan_lte_ca;
    }

    public boolean isWanLteCa() {
        // Both "ca_activated" and "ca_deactivated" count as true, so this reports whether the
        // field holds one of the two known values, not whether aggregation is currently on; null,
        // the empty default and any other text give false.
        if (this.wan_lte_ca != null
                && ("ca_activated".equals(this.wan_lte_ca) || "ca_deactivated"
                .equals(this.wan_lte_ca))) {
            return true;
        }
        return false;
    }

    public String getLTE_CA_type() {
        return LTE_CA_type;
    }

    /**
     * Stays null until setLTE_CA_type runs, and clear does not reset it.
     */
    public String LTE_CA_type;

    public void setLTE_CA_type(String lTE_CA_type) {
        LTE_CA_type = lTE_CA_type;
    }

    public void setAlg_sip_enable(String alg_sip_enable) {
        this.alg_sip_enable = alg_sip_enable;
    }

    public String getMesh_role() {
        return mesh_role;
    }

    public void setIpv6_switch_enable(String ipv6_switch_enable) {
        this.ipv6_switch_enable = ipv6_switch_enable;
    }

    public String getIpv6_switch_enable() {
        return ipv6_switch_enable;
    }

    public void setHybrid_mode_enable(String hybrid_mode_enable) {
        this.hybrid_mode_enable = hybrid_mode_enable;
    }

    public long getMonthly_tx_bytes() {
        return monthly_tx_bytes;
    }

    public void setMonthly_tx_bytes(Long monthly_tx_bytes) {
        this.monthly_tx_bytes = monthly_tx_bytes;
    }

    public long getMonthly_rx_bytes() {
        return monthly_rx_bytes;
    }


    public long getMonthly_time() {
        return monthly_time;
    }

    public long getData_volume_alert_percent() {
        return data_volume_alert_percent;
    }

    public TrafficLimitType getData_volume_limit_unit() {
        return data_volume_limit_unit;
    }

    public String getWan_networking_status() {
        return wan_networking_status;
    }

    public void setWan_networking_status(String wan_networking_status) {
        this.wan_networking_status = wan_networking_status;
    }

    public String getMesh_deploying_status() {
        return mesh_deploying_status;
    }

    public void setMesh_deploying_status(String mesh_deploying_status) {
        this.mesh_deploying_status = mesh_deploying_status;
    }

    public String getIs_night_mode() {
        return is_night_mode;
    }

    public String getWifi_start_mode() {
        return wifi_start_mode;
    }

    public void setDhcp_wan_status(String dhcp_wan_status) {
        this.dhcp_wan_status = dhcp_wan_status;
    }

    public String getDhcp_wan_status() {
        return dhcp_wan_status;
    }

    public void setStatic_wan_status(String static_wan_status) {
        this.static_wan_status = static_wan_status;
    }

    public String getStatic_wan_status() {
        return static_wan_status;
    }

    public void setTr069_user_improv_flag(String tr069_user_improv_flag) {
        this.tr069_user_improv_flag = tr069_user_improv_flag;
    }

    public String getTr069_user_improv_flag() {
        return tr069_user_improv_flag;
    }

    public void setTr069_user_improv_notify_flag(String tr069_user_improv_notify_flag) {
        this.tr069_user_improv_notify_flag = tr069_user_improv_notify_flag;
    }

    public String getTr069_user_improv_notify_flag() {
        return tr069_user_improv_notify_flag;
    }

    public void setTr069_zte_link_flag(String tr069_zte_link_flag) {
        this.tr069_zte_link_flag = tr069_zte_link_flag;
    }

    public String getTr069_zte_link_flag() {
        return tr069_zte_link_flag;
    }


    public void setDm_update_successful_time(String dm_update_successful_time) {
        this.dm_update_successful_time = dm_update_successful_time;
    }

    public String getDm_update_successful_time() {
        return dm_update_successful_time;
    }

    public void setWifi_mesh_deployed(String wifi_mesh_deployed)
    {
        this.wifi_mesh_deployed = wifi_mesh_deployed;
    }

    public String getWifi_mesh_deployed() {
        return wifi_mesh_deployed;
    }

    public void setWeb_wifi5_compatible_switch(String web_wifi5_compatible_switch) {
        this.web_wifi5_compatible_switch = web_wifi5_compatible_switch;
    }

    public String getWeb_wifi5_compatible_switch() {
        return web_wifi5_compatible_switch;
    }

    public void setPort_status(String port_status) {
        this.port_status = port_status;
    }

    public String getPort_status() {
        return port_status;
    }

    public void setWifi_2g_acs_time(String wifi_2g_acs_time) {
        this.wifi_2g_acs_time = wifi_2g_acs_time;
    }

    public String getWifi_2g_acs_time() {
        return wifi_2g_acs_time;
    }

    public void setWeb_last_single_wan_mode(String web_last_single_wan_mode) {
        this.web_last_single_wan_mode = web_last_single_wan_mode;
    }

    public String getWeb_last_single_wan_mode() {
        return web_last_single_wan_mode;
    }

    public String getZte_sales_register_enable() {
        return zte_sales_register_enable;
    }

    public void setZte_sales_register_enable(String zte_sales_register_enable) {
        this.zte_sales_register_enable = zte_sales_register_enable;
    }

    public void setPrivacy_read_flag(String privacy_read_flag) {
        this.privacy_read_flag = privacy_read_flag;
    }

    public String getPrivacy_read_flag() {
        return privacy_read_flag;
    }

    /**
     * A plain string kept apart from the parsed ppp_status enum; it is null until set and clear
     * does not reset it.
     */
    public String pppoe_status;

    public String getPppoe_status() {
        return pppoe_status;
    }

    public void setPppoe_status(String pppoe_status) {
        this.pppoe_status = pppoe_status;
    }

    public String getWifi_lbd_enable() {
        return wifi_lbd_enable;
    }

    public void setWifi_lbd_enable(String wifi_lbd_enable) {
        this.wifi_lbd_enable = wifi_lbd_enable;
    }

    public String getWifi_syncparas_guest_flag() {
        return wifi_syncparas_guest_flag;
    }

    public void setWifi_syncparas_guest_flag(String wifi_syncparas_guest_flag) {
        this.wifi_syncparas_guest_flag = wifi_syncparas_guest_flag;
    }

    public String getWifi_beamform_enable() {
        return wifi_beamform_enable;
    }

    public void setWifi_beamform_enable(String wifi_beamform_enable) {
        this.wifi_beamform_enable = wifi_beamform_enable;
    }

    public String getWifi_syncparas_flag() {
        return wifi_syncparas_flag;
    }

    public void setWifi_syncparas_flag(String wifi_syncparas_flag) {
        this.wifi_syncparas_flag = wifi_syncparas_flag;
    }

    /**
     * Empty by default; clear leaves this flag as it was, like wifi_syncparas_guest_flag.
     */
    public String wifi_syncparas_flag = "";


    public Integer getData_switch_state() {
        return this.data_switch_state;
    }

    public long getLinkdown_speed() {
        return linkdown_speed;
    }

    public long getLinkup_speed() {
        return linkup_speed;
    }

    /**
     * Boxed and defaulting to 2, a value clear restores; the setter accepts null, and the getter
     * returns it as stored.
     */
    public Integer wifi_nv_api_version = 2;

    public void setWifi_nv_api_version(Integer wifi_nv_api_version) {
        this.wifi_nv_api_version = wifi_nv_api_version;
    }

    public Integer getWifi_nv_api_version() {
        return this.wifi_nv_api_version;
    }

    public long getMwan_wanlan1_linkdown_speed() {
        return mwan_wanlan1_linkdown_speed;
    }

    public long getMwan_wanlan1_linkup_speed() {
        return mwan_wanlan1_linkup_speed;
    }

    public long getMwan_wanlan2_linkdown_speed() {
        return mwan_wanlan2_linkdown_speed;
    }

    public long getMwan_wanlan2_linkup_speed() {
        return mwan_wanlan2_linkup_speed;
    }

    public String getWifi_attr_chip2_support_ssid_num() {
        return wifi_attr_chip2_support_ssid_num;
    }

    public void setWifi_attr_chip2_support_ssid_num(String wifi_attr_chip2_support_ssid_num) {
        this.wifi_attr_chip2_support_ssid_num = wifi_attr_chip2_support_ssid_num;
    }

    /**
     * Both capability strings are null until their setters run and keep their values across clear.
     */
    public String wifi_attr_chip2_support_ssid_num;
    public String wifi_attr_support_speed_control;

    public String getWifi_attr_support_speed_control() {
        return wifi_attr_support_speed_control;
    }

    public void setWifi_attr_support_speed_control(String wifi_attr_support_speed_control) {
        this.wifi_attr_support_speed_control = wifi_attr_support_speed_control;
    }
}
