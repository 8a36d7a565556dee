/*
 * Holds device identity and version strings. getWa_version returns the system version or, when
 * that is empty, the firmware version.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class DeviceDetailInfo extends BeanBase {

    /**
     * cr_version
     * hardware_version
     * imei
     * msisdn
     * sim_imsi
     * wa_version : (system version)
     * wa_inner_version (firmware version)
     */

    private String cr_version;
    private String hardware_version;
    private String imei;
    private String msisdn;
    private String sim_imsi;
    /**
     * Both version fields start as "", so getWa_version works before either setter runs and
     * returns "" if neither is set.
     */
    private String wa_version = "";
    /**
     * Has no getter of its own and is read only through getWa_version.
     */
    private String wa_inner_version = "";

    public String getWa_version() {
        // Falls back to the firmware version when the system version is empty.
        return wa_version.isEmpty() ? wa_inner_version : wa_version;
    }

    public String getCrVersion() {
        return cr_version;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public String getImei() {
        return imei;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getSim_imsi() {
        return sim_imsi;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setSim_imsi(String sim_imsi) {
        this.sim_imsi = sim_imsi;
    }

    /**
     * getWa_version calls isEmpty on this field, so a null passed here makes that getter throw
     * NullPointerException.
     */
    public void setWa_version(String wa_version) {
        this.wa_version = wa_version;
    }

    public void setWa_inner_version(String wa_inner_version) {
        this.wa_inner_version = wa_inner_version;
    }
}
