/*
 * Holds one wake time and one sleep time as strings for timed switching of the hotspot, with
 * equality and hashing over both.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

/**
 * WiFi time switch information class.
 */
public class HotspotWakeSleepInfo extends BeanBase {
    /**
     * WiFi time switch start time
     */
    public String wakeTime = "";
    /**
     * WiFi time switch close time
     */
    public String sleepTime = "";

    public void clear() {
        // Restores the empty-string defaults rather than null, which isEmpty relies on because it
        // calls isEmpty on both strings without null checks.
        this.sleepTime = "";
        this.wakeTime = "";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        HotspotWakeSleepInfo that = (HotspotWakeSleepInfo) obj;

        if (this.wakeTime != null ? !this.wakeTime.equals(that.wakeTime) : that.wakeTime != null)
            return false;
        if (this.sleepTime != null ? !this.sleepTime.equals(that.sleepTime) : that.sleepTime != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Null-safe like equals; a null time hashes as 0.
        int result = (wakeTime != null ? wakeTime.hashCode() : 0);

        result = 31 * result + (sleepTime != null ? sleepTime.hashCode() : 0);

        return result;
    }

    public String getSleepTime() {
        return this.sleepTime;
    }

    public String getWakeTime() {
        return this.wakeTime;
    }

    /**
     * True when either time is empty, so an entry counts as filled only when both times are set; a
     * wake time with no sleep time still reads as empty. A null time set through a setter makes
     * this throw NullPointerException.
     */
    public boolean isEmpty() {
        return this.sleepTime.isEmpty() || this.wakeTime.isEmpty();
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void setWakeTime(String wakeTime) {
        this.wakeTime = wakeTime;
    }

    @Override
    public String toString() {
        return "HotspotWakeSleepInfo{" +
                "wakeTime='" + wakeTime + '\'' +
                ", sleepTime='" + sleepTime + '\'' +
                '}';
    }
}
