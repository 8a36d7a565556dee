/*
 * Holds one SD card entry as the reply parser fills it through the setters, then converts it to
 * the app's SdCardFileInfo; the strings start empty, so a key missing from the reply leaves ""
 * rather than null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.sdcard.SdCardFileInfo;

/**
 * One file entry of the router's SD card listing.
 */
public class SDCardFileInfo extends BeanBase {
    private String fileName = "";
    private String attribute = "";
    private long size;
    private long lastUpdateTime;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Passes the values in the order name, attribute, size, last-update time; any value never set
     * stays "" or 0.
     */
    public SdCardFileInfo toSdCardFileInfo() {
        return new SdCardFileInfo(fileName, attribute, size, lastUpdateTime);
    }
}
