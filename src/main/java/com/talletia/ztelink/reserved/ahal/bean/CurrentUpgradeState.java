/*
 * Turns the upgrade-state string stored on the bean into one of the integer STATE_ constants
 * through getStateCode.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前升级状态
 */
public class CurrentUpgradeState extends BeanBase implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable for as long as this value stays
     * the same.
     */
    private static final long serialVersionUID = -6709089820228490352L;
    public static final int STATE_IDLE = 0;
    public static final int STATE_UPDATING = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_VERIFY_FAILED = 3;
    public static final int STATE_BATTERY_LOW = 4;
    public static final int STATE_DOWNLOAD_SUCCESS = 5;
    public static final int STATE_PREPARE_INSTALL = 6;
    /**
     * Returned for any string not in getStateCode's list.
     */
    public static final int STATE_OTHER = 7;

    private String current_upgrade_state;

    /**
     * Builds the list again on every call and uses each string's index as the code. The add order
     * must therefore stay aligned with STATE_IDLE through STATE_PREPARE_INSTALL (0 to 6). indexOf
     * gives -1 for null, unlisted or differently cased text, which falls through to STATE_OTHER.
     * For example, "low_battery" is index 4 and gives STATE_BATTERY_LOW, while "Low_Battery" gives
     * STATE_OTHER.
     */
    public int getStateCode() {
        List<String> stateList = new ArrayList<>();

        stateList.add("fota_idle");
        stateList.add("downloading");
        stateList.add("download_failed");
        stateList.add("verify_failed");
        stateList.add("low_battery");
        stateList.add("download_success");
        stateList.add("upgrade_prepare_install");

        int value = stateList.indexOf(current_upgrade_state);

        switch (value) {
            case 0:
                return STATE_IDLE;
            case 1:
                return STATE_UPDATING;
            case 2:
                return STATE_FAILED;
            case 3:
                return STATE_VERIFY_FAILED;
            case 4:
                return STATE_BATTERY_LOW;
            case 5:
                return STATE_DOWNLOAD_SUCCESS;
            case 6:
                return STATE_PREPARE_INSTALL;
            default:
                return STATE_OTHER;
        }
    }

    public String getCurrent_upgrade_state() {
        return current_upgrade_state;
    }

    public void setCurrent_upgrade_state(String current_upgrade_state) {
        this.current_upgrade_state = current_upgrade_state;
    }
}
