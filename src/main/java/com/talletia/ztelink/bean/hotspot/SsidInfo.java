/*
 * Describes one Wi-Fi network as a mutable bean: name, password, authentication mode, client
 * limit, guest time and visibility and forwarding flags. The constructor runs initData to set
 * defaults. Each setter returns this so calls can be chained; for example, new
 * SsidInfo().setSsid(" Home ").setAuthMode(AuthMode.WPA2PSK) leaves ssid as "Home". equals,
 * hashCode and toString all use the same six fields and leave out encrypType and guestAccessTime.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;
import com.talletia.ztelink.bean.hotspot.data.AuthMode;
import com.talletia.ztelink.bean.hotspot.data.HotspotSecurityMode;

public class SsidInfo  extends BeanBase {

    public int maxConnectedCount;
    public String ssid;
    public String password;
    public AuthMode authMode;
    public HotspotSecurityMode encrypType;
    public int guestAccessTime;
    public boolean hideHotSpot;
    public boolean noForwarding;

    public SsidInfo() {
        initData();
    }

    /**
     * Resets six fields but leaves encrypType and guestAccessTime alone. On a new instance those
     * two keep their Java defaults of null and 0; on a reused instance they keep earlier values.
     */
    public void initData() {
        ssid = "";
        password = "";
        maxConnectedCount = 0;
        authMode = AuthMode.OPEN;

        hideHotSpot = false;
        noForwarding = false;
    }

    public SsidInfo setSsid(String ssid) {
        // Leading and trailing whitespace is stripped before storing, so " Home " is kept as
        // "Home". A null argument throws NullPointerException here.
        this.ssid = ssid.trim();
        return this;
    }

    public SsidInfo setPassword(String password) {
        this.password = password;
        return this;
    }


    public SsidInfo setAuthMode(AuthMode authMode) {
        this.authMode = authMode;
        return this;
    }


    public SsidInfo setMaxConnectedCount(int maxConnectedCount) {
        this.maxConnectedCount = maxConnectedCount;
        return this;
    }

    @Deprecated
    public SsidInfo setEncrypType(HotspotSecurityMode encrypType) {
        // The value is kept only in this field; equals, hashCode and toString never read it.
        this.encrypType = encrypType;
        return this;
    }

    public SsidInfo setGuestAccessTime(int guestAccessTime) {
        this.guestAccessTime = guestAccessTime;
        return this;
    }

    public SsidInfo setHideSSID(boolean hideHotSpot) {
        this.hideHotSpot = hideHotSpot;
        return this;
    }

    public SsidInfo setNoForwarding(boolean noForwarding) {
        this.noForwarding = noForwarding;
        return this;
    }



    public AuthMode getAuthMode() {
        return authMode;
    }

      @Deprecated
    public HotspotSecurityMode getEncrypType() {
        return encrypType;
    }

    public int getMaxConnectedCount() {
        return maxConnectedCount;
    }

    public String getPassword() {
        return password;
    }





    /**
     * Returns the name as setSsid trimmed it. A value written straight to the public field comes
     * back exactly as written.
     */
    public String getSSID() {
        return ssid;
    }



    public boolean isHideHotSpot() {
        return hideHotSpot;
    }

    public boolean isNoForwarding() {
        return noForwarding;
    }

    @Override
    public String toString() {
        return "SsidInfo{" +
                "maxConnectedCount=" + maxConnectedCount +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", authMode=" + authMode +
                ", hideHotSpot=" + hideHotSpot +
                ", noForwarding=" + noForwarding +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // SsidInfo.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SsidInfo ssidInfo = (SsidInfo) o;

        if (maxConnectedCount != ssidInfo.maxConnectedCount) {
            return false;
        }
        if (hideHotSpot != ssidInfo.hideHotSpot) {
            return false;
        }
        if (noForwarding != ssidInfo.noForwarding) {
            return false;
        }
        // Strings are compared by content and null-aware. authMode is compared by identity, which
        // is enough because each enum constant is a single instance.
        if (ssid != null ? !ssid.equals(ssidInfo.ssid) : ssidInfo.ssid != null) {
            return false;
        }
        if (password != null ? !password.equals(ssidInfo.password) : ssidInfo.password != null) {
            return false;
        }
        return authMode == ssidInfo.authMode;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier scheme over exactly the fields equals checks, so equal objects
        // get equal hashes. For example, a count of 0, null strings and authMode, and both flags
        // false give 0 at every step.
        int result = maxConnectedCount;
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (authMode != null ? authMode.hashCode() : 0);

        result = 31 * result + (hideHotSpot ? 1 : 0);
        result = 31 * result + (noForwarding ? 1 : 0);
        return result;
    }
}
