/*
 * Holds three strings: cr_version, RD and wa_inner_version. Each starts as an empty string, so a
 * read before any set returns "" instead of null. They can be reached through the public fields or
 * the matching getters and setters.
 */
package com.talletia.ztelink.bean.device;

import com.talletia.ztelink.bean.BeanBase;

public class RDInfoBean extends BeanBase {
    public String cr_version = "";
    public String RD = "";
    public String wa_inner_version = "";

    public String getCr_version() {
        return this.cr_version;
    }

    public String getRD() {
        return this.RD;
    }

    public String getWa_inner_version() {
        return this.wa_inner_version;
    }

    public void setCr_version(String cr_version) {
        this.cr_version = cr_version;
    }

    public void setRD(String RD) {
        this.RD = RD;
    }

    public void setWa_inner_version(String wa_inner_version) {
        this.wa_inner_version = wa_inner_version;
    }
}
