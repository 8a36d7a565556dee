/*
 * Holds the advanced settings of one WiFi chip (country code, wireless mode, bandwidth, band,
 * channel and a setting index), keyed by chipIndex. initData is the single source of defaults and
 * is used by both constructors and by clear. The equals overload taking a ChipAdvancedInfo matches
 * on chipIndex only, whereas equals(Object) and hashCode cover chipIndex, country code, wireless
 * mode, bandwidth, band and channel; indexSetting takes part in neither.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.hotspot.data.HotSpotBandCode;

/**
 * WiFi 芯片高级设置信息类
 */
public class ChipAdvancedInfo extends BeanBase {

    /**
     * WiFi 芯片的索引号，从 0 开始
     */
    public int chipIndex = 0;
    /**
     * WiFi 国家码
     */
    public String countryCode = "";
    /**
     * WiFi 工作模式
     */
    public int wirelessMode = 4;
    /**
     * WiFi 频宽
     */
    public int bandWidth = 0;
    /**
     * WiFi 工作频段
     */
    public HotSpotBandCode band = HotSpotBandCode.BAND_2_4_GHZ;
    /**
     * WiFi 信道
     */
    public int channel = 0;

    /**
     * Not part of equals, hashCode or toString; only initData and its getter and setter touch it.
     */
    public int indexSetting = 0;

    public ChipAdvancedInfo() {
        this.initData();

    }

    /**
     * initData runs first because it resets chipIndex to 0; assigning chipIndex afterwards keeps
     * the given value. Swapping the two lines would leave every instance on chip 0.
     */
    public ChipAdvancedInfo(int chipIndex) {
        this.initData();
        this.chipIndex = chipIndex;
    }

    public boolean equals(ChipAdvancedInfo advanceInfo) {
        if (advanceInfo == null) {
            return false;
        }
        return this.chipIndex == advanceInfo.getChipIndex();
    }

    @Override
    public int hashCode() {
        int result = chipIndex;

        // Hashes the six fields that equals(Object) compares, so objects equal there share a hash
        // code.
        result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
        result = 31 * result + wirelessMode;
        result = 31 * result + bandWidth;
        result = 31 * result + (band != null ? band.hashCode() : 0);
        result = 31 * result + channel;

        return result;
    }

    /**
     * Resets every field including chipIndex, so a cleared object reads as chip 0 until
     * setChipIndex gives it an index again.
     */
    public ChipAdvancedInfo clear() {
        this.initData();
        return this;
    }

    /**
     * Declared final, so the constructors that call it always run this body even in subclasses.
     */
    public final void initData() {
        this.chipIndex = 0;
        this.wirelessMode = 4;
        this.countryCode = "";
        this.bandWidth = 0;
        this.band = HotSpotBandCode.BAND_2_4_GHZ;
        this.channel = 0;
        this.indexSetting = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        ChipAdvancedInfo chipInfo = (ChipAdvancedInfo) obj;

        if (this.chipIndex != chipInfo.chipIndex)
            return false;
        if (this.wirelessMode != chipInfo.wirelessMode)
            return false;
        if (this.bandWidth != chipInfo.bandWidth)
            return false;
        if (this.channel != chipInfo.channel)
            return false;
        if (this.countryCode != null ? !this.countryCode.equals(chipInfo.countryCode) : chipInfo.countryCode != null)
            return false;
        if (this.band != chipInfo.band)
            return false;

        return true;
    }

    public HotSpotBandCode getBand() {
        return band;
    }

    public int getBandWidth() {
        return bandWidth;
    }

    public int getChannel() {
        return channel;
    }

    public int getChipIndex() {
        return chipIndex;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getIndexSetting() {
        return indexSetting;
    }

    /**
     * Gets wireless mode.
     *
     * @return mode of the 802.11 protocol
     */
    public int getWirelessMode() {
        return wirelessMode;
    }

    /**
     * Takes the band as text and stores the HotSpotBandCode that HotSpotBandCode.fromStringValue
     * returns for it.
     */
    public ChipAdvancedInfo setBand(String band) {
        this.band = HotSpotBandCode.fromStringValue(band);
        return this;
    }

    public ChipAdvancedInfo setBandWidth(int bandWidth) {
        this.bandWidth = bandWidth;
        return this;
    }

    /**
     * Accepts an Integer and unboxes it into the int field, so passing null throws
     * NullPointerException; the same holds for setChipIndex, setIndexSetting and setWirelessMode.
     */
    public ChipAdvancedInfo setChannel(Integer channel) {
        this.channel = channel;
        return this;
    }

    public ChipAdvancedInfo setChipIndex(Integer chipIndex) {
        this.chipIndex = chipIndex;
        return this;
    }

    public ChipAdvancedInfo setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public ChipAdvancedInfo setIndexSetting(Integer indexSetting) {
        this.indexSetting = indexSetting;
        return this;
    }

    public ChipAdvancedInfo setWirelessMode(Integer wirelessMode) {
        this.wirelessMode = wirelessMode;
        return this;
    }

    @Override
    public String toString() {
        return "ChipAdvancedInfo{" +
                "chipIndex=" + chipIndex +
                ", countryCode='" + countryCode + '\'' +
                ", wirelessMode=" + wirelessMode +
                ", bandWidth=" + bandWidth +
                ", band=" + band +
                ", channel=" + channel +
                '}';
    }
}
