/*
 * Holds flat hotspot settings for two radios, each with a main and a second network, and turns
 * them into four AccessPointInfo objects. Unprefixed fields feed chip 0 and m_ prefixed fields
 * feed chip 1; fields ending in 2 feed access point index 1, the rest index 0. wifi_ap_mode
 * decides which radios are on, and guest_switch gates both index 1 networks. Settings are filled
 * through the setters first, and getAccessPointInfoList then builds fresh objects from the current
 * values on each call.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.AccessPointInfo;
import com.talletia.ztelink.bean.hotspot.SsidInfo;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;

import java.util.ArrayList;
import java.util.List;

public class AccessPointListForHuiTube  extends BeanBase{
    /**
     * A value of 1 turns on the index 1 networks, provided their radio is on; any other value
     * keeps them off. The default is 0.
     */
    private Integer guest_switch;
    /**
     * Read through getWifi_ap_mode, which maps values outside 0 to 3 to 1. Mode 1 enables both
     * radios, 2 only chip 0, 3 only chip 1 and 0 neither. The default is 1.
     */
    private Integer wifi_ap_mode;
    private String SSID1 ;
    /**
     * The four hide flags get no default in the constructor, so they must be set before
     * getAccessPointInfoList; otherwise comparing the null Integer with 1 throws
     * NullPointerException.
     */
    private Integer HideSSID ;
    private String m_SSID;
    private Integer m_HideSSID;
    private Integer NoForwarding;
    private Integer m_NoForwarding;
    private Integer MAX_Access_num;
    private Integer m_MAX_Access_num;
    /**
     * Backs getAuthMode and setAuthMode for chip 0 index 0; AuthMode2 is a separate field used for
     * index 1.
     */
    private String AuthMode_2;

    private String m_AuthMode;
    private String EncrypType;
    private String m_EncrypType;
    private String WPAPSK1;


    private String m_WPAPSK1;
    private String SSID2;
    private Integer HideSSID2;
    private String m_SSID2 ;
    private Integer m_HideSSID2;
    private Integer NoForwarding2;
    private Integer m_NoForwarding2;
    private Integer MAX_Access2_num;
    private Integer m_MAX_Access2_num;
    private String AuthMode2;
    private String m_AuthMode2;

    private String EncrypType2;

    private String m_EncrypType2;
    private String WPAPSK2;
    private String m_WPAPSK2;


    /**
     * Defaults are mode 1, second networks off, "OPEN" auth, a limit of 10, forwarding 0, and
     * empty SSIDs, keys and encryption types. The four hide flags stay null.
     */
    public AccessPointListForHuiTube() {
        this.guest_switch=0;
        this.wifi_ap_mode=1;
        this.SSID1="";
        this.m_SSID="";
        this.NoForwarding=0;
        this.m_NoForwarding=0;
        this.MAX_Access_num=10;
        this.m_MAX_Access_num=10;
        this.AuthMode_2="OPEN";
        this.m_AuthMode="OPEN";
        this.EncrypType="";
        this.m_EncrypType="";
        this.WPAPSK1="";
        this.m_WPAPSK1="";
        this.SSID2="";
        this.m_SSID2="";
        this.NoForwarding2=0;
        this.m_NoForwarding2=0;
        this.MAX_Access2_num=10;
        this.m_MAX_Access2_num=10;
        this.AuthMode2="OPEN";
        this.m_AuthMode2="OPEN";
        this.EncrypType2="";
        this.m_EncrypType2="";
        this.WPAPSK2="";
        this.m_WPAPSK2="";
    }
    /**
     * Chip 0 index 0, whose radio is on for mode 1 or 2. A flag is true only when its Integer
     * equals 1: NoForwarding 1 gives true, while 0 or 2 gives false. The key is passed as stored,
     * and the auth and encryption strings are mapped by AuthMode.fromStringValue and
     * HotspotSecurityMode.fromStringValue.
     */
    private  AccessPointInfo create24gMain() {
        AccessPointInfo accessPointInfo=new AccessPointInfo(0,0);
        accessPointInfo.enableHotSpotSwitch(getWifi_ap_mode()==1||getWifi_ap_mode()==2);
        accessPointInfo.setSsidInfo(
                new SsidInfo().setHideSSID(getHideSSID()==1)
                        .setSsid(getSSID1())
                        .setAuthMode(AuthMode.fromStringValue(getAuthMode()))
                        .setNoForwarding(getNoForwarding().equals(1))
                        .setPassword(getWPAPSK1())
                        .setMaxConnectedCount(getMAX_Access_num())
                        .setEncrypType(HotspotSecurityMode.fromStringValue(getEncrypType())));
        return accessPointInfo;
    }

    /**
     * Chip 0 index 1 is on only when chip 0's radio is on and guest_switch is 1. With mode 2 and
     * guest_switch 0 it is off, although the main network on the same chip is on.
     */
    private  AccessPointInfo create24gGuest() {
        AccessPointInfo accessPointInfo=new AccessPointInfo(0,1);
        accessPointInfo.enableHotSpotSwitch((getWifi_ap_mode()==1||getWifi_ap_mode()==2)&&getGuest_switch()==1);
        accessPointInfo.setSsidInfo(
                new SsidInfo().setHideSSID(getHideSSID2()==1)
                        .setSsid(getSSID2())
                        .setAuthMode(AuthMode.fromStringValue(getAuthMode2()))
                        .setNoForwarding(getNoForwarding2().equals(1))
                        .setPassword(getWPAPSK2())
                        .setMaxConnectedCount(getMAX_Access2_num())
                        .setEncrypType(HotspotSecurityMode.fromStringValue(getEncrypType2())));
        return accessPointInfo;
    }

    /**
     * Chip 1 index 0, built from the m_ fields and on for mode 1 or 3.
     */
    private AccessPointInfo create5gMain() {
        AccessPointInfo accessPointInfo=new AccessPointInfo(1,0);
        accessPointInfo.enableHotSpotSwitch((getWifi_ap_mode()==1||getWifi_ap_mode()==3));
        accessPointInfo.setSsidInfo(
                new SsidInfo().setHideSSID(getM_HideSSID()==1)
                        .setSsid(getM_SSID())
                        .setAuthMode(AuthMode.fromStringValue(getM_AuthMode()))
                        .setNoForwarding(getM_NoForwarding().equals(1))
                        .setPassword(getM_WPAPSK1())
                        .setMaxConnectedCount(getM_MAX_Access_num())
                        .setEncrypType(HotspotSecurityMode.fromStringValue(getM_EncrypType())));
        return accessPointInfo;
    }

    /**
     * Chip 1 index 1, built from the m_ fields ending in 2 and on for mode 1 or 3 with
     * guest_switch 1.
     */
    private AccessPointInfo create5gGuest() {
        AccessPointInfo accessPointInfo=new AccessPointInfo(1,1);
        accessPointInfo.enableHotSpotSwitch((getWifi_ap_mode()==1||getWifi_ap_mode()==3)&&getGuest_switch()==1);
        accessPointInfo.setSsidInfo(
                new SsidInfo().setHideSSID(getM_HideSSID2()==1)
                        .setSsid(getM_SSID2())
                        .setAuthMode(AuthMode.fromStringValue(getM_AuthMode2()))
                        .setNoForwarding(getM_NoForwarding2().equals(1))
                        .setPassword(getM_WPAPSK2())
                        .setMaxConnectedCount(getM_MAX_Access2_num())
                        .setEncrypType(HotspotSecurityMode.fromStringValue(getM_EncrypType2())));
        return accessPointInfo;
    }
    /**
     * The order is fixed as (0,0), (0,1), (1,0), (1,1). Each call builds new objects, so changes
     * made to the returned objects do not alter these fields.
     */
    public List<AccessPointInfo> getAccessPointInfoList() {
        List<AccessPointInfo> accessPointInfos=new ArrayList<>();
        accessPointInfos.add(create24gMain());
        accessPointInfos.add(create24gGuest());
        accessPointInfos.add(create5gMain());
        accessPointInfos.add(create5gGuest());
        return accessPointInfos;
    }

    public String getAuthMode() {
        return AuthMode_2;
    }

    public String getAuthMode2() {
        return AuthMode2;
    }

    public String getEncrypType() {
        return EncrypType;
    }

    public String getEncrypType2() {
        return EncrypType2;
    }

    public Integer getGuest_switch() {
        return guest_switch;
    }

    public Integer getHideSSID() {
        return HideSSID;
    }

    public Integer getHideSSID2() {
        return HideSSID2;
    }

    public Integer getMAX_Access2_num() {
        return MAX_Access2_num;
    }

    public Integer getMAX_Access_num() {
        return MAX_Access_num;
    }

    public String getM_AuthMode() {
        return m_AuthMode;
    }

    public String getM_AuthMode2() {
        return m_AuthMode2;
    }

    public String getM_EncrypType() {
        return m_EncrypType;
    }

    public String getM_EncrypType2() {
        return m_EncrypType2;
    }

    public Integer getM_HideSSID() {
        return m_HideSSID;
    }

    public Integer getM_HideSSID2() {
        return m_HideSSID2;
    }

    public Integer getM_MAX_Access2_num() {
        return m_MAX_Access2_num;
    }

    public Integer getM_MAX_Access_num() {
        return m_MAX_Access_num;
    }

    public Integer getM_NoForwarding() {
        return m_NoForwarding;
    }

    public Integer getM_NoForwarding2() {
        return m_NoForwarding2;
    }

    public String getM_SSID() {
        return m_SSID;
    }

    public String getM_SSID2() {
        return m_SSID2;
    }

    public String getM_WPAPSK1() {
        return m_WPAPSK1;
    }

    public String getM_WPAPSK2() {
        return m_WPAPSK2;
    }

    public Integer getNoForwarding() {
        return NoForwarding;
    }

    public Integer getNoForwarding2() {
        return NoForwarding2;
    }

    public String getSSID1() {
        return SSID1;
    }

    public String getSSID2() {
        return SSID2;
    }

    public String getWPAPSK1() {
        return WPAPSK1;
    }

    public String getWPAPSK2() {
        return WPAPSK2;
    }

    public Integer getWifi_ap_mode() {
        // A stored 5 or -1 reads as 1, so both radios count as on. A null stored value throws
        // NullPointerException during the range check.
        return wifi_ap_mode <= 3 && wifi_ap_mode >= 0 ? wifi_ap_mode : 1;
    }

    public void setAuthMode(String authMode) {
        AuthMode_2 = authMode;
    }

    public void setAuthMode2(String authMode2) {
        AuthMode2 = authMode2;
    }

    public void setEncrypType(String encrypType) {
        EncrypType = encrypType;
    }

    public void setEncrypType2(String encrypType2) {
        EncrypType2 = encrypType2;
    }

    public void setGuest_switch(Integer guest_switch) {
        this.guest_switch = guest_switch;
    }

    public void setHideSSID(Integer hideSSID) {
        HideSSID = hideSSID;
    }

    public void setHideSSID2(Integer hideSSID2) {
        HideSSID2 = hideSSID2;
    }

    public void setMAX_Access2_num(Integer MAX_Access2_num) {
        this.MAX_Access2_num = MAX_Access2_num;
    }

    public void setMAX_Access_num(Integer MAX_Access_num) {
        this.MAX_Access_num = MAX_Access_num;
    }

    public void setM_AuthMode(String m_AuthMode) {
        this.m_AuthMode = m_AuthMode;
    }

    public void setM_AuthMode2(String m_AuthMode2) {
        this.m_AuthMode2 = m_AuthMode2;
    }

    public void setM_EncrypType(String m_EncrypType) {
        this.m_EncrypType = m_EncrypType;
    }

    public void setM_EncrypType2(String m_EncrypType2) {
        this.m_EncrypType2 = m_EncrypType2;
    }

    public void setM_HideSSID(Integer m_HideSSID) {
        this.m_HideSSID = m_HideSSID;
    }

    public void setM_HideSSID2(Integer m_HideSSID2) {
        this.m_HideSSID2 = m_HideSSID2;
    }

    public void setM_MAX_Access2_num(Integer m_MAX_Access2_num) {
        this.m_MAX_Access2_num = m_MAX_Access2_num;
    }

    public void setM_MAX_Access_num(Integer m_MAX_Access_num) {
        this.m_MAX_Access_num = m_MAX_Access_num;
    }

    public void setM_NoForwarding(Integer m_NoForwarding) {
        this.m_NoForwarding = m_NoForwarding;
    }

    public void setM_NoForwarding2(Integer m_NoForwarding2) {
        this.m_NoForwarding2 = m_NoForwarding2;
    }

    public void setM_SSID(String m_SSID) {
        this.m_SSID = m_SSID;
    }

    public void setM_SSID2(String m_SSID2) {
        this.m_SSID2 = m_SSID2;
    }

    public void setM_WPAPSK1(String m_WPAPSK1) {
        this.m_WPAPSK1 = m_WPAPSK1;
    }

    public void setM_WPAPSK2(String m_WPAPSK2) {
        this.m_WPAPSK2 = m_WPAPSK2;
    }

    public void setNoForwarding(Integer NoForwarding) {
        this.NoForwarding = NoForwarding;
    }

    public void setNoForwarding2(Integer NoForwarding2) {
        this.NoForwarding2 = NoForwarding2;
    }

    public void setSSID1(String SSID1) {
        this.SSID1 = SSID1;
    }

    public void setSSID2(String SSID2) {
        this.SSID2 = SSID2;
    }

    public void setWPAPSK1(String WPAPSK1) {
        this.WPAPSK1 = WPAPSK1;
    }

    public void setWPAPSK2(String WPAPSK2) {
        this.WPAPSK2 = WPAPSK2;
    }

    /**
     * Stored unchecked; the 0 to 3 range is applied only when the value is read.
     */
    public void setWifi_ap_mode(Integer wifi_ap_mode) {
        this.wifi_ap_mode = wifi_ap_mode;
    }
}
