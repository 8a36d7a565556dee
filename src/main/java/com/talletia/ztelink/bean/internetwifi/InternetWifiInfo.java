/*
 * Describes one external Wi-Fi network with its security settings and credentials; lists of it
 * make up both scan results and saved profiles. toProfileString flattens most fields into one
 * comma-separated record. equals and hashCode compare every field, channel included.
 */
package com.talletia.ztelink.bean.internetwifi;

import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;

public class InternetWifiInfo {

    /**
     * Starts at 0 and is written as the last field of the profile string.
     */
    public Integer keyId = 0;
    public String profileName = "";
    public boolean isAgentSet = false;
    public boolean isConnected = false;
    public Integer signal = 0;
    public String ssid = "";
    /**
     * Together with encrypType, a new object defaults to an open network with no encryption and an
     * empty password.
     */
    public AuthMode authMode = AuthMode.OPEN;
    public HotspotSecurityMode encrypType = HotspotSecurityMode.None;
    public String password = "";
    /**
     * This is the only field without a default, so it stays null until set. toProfileString leaves
     * it out, but toString, equals and hashCode include it.
     */
    public Integer channel;

    /**
     * Joins nine values with commas in this order: profile name, agent flag, connected flag,
     * signal, SSID, auth mode, encryption value, password, key id. For example, name home, agent
     * set, not connected and signal 80 starts the record as home,1,0,80. The booleans become 1 or
     * 0. A null Integer prints as null. authMode goes through ordinary string concatenation, while
     * encrypType uses toStringValue, so a null encrypType throws NullPointerException here.
     */
    public String toProfileString() {
        return profileName
                + ","
                + (isAgentSet ? "1" : "0")
                + ","
                + (isConnected() ? "1" : "0")
                + ","
                + signal
                + ","
                + ssid
                + ","
                + authMode
                + ","
                + encrypType.toStringValue()
                + ","
                + password
                + ","
                + keyId;
    }

    public Integer getKeyId() {
        return keyId;
    }

    public boolean isAgentSet() {
        return isAgentSet;
    }

    public void setIsAgentSet(boolean isAgentSet) {
        this.isAgentSet = isAgentSet;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setKeyId(Integer keyId) {
        this.keyId = keyId;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    /**
     * toProfileString reads the connected flag through this method rather than through the field
     * directly.
     */
    public boolean isConnected() {
        return isConnected;
    }

    public void setIsConnected(boolean connected) {
        isConnected = connected;
    }

    public Integer getSignal() {
        return signal;
    }

    public AuthMode getAuthMode() {
        return authMode;
    }

    public void setAuthMode(AuthMode authMode) {
        this.authMode = authMode;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setSignal(Integer signal) {
        this.signal = signal;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public HotspotSecurityMode getEncrypType() {
        return encrypType;
    }

    public void setEncrypType(HotspotSecurityMode encrypType) {
        this.encrypType = encrypType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "InternetWifiInfo{" +
                "keyId=" + keyId +
                ", profileName='" + profileName + '\'' +
                ", isAgentSet=" + isAgentSet +
                ", isConnected=" + isConnected +
                ", signal=" + signal +
                ", ssid='" + ssid + '\'' +
                ", authMode=" + authMode +
                ", encrypType=" + encrypType +
                ", password='" + password + '\'' +
                ", channel=" + channel +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InternetWifiInfo that = (InternetWifiInfo) o;

        if (isAgentSet != that.isAgentSet) return false;
        if (isConnected != that.isConnected) return false;
        // The boxed Integer fields are compared with equals, because == would compare object
        // references instead of values.
        if (keyId != null ? !keyId.equals(that.keyId) : that.keyId != null) return false;
        if (profileName != null ? !profileName.equals(that.profileName) : that.profileName != null)
            return false;
        if (signal != null ? !signal.equals(that.signal) : that.signal != null) return false;
        if (ssid != null ? !ssid.equals(that.ssid) : that.ssid != null) return false;
        // Both enum fields compare by identity, which also treats two nulls as equal.
        if (authMode != that.authMode) return false;
        if (encrypType != that.encrypType) return false;
        if (password != null ? !password.equals(that.password) : that.password != null)
            return false;
        // channel takes part in equality, so two otherwise identical records with different
        // channels are unequal.
        return channel != null ? channel.equals(that.channel) : that.channel == null;
    }

    @Override
    public int hashCode() {
        // Folds in every field that equals compares, using the 31 multiplier. Nulls count as 0 and
        // booleans as 1 or 0, so equal objects always get equal hashes.
        int result = keyId != null ? keyId.hashCode() : 0;
        result = 31 * result + (profileName != null ? profileName.hashCode() : 0);
        result = 31 * result + (isAgentSet ? 1 : 0);
        result = 31 * result + (isConnected ? 1 : 0);
        result = 31 * result + (signal != null ? signal.hashCode() : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (authMode != null ? authMode.hashCode() : 0);
        result = 31 * result + (encrypType != null ? encrypType.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        return result;
    }
}
