package com.talletia.common.qrparser.parsedData;

/**
 * What a QR code holds: its type (0 router, 1 camera, 2 invitation, -1 none), a result code
 * (0 parsed, 1 not a valid code, 2 a code of a kind the app does not support) and the parsed data.
 */
public class ParsedResult {
    public static final int TYPE_NONE = -1;
    public static final int TYPE_ROUTER = 0;
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_INVITATION = 2;
    public static final int CODE_OK = 0;
    public static final int CODE_INVALID = 1;
    public static final int CODE_UNSUPPORTED = 2;

    private final int type;
    private int resultCode;
    private final Object object;

    public ParsedResult(int type, int resultCode, Object object) {
        this.type = type;
        this.resultCode = resultCode;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Object getObject() {
        return object;
    }
}
