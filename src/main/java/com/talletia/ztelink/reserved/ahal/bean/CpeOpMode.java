/*
 * Maps the router's WAN mode and auto sub-mode strings to the app's CpeConnectionMode by way of
 * the HttpApiData enums.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.ppp.CpeConnectionMode;
import com.talletia.ztelink.reserved.ahal.base.HttpApiData;

/**
 * The router's WAN mode (opms_wan_mode) and, in AUTO mode, its sub-mode (opms_wan_auto_mode).
 */
public class CpeOpMode extends BeanBase {
    private String opms_wan_mode = "";
    private String opms_wan_auto_mode = "";

    public CpeConnectionMode toRouterConnectionMode() {
        // An empty sub-mode is not parsed but becomes null, so the main mode's conversion receives
        // null whenever the router gave no auto sub-mode.
        HttpApiData.AUTO_MODE autoMode = opms_wan_auto_mode.isEmpty()
                ? null : HttpApiData.AUTO_MODE.fromStringValue(opms_wan_auto_mode);
        return HttpApiData.OPMS_WAN_MODE.fromStringValue(opms_wan_mode).toCpeConnectionMode(autoMode);
    }

    public void setOpms_wan_mode(String opms_wan_mode) {
        this.opms_wan_mode = opms_wan_mode;
    }

    public void setOpms_wan_auto_mode(String opms_wan_auto_mode) {
        this.opms_wan_auto_mode = opms_wan_auto_mode;
    }
}
