/*
 * Holds two parallel sets of hotspot settings, one with plain names and one with m_ prefixed
 * names, plus a few integer capability flags. Each set has an SSID, auth mode, encryption type,
 * plain and encoded key, hidden flag, forwarding setting and access limit. There is no logic
 * beyond getters and setters, so every field stands alone and no call order matters. The defaults
 * are "OPEN" auth, a limit of 10, hidden 0 and empty strings.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class AccessPointList10 extends BeanBase {

    public int HideSSID;
    /**
     * Capability flags start at -1, so a value of -1 means the setter was never called, unless a
     * caller passed -1 itself.
     */
    private int wifi_attr_support_multi_ssid=-1;
    private int wifi_attr_support_qr_code=-1;
    private int m_ssid_enable=-1;


    public String SSID1="";


    public String AuthMode="OPEN";

    /**
     * Nothing here derives the encoded key from WPAPSK1 or the reverse; each is set and read on
     * its own.
     */
    public String WPAPSK1_encode="";
    public int MAX_Access_num=10;
    public String NoForwarding="";
    /**
     * The encryption type is private and reached only through its getter and setter, unlike most
     * neighbouring settings, which are also public.
     */
    private String EncrypType="";



    public String m_SSID="";


    public String m_AuthMode="OPEN";

    public int m_HideSSID=0;
    public String m_WPAPSK1_encode="";
    public int m_MAX_Access_num=10;
    public String m_NoForwarding="";
    private String m_EncrypType="";

    public Integer getWeb_support_wifi_pwd_encode_save() {
        return web_support_wifi_pwd_encode_save;
    }

    public void setWeb_support_wifi_pwd_encode_save(Integer web_support_wifi_pwd_encode_save) {
        this.web_support_wifi_pwd_encode_save = web_support_wifi_pwd_encode_save;
    }

    /**
     * Boxed field, so unlike the int fields it can hold null if the setter is passed null, and the
     * getter then returns null.
     */
    public Integer web_support_wifi_pwd_encode_save=0;



    public String WPAPSK1="";
    public String m_WPAPSK1="";
   /**
    * The int field is boxed on return, so this getter and the other Integer getters backed by int
    * fields never yield null.
    */
   public Integer getWifi_attr_support_multi_ssid() {
        return wifi_attr_support_multi_ssid;
    }

    public Integer getM_ssid_enable() {
        return m_ssid_enable;
    }



    public Integer getWifi_attr_support_qr_code() {
        return wifi_attr_support_qr_code;
    }


    public String getEncrypType() {
        return EncrypType;
    }

    public int getHideSSID() {
        return HideSSID;
    }

    public int getMAX_Access_num() {
        return MAX_Access_num;
    }

    public String getNoForwarding() {
        return NoForwarding;
    }

    public String getSSID1() {
        return SSID1;
    }

    public String getAuthMode() {
        return AuthMode;
    }

    public String getWPAPSK1() {
        return WPAPSK1;
    }

    public String getWPAPSK1_encode() {
        return WPAPSK1_encode;
    }

    public String getM_EncrypType() {
        return m_EncrypType;
    }

    public int getM_HideSSID() {
        return m_HideSSID;
    }

    public int getM_MAX_Access_num() {
        return m_MAX_Access_num;
    }

    public String getM_NoForwarding() {
        return m_NoForwarding;
    }

    public String getM_SSID() {
        return m_SSID;
    }

    public String getM_AuthMode() {
        return m_AuthMode;
    }

    public String getM_WPAPSK1() {
        return m_WPAPSK1;
    }

    public String getM_WPAPSK1_encode() {
        return m_WPAPSK1_encode;
    }

    /**
     * Field initializers run before this body, so these assignments restate the same defaults. The
     * two wifi_attr flags and web_support_wifi_pwd_encode_save keep their initializer values.
     */
    public AccessPointList10() {
        HideSSID=0;
        this.SSID1="";

        this.m_SSID="";

        this.AuthMode="OPEN";
        this.m_AuthMode="OPEN";

        this.EncrypType="";
        this.WPAPSK1_encode="";
        this.NoForwarding="";
        this.MAX_Access_num=10;


        this.m_HideSSID=0;

        this.WPAPSK1="";
        this.m_WPAPSK1="";

        this.m_EncrypType="";
        this.m_WPAPSK1_encode="";
        this.m_NoForwarding="";
        this.m_MAX_Access_num=10;
        this.m_ssid_enable=-1;

    }

    public void setEncrypType(String encrypType) {
        EncrypType = encrypType;
    }

    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException. The same holds for every other Integer setter here that writes an int
     * field.
     */
    public void setHideSSID(Integer hideSSID) {
        HideSSID = hideSSID;
    }

    public void setMAX_Access_num(Integer MAX_Access_num) {
        this.MAX_Access_num = MAX_Access_num;
    }

    public void setNoForwarding(String noForwarding) {
        NoForwarding = noForwarding;
    }

    public void setSSID1(String SSID1) {
        this.SSID1 = SSID1;
    }

    public void setAuthMode(String authMode) {
        AuthMode = authMode;
    }

    public void setWPAPSK1(String WPAPSK1) {
        this.WPAPSK1 = WPAPSK1;
    }

    public void setWPAPSK1_encode(String WPAPSK1_encode) {
        this.WPAPSK1_encode = WPAPSK1_encode;
    }

    public void setM_EncrypType(String m_EncrypType) {
        this.m_EncrypType = m_EncrypType;
    }

    public void setM_HideSSID(Integer m_HideSSID) {
        this.m_HideSSID = m_HideSSID;
    }

    public void setM_MAX_Access_num(Integer m_MAX_Access_num) {
        this.m_MAX_Access_num = m_MAX_Access_num;
    }

    public void setM_NoForwarding(String m_NoForwarding) {
        this.m_NoForwarding = m_NoForwarding;
    }

    public void setM_SSID(String m_SSID) {
        this.m_SSID = m_SSID;
    }

    public void setM_AuthMode(String m_AuthMode) {
        this.m_AuthMode = m_AuthMode;
    }

    public void setM_WPAPSK1(String m_WPAPSK1) {
        this.m_WPAPSK1 = m_WPAPSK1;
    }

    public void setM_WPAPSK1_encode(String m_WPAPSK1_encode) {
        this.m_WPAPSK1_encode = m_WPAPSK1_encode;
    }

    public void setM_ssid_enable(Integer m_ssid_enable) {
        this.m_ssid_enable = m_ssid_enable;
    }

    public void setWifi_attr_support_multi_ssid(Integer wifi_attr_support_multi_ssid) {
        this.wifi_attr_support_multi_ssid = wifi_attr_support_multi_ssid;
    }

    public void setWifi_attr_support_qr_code(Integer wifi_attr_support_qr_code) {
        this.wifi_attr_support_qr_code = wifi_attr_support_qr_code;
    }
}
