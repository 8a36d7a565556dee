/*
 * Message carrying the oid of one device, set by its constructor.
 */
package com.talletia.common.backend.msg;

public class OnErrorPasswordExpire {
    public String oid;

    public OnErrorPasswordExpire(String oid) {
        this.oid = oid;
    }

}
