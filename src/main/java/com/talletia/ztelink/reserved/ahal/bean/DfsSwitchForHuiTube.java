/*
 * Reports the DFS switch as a boolean: only the exact string "1" means enabled, while empty, null
 * or any other value reads as disabled.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Whether DFS channels may be used (wifi_dfs_switch "1").
 */
public class DfsSwitchForHuiTube extends BeanBase {
    private String wifi_dfs_switch = "";

    public boolean isEnable() {
        return "1".equals(wifi_dfs_switch);
    }

    public void setWifi_dfs_switch(String wifi_dfs_switch) {
        this.wifi_dfs_switch = wifi_dfs_switch;
    }
}
