/*
 * FM radio settings holding a frequency and a listening flag, with equals and hashCode both built
 * from these two fields and plain getters and setters for each.
 */
package com.talletia.ztelink.bean.fm;

import com.talletia.ztelink.bean.BeanBase;

public class FmSettingInfo extends BeanBase {
    /**
     * FM 频率
     */
    public float freq = 0;

    /**
     * FM 服务是否收听
     */
    public boolean enabled = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FmSettingInfo that = (FmSettingInfo) o;

        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, unlike the
        // == operator.
        if (Float.compare(that.freq, freq) != 0) return false;
        return enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // -0.0f also passes the != +0.0f test as false, so both zeros hash to 0. For freq 98.5f
        // and enabled true, the result is 31 times the float's bit pattern plus 1.
        int result = (freq != +0.0f ? Float.floatToIntBits(freq) : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public float getFreq() {
        return freq;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFreq(float freq) {
        this.freq = freq;
    }

    @Override
    public String toString() {
        return "FmSettingInfo{" +
                "freq=" + freq +
                ", enabled=" + enabled +
                '}';
    }
}
