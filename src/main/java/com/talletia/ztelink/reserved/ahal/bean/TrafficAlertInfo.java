/*
 * Holds a traffic limit setting together with monthly usage, and isOverflow decides whether usage
 * has passed the alert level or the limit. The limit unit selects what is measured. For DATA,
 * monthly tx plus rx bytes are compared with the size scaled to bytes by getDataVolumeLimitSize.
 * For any other unit, monthly_time is compared with the size read as hours and turned into
 * seconds. The no-argument constructor calls clear, which sets the switch to 0, so a fresh object
 * reports NotReached until the switch is set to 1.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.extra.data.DataVolumeLimitAlert;
import com.talletia.ztelink.bean.ppp.data.TrafficLimitType;

import java.util.regex.Pattern;

/**
 * we will converge the data volume limit size to byte
 * for parse time type, we transfer the hour to second
 * */
public class TrafficAlertInfo extends BeanBase{
    // Integer
    private Integer data_volume_limit_switch;

    // _ with string
    private String data_volume_limit_size;

    // long
    private long data_volume_alert_percent;

    // TrafficLimitType
    private TrafficLimitType data_volume_limit_unit;

    // long
    private long monthly_tx_bytes;

    // long
    private long monthly_rx_bytes;

    // long
    private long monthly_time;

    // string
    private String calibration_time_unit;

    // string
    private String calibration_data_unit;

    /**
     * Turns data_volume_limit_size into the measure that isOverflow compares against. For DATA the
     * text is an amount, optionally followed by an underscore and a unit key. Key "1048576" scales
     * by 1048576 squared, "1024" by 1024 cubed, and "1" or no key by 1024 squared; any other key
     * leaves the amount only rounded. For example, "2_1024" gives 2147483648 and "500" gives
     * 524288000. For other units the whole string counts as hours times 3600, so "3" gives 10800.
     * An empty or non-numeric amount makes Float.valueOf throw NumberFormatException to the
     * caller.
     */
    private long getDataVolumeLimitSize() {
        long result = 0L;
        if (data_volume_limit_unit == TrafficLimitType.DATA) {
            String[] items = Pattern.compile("_").split(data_volume_limit_size);
            String unit;
            // Text without an underscore splits into a single item, so the default key "1"
            // applies.
            if (items.length < 2) {
                unit = "1";
            } else {
                unit = items[1];
            }

            if ("1048576".equals(unit)) {
                result = Math.round(1048576.0 * 1048576.0 * Float.valueOf(items[0]));
            } else if ("1024".equals(unit)) {
                result = Math.round(1024.0 * 1024.0 * 1024.0 * Float.valueOf(items[0]));
            } else if ("1".equals(unit)) {
                result = Math.round(1024.0 * 1024.0 * Float.valueOf(items[0]));
            } else {
                result = Math.round(Float.valueOf(items[0]));
            }
        } else {
            result = Math.round(3600 * Float.valueOf(data_volume_limit_size));
        }
        return result;
    }

    public TrafficAlertInfo()
    {
        clear();
    }

    /**
     * resets the limit and usage fields to their default values
     */
    public void clear() {
        // isOverflow unboxes the switch, so it must not be null; the value 0 makes isOverflow
        // return NotReached. The calibration unit fields are not reset here.
        data_volume_limit_switch = new Integer(0);
        data_volume_limit_size = "";
        data_volume_alert_percent = 0;
        data_volume_limit_unit = TrafficLimitType.DATA;
        monthly_tx_bytes = 0;
        monthly_rx_bytes = 0;
        monthly_time = 0;
    }

