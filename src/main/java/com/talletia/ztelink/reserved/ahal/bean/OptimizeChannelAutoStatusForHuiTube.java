package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Whether the router picks its Wi-Fi channel itself (auto_optimize_channel "1").
 */
public class OptimizeChannelAutoStatusForHuiTube extends BeanBase {
    private String auto_optimize_channel = "";

    public boolean isEnable() {
        return "1".equals(auto_optimize_channel);
    }

    public void setAuto_optimize_channel(String auto_optimize_channel) {
        this.auto_optimize_channel = auto_optimize_channel;
    }
}
