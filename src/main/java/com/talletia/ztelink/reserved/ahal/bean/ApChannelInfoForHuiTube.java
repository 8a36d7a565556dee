/*
 * Carries one scanned access point's channel, signal levels, flag, MAC and SSID, and converts them
 * into an ApChannelInfo. The Integer getters turn unset values into 0, and the DFS check tests the
 * channel against an inclusive range.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ApChannelInfo;

public class ApChannelInfoForHuiTube extends BeanBase{
    /**
     * Both bounds are inclusive: 52 and 140 count as DFS, while 48 and 144 do not.
     */
    public static final Integer minDfsChannel=52;
    public static final Integer maxDfsChannel=140;

    private  Integer ap_rssi ;
    private  Integer channel;
    private  Integer channel_rssi_level ;
    private  Integer isp_flag;
    private  String mac_addr;
    private  String ssid ;

    /**
     * An unset channel reads as 0 and so is never DFS.
     */
    public boolean isDfsChannel(){
        return  isDfsChannel(getChannel());
    }
    /**
     * isMe is true only when the flag is exactly 1. MAC and SSID are copied as stored and may be
     * null.
     */
    public ApChannelInfo toApChannelInfo(){
        ApChannelInfo apChannelInfo=new ApChannelInfo();
        apChannelInfo.setIsMe(1 == getIsp_flag());
        apChannelInfo.setApRssi(getAp_rssi());
        apChannelInfo.setChannel(getChannel());
        apChannelInfo.setChannelRssiLevel(getChannel_rssi_level());
        apChannelInfo.setMacAddress(getMac_addr());
        apChannelInfo.setSsid(getSsid());
        return apChannelInfo;
    }
    public static boolean isDfsChannel(int channel) {
        // The Integer bounds are unboxed for the comparison.
        return  channel>=minDfsChannel&&channel<=maxDfsChannel;
    }

    public Integer getAp_rssi() {
        return ap_rssi==null?0:ap_rssi;
    }

    public Integer getChannel() {
        return channel==null?0:channel;
    }

    public Integer getChannel_rssi_level() {
        return channel_rssi_level==null?0:channel_rssi_level;
    }

    public Integer getIsp_flag() {
        return isp_flag==null?0:isp_flag;
    }

    public String getMac_addr() {
        return mac_addr;
    }

    public String getSsid() {
        return ssid;
    }

    public void setAp_rssi(Integer ap_rssi) {
        this.ap_rssi = ap_rssi;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setChannel_rssi_level(Integer channel_rssi_level) {
        this.channel_rssi_level = channel_rssi_level;
    }

    public void setIsp_flag(Integer isp_flag) {
        this.isp_flag = isp_flag;
    }

    public void setMac_addr(String mac_addr) {
        this.mac_addr = mac_addr;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
