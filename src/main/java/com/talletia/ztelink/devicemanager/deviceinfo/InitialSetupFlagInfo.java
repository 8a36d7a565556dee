/*
 * Holds a single flag as a raw string that is null until set; no value is interpreted or checked
 * here.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class InitialSetupFlagInfo {
    private String mWebWifiPasswordInitFlag;

    public InitialSetupFlagInfo(){
    }

    public String getmWebWifiPasswordInitFlag() {
        return mWebWifiPasswordInitFlag;
    }

    public void setmWebWifiPasswordInitFlag(String mWebWifiPasswordInitFlag) {
        this.mWebWifiPasswordInitFlag = mWebWifiPasswordInitFlag;
    }
}
