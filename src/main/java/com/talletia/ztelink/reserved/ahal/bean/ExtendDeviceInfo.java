/*
 * Collects identity, version and capability values for a device, seeding most of them with
 * defaults so callers read non-null values before anything is set. Setters store values as given,
 * except the IPv6 setting, which arrives as a string and is turned into an ApnSupportType. Two
 * getters derive a result instead of returning a field: the hotspot MAC falls back across three
 * address fields, and the version falls back to the inner version. deinit puts a subset of the
 * fields back to their starting state so the object can be reused.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.data.ApnSupportType;

public class ExtendDeviceInfo extends BeanBase {

    private String sim_imsi;
    private String imei;
    private String wa_version;
    private String wa_inner_version;
    private String hardware_version;
    private String msisdn;
    private String mac_address;
    private String BSSID;
    /**
     * The Integer capability fields are boxed, so a setter can store null, and the getters return
     * that null unchanged.
     */
    private Integer wifi_attr_support_multi_ssid;
    private Integer wifi_attr_max_station_number;
    private Integer wifi_attr_support_qr_code;
    private Integer wifi_attr_support_manual_switch;
    private String wifi_mac_address;
    /**
     * Held as an enum even though its setter accepts a string.
     */
    private ApnSupportType pppd_attr_ipv6_support;
    private Integer mc_attr_battery_status;
    private String calibration_time_unit;
    private String calibration_data_unit;
    private Integer apn_attr_default_apn_size;
    private Integer apn_attr_max_apn_size;
    private Integer apn_profile_name_max_length;
    private Integer ussd_enable;
    private Integer traffic_clear_date_support;
    private String cr_version;
    private String fsn_no_get;
    private String modem_msn;

    /**
     * sim_imsi, imei, hardware_version, msisdn and both calibration units are not assigned here
     * and remain null until their setters run; every other field gets a concrete default.
     */
    public ExtendDeviceInfo() {
        wifi_attr_support_multi_ssid = -1;
        wifi_attr_max_station_number = 10;
        wifi_attr_support_qr_code = 0;
        wifi_attr_support_manual_switch = -1;
        pppd_attr_ipv6_support = ApnSupportType.IPV4;
        mc_attr_battery_status = 0;
        apn_attr_default_apn_size = 1;
        apn_attr_max_apn_size = 10;
        apn_profile_name_max_length = 30;
        ussd_enable = 0;
        traffic_clear_date_support = 0;
        // Starting wa_version as an empty string lets getWa_version call isEmpty on a fresh object
        // without a null check.
        wa_version = "";
        wa_inner_version = "";
        BSSID = "";
        wifi_mac_address = "";
        cr_version = "";
        mac_address = "";
        fsn_no_get = "";
        modem_msn = "";
    }

    /**
     * Resets most fields but not all: apn_profile_name_max_length, traffic_clear_date_support,
     * mac_address, fsn_no_get and both calibration units keep whatever was last set. A reset
     * object may still report them, and getHotSpotMacAddress can still return the old mac_address.
     */
    public void deinit() {

        wifi_attr_support_multi_ssid = -1;
        wifi_attr_max_station_number = 10;
        wifi_attr_support_qr_code = 0;
        wifi_attr_support_manual_switch = -1;
        pppd_attr_ipv6_support = ApnSupportType.IPV4;
        mc_attr_battery_status = 0;
        apn_attr_default_apn_size = 1;
        apn_attr_max_apn_size = 10;

        ussd_enable = 0;

        // Unlike after construction, sim_imsi, imei, hardware_version and msisdn read as empty
        // strings rather than null once deinit has run.
        sim_imsi = "";
        imei = "";

        wa_version = "";
        wa_inner_version = "";
        hardware_version = "";
        msisdn = "";

        BSSID = "";

        wifi_mac_address = "";
        cr_version = "";
        modem_msn = "";
    }

    /**
     * BSSID is chosen when set, else wifi_mac_address. If both are set, BSSID is returned.
     * mac_address is used only when both are empty. A null field counts as empty.
     */
    public String getHotSpotMacAddress() {
        if (BSSID != null && !BSSID.isEmpty()) {
            return BSSID;
        }
        if (wifi_mac_address != null && !wifi_mac_address.isEmpty()) {
            return wifi_mac_address;
        }
        // A fresh object sets all three addresses to "", so this returns "" until one is set; a
        // null mac_address is returned as null.
        return mac_address;
    }

    /**
     * Returns wa_inner_version when wa_version is empty: with wa_version "" and wa_inner_version
     * "B1", the result is "B1". wa_version must not be null, because isEmpty is called on it
     * directly and setWa_version(null) would make this throw NullPointerException.
     */
    public String getWa_version() {
        if (wa_version.isEmpty()) {
            return wa_inner_version;
        } else {
            return wa_version;
        }
    }

    public Integer getApn_attr_default_apn_size() {
        return apn_attr_default_apn_size;
    }

    public Integer getApn_attr_max_apn_size() {
        return apn_attr_max_apn_size;
    }

    public Integer getApn_profile_name_max_length() {
        return apn_profile_name_max_length;
    }

    public String getCalibration_data_unit() {
        return calibration_data_unit;
    }

    public String getCalibration_time_unit() {
        return calibration_time_unit;
    }

    public String getCr_version() {
        return cr_version;
    }

    public String getFsn_no_get() {
        return fsn_no_get;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public String getImei() {
        return imei;
    }

    public Integer getMc_attr_battery_status() {
        return mc_attr_battery_status;
    }

    public String getModem_msn() {
        return modem_msn;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public ApnSupportType getPppd_attr_ipv6_support() {
        return pppd_attr_ipv6_support;
    }

    public String getSim_imsi() {
        return sim_imsi;
    }

    public Integer getTraffic_clear_date_support() {
        return traffic_clear_date_support;
    }

    public Integer getUssd_enable() {
        return ussd_enable;
    }

    /**
     * Delegates to getCr_version, so both report the same value, which is "" on a new object and
     * after deinit.
     */
    public String getWebUiVersion() {
        return getCr_version();
    }

    public Integer getWifi_attr_max_station_number() {
        return wifi_attr_max_station_number;
    }

    public Integer getWifi_attr_support_manual_switch() {
        return wifi_attr_support_manual_switch;
    }

    public Integer getWifi_attr_support_multi_ssid() {
        return wifi_attr_support_multi_ssid;
    }

    public Integer getWifi_attr_support_qr_code() {
        return wifi_attr_support_qr_code;
    }


    public void setApn_attr_default_apn_size(Integer apn_attr_default_apn_size) {
        this.apn_attr_default_apn_size = apn_attr_default_apn_size;
    }

    public void setApn_attr_max_apn_size(Integer apn_attr_max_apn_size) {
        this.apn_attr_max_apn_size = apn_attr_max_apn_size;
    }

    public void setApn_profile_name_max_length(Integer apn_profile_name_max_length) {
        this.apn_profile_name_max_length = apn_profile_name_max_length;
    }

    /**
     * Setting an empty or null BSSID lets getHotSpotMacAddress fall through to the other two
     * addresses.
     */
    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public void setCalibration_data_unit(String calibration_data_unit) {
        this.calibration_data_unit = calibration_data_unit;
    }

    public void setCalibration_time_unit(String calibration_time_unit) {
        this.calibration_time_unit = calibration_time_unit;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    public void setFsn_no_get(String fsn_no_get) {
        this.fsn_no_get = fsn_no_get;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setMc_attr_battery_status(Integer mc_attr_battery_status) {
        this.mc_attr_battery_status = mc_attr_battery_status;
    }

    public void setModem_msn(String modem_msn) {
        this.modem_msn = modem_msn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * The getter returns the ApnSupportType produced here by ApnSupportType.fromStringValue, so
     * the original text is not kept.
     */
    public void setPppd_attr_ipv6_support(String pppd_attr_ipv6_support) {
        this.pppd_attr_ipv6_support = ApnSupportType.fromStringValue(pppd_attr_ipv6_support);
    }

    public void setSim_imsi(String sim_imsi) {
        this.sim_imsi = sim_imsi;
    }

    public void setTraffic_clear_date_support(Integer traffic_clear_date_support) {
        this.traffic_clear_date_support = traffic_clear_date_support;
    }

    public void setUssd_enable(Integer ussd_enable) {
        this.ussd_enable = ussd_enable;
    }

    /**
     * This value is read only through the fallback in getWa_version; there is no separate getter
     * for it.
     */
    public void setWa_inner_version(String wa_inner_version) {
        this.wa_inner_version = wa_inner_version;
    }

    /**
     * getWa_version returns this value only when it is non-empty.
     */
    public void setWa_version(String wa_version) {
        this.wa_version = wa_version;
    }

    public void setWifi_attr_max_station_number(Integer wifi_attr_max_station_number) {
        this.wifi_attr_max_station_number = wifi_attr_max_station_number;
    }

    public void setWifi_attr_support_manual_switch(Integer wifi_attr_support_manual_switch) {
        this.wifi_attr_support_manual_switch = wifi_attr_support_manual_switch;
    }

    public void setWifi_attr_support_multi_ssid(Integer wifi_attr_support_multi_ssid) {
        this.wifi_attr_support_multi_ssid = wifi_attr_support_multi_ssid;
    }

    public void setWifi_attr_support_qr_code(Integer wifi_attr_support_qr_code) {
        this.wifi_attr_support_qr_code = wifi_attr_support_qr_code;
    }

    public void setWifi_mac_address(String wifi_mac_address) {
        this.wifi_mac_address = wifi_mac_address;
    }
}
