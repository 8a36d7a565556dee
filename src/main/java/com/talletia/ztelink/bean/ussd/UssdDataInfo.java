/*
 * Plain holder for a USSD data string and an enabled flag, read and written through getters and
 * setters and printed by toString.
 */
package com.talletia.ztelink.bean.ussd;

import com.talletia.ztelink.bean.BeanBase;

public class UssdDataInfo extends BeanBase {
    public String data;
    /**
     * Defaults to false, so a new instance reports disabled until setEnabled(true) is called.
     */
    public boolean enabled = false;

    public UssdDataInfo() {
    }

    public String getData() {
        return data;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "UssdDataInfo{" +
                "data=" + data +
                ", enabled=" + enabled +
                '}';
    }
}
