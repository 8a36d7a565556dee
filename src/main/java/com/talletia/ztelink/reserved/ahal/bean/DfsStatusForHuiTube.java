/*
 * Keeps the raw wifi_dfs_status string and converts it to a DfsStatusCode only when
 * getDfsStatusCode is called, so an unset field is parsed as an empty string.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.data.DfsStatusCode;

/**
 * State of the DFS channel check (wifi_dfs_status).
 */
public class DfsStatusForHuiTube extends BeanBase {
    private String wifi_dfs_status = "";

    public DfsStatusCode getDfsStatusCode() {
        return DfsStatusCode.fromStringValue(wifi_dfs_status);
    }

    public void setWifi_dfs_status(String wifi_dfs_status) {
        this.wifi_dfs_status = wifi_dfs_status;
    }
}
