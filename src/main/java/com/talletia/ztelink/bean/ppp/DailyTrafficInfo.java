/*
 * Records one day's traffic as an id, received and sent amounts, time used, and the date split
 * into year, month and day. Equality and hashing cover all seven fields.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

public class DailyTrafficInfo extends BeanBase {
    public int id;
    public long dailyDataReceived;
    public long dailyDataSent;
    public long dailyTimeUsed;
    public int year;
    public int month;
    public int day;

    /**
     * Parameters are positional: received comes before sent, and the date follows as year, month,
     * day. Swapping same-typed arguments compiles silently.
     */
    public DailyTrafficInfo(int id, long dailyDataReceived, long dailyDataSent, long dailyTimeUsed,
                            int year, int month, int day) {
        this.id = id;
        this.dailyDataReceived = dailyDataReceived;
        this.dailyDataSent = dailyDataSent;
        this.dailyTimeUsed = dailyTimeUsed;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DailyTrafficInfo))
            return false;
        DailyTrafficInfo dailyTrafficInfo = (DailyTrafficInfo) obj;
        // Checks fields in declaration order and returns false at the first difference. The id
        // takes part, so two records for the same date with different ids are unequal.
        if (id != dailyTrafficInfo.id)
            return false;
        if (dailyDataReceived != dailyTrafficInfo.dailyDataReceived)
            return false;
        if (dailyDataSent != dailyTrafficInfo.dailyDataSent)
            return false;
        if (dailyTimeUsed != dailyTrafficInfo.dailyTimeUsed)
            return false;
        if (year != dailyTrafficInfo.year)
            return false;
        if (month != dailyTrafficInfo.month)
            return false;
        return day == dailyTrafficInfo.day;
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        int result = id;
        // Each long is folded to an int by XOR-ing its high and low 32 bits. For example,
        // 4294967301 (2^32 + 5) has high half 1 and low half 5 and folds to 1 ^ 5 = 4, so
        // high-order bits still affect the hash.
        result = 31 * result + (int) (dailyDataReceived ^ (dailyDataReceived >>> 32));
        result = 31 * result + (int) (dailyDataSent ^ (dailyDataSent >>> 32));
        result = 31 * result + (int) (dailyTimeUsed ^ (dailyTimeUsed >>> 32));
        // Int date fields are added directly, after the long fields, with the same multiplier 31
        // that combines every step.
        result = 31 * result + year;
        result = 31 * result + month;
        result = 31 * result + day;
        return result;
    }

    /**
     * Get daily receive data size.
     *
     * @return
     */
    public long getDailyDataReceived() {
        return dailyDataReceived;
    }

    /**
     * Get daily send data size.
     *
     * @return
     */
    public long getDailyDataSent() {
        return dailyDataSent;
    }

    /**
     * Get daily time used by ppp connection.
     *
     * @return
     */
    public long getDailyTimeUsed() {
        return dailyTimeUsed;
    }

    public int getDay() {
        return day;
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
     * @hide
     */
    @Override
    public String toString() {
        return "DailyTrafficInfo{" +
                "_id=" + id +
                ", _dailyDataReceived=" + dailyDataReceived +
                ", _dailyDataSent=" + dailyDataSent +
                ", _dailyTimeUsed=" + dailyTimeUsed +
                ", _year=" + year +
                ", _month=" + month +
                ", _day=" + day +
                '}';
    }
}
