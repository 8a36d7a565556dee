package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Reply of the router web API: the DFS switch that switchWiFiDfs sets.
 */
public class DfsSwitch extends BeanBase {
    private Integer SwitchOption = 0;

    public boolean isEnable() {
        return SwitchOption != null && SwitchOption == 1;
    }
}
