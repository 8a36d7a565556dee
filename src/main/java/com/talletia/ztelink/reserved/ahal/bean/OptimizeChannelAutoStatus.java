/*
 * Wraps an EnableOption integer and treats only the value 1 as enabled.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class OptimizeChannelAutoStatus extends BeanBase {

    public Integer EnableOption = 0;

    public boolean isEnable() {
        return EnableOption.intValue() == 1;
    }

    public void setEnableOption(Integer enableOption) {
        this.EnableOption = enableOption;
    }
}
