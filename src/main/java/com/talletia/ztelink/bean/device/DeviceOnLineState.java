/*
 * Holds a single result string, empty by default, readable and writable directly or through the
 * getter and setter, and printed by toString.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

/**
 * device on line state
 */

public class DeviceOnLineState extends BeanBase{
    public String result = "";

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "DeviceOnLineState{" +
                "result='" + result + '\'' +
                '}';
    }
}
