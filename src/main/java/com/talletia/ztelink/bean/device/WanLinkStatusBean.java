/*
 * Holds two link-state strings, mwan_wanlan1_link_state and mwan_wanlan2_link_state. Both start as
 * null and are stored exactly as set, with no parsing or validation, through the public fields or
 * the getters and setters.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 *wan连接状态查询源返回结果实体
 */
public class WanLinkStatusBean extends BeanBase {
    public String mwan_wanlan1_link_state;

    public String mwan_wanlan2_link_state;

    public String getMwan_wanlan1_link_state() {
        return this.mwan_wanlan1_link_state;
    }

    public String getMwan_wanlan2_link_state() {
        return this.mwan_wanlan2_link_state;
    }

    public void setMwan_wanlan1_link_state(String mwan_wanlan1_link_state) {
        this.mwan_wanlan1_link_state = mwan_wanlan1_link_state;
    }

    public void setMwan_wanlan2_link_state(String mwan_wanlan2_link_state) {
        this.mwan_wanlan2_link_state = mwan_wanlan2_link_state;
    }
}
