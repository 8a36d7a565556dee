/*
 * Holds the router's idle-before-sleep setting as the raw string it sends, starting empty so an
 * unset value reads as "" rather than null.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * The router's reply with sysIdleTimeToSleep.
 */
public class SleepMode extends BeanBase {
    private String sysIdleTimeToSleep = "";

    public String getSysIdleTimeToSleep() {
        return sysIdleTimeToSleep;
    }

    public void setSysIdleTimeToSleep(String sysIdleTimeToSleep) {
        this.sysIdleTimeToSleep = sysIdleTimeToSleep;
    }
}
