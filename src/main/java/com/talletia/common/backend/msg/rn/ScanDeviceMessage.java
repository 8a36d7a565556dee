/*
 * Holds a single device oid in a public field for a scan-device message.
 */
package com.talletia.common.backend.msg.rn;

public class ScanDeviceMessage {

    public String oid;

    public ScanDeviceMessage(String oid) {
        this.oid = oid;
    }
}
