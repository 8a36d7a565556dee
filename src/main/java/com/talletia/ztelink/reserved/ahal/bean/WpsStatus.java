/*
 * Keeps a list of WPSStatusInfo entries; isWpsDoing returns true as soon as any entry's isInWPS is
 * true, and false for an empty list.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.util.ArrayList;
import java.util.List;

public class WpsStatus extends BeanBase {
    private List<WPSStatusInfo> ResponseList = new ArrayList<WPSStatusInfo>();

    public boolean isWpsDoing()
    {
        for (WPSStatusInfo staInfo : ResponseList) {
            if (staInfo.isInWPS()) {
                return true;
            }
        }
        return false;
    }

    public List<WPSStatusInfo> getResponseList() {
        return ResponseList;
    }

    public int getWPSListSize()
    {
        return ResponseList.size();
    }

    /**
     * Stores the given list reference, not a copy.
     */
    public void setResponseList(List<WPSStatusInfo> responseList) {
        ResponseList = responseList;
    }
}
