package com.talletia.common.utils;

/**
 * The raw cloud error of a failed camera bind, kept beside the mapped result for display.
 */
public class CameraBindError {

    public static class CameraErrObj {
        public int errCode;
        public String msg;

        public CameraErrObj(int errCode, String msg) {
            this.errCode = errCode;
            this.msg = msg;
        }
    }
}