    public DataVolumeLimitAlert isOverflow()
    {
        long totalUsed = 0;
        long exceedLimit = 0;
        long reachAlertLevel = 0;
        // Any switch value other than 1 disables the check entirely, whatever the usage is.
        if (data_volume_limit_switch.intValue() != 1) {
            return DataVolumeLimitAlert.NotReached;
        }

        if (data_volume_limit_unit == TrafficLimitType.DATA) {
            totalUsed = getMonthly_tx_bytes() + getMonthly_rx_bytes();
            exceedLimit = getDataVolumeLimitSize();
            if (getData_volume_alert_percent() != 0) {
                // The alert level is that percentage of the limit, truncated toward zero; limit
                // 1000 with percent 80 gives 800.
                reachAlertLevel = (long)(exceedLimit/100.0 * getData_volume_alert_percent());
            } else {
                // With a percent of 0 the alert level equals the limit, so only ExceedDataLimit or
                // NotReached can result.
                reachAlertLevel = exceedLimit;
            }
        } else {
            // In time mode only monthly_time is counted, and the byte counters are ignored.
            totalUsed = getMonthly_time();
            exceedLimit = getDataVolumeLimitSize();
            if (getData_volume_alert_percent() != 0) {
                reachAlertLevel = (long)(exceedLimit/100.0 * getData_volume_alert_percent());
            } else {
                reachAlertLevel = exceedLimit;
            }
        }

        // The limit is tested before the alert level, so usage at or past the limit reports
        // ExceedDataLimit even though it is also past the alert level.
        if (totalUsed >= exceedLimit) {
            return DataVolumeLimitAlert.ExceedDataLimit;
        } else if (totalUsed >= reachAlertLevel) {
            return DataVolumeLimitAlert.ReachedAlertPercent;
        } else {
            return DataVolumeLimitAlert.NotReached;
        }
    }

    /**
     * Stores the values as given without calling clear, so a null switch passed here makes
     * isOverflow throw NullPointerException.
     */
    public TrafficAlertInfo(Integer data_volume_limit_switch, String data_volume_limit_size, long data_volume_alert_percent, TrafficLimitType data_volume_limit_unit, long monthly_tx_bytes, long monthly_rx_bytes, long monthly_time, String calibration_time_unit, String calibration_data_unit) {
        this.data_volume_limit_switch = data_volume_limit_switch;
        this.data_volume_limit_size = data_volume_limit_size;
        this.data_volume_alert_percent = data_volume_alert_percent;
        this.data_volume_limit_unit = data_volume_limit_unit;
        this.monthly_tx_bytes = monthly_tx_bytes;
        this.monthly_rx_bytes = monthly_rx_bytes;
        this.monthly_time = monthly_time;
        this.calibration_time_unit = calibration_time_unit;
        this.calibration_data_unit = calibration_data_unit;
    }

    public String getCalibration_data_unit() {
        return calibration_data_unit;
    }

    public String getCalibration_time_unit() {
        return calibration_time_unit;
    }

    public long getData_volume_alert_percent() {
        return data_volume_alert_percent;
    }

    public String getData_volume_limit_size() {
        return data_volume_limit_size;
    }

    public Integer getData_volume_limit_switch() {
        return data_volume_limit_switch;
    }

    public TrafficLimitType getData_volume_limit_unit() {
        return data_volume_limit_unit;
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

    public void setCalibration_data_unit(String calibration_data_unit) {
        this.calibration_data_unit = calibration_data_unit;
    }

    public void setCalibration_time_unit(String calibration_time_unit) {
        this.calibration_time_unit = calibration_time_unit;
    }

    /**
     * Each boxed setter unboxes into a primitive field, so a null argument throws
     * NullPointerException.
     */
    public void setData_volume_alert_percent(Long data_volume_alert_percent) {
        this.data_volume_alert_percent = data_volume_alert_percent;
    }

    public void setData_volume_limit_size(String data_volume_limit_size) {
        this.data_volume_limit_size = data_volume_limit_size;
    }

    public void setData_volume_limit_switch(Integer data_volume_limit_switch) {
        this.data_volume_limit_switch = data_volume_limit_switch;
    }

    public void setData_volume_limit_unit(String data_volume_limit_unit) {
        // the unit arrives as a string, so it is converted through fromStringValue
        this.data_volume_limit_unit = TrafficLimitType.fromStringValue(data_volume_limit_unit);
    }

    public void setMonthly_rx_bytes(Long monthly_rx_bytes) {
        this.monthly_rx_bytes = monthly_rx_bytes;
    }

    public void setMonthly_time(Long monthly_time) {
        this.monthly_time = monthly_time;
    }

    public void setMonthly_tx_bytes(Long monthly_tx_bytes) {
        this.monthly_tx_bytes = monthly_tx_bytes;
    }
}
