/*
 * Carries the oids string reported when a scan finishes, in one public mutable field.
 */
package com.talletia.common.backend.msg.rn;

public class OnScanFinish {
    public String oids;
    public OnScanFinish(String oids) {
        this.oids = oids;
    }
}
