/*
 * Wraps a scan's list of NetworkData. The list reference is stored and returned as given, so a
 * change made through either side shows in both.
 */
package com.talletia.ztelink.bean.network;

import com.talletia.ztelink.bean.BeanBase;

import java.util.List;

/**
 * The mobile networks a scan found.
 */
public class ScanNetworkResult extends BeanBase {
    private final List<NetworkData> networkDataList;

    public ScanNetworkResult(List<NetworkData> networkDataList) {
        this.networkDataList = networkDataList;
    }

    public List<NetworkData> getNetworkDataList() {
        return networkDataList;
    }
}
