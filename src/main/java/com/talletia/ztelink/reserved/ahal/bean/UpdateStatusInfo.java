/*
 * Combines four state strings reported for a software update into a single UpdateStatusCode in
 * getStatusCode. The states are read in order of precedence. upgrade_result decides first;
 * current_upgrade_state is consulted only when that result is "error"; new_version_state only when
 * the upgrade state is "fota_idle"; and the package flag only when the version state is
 * "version_idle". The no-argument constructor sets defaults that lead to UPDATE_IDLE, while the
 * four-argument constructor stores whatever it is given.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.update.data.UpdateStatusCode;
import com.talletia.ztelink.reserved.utils.SDKLog;

/**
 * maps the device's update states to an UpdateStatusCode
 */
public class UpdateStatusInfo extends BeanBase {
    /**
     * upgrade_result: success/error/fail
     * current_upgrade_state: fota_idle/downloading/upgrade_prepare_install/verify_failed/low_battery/download_failed
     * new_version_state: version_idle/version_start/version_checking/network_unavailable/version_no_new_software/version_has_new_critical_software/
     *                    version_has_new_optional_software/version_checking_failed/version_roaming/version_processing
     * dm_update_package_file_exist: 0/1
     * */
    /**
     * default values for the update status
     * */
    public UpdateStatusInfo()
    {
        // With these defaults getStatusCode follows "error", then "fota_idle", then
        // "version_idle", and because the flag is "0" it returns UPDATE_IDLE.
        current_upgrade_state = "fota_idle";
        new_version_state = "version_idle";
        upgrade_result = "error";
        dm_update_package_file_exist = "0";
    }

    public UpdateStatusCode getStatusCode() throws Exception {
        // The log line dereferences every field, so any null state throws NullPointerException
        // before mapping is attempted.
        SDKLog.d("UpdateStatusCode","upgrade_result:" + upgrade_result.toString() + ",current_upgrade_state:" + current_upgrade_state.toString() + ",new_version_state:" + new_version_state.toString() + ",update_package_file_exist:" + dm_update_package_file_exist.toString());
        // The three state strings are lowercased before matching, so "SUCCESS" and "success" both
        // match; the package flag, by contrast, is compared exactly.
        switch(upgrade_result.toLowerCase())
        {
            case "success":
                return UpdateStatusCode.UPDATE_RESULT_SUCCESS;
            case "fail":
                return UpdateStatusCode.UPDATE_RESULT_FAIL;
            // Only "error" drills into the download state. A value not listed in the nested
            // switches leaves this block and reaches the exception at the end of the method.
            case "error":
            {
                switch(current_upgrade_state.toLowerCase()) {
                    case "verify_failed":
                        return UpdateStatusCode.UPDATE_DOWNLOAD_VERIFY_FAILED;
                    case "download_failed":
                        return UpdateStatusCode.UPDATE_DOWNLOAD_FAILED;
                    case "downloading":
                        return UpdateStatusCode.UPDATE_DOWNLOAD_DOWNLOADING;
                    case "low_battery":
                        return UpdateStatusCode.UPDATE_LOW_BATTARY;
                    case "upgrade_prepare_install":
                        return UpdateStatusCode.UPDATE_INSTALLING;
                    case "fota_idle": {
                        switch (new_version_state.toLowerCase()) {
                            case "version_start":
                            case "version_checking":
                            // Several in-progress version states, roaming included, are all
                            // reported as UPDATE_CHECK_CHECKING.
                            case "version_roaming":
                            case "version_processing":
                                return UpdateStatusCode.UPDATE_CHECK_CHECKING;
                            case "version_has_new_optional_software":
                                return UpdateStatusCode.UPDATE_CHECK_OPTIONAL_PACKAGE;
                            case "version_no_new_software":
                                return UpdateStatusCode.UPDATE_CHECK_NO_NEW_PACKAGE;
                            case "version_has_new_critical_software":
                                return UpdateStatusCode.UPDATE_CHECK_CRITICAL_PACKAGE;
                            case "version_checking_failed":
                                return UpdateStatusCode.UPDATE_CHECK_FAILED;
                            case "version_idle":
                                // Only the exact string "1" marks a package as present; any other
                                // flag value, including the default "0", yields UPDATE_IDLE.
                                if ("1".equals(dm_update_package_file_exist)) {
                                    return UpdateStatusCode.UPDATE_PACKAGE_DOWNLOADED;
                                } else {
                                    return UpdateStatusCode.UPDATE_IDLE;
                                }
                            case "network_unavailable":
                                return UpdateStatusCode.UPDATE_NETWORK_UNAVAILABLE;
                        }
                    }
                }
            }
        }
        /**
         * any other combination of states has no status code, so an unknown status exception is thrown
         * */
        throw new Exception("unkown status");
    }

    private String current_upgrade_state;

    private String new_version_state;

    private String upgrade_result;

    private String dm_update_package_file_exist;

    /**
     * The parameters come in a different order from the assignments below: upgrade_result first,
     * then current_upgrade_state, new_version_state and the package flag.
     */
    public UpdateStatusInfo(String upgrade_result, String current_upgrade_state, String new_version_state, String dm_update_package_file_exist) {
        this.current_upgrade_state = current_upgrade_state;
        this.new_version_state = new_version_state;
        this.upgrade_result = upgrade_result;
        this.dm_update_package_file_exist = dm_update_package_file_exist;
    }


    public String getCurrent_upgrade_state() {
        return current_upgrade_state;
    }

    public String getDm_update_package_file_exist() {
        return dm_update_package_file_exist;
    }

    public String getNew_version_state() {
        return new_version_state;
    }

    public String getUpgrade_result() {
        return upgrade_result;
    }

    public void setCurrent_upgrade_state(String current_upgrade_state) {
        this.current_upgrade_state = current_upgrade_state;
    }

    public void setDm_update_package_file_exist(String dm_update_package_file_exist) {
        this.dm_update_package_file_exist = dm_update_package_file_exist;
    }

    public void setNew_version_state(String new_version_state) {
        this.new_version_state = new_version_state;
    }

    public void setUpgrade_result(String upgrade_result) {
        this.upgrade_result = upgrade_result;
    }
}
