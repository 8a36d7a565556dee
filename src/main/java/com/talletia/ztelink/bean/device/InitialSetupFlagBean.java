/*
 * Carries a single web and WiFi password initial-setup flag string, which stays null until set
 * because it has no initializer.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 初始化页面密码标志
 *
 */

public class InitialSetupFlagBean extends BeanBase {
    public String web_wifi_password_init_flag;

    public String getWeb_wifi_password_init_flag() {
        return web_wifi_password_init_flag;
    }

    public void setWeb_wifi_password_init_flag(String web_wifi_password_init_flag) {
        this.web_wifi_password_init_flag = web_wifi_password_init_flag;
    }
}
