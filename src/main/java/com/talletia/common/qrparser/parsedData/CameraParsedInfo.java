package com.talletia.common.qrparser.parsedData;

/**
 * A camera's QR code: its id and PIN (seq).
 */
public class CameraParsedInfo {
    private final String oid;
    private final String seq;

    public CameraParsedInfo(String oid, String seq) {
        this.oid = oid;
        this.seq = seq;
    }

    public String getOid() {
        return oid;
    }

    public String getSeq() {
        return seq;
    }
}
