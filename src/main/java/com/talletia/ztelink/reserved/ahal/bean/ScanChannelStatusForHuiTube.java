package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Progress of a channel scan (scan_channel_status "0" when no scan runs).
 */
public class ScanChannelStatusForHuiTube extends BeanBase {
    private String scan_channel_status = "";

    public boolean isScanEnd() {
        return "0".equals(scan_channel_status);
    }

    public void setScan_channel_status(String scan_channel_status) {
        this.scan_channel_status = scan_channel_status;
    }
}
