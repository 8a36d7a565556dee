package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.data.DfsStatusCode;

/**
 * Reply of the router web API: the DFS check state ("1" checking, "2" radar detected).
 */
public class DfsStatus extends BeanBase {
    private String DfsStatus = "";

    public DfsStatusCode getDfsStatusCode() {
        return DfsStatusCode.fromStringValue(DfsStatus);
    }
}
