/*
 * Holds the login lock time, login info and password failure count from one router reply; these
 * three fields form the goform cmd list, and the two ints read 0 until set.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The router's reply with login_lock_time, loginfo, psw_fail_num_str.
 */
public class LoginStatus extends BeanBase {
    private int login_lock_time;

    public int getLogin_lock_time() {
        return login_lock_time;
    }

    public void setLogin_lock_time(int login_lock_time) {
        this.login_lock_time = login_lock_time;
    }

    private String loginfo = "";

    public String getLoginfo() {
        return loginfo;
    }

    public void setLoginfo(String loginfo) {
        this.loginfo = loginfo;
    }

    private int psw_fail_num_str;

    public int getPsw_fail_num_str() {
        return psw_fail_num_str;
    }

    public void setPsw_fail_num_str(int psw_fail_num_str) {
        this.psw_fail_num_str = psw_fail_num_str;
    }
}
