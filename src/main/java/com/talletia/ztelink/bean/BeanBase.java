package com.talletia.ztelink.bean;

/**
 * Common parent of the SDK's public data beans; a bean's clone is a field-by-field copy.
 */
public class BeanBase implements Cloneable {

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
