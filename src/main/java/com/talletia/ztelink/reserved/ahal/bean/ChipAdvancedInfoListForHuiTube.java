/*
 * Holds the advanced radio settings of two chips as flat fields and reshapes them into
 * ChipAdvancedInfo objects. Unprefixed fields feed chip 0 and m_-prefixed fields feed chip 1. The
 * wifi_11n_cap pair supplies each chip's bandwidth. Values stay at their declared defaults until
 * setters replace them.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.ChipAdvancedInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 高级设置
 * 关于频率需要注意：ChipIndex = 0, 为 2.4G
 *                  ChipIndex = 1, 为 5G
 */

public class ChipAdvancedInfoListForHuiTube extends BeanBase {
    /**
     * 不带前缀的字段属于 ChipIndex = 0 (band "b"),
     * 带 m_ 前缀的字段属于 ChipIndex = 1 (band "a")
     * WirelessMode: 无线模式
     * CountryCode: 国家代码
     * Channel: 无线信道
     * wifi_11n_cap: 带宽
     */
    private Integer WirelessMode = 4;
    /**
     * Each paired field shares its partner's default, so an unset chip 1 gets the same mode,
     * channel, bandwidth and country code as an unset chip 0.
     */
    private Integer m_WirelessMode = 4;
    private String CountryCode = "";
    private String m_CountryCode = "";
    private Integer Channel = 0;
    private Integer m_Channel = 0;
    private String wifi_band = "b";
    private String m_wifi_band = "a";
    private Integer wifi_11n_cap = 0;
    private Integer m_wifi_11n_cap = 0;



    /**
     * Always returns exactly two entries in a fixed order: chip 0 with band b first, then chip 1
     * with band a. If no setter was called, both entries get wireless mode 4, channel 0, bandwidth
     * 0 and an empty country code.
     */
    public List<ChipAdvancedInfo> getChipAdvancedInfoList() {
        List<ChipAdvancedInfo> res = new ArrayList<>();
        // Chip index 0 goes to the constructor, and the chained setters then copy the unprefixed
        // fields into it.
        ChipAdvancedInfo c24 = new ChipAdvancedInfo(0);

        c24.setBand("b")
                .setBandWidth(getWifi_11n_cap())
                .setChannel(getChannel())
                .setCountryCode(getCountryCode())
                .setWirelessMode(getWirelessMode());

        ChipAdvancedInfo c5 = new ChipAdvancedInfo(1);

        c5.setBand("a")
                .setBandWidth(getM_wifi_11n_cap())
                .setChannel(getM_Channel())
                .setCountryCode(getM_CountryCode())
                .setWirelessMode(getM_WirelessMode());

        // The list position equals the chip index: c24 sits at 0 and c5 at 1.
        res.add(c24);
        res.add(c5);

        return res;

    }

    public Integer getChannel() {
        return Channel;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public Integer getM_Channel() {
        return m_Channel;
    }

    public String getM_CountryCode() {
        return m_CountryCode;
    }

    public Integer getM_WirelessMode() {
        return m_WirelessMode;
    }

    public Integer getM_wifi_11n_cap() {
        return m_wifi_11n_cap;
    }

    public String getM_wifi_band() {
        return m_wifi_band;
    }

    public Integer getWifi_11n_cap() {
        return wifi_11n_cap;
    }

    public String getWifi_band() {
        return wifi_band;
    }

    public Integer getWirelessMode() {
        return WirelessMode;
    }

    public void setChannel(Integer channel) {
        Channel = channel;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setM_Channel(Integer m_Channel) {
        this.m_Channel = m_Channel;
    }

    public void setM_CountryCode(String m_CountryCode) {
        this.m_CountryCode = m_CountryCode;
    }

    public void setM_WirelessMode(Integer m_WirelessMode) {
        this.m_WirelessMode = m_WirelessMode;
    }

    public void setM_wifi_11n_cap(Integer m_wifi_11n_cap) {
        this.m_wifi_11n_cap = m_wifi_11n_cap;
    }

    public void setM_wifi_band(String m_wifi_band) {
        this.m_wifi_band = m_wifi_band;
    }

    public void setWifi_11n_cap(Integer wifi_11n_cap) {
        this.wifi_11n_cap = wifi_11n_cap;
    }

    public void setWifi_band(String wifi_band) {
        this.wifi_band = wifi_band;
    }

    public void setWirelessMode(Integer wirelessMode) {
        WirelessMode = wirelessMode;
    }
}
