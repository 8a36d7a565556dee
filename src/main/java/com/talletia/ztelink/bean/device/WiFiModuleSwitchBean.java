/*
 * Holds one string value, starting as null, with a getter and setter. It is a plain class that
 * does not extend BeanBase.
 */
package com.talletia.ztelink.bean.device;

/**
 * wifi模块开关查询返回实体
 */
public class WiFiModuleSwitchBean {
    public String wiFiModuleSwitch;

    public String getWiFiModuleSwitch() {
        return wiFiModuleSwitch;
    }

    public void setWiFiModuleSwitch(String wiFiModuleSwitch) {
        this.wiFiModuleSwitch = wiFiModuleSwitch;
    }
}
