/*
 * Pairs a list of saved external Wi-Fi profiles with a maximum profile count. Equality and hashing
 * are based on the values of both.
 */
package com.talletia.ztelink.bean.internetwifi;

import java.util.List;

/**
 * 外部WIFI历史保存的配置信息列表
 */
public class InternetWifiSavedProfileInfo {
    /**
     * Nothing in this class limits profileList to this many entries or checks the two against each
     * other.
     */
    public int maxProfileNumber;
    /**
     * Stored as passed rather than copied, so later changes to the caller's list show through this
     * object and change its equals and hashCode.
     */
    public List<InternetWifiInfo> profileList;

    public int getMaxProfileNumber() {
        return maxProfileNumber;
    }
    public void setMaxProfileNumber(int maxProfileNumber) {
        this.maxProfileNumber = maxProfileNumber;
    }
    public List<InternetWifiInfo> getProfileList() {
        return profileList;
    }
    public void setProfileList(List<InternetWifiInfo> profileList) {
        this.profileList = profileList;
    }

    public InternetWifiSavedProfileInfo(List<InternetWifiInfo> profileList, int maxProfileNumber) {
        this.profileList = profileList;
        this.maxProfileNumber = maxProfileNumber;
    }

    @Override
    public String toString() {
        return "InternetWifiSavedProfileInfo{" +
                "maxProfileNumber=" + maxProfileNumber +
                ", profileList=" + profileList +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InternetWifiSavedProfileInfo that = (InternetWifiSavedProfileInfo) o;

        if (maxProfileNumber != that.maxProfileNumber) return false;
        // List equality compares elements in order using InternetWifiInfo.equals, so the same
        // profiles in a different order count as unequal.
        return profileList != null ? profileList.equals(that.profileList) : that.profileList == null;
    }

    @Override
    public int hashCode() {
        // Starts from the maximum count, then mixes in the list hash, or 0 for a null list.
        int result = maxProfileNumber;
        result = 31 * result + (profileList != null ? profileList.hashCode() : 0);
        return result;
    }
}
