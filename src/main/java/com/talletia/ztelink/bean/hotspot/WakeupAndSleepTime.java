/*
 * Holds two sets of on/off schedule values as strings: closeEnable/openEnable with
 * closeTime/openTime, and a separate web_wake/web_sleep switch and time set. Enable and switch
 * values are stored as strings but read back as booleans. equals, hashCode, clear and toString
 * cover only the first set, so two instances that differ only in web_* fields compare equal.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

public class WakeupAndSleepTime extends BeanBase {

    public String closeEnable = "0";
    public String openEnable = "0";
    public String closeTime = "";
    public String openTime = "";
    public String web_wake_switch = "0";
    public String web_sleep_switch = "0";
    public String web_wake_time = "";
    public String web_sleep_time = "";

    public void clear() {
        // The four first-set fields return to their declared defaults; web_* fields keep their
        // values.
        closeEnable = "0";
        openEnable = "0";
        openTime = "";
        closeTime = "";
    }

    public boolean getOpenEnable() {
        // True only for the exact string "1". Values such as "0", "true", "" or null all give
        // false, and calling "1".equals avoids a NullPointerException when the field is null.
        return "1".equals(openEnable);
    }

    public boolean getCloseEnable() {
        return "1".equals(closeEnable);
    }

    public String getOpenTime() {
        return openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setOpenEnable(String nightModeWifiAutoOn) {
        // Setters store the raw string. For example, setOpenEnable("1") makes getOpenEnable()
        // true, while setOpenEnable("yes") makes it false.
        this.openEnable = nightModeWifiAutoOn;
    }

    public void setCloseEnable(String nightModeWifiAutoOff) {
        this.closeEnable = nightModeWifiAutoOff;
    }

    public void setOpenTime(String nightModeWifiOffTime) {
        this.openTime = nightModeWifiOffTime;
    }

    public void setCloseTime(String nightModeWifiOnTime) {
        this.closeTime = nightModeWifiOnTime;
    }

    public boolean getWeb_wake_switch() {
        // Uses the same exact "1" test as getOpenEnable, applied to the web_* switches.
        return "1".equals(web_wake_switch);
    }

    public void setWeb_wake_switch(String web_wake_switch) {
        this.web_wake_switch = web_wake_switch;
    }

    public boolean getWeb_sleep_switch() {
        return "1".equals(web_sleep_switch);
    }

    public void setWeb_sleep_switch(String web_sleep_switch) {
        this.web_sleep_switch = web_sleep_switch;
    }

    public String getWeb_wake_time() {
        return web_wake_time;
    }

    public void setWeb_wake_time(String web_wake_time) {
        this.web_wake_time = web_wake_time;
    }

    public String getWeb_sleep_time() {
        return web_sleep_time;
    }

    public void setWeb_sleep_time(String web_sleep_time) {
        this.web_sleep_time = web_sleep_time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the same runtime class, then compares the four first-set fields by content,
        // null-aware and in order.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WakeupAndSleepTime time = (WakeupAndSleepTime) o;

        if (closeEnable != null ? !closeEnable.equals(time.closeEnable) : time.closeEnable != null) {
            return false;
        }
        if (openEnable != null ? !openEnable.equals(time.openEnable) : time.openEnable != null) {
            return false;
        }
        if (openTime != null ? !openTime.equals(time.openTime) : time.openTime != null) {
            return false;
        }
        return closeTime != null ? closeTime.equals(time.closeTime) : time.closeTime == null;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields equals compares, so equal instances always get equal hash
        // codes.
        int result = closeEnable != null ? closeEnable.hashCode() : 0;
        result = 31 * result + (openEnable != null ? openEnable.hashCode() : 0);
        result = 31 * result + (openTime != null ? openTime.hashCode() : 0);
        result = 31 * result + (closeTime != null ? closeTime.hashCode() : 0);
        return result;
    }

    @Override
    public Object clone() {
        WakeupAndSleepTime object = null;
        try {
            // A throw from super.clone is caught, and null is returned in place of a copy.
            object = (WakeupAndSleepTime) super.clone();
        } catch (Exception ex) {
        }
        return object;
    }

    @Override
    public String toString() {
        // Only the four first-set fields are printed; web_* values do not appear.
        return "WakeupAndSleepTime{" +
                "closeEnable='" + closeEnable + '\'' +
                ", openEnable='" + openEnable + '\'' +
                ", openTime='" + openTime + '\'' +
                ", closeTime='" + closeTime + '\'' +
                '}';
    }
}
