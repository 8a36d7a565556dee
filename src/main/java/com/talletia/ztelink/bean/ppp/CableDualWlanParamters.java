/*
 * Holds the wired WAN settings of two ports as plain strings, five per port: PPPoE status, DHCP
 * status, dial mode, PPPoE username and PPPoE password, each with a getter and setter. Fields
 * start null and setters store values as given, unlike APNConfigItem, whose String setters map
 * null to empty. It extends the BeanBase from the reserved.ahal.bean package, not the one the
 * other ppp beans use, and defines no toString, equals or hashCode of its own.
 */
package com.talletia.ztelink.bean.ppp;

import com.talletia.ztelink.reserved.ahal.bean.BeanBase;

/**
 * 网线链接一对波段参数
 */
public class CableDualWlanParamters extends BeanBase {
    //wan1口状态
    public String mwan_wanlan1_pppoe_status;
    //dhcp状态
    public String mwan_wanlan1_dhcp_status;
    //拨号方式
    public String mwan_wanlan1_pppoe_dial_mode;
    //pppoe拨号账号
    public String mwan_wanlan1_pppoe_username;
    //pppoe拨号密码
    public String mwan_wanlan1_pppoe_password;

    //wan2口状态
    public String mwan_wanlan2_pppoe_status;
    //dhcp状态
    public String mwan_wanlan2_dhcp_status;
    //拨号方式
    public String mwan_wanlan2_pppoe_dial_mode;
    //pppoe拨号账号
    public String mwan_wanlan2_pppoe_username;
    //pppoe拨号密码
    public String mwan_wanlan2_pppoe_password;

    /**
     * Port 1 getters return the stored strings unchanged; a field never set reads as null.
     */
    public String getMwan_wanlan1_dhcp_status() {
        return mwan_wanlan1_dhcp_status;
    }

    public String getMwan_wanlan1_pppoe_dial_mode() {
        return mwan_wanlan1_pppoe_dial_mode;
    }

    public String getMwan_wanlan1_pppoe_password() {
        return mwan_wanlan1_pppoe_password;
    }

    public String getMwan_wanlan1_pppoe_status() {
        return mwan_wanlan1_pppoe_status;
    }

    public String getMwan_wanlan1_pppoe_username() {
        return mwan_wanlan1_pppoe_username;
    }

    /**
     * Port 2 getters mirror the port 1 ones field for field, so a field added to one port needs
     * its twin on the other.
     */
    public String getMwan_wanlan2_dhcp_status() {
        return mwan_wanlan2_dhcp_status;
    }

    public String getMwan_wanlan2_pppoe_dial_mode() {
        return mwan_wanlan2_pppoe_dial_mode;
    }

    public String getMwan_wanlan2_pppoe_password() {
        return mwan_wanlan2_pppoe_password;
    }

    public String getMwan_wanlan2_pppoe_status() {
        return mwan_wanlan2_pppoe_status;
    }

    public String getMwan_wanlan2_pppoe_username() {
        return mwan_wanlan2_pppoe_username;
    }

    /**
     * Setters store the argument with no null or format check, so an empty or unknown dial mode is
     * kept exactly.
     */
    public void setMwan_wanlan1_dhcp_status(String mwan_wanlan1_dhcp_status) {
        this.mwan_wanlan1_dhcp_status = mwan_wanlan1_dhcp_status;
    }

    public void setMwan_wanlan1_pppoe_dial_mode(String mwan_wanlan1_pppoe_dial_mode) {
        this.mwan_wanlan1_pppoe_dial_mode = mwan_wanlan1_pppoe_dial_mode;
    }

    public void setMwan_wanlan1_pppoe_password(String mwan_wanlan1_pppoe_password) {
        this.mwan_wanlan1_pppoe_password = mwan_wanlan1_pppoe_password;
    }

    public void setMwan_wanlan1_pppoe_status(String mwan_wanlan1_pppoe_status) {
        this.mwan_wanlan1_pppoe_status = mwan_wanlan1_pppoe_status;
    }

    public void setMwan_wanlan1_pppoe_username(String mwan_wanlan1_pppoe_username) {
        this.mwan_wanlan1_pppoe_username = mwan_wanlan1_pppoe_username;
    }

    /**
     * Port 2 setters write only mwan_wanlan2 fields, leaving port 1 untouched.
     */
    public void setMwan_wanlan2_dhcp_status(String mwan_wanlan2_dhcp_status) {
        this.mwan_wanlan2_dhcp_status = mwan_wanlan2_dhcp_status;
    }

    public void setMwan_wanlan2_pppoe_dial_mode(String mwan_wanlan2_pppoe_dial_mode) {
        this.mwan_wanlan2_pppoe_dial_mode = mwan_wanlan2_pppoe_dial_mode;
    }

    public void setMwan_wanlan2_pppoe_password(String mwan_wanlan2_pppoe_password) {
        this.mwan_wanlan2_pppoe_password = mwan_wanlan2_pppoe_password;
    }

    public void setMwan_wanlan2_pppoe_status(String mwan_wanlan2_pppoe_status) {
        this.mwan_wanlan2_pppoe_status = mwan_wanlan2_pppoe_status;
    }

    public void setMwan_wanlan2_pppoe_username(String mwan_wanlan2_pppoe_username) {
        this.mwan_wanlan2_pppoe_username = mwan_wanlan2_pppoe_username;
    }
}
