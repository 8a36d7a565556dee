/*
 * Holds the syn_done flag as text; isSyndone is true only for exactly "1".
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class SyntimeDone extends BeanBase {
    private String syn_done = "";

    public boolean isSyndone() {
        return "1".equals(syn_done);
    }

    public void setSyn_done(String syn_done) {
        this.syn_done = syn_done;
    }
}
