package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Reply of the router web API (first generation): WscModeOption is "1" while WPS runs.
 */
public class WpsStatus10 extends BeanBase {
    private String WscModeOption = "";

    public boolean isWpsDoing() {
        return "1".equals(WscModeOption);
    }
}
