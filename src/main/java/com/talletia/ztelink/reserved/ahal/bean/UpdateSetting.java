/*
 * Converts the automatic update settings between the app's AutoUpdateSetting and the router's
 * string flags: the constructor encodes the booleans as "1" or "0" for sending, and
 * toAutoUpdateSetting decodes a reply.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.update.AutoUpdateSetting;

/**
 * The router's automatic update check: on ("1") or off, every so many days, and whether it runs
 * while roaming.
 */
public class UpdateSetting extends BeanBase {
    private String UpgMode = "0";
    private Integer UpgIntervalDay = 0;
    private String UpgRoamPermission = "0";

    public UpdateSetting() {
    }

    public UpdateSetting(AutoUpdateSetting setting) {
        UpgMode = setting.isEnableAutoMode() ? "1" : "0";
        UpgIntervalDay = setting.getIntervalDay();
        UpgRoamPermission = setting.isEnableUpdateWhenRoam() ? "1" : "0";
    }

    public String getUpgMode() {
        return UpgMode;
    }

    public int getUpgIntervalDay() {
        // The interval is a boxed Integer and becomes null when the reply carries a JSON null for
        // it; null reads as 0.
        return UpgIntervalDay == null ? 0 : UpgIntervalDay;
    }

    public String getUpgRoamPermission() {
        return UpgRoamPermission;
    }

    public AutoUpdateSetting toAutoUpdateSetting() {
        AutoUpdateSetting setting = new AutoUpdateSetting();
        // Any UpgMode other than exactly "1", including "", counts as off; the same rule holds for
        // UpgRoamPermission.
        setting.setEnableAutoMode("1".equals(UpgMode));
        setting.setIntervalDay(getUpgIntervalDay());
        setting.setEnableUpdateWhenRoam("1".equals(UpgRoamPermission));
        return setting;
    }
}
