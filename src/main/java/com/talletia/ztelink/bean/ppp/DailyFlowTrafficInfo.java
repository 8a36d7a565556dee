/*
 * Holds a list of per-day traffic records and defines equality and hashing by delegating to that
 * list. Two instances therefore match when their lists hold equal DailyTrafficInfo elements in the
 * same order.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.bean.BeanBase;

import java.util.List;

public class DailyFlowTrafficInfo extends BeanBase {
    public List<DailyTrafficInfo> dailyFlowInfo;

    public DailyFlowTrafficInfo(List<DailyTrafficInfo> dailyFlowInfo) {
        this.dailyFlowInfo = dailyFlowInfo;
    }

    /**
     * @hide
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof DailyFlowTrafficInfo))
            return false;
        DailyFlowTrafficInfo dailyFlowTrafficInfo = (DailyFlowTrafficInfo) obj;
        // A null list equals only another null list, and hashCode maps null to 0 to stay
        // consistent with that rule.
        if (null != dailyFlowInfo) {
            return dailyFlowInfo.equals(dailyFlowTrafficInfo.dailyFlowInfo);
        } else {
            return null == dailyFlowTrafficInfo.dailyFlowInfo;
        }
    }

    /**
     * Get daily traffic info.
     *
     * @return
     */
    public List<DailyTrafficInfo> getDailyFlowInfo() {
        return dailyFlowInfo;
    }

    /**
     * @hide
     */
    @Override
    public int hashCode() {
        return null != dailyFlowInfo ? dailyFlowInfo.hashCode() : 0;
    }

    /**
     * @hide
     */
    @Override
    public String toString() {
        return "DailyFlowTrafficInfo{" +
                "_dailyFlowInfo=" + dailyFlowInfo +
                '}';
    }
}
