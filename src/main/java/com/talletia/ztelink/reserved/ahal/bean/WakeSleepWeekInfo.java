/*
 * Converts flat wake and sleep fields into a HotspotWakeSleepWeekInfo that holds the two switches
 * and a list of seven wake/sleep entries, one for each weekday index 0 to 6. When wifi_sleep_week
 * is "day", every entry repeats web_wake_time and web_sleep_time. Otherwise wifi_sleep_week is
 * read as a comma-separated list of day indices: each listed day takes its own numbered pair, and
 * unlisted days get empty strings. The setters fill the fields, and toHotspotWakeSleepWeekInfo
 * builds a new result on each call.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepInfo;
import com.talletia.ztelink.bean.hotspot.HotspotWakeSleepWeekInfo;

import java.util.ArrayList;
import java.util.List;

public class WakeSleepWeekInfo extends BeanBase {
    private Integer web_sleep_switch = 0;

    private Integer web_wake_switch = 0;

    private String wifi_sleep_week = "";

    /**
     * used for every day when wifi_sleep_week is "day"
     * */
    private String web_wake_time = "";

    private String web_sleep_time = "";

    private String web_wake_time_0 = "";

    private String web_sleep_time_0 = "";

    private String web_wake_time_1 = "";

    private String web_sleep_time_1 = "";

    private String web_wake_time_2 = "";

    private String web_sleep_time_2 = "";

    private String web_wake_time_3 = "";

    private String web_sleep_time_3 = "";

    private String web_wake_time_4 = "";

    private String web_sleep_time_4 = "";

    private String web_wake_time_5 = "";

    private String web_sleep_time_5 = "";

    private String web_wake_time_6 = "";

    private String web_sleep_time_6 = "";

    /**
     * Wraps one wake/sleep pair in a new HotspotWakeSleepInfo, so list entries never share an
     * instance.
     */
    private HotspotWakeSleepInfo getSleepInfo(String wakeTimeString, String sleepTimeString)
    {
        HotspotWakeSleepInfo result = new HotspotWakeSleepInfo();
        result.setWakeTime(wakeTimeString);
        result.setSleepTime(sleepTimeString);
        return result;
    }

    /**
     * Selects the numbered pair for weekday 0 to 6; any other index yields an entry with empty
     * strings. The list builder checks the range before calling it.
     */
    private HotspotWakeSleepInfo getSleepInfo(int weekDay)
    {
        HotspotWakeSleepInfo result = null;
        switch (weekDay)
        {
            case 0:
                result = getSleepInfo(web_wake_time_0, web_sleep_time_0);
                break;

            case 1:
                result = getSleepInfo(web_wake_time_1, web_sleep_time_1);
                break;

            case 2:
                result = getSleepInfo(web_wake_time_2, web_sleep_time_2);
                break;

            case 3:
                result = getSleepInfo(web_wake_time_3, web_sleep_time_3);
                break;

            case 4:
                result = getSleepInfo(web_wake_time_4, web_sleep_time_4);
                break;

            case 5:
                result = getSleepInfo(web_wake_time_5, web_sleep_time_5);
                break;

            case 6:
                result = getSleepInfo(web_wake_time_6, web_sleep_time_6);
                break;

            default:
               result = getSleepInfo("", "");
        }
        return result;
    }

    private List<HotspotWakeSleepInfo> getWeekDayWakeSleepTimeList()
    {
        List<HotspotWakeSleepInfo> result = new ArrayList<HotspotWakeSleepInfo>();
        /**
         * fill with empty entries so that each weekday index can be set
         * */
        for (int index=0; index<7; index++) {
            result.add(getSleepInfo("", ""));
        }
        /**
         * fill sleep info day by day
         * */
        String[] dayItemSet = wifi_sleep_week.split(",");
        for (String dayIndexString : dayItemSet) {
            try {
                int weekday = Integer.parseInt(dayIndexString);
                // Numbers outside 0 to 6 are dropped, which keeps the list at seven entries; a
                // repeated index simply writes the same pair again.
                if (weekday > -1 && weekday < 7) {
                    result.set(weekday, getSleepInfo(weekday));
                }
            } catch (Exception e) {
                // nothing to do
            }
        }

        return result;
    }

    public HotspotWakeSleepWeekInfo toHotspotWakeSleepWeekInfo()
    {
        HotspotWakeSleepWeekInfo result = new HotspotWakeSleepWeekInfo();
        List<HotspotWakeSleepInfo> sleepInfoList = new ArrayList<HotspotWakeSleepInfo>();
        // The switches are unboxed for the comparison, so a null switch throws
        // NullPointerException; only the value 1 turns a switch on.
        result.setWakeSwitch(web_wake_switch == 1);
        result.setSleepSwitch(web_sleep_switch == 1);

        // The match is exact, so "Day" takes the per-weekday path and, since it fails to parse,
        // produces seven empty entries.
        if ("day".equals(wifi_sleep_week)) {
            for (int index=0; index<7; index++) {
                sleepInfoList.add(getSleepInfo(web_wake_time, web_sleep_time));
            }
        } else {
            // This replaces the empty list created above; both paths yield exactly seven entries.
            sleepInfoList = getWeekDayWakeSleepTimeList();
        }

        result.setSleepInfoList(sleepInfoList);
        return result;
    }

    public void setWeb_sleep_switch(Integer web_sleep_switch) {
        this.web_sleep_switch = web_sleep_switch;
    }

    public void setWeb_sleep_time(String web_sleep_time) {
        this.web_sleep_time = web_sleep_time;
    }

    public void setWeb_sleep_time_0(String web_sleep_time_0) {
        this.web_sleep_time_0 = web_sleep_time_0;
    }

    public void setWeb_sleep_time_1(String web_sleep_time_1) {
        this.web_sleep_time_1 = web_sleep_time_1;
    }

    public void setWeb_sleep_time_2(String web_sleep_time_2) {
        this.web_sleep_time_2 = web_sleep_time_2;
    }

    public void setWeb_sleep_time_3(String web_sleep_time_3) {
        this.web_sleep_time_3 = web_sleep_time_3;
    }

    public void setWeb_sleep_time_4(String web_sleep_time_4) {
        this.web_sleep_time_4 = web_sleep_time_4;
    }

    public void setWeb_sleep_time_5(String web_sleep_time_5) {
        this.web_sleep_time_5 = web_sleep_time_5;
    }

    public void setWeb_sleep_time_6(String web_sleep_time_6) {
        this.web_sleep_time_6 = web_sleep_time_6;
    }

    public void setWeb_wake_switch(Integer web_wake_switch) {
        this.web_wake_switch = web_wake_switch;
    }

    public void setWeb_wake_time(String web_wake_time) {
        this.web_wake_time = web_wake_time;
    }

    public void setWeb_wake_time_0(String web_wake_time_0) {
        this.web_wake_time_0 = web_wake_time_0;
    }

    public void setWeb_wake_time_1(String web_wake_time_1) {
        this.web_wake_time_1 = web_wake_time_1;
    }

    public void setWeb_wake_time_2(String web_wake_time_2) {
        this.web_wake_time_2 = web_wake_time_2;
    }

    public void setWeb_wake_time_3(String web_wake_time_3) {
        this.web_wake_time_3 = web_wake_time_3;
    }

    public void setWeb_wake_time_4(String web_wake_time_4) {
        this.web_wake_time_4 = web_wake_time_4;
    }

    public void setWeb_wake_time_5(String web_wake_time_5) {
        this.web_wake_time_5 = web_wake_time_5;
    }

    public void setWeb_wake_time_6(String web_wake_time_6) {
        this.web_wake_time_6 = web_wake_time_6;
    }

    public void setWifi_sleep_week(String wifi_sleep_week) {
        this.wifi_sleep_week = wifi_sleep_week;
    }
}
