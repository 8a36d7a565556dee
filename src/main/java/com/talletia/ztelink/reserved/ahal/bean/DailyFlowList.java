/*
 * Wraps the list of daily flow entries and converts it, entry by entry in list order, into a
 * DailyFlowTrafficInfo.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.DailyFlowTrafficInfo;
import com.talletia.ztelink.bean.ppp.DailyTrafficInfo;

import java.util.ArrayList;
import java.util.List;

public class DailyFlowList extends BeanBase {

    /**
     * Starts as an empty list, so converting before anything is set yields an empty result.
     */
    private List<DailyFlowInfo> daily_flow_information_within31_list = new ArrayList<>();

    /**
     * Builds a new list on each call. A null list passed to the setter makes this for-each throw
     * NullPointerException, and so does a null element.
     */
    public DailyFlowTrafficInfo toDailyFlowTrafficInfo() {
        List<DailyTrafficInfo> dailyTrafficInfos = new ArrayList<>();
        for (DailyFlowInfo dailyFlowInfo : getDaily_flow_information_within31_list()) {
            dailyTrafficInfos.add(dailyFlowInfo.toDailyTrafficInfo());
        }
        return new DailyFlowTrafficInfo(
                dailyTrafficInfos
        );
    }

    public List<DailyFlowInfo> getDaily_flow_information_within31_list() {
        return daily_flow_information_within31_list;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show up in the next
     * conversion.
     */
    public void setDaily_flow_information_within31_list(List<DailyFlowInfo> daily_flow_information_within31_list) {
        this.daily_flow_information_within31_list = daily_flow_information_within31_list;
    }
}
