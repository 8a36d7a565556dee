/*
 * Carries a snapshot of traffic counters at three scopes: lifetime totals, the current PPP session
 * and the current month. It also holds realtime upload and download rates and the monthly clear
 * settings. The constructor copies its arguments into public fields, equals and hashCode cover all
 * thirteen fields, and toString lists them. Getters return the stored values unchanged, so units
 * are whatever the caller supplied.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

public class DataTrafficInfo extends BeanBase {
    public long totalDataSent;
    public long totalDataReceived;
    public long totalPppConnectedTime;
    public long currentDataSent;
    public long currentDataReceived;
    public long currentPppConnectedTime;
    public long realtimeUploadRate;
    public long realtimeDownloadRate;
    public long monthDataSent;
    public long monthDataReceived;
    public long monthlyPppConnectedTime;
    /**
     * Still stored, compared and hashed even though both getters are deprecated.
     */
    public int clearDate;
    public boolean clearSwitch;

    /**
     * Eleven long parameters come in a row: total, current and month groups, each sent before
     * received before time, and then the two rates. The rates come after the monthly values here
     * but before them in field order. A misordered call still compiles: passing the rates fourth
     * and fifth would store them as currentDataSent and currentDataReceived.
     */
    public DataTrafficInfo(long totalDataSent, long totalDataReceived, long totalPppConnectedTime,
                           long currentDataSent, long currentDataReceived, long currentPppConnectedTime,
                           long monthDataSent, long monthDataReceived, long monthlyPppConnectedTime,
                           long realtimeUploadRate, long realtimeDownloadRate,
                           int clearDate, boolean clearSwitch) {
        this.totalDataReceived = totalDataReceived;
        this.totalDataSent = totalDataSent;
        this.totalPppConnectedTime = totalPppConnectedTime;
        this.currentDataReceived = currentDataReceived;
        this.currentDataSent = currentDataSent;
        this.currentPppConnectedTime = currentPppConnectedTime;
        this.realtimeUploadRate = realtimeUploadRate;
        this.realtimeDownloadRate = realtimeDownloadRate;
        this.monthDataReceived = monthDataReceived;
        this.monthDataSent = monthDataSent;
        this.monthlyPppConnectedTime = monthlyPppConnectedTime;
        this.clearDate = clearDate;
        this.clearSwitch = clearSwitch;
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DataTrafficInfo))
            return false;
        DataTrafficInfo dataTrafficInfo = (DataTrafficInfo) obj;
        // Compares every field and returns false at the first difference. monthlyPppConnectedTime
        // is checked last rather than in declaration order, which changes only where it stops, not
        // the result.
        if (totalDataSent != dataTrafficInfo.totalDataSent)
            return false;
        if (totalDataReceived != dataTrafficInfo.totalDataReceived)
            return false;
        if (totalPppConnectedTime != dataTrafficInfo.totalPppConnectedTime)
            return false;
        if (currentDataSent != dataTrafficInfo.currentDataSent)
            return false;
        if (currentDataReceived != dataTrafficInfo.currentDataReceived)
            return false;
        if (currentPppConnectedTime != dataTrafficInfo.currentPppConnectedTime)
            return false;
        if (realtimeUploadRate != dataTrafficInfo.realtimeUploadRate)
            return false;
        if (realtimeDownloadRate != dataTrafficInfo.realtimeDownloadRate)
            return false;
        if (monthDataSent != dataTrafficInfo.monthDataSent)
            return false;
        if (monthDataReceived != dataTrafficInfo.monthDataReceived)
            return false;
        if (clearDate != dataTrafficInfo.clearDate)
            return false;
        // The clear settings count toward equality, so two snapshots with identical counters but
        // different clear settings are unequal.
        if (clearSwitch != dataTrafficInfo.clearSwitch)
            return false;
        return monthlyPppConnectedTime == dataTrafficInfo.monthlyPppConnectedTime;
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        // Folds each long by XOR of its high and low halves, then combines them with multiplier 31
        // in declaration order. The field set matches equals, so equal objects hash equal.
        int result = (int) (totalDataSent ^ (totalDataSent >>> 32));
        result = 31 * result + (int) (totalDataReceived ^ (totalDataReceived >>> 32));
        result = 31 * result + (int) (totalPppConnectedTime ^ (totalPppConnectedTime >>> 32));
        result = 31 * result + (int) (currentDataSent ^ (currentDataSent >>> 32));
        result = 31 * result + (int) (currentDataReceived ^ (currentDataReceived >>> 32));
        result = 31 * result + (int) (currentPppConnectedTime ^ (currentPppConnectedTime >>> 32));
        result = 31 * result + (int) (realtimeUploadRate ^ (realtimeUploadRate >>> 32));
        result = 31 * result + (int) (realtimeDownloadRate ^ (realtimeDownloadRate >>> 32));
        result = 31 * result + (int) (monthDataSent ^ (monthDataSent >>> 32));
        result = 31 * result + (int) (monthDataReceived ^ (monthDataReceived >>> 32));
        result = 31 * result + (int) (monthlyPppConnectedTime ^ (monthlyPppConnectedTime >>> 32));
        result = 31 * result + clearDate;
        // The boolean contributes 1 or 0 as the final step. Two objects that differ only in
        // clearSwitch therefore get hashes exactly 1 apart, even after int overflow.
        result = 31 * result + (clearSwitch ? 1 : 0);
        return result;
    }

    /**
     * Get the monthly data traffic switch clear date.
     *
     * @return
     * @deprecated Do not use this API.
     */
    @Deprecated
    public int getClearDate() {
        return clearDate;
    }

    /**
     * Get the clear switch status of monthly data traffic.
     *
     * @return true indicates the monthly traffic switch is on.
     * False indicate the monthly traffic switch is off
     * @deprecated Do not use this.
     */
    @Deprecated
    public boolean getClearSwitch() {
        return clearSwitch;
    }

    /**
     * Get current's ppp connection's received data amount of traffic.
     *
     * @return
     */
    public long getCurrentDataReceived() {
        // Current-session counters are independent fields. Nothing here derives them from the
        // totals or checks that a total is at least the matching current value.
        return currentDataReceived;
    }

    /**
     * Get current's ppp connection's sent data amount of traffic.
     *
     * @return
     */
    public long getCurrentDataSent() {
        return currentDataSent;
    }

    /**
     * Get current's ppp connection time.
     *
     * @return
     */
    public long getCurrentPppConnectedTime() {
        return currentPppConnectedTime;
    }

    /**
     * Get the total data traffic received this month.
     *
     * @return
     */
    public long getMonthDataReceived() {
        return monthDataReceived;
    }

    /**
     * Get the total data traffic sent out this month.
     *
     * @return
     */
    public long getMonthDataSent() {
        return monthDataSent;
    }

    /**
     * Get the total connected time this month.
     *
     * @return
     */
    public long getMonthlyPppConnectedTime() {
        return monthlyPppConnectedTime;
    }

    /**
     * Get real time download rate.
     *
     * @return
     */
    public long getRealtimeDownloadRate() {
        return realtimeDownloadRate;
    }

    /**
     * Get real time upload rate.
     *
     * @return
     */
    public long getRealtimeUploadRate() {
        return realtimeUploadRate;
    }

    /**
     * Get total received data amount.
     *
     * @return
     */
    public long getTotalDataReceived() {
        return totalDataReceived;
    }

    /**
     * Get total sent data amount.
     *
     * @return
     */
    public long getTotalDataSent() {
        return totalDataSent;
    }

    /**
     * Get total time spent in connected status.
     *
     * @return
     */
    public long getTotalPppConnectedTime() {
        return totalPppConnectedTime;
    }

    /**
     * @hide
     */
    @Override
    public String toString() {
        // Prints all thirteen fields in declaration order as raw numbers and a boolean, with no
        // unit conversion.
        return "DataTrafficInfo{" +
                "_totalDataSent=" + totalDataSent +
                ", _totalDataReceived=" + totalDataReceived +
                ", _totalPppConnectedTime=" + totalPppConnectedTime +
                ", _currentDataSent=" + currentDataSent +
                ", _currentDataReceived=" + currentDataReceived +
                ", _currentPppConnectedTime=" + currentPppConnectedTime +
                ", _realtimeUploadRate=" + realtimeUploadRate +
                ", _realtimeDownloadRate=" + realtimeDownloadRate +
                ", _monthDataSent=" + monthDataSent +
                ", _monthDataReceived=" + monthDataReceived +
                ", _monthlyPppConnectedTime=" + monthlyPppConnectedTime +
                ", _clearDate=" + clearDate +
                ", _clearSwitch=" + clearSwitch +
                '}';
    }
}
