package com.talletia.ztelink.reserved.ahal.bean;

/**
 * When the router last looked for an update.
 */
public class UpdateLastCheckTime extends BeanBase {
    private String dm_last_check_time = "";

    public String getDm_last_check_time() {
        return dm_last_check_time;
    }
}
