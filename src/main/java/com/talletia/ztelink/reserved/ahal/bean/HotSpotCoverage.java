/*
 * Stores a Wi-Fi coverage value as a public string, defaulting to "", and maps it to a
 * HotspotCoverageCode through fromStringValue on each read.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.hotspot.data.HotspotCoverageCode;

public class HotSpotCoverage extends BeanBase {

    public String WiFiCoverage;

    public HotSpotCoverage() {
        WiFiCoverage = "";
    }

    public HotspotCoverageCode getHotSpotCoverage() {
        return HotspotCoverageCode.fromStringValue(WiFiCoverage);
    }

    public void setWiFiCoverage(String wifiCoverage) {
        WiFiCoverage = wifiCoverage;
    }
}
