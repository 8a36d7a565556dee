/*
 * Groups the wake and sleep switches with a list of HotspotWakeSleepInfo entries. clear turns both
 * switches off and empties the list in place, and clone gives the copy its own list holding a
 * clone of each entry.
 */
package com.talletia.ztelink.bean.hotspot;

import com.talletia.ztelink.bean.BeanBase;

import java.util.ArrayList;
import java.util.List;

/**
 * WiFi switch information class.
 */
public class HotspotWakeSleepWeekInfo extends BeanBase {
    /**
     * WiFi wake switch
     */
    public boolean wakeSwitch = false;
    /**
     * WiFi sleep switch
     */
    public boolean sleepSwitch = false;
    /**
     * WiFi wake/sleep time list
     */
    public List<HotspotWakeSleepInfo> sleepInfoList = new ArrayList<>();

    public HotspotWakeSleepWeekInfo() {
        this.clear();
    }

    public void clear() {
        this.wakeSwitch = false;
        this.sleepSwitch = false;
        // Empties the existing list rather than replacing it, so a list supplied through
        // setSleepInfoList is emptied for any other holder as well.
        this.sleepInfoList.clear();
    }

    @Override
    public Object clone() {
        HotspotWakeSleepWeekInfo cSleepInfo = null;
        cSleepInfo = (HotspotWakeSleepWeekInfo) super.clone();
        List<HotspotWakeSleepInfo> tpList = new ArrayList<>();
        // Clones each entry in order into a new ArrayList, so adding, removing or replacing
        // entries in the copy's list leaves this object's list unchanged.
        for (int intI = 0; intI < this.sleepInfoList.size(); intI++) {
            tpList.add((HotspotWakeSleepInfo) this.sleepInfoList.get(intI).clone());
        }
        cSleepInfo.setSleepInfoList(tpList);
        return cSleepInfo;
    }

    public List<HotspotWakeSleepInfo> getSleepInfoList() {
        return this.sleepInfoList;
    }

    public boolean isSleepOpen() {
        return this.sleepSwitch;
    }

    public boolean isWakeOpen() {
        return this.wakeSwitch;
    }

    public HotspotWakeSleepWeekInfo setSleepInfoList(List<HotspotWakeSleepInfo> list) {
        this.sleepInfoList = list;
        return this;
    }

    public HotspotWakeSleepWeekInfo setSleepSwitch(boolean sleepSwitch) {
        this.sleepSwitch = sleepSwitch;
        return this;
    }

    public HotspotWakeSleepWeekInfo setWakeSwitch(boolean wakeSwitch) {
        this.wakeSwitch = wakeSwitch;
        return this;
    }
}
