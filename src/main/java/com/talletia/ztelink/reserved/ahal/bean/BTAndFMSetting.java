/*
 * Holds two integer support flags, one for Bluetooth and one for the FM module, each read back
 * through its getter.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * BT_attr_support: 是否支持蓝牙
 * FM_attr_support: 是否支持 FM 模块
 * 传入 null 时保留原值
 */

public class BTAndFMSetting extends BeanBase {

    /**
     * Both start at 0, and the getters return 0 until a setter receives a non-null value.
     */
    public Integer bt_attr_support = 0, fm_attr_support = 0;

    public Integer getBt_attr_support() {
        return bt_attr_support;
    }

    public Integer getFm_attr_support() {
        return fm_attr_support;
    }

    public void setBt_attr_support(Integer bt_attr_support) {
        if (null != bt_attr_support) {
            this.bt_attr_support = bt_attr_support;
        }
    }

    public void setFm_attr_support(Integer fm_attr_support) {
        if (null != fm_attr_support) {
            this.fm_attr_support = fm_attr_support;
        }
    }
}
