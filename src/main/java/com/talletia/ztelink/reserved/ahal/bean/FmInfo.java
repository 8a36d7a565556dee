/*
 * Holds an FM frequency and an on/off switch as strings, defaulting to "0" and "off", and converts
 * them into an FmSettingInfo for callers.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.fm.FmSettingInfo;

public class FmInfo extends BeanBase {
    private String FM_HZ;
    private String FM_ON_OFF_SWITCH;

    public FmInfo() {
        this.FM_HZ = "0";
        this.FM_ON_OFF_SWITCH = "off";
    }

    public FmSettingInfo toFmSettingInfo() {
        FmSettingInfo fmSettingInfo = new FmSettingInfo();
        // Only the exact, case-sensitive "on" enables FM; a null switch value would throw here.
        fmSettingInfo.setEnabled(getFM_ON_OFF_SWITCH().equals("on"));
        // A frequency such as "98.5" becomes 98.5f. Text that fails to parse is printed and
        // skipped, so the result keeps FmSettingInfo's own starting frequency.
        try {
            float senddata = Float.parseFloat(getFM_HZ());
            fmSettingInfo.setFreq(senddata);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return fmSettingInfo;
    }

    public String getFM_HZ() {
        return this.FM_HZ;
    }

    public String getFM_ON_OFF_SWITCH() {
        return this.FM_ON_OFF_SWITCH;
    }

    public void setFM_HZ(String fmHz) {
        this.FM_HZ = fmHz;
    }

    public void setFM_ON_OFF_SWITCH(String fmOnOffSwitch) {
        this.FM_ON_OFF_SWITCH = fmOnOffSwitch;
    }
}
