/*
 * Carries hotspot settings as a selected channel number plus two strings, one for the supported
 * modes and one for the current Wi-Fi mode, each with a plain getter and setter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class HotspotSettings extends BeanBase {

    /**
     * Starts at 0, but the setter takes a boxed Integer, so null can be stored here.
     */
    public Integer selectedChannel = 0;

    /**
     * Mixed;802.11n
     */

    public String SupportedModes = "";
    public String wifimode = "";

    public Integer getSelectedChannel() {
        return selectedChannel;
    }

    public void setSelectedChannel(Integer selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    public String getSupportedModes() {
        return SupportedModes;
    }

    public String getWifimode() {
        return wifimode;
    }

    public void setSupportedModes(String SupportedModes) {
        this.SupportedModes = SupportedModes;
    }

    public void setWifimode(String wifimode) {
        this.wifimode = wifimode;
    }
}
