/*
 * Holds traffic counters in total, realtime and monthly groups of tx bytes, rx bytes and time,
 * together with realtime throughput, a clear date and an auto-clear switch. toDataTrafficInfo
 * copies all of them into a DataTrafficInfo. Some fields are public and others private, but
 * toDataTrafficInfo reads every value through its getter. Writes made after that call do not reach
 * the result, because every value is passed as a primitive.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.DataTrafficInfo;

public class TrafficInfo extends BeanBase {
    public long total_tx_bytes;

    public long total_rx_bytes;

    public long total_time;

    public long realtime_tx_bytes;

    public long realtime_rx_bytes;

    public long realtime_time;

    private long monthly_tx_bytes;

    private long monthly_rx_bytes;

    private long monthly_time;

    public long realtime_tx_thrpt;

    public long realtime_rx_thrpt;

    /**
     * Starts at 1 until setTraffic_clear_date is called.
     */
    private int traffic_clear_date = 1;

    /**
     * "on" or "off"
     * */
    private String wan_auto_clear_flow_data_switch = "on";

    public DataTrafficInfo toDataTrafficInfo()
    {
        // The arguments are positional, so their order must match the DataTrafficInfo constructor
        // parameters. The switch is passed as the boolean from getWan_auto_clear_flow_data_switch,
        // not as the raw text.
        return new DataTrafficInfo(getTotal_tx_bytes(),
                getTotal_rx_bytes(),
                getTotal_time(),
                getRealtime_tx_bytes(),
                getRealtime_rx_bytes(),
                getRealtime_time(),
                getMonthly_tx_bytes(),
                getMonthly_rx_bytes(),
                getMonthly_time(),
                getRealtime_tx_thrpt(),
                getRealtime_rx_thrpt(),
                getTraffic_clear_date(),
                getWan_auto_clear_flow_data_switch());
    }

    public long getMonthly_rx_bytes() {
        return monthly_rx_bytes;
    }

    public long getMonthly_time() {
        return monthly_time;
    }

    public long getMonthly_tx_bytes() {
        return monthly_tx_bytes;
    }

    public long getRealtime_rx_bytes() {
        return realtime_rx_bytes;
    }

    public long getRealtime_rx_thrpt() {
        return realtime_rx_thrpt;
    }

    public long getRealtime_time() {
        return realtime_time;
    }

    public long getRealtime_tx_bytes() {
        return realtime_tx_bytes;
    }

    public long getRealtime_tx_thrpt() {
        return realtime_tx_thrpt;
    }

    public long getTotal_rx_bytes() {
        return total_rx_bytes;
    }

    public long getTotal_time() {
        return total_time;
    }

    public long getTotal_tx_bytes() {
        return total_tx_bytes;
    }

    public int getTraffic_clear_date() {
        return traffic_clear_date;
    }

    /**
     * Only the exact lowercase string "on" gives true; "off", "ON", an empty string or null all
     * give false. The field default "on" therefore reads as true.
     */
    public boolean getWan_auto_clear_flow_data_switch() {
        if ("on".equals(wan_auto_clear_flow_data_switch)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each boxed setter here, including setTraffic_clear_date, unboxes into a primitive field, so
     * passing null throws NullPointerException.
     */
    public void setMonthly_rx_bytes(Long monthly_rx_bytes) {
        this.monthly_rx_bytes = monthly_rx_bytes;
    }

    public void setMonthly_time(Long monthly_time) {
        this.monthly_time = monthly_time;
    }

    public void setMonthly_tx_bytes(Long monthly_tx_bytes) {
        this.monthly_tx_bytes = monthly_tx_bytes;
    }

    public void setRealtime_rx_bytes(Long realtime_rx_bytes) {
        this.realtime_rx_bytes = realtime_rx_bytes;
    }

    public void setRealtime_rx_thrpt(Long realtime_rx_thrpt) {
        this.realtime_rx_thrpt = realtime_rx_thrpt;
    }

    public void setRealtime_time(Long realtime_time) {
        this.realtime_time = realtime_time;
    }

    public void setRealtime_tx_bytes(Long realtime_tx_bytes) {
        this.realtime_tx_bytes = realtime_tx_bytes;
    }

    public void setRealtime_tx_thrpt(Long realtime_tx_thrpt) {
        this.realtime_tx_thrpt = realtime_tx_thrpt;
    }

    public void setTotal_rx_bytes(Long total_rx_bytes) {
        this.total_rx_bytes = total_rx_bytes;
    }

    public void setTotal_time(Long total_time) {
        this.total_time = total_time;
    }

    public void setTotal_tx_bytes(Long total_tx_bytes) {
        this.total_tx_bytes = total_tx_bytes;
    }

    public void setTraffic_clear_date(Integer traffic_clear_date) {
        this.traffic_clear_date = traffic_clear_date;
    }

    public void setWan_auto_clear_flow_data_switch(String wan_auto_clear_flow_data_switch) {
        this.wan_auto_clear_flow_data_switch = wan_auto_clear_flow_data_switch;
    }
}
