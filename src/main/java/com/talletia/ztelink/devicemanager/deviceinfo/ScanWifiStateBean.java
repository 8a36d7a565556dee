/*
 * Holds two scan-state values as strings that default to "", so getters never return null before a
 * value is set. The class does not interpret what the values mean.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class ScanWifiStateBean {
    private String scan_finish = "";
    private String ex_wifi_status = "";

    public ScanWifiStateBean() {
    }

    public String getEx_wifi_status() {
        return this.ex_wifi_status;
    }

    public String getScan_finish() {
        return this.scan_finish;
    }

    public void setEx_wifi_status(String ex_wifi_status) {
        this.ex_wifi_status = ex_wifi_status;
    }

    public void setScan_finish(String scan_finish) {
        this.scan_finish = scan_finish;
    }

}
