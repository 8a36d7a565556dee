/*
 * Holds one string, opms_wan_mode, which starts as null and is stored exactly as set, with no
 * parsing.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 *WAN 模式查询源返回结果实体
 */
public class WanModeBean extends BeanBase {
    public String opms_wan_mode;

    public String getOpms_wan_mode() {
        return this.opms_wan_mode;
    }

    public void setOpms_wan_mode(String opms_wan_mode) {
        this.opms_wan_mode = opms_wan_mode;
    }
}
