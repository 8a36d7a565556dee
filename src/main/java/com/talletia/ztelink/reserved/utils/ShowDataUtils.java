/*
 * Formats times as text: the current local time, a second count as hours:minutes:seconds, and a
 * Unix timestamp in seconds as a date-time string. The methods are independent and share no state.
 */
package com.talletia.ztelink.reserved.utils;

import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *  时间获取
 *
 */
public class ShowDataUtils {

    /**
     * 当前时间
     * 
     * @return
     */
    public static String transFormatTime() {
        int 
        year,
        month,
        day,
        hour,
        minute,
        second;
        Time t = new Time();
        t.setToNow();
        year = t.year;
        // Time.month counts from 0, so one is added to print January as 01.
        month = t.month + 1;
        day = t.monthDay;
        hour = t.hour;
        minute = t.minute;
        second = t.second;
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second);
    }


    /**
     * 秒数转时间格式
     *
     * @param times
     */
    public static String transSecond2Time(int times) {
        if (times < 0) {// 时间不为负数
            return "00:00:00";
        }
        // Hours are not wrapped at 24: 3725 gives 01:02:05, and 90000 gives 25:00:00.
        int hour = times / 3600;
        int m_sec = times % 3600;
        int minute = m_sec / 60;
        int second = m_sec % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 将 seconds 时间戳（单位：秒）转化成 yyyy-mm-dd 时：分：秒 的时间格式
     *
     * @param seconds 待转化时间戳
     * @return 时间字符串
     */
    public static String transFormatTime(long seconds) {
        String timeString = "";
        // Date takes milliseconds, hence the factor of 1000; SimpleDateFormat formats in the
        // device's default time zone.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timeString = sdf.format(date);
        } catch (Exception e) {
            SDKLog.e("transFormatTime", seconds + "");
        }
        return timeString;
    }
}
