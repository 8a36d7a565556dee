/*
 * Describes one AP channel entry with its channel number, signal levels, MAC address, SSID and an
 * isMe marker, and reports whether that entry sits in the DFS channel range. Equality and hashing
 * cover all six instance fields, and every setter returns this for chaining.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

/**
 * WiFi AP channel information class.
 */

public class ApChannelInfo extends BeanBase {

    /**
     * Inclusive bounds of the range checked by isOnDfsChannel; channels 52 and 140 themselves
     * count as DFS.
     */
    public static final int MIN_DFS_CHANNEL = 52;
    public static final int MAX_DFS_CHANNEL = 140;

    public int channel = 0;
    public int channelRssiLevel = 0;
    public int apRssi = 0;
    public String macAddress = "";
    public String ssid = "";
    public boolean isMe = false;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        ApChannelInfo that = (ApChannelInfo) o;

        if (this.channel != that.channel)
            return false;
        if (this.channelRssiLevel != that.channelRssiLevel)
            return false;
        if (this.apRssi != that.apRssi)
            return false;
        if (this.isMe != that.isMe)
            return false;
        // Null-safe String comparison: two null MAC addresses match, but null against a value does
        // not.
        if (this.macAddress != null ? !this.macAddress.equals(that.macAddress) : that.macAddress != null)
            return false;
        if (this.ssid != null ? !this.ssid.equals(that.ssid) : that.ssid != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields that equals compares, so equal entries hash alike.
        int result = channel;

        result = 31 * result + channelRssiLevel;
        result = 31 * result + apRssi;

        result = 31 * result + (macAddress != null ? macAddress.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (isMe ? 1 : 0);

        return result;
    }

    /**
     * Returns true only when the entry is marked isMe and its channel lies from 52 to 140
     * inclusive. For example, isMe with channel 100 gives true, isMe with channel 36 gives false,
     * and channel 100 without isMe gives false.
     */
    public boolean isOnDfsChannel(boolean isDfSSelected) {
        if (isMe && (MIN_DFS_CHANNEL <= channel) && (MAX_DFS_CHANNEL >= channel)) {
            return true;
        }
        return false;
    }

    public int getApRssi() {
        return apRssi;
    }

    public int getChannel() {
        return channel;
    }

    public int getChannelRssiLevel() {
        return channelRssiLevel;
    }

    public boolean getIsMe() {
        return isMe;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getSsid() {
        return ssid;
    }

    public ApChannelInfo setApRssi(int apRssi) {
        this.apRssi = apRssi;
        return this;
    }

    public ApChannelInfo setChannel(int channel) {
        this.channel = channel;
        return this;
    }

    public ApChannelInfo setChannelRssiLevel(int channelRssiLevel) {
        this.channelRssiLevel = channelRssiLevel;
        return this;
    }

    /**
     * Sets the isMe marker, which isOnDfsChannel requires before it looks at the channel.
     */
    public ApChannelInfo setIsMe(boolean me) {
        isMe = me;
        return this;
    }

    public ApChannelInfo setMacAddress(String macAddress) {
        this.macAddress = macAddress;
        return this;
    }

    public ApChannelInfo setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    @Override
    public String toString() {
        return "ApChannelInfo{" +
                "_channel=" + channel +
                ", _channelRssiLevel=" + channelRssiLevel +
                ", _apRssi=" + apRssi +
                ", _macAddress='" + macAddress + '\'' +
                ", _ssid='" + ssid + '\'' +
                ", _isMe=" + isMe +
                '}';
    }
}
