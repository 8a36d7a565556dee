/*
 * Holds the Multi-WAN form values as plain strings, one getter and setter per field. Unlike the
 * beans that extend BeanBase, it has no clone. Every field starts as "", so an unset field reads
 * as empty rather than null. Setters store whatever they are given, null included, with no
 * checking.
 */
package com.talletia.ztelink.bean.network;

/**
 * Multi-WAN settings sent to the router: the mode (mwan_flag) and, per WAN/LAN port, the user
 * mode and PPPoE account.
 */
public class MultiWanSetingBean {
    /**
     * A single mode value for the whole form; the per-port fields below are read alongside it.
     */
    private String mwan_flag = "";

    public String getMwan_flag() {
        return mwan_flag;
    }

    public void setMwan_flag(String mwan_flag) {
        this.mwan_flag = mwan_flag;
    }

    /**
     * Each of the two WAN/LAN ports, wanlan1 and wanlan2, has the same three fields: PPPoE
     * password, PPPoE username and user mode. This password is held as the plain text the caller
     * set; nothing in this class encodes it.
     */
    private String mwan_wanlan1_pppoe_password = "";

    public String getMwan_wanlan1_pppoe_password() {
        return mwan_wanlan1_pppoe_password;
    }

    public void setMwan_wanlan1_pppoe_password(String mwan_wanlan1_pppoe_password) {
        this.mwan_wanlan1_pppoe_password = mwan_wanlan1_pppoe_password;
    }

    private String mwan_wanlan1_pppoe_username = "";

    public String getMwan_wanlan1_pppoe_username() {
        return mwan_wanlan1_pppoe_username;
    }

    public void setMwan_wanlan1_pppoe_username(String mwan_wanlan1_pppoe_username) {
        this.mwan_wanlan1_pppoe_username = mwan_wanlan1_pppoe_username;
    }

    private String mwan_wanlan1_user_mode = "";

    public String getMwan_wanlan1_user_mode() {
        return mwan_wanlan1_user_mode;
    }

    public void setMwan_wanlan1_user_mode(String mwan_wanlan1_user_mode) {
        this.mwan_wanlan1_user_mode = mwan_wanlan1_user_mode;
    }

    /**
     * The wanlan2 fields repeat the wanlan1 trio field for field, so a change to one port's shape
     * has to be made to both.
     */
    private String mwan_wanlan2_pppoe_password = "";

    public String getMwan_wanlan2_pppoe_password() {
        return mwan_wanlan2_pppoe_password;
    }

    public void setMwan_wanlan2_pppoe_password(String mwan_wanlan2_pppoe_password) {
        this.mwan_wanlan2_pppoe_password = mwan_wanlan2_pppoe_password;
    }

    private String mwan_wanlan2_pppoe_username = "";

    public String getMwan_wanlan2_pppoe_username() {
        return mwan_wanlan2_pppoe_username;
    }

    public void setMwan_wanlan2_pppoe_username(String mwan_wanlan2_pppoe_username) {
        this.mwan_wanlan2_pppoe_username = mwan_wanlan2_pppoe_username;
    }

    private String mwan_wanlan2_user_mode = "";

    public String getMwan_wanlan2_user_mode() {
        return mwan_wanlan2_user_mode;
    }

    public void setMwan_wanlan2_user_mode(String mwan_wanlan2_user_mode) {
        this.mwan_wanlan2_user_mode = mwan_wanlan2_user_mode;
    }
}
