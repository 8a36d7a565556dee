/*
 * Holds the MAC filtering settings of a WiFi AP: a mode from the three FILTER_MODE constants plus
 * separate black and white lists of HostItem entries. clear empties both lists in place and sets
 * the mode to disabled, clone copies each list with cloned entries, and equals and hashCode cover
 * the mode and both lists.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The MAC filter information of the WiFi AP.
 */
public class MacFilterInfo extends BeanBase {

    public static final int FILTER_MODE_ALLOW = 1;
    public static final int FILTER_MODE_DENY = 2;
    public static final int FILTER_MODE_DISABLED = 0;

    /**
     * List of blocked devices.
     */
    public List<HostItem> blackList = new ArrayList<>();
    public List<HostItem> whiteList = new ArrayList<>();
    /**
     * Has no initializer, so a new instance starts at 0, which is FILTER_MODE_DISABLED.
     */
    public int filterMode;

    public void clear() {
        this.blackList.clear();
        this.whiteList.clear();
        this.filterMode = FILTER_MODE_DISABLED;
    }

    @Override
    public Object clone() {
        MacFilterInfo cMacFilterInfo = null;
        cMacFilterInfo = (MacFilterInfo) super.clone();
        List<HostItem> tpBlackList = new ArrayList<>();
        List<HostItem> tpWhiteList = new ArrayList<>();
        // Builds fresh lists of cloned HostItem entries and installs them with setMacFilterList,
        // so the copy and this object share neither list; entry order is kept.
        for (int intK = 0; intK < this.blackList.size(); intK++) {
            tpBlackList.add((HostItem) this.blackList.get(intK).clone());
        }
        for (int intK = 0; intK < this.whiteList.size(); intK++) {
            tpWhiteList.add((HostItem) this.whiteList.get(intK).clone());
        }
        cMacFilterInfo.setMacFilterList(tpBlackList, tpWhiteList);
        return cMacFilterInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        MacFilterInfo that = (MacFilterInfo) obj;

        if (this.filterMode != that.filterMode)
            return false;
        // Lists compare element by element in order through HostItem.equals, so the same entries
        // in a different order are not equal.
        if (this.blackList != null ? !this.blackList.equals(that.blackList) : that.blackList != null)
            return false;
        if (this.whiteList != null ? !this.whiteList.equals(that.whiteList) : that.whiteList != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = (blackList != null ? blackList.hashCode() : 0);

        result = 31 * result + (whiteList != null ? whiteList.hashCode() : 0);
        result = 31 * result + filterMode;

        return result;
    }

    /**
     * Replaces both list references at once, without copying; clear later empties whichever lists
     * are installed here.
     */
    public void setMacFilterList(List<HostItem> blackList, List<HostItem> whiteList) {
        this.blackList = blackList;
        this.whiteList = whiteList;
    }

    public List<HostItem> getBlackList() {
        return this.blackList;
    }

    public int getFilterMode() {
        return this.filterMode;
    }

    public List<HostItem> getWhiteList() {
        return this.whiteList;
    }

    /**
     * Stores any int as given; nothing limits it to the three FILTER_MODE values.
     */
    public void setFilterMode(int i) {
        this.filterMode = i;
    }

    @Override
    public String toString() {
        return "MacFilterInfo{" +
                "blackList=" + blackList +
                ", whiteList=" + whiteList +
                ", filterMode=" + filterMode +
                '}';
    }
}
