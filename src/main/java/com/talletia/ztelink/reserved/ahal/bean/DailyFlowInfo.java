/*
 * Carries one day's received and sent byte counts, connected time and date, and copies them into a
 * DailyTrafficInfo.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;

public class DailyFlowInfo extends BeanBase {

    /**
     * id starts at -1 and the counters and date start at 0, so an entry whose fields were never
     * set still converts, carrying those values.
     */
    private int id = -1;
    private long day_rx_bytes = 0;
    private long day_tx_bytes = 0;
    private long day_con_time = 0;
    private int year = 0;
    private int month = 0;
    private int day = 0;

    /**
     * Arguments go in the order id, rx, tx, connected time, year, month, day. rx and tx are both
     * long, so swapping them would still compile.
     */
    public DailyTrafficInfo toDailyTrafficInfo() {
        return new DailyTrafficInfo(
                getId(),
                getDay_rx_bytes(),
                getDay_tx_bytes(),
                getDay_con_time(),
                getYear(),
                getMonth(),
                getDay()
        );
    }

    public int getDay() {
        return day;
    }

    public long getDay_con_time() {
        return day_con_time;
    }

    public long getDay_rx_bytes() {
        return day_rx_bytes;
    }

    public long getDay_tx_bytes() {
        return day_tx_bytes;
    }

    public int getId() {
        return id;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    /**
     * Setters take boxed Integer and Long values and unbox them into primitive fields, so passing
     * null throws NullPointerException rather than keeping the default.
     */
    public void setDay(Integer day) {
        this.day = day;
    }

    public void setDay_con_time(Long day_con_time) {
        this.day_con_time = day_con_time;
    }

    public void setDay_rx_bytes(Long day_rx_bytes) {
        this.day_rx_bytes = day_rx_bytes;
    }

    public void setDay_tx_bytes(Long day_tx_bytes) {
        this.day_tx_bytes = day_tx_bytes;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

}
