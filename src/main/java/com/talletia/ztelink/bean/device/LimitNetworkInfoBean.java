/*
 * Holds the child MAC rule information as one string field that defaults to "0", with a matching
 * getter and setter.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * 限制网络信息Bean
 *
 */

public class LimitNetworkInfoBean extends BeanBase {
    public String child_mac_rule_info = "0";

    public String getChild_mac_rule_info() {
        return child_mac_rule_info;
    }

    public void setChild_mac_rule_info(String child_mac_rule_info) {
        this.child_mac_rule_info = child_mac_rule_info;
    }
}
