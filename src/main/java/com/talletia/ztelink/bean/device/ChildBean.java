/*
 * Plain holder for a child device's hostname, MAC and idx strings, each starting empty and open to
 * direct field access or to its getter and setter.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class ChildBean extends BeanBase{
    public String hostname = "";
    public String mac = "";
    public String idx = "";

    public String getHostname() {
        return hostname;
    }

    public String getIdx() {
        return idx;
    }

    public String getMac() {
        return mac;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
