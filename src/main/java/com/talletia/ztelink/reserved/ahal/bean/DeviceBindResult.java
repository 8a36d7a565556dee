/*
 * Reads a bind reply: success means the result equals CommonResult.RESULT_SUCCESS, and the error
 * code string is turned into an int on request.
 */
package com.talletia.ztelink.reserved.ahal.bean;

/**
 * Reply to a bind request: result "success", or an error code.
 */
public class DeviceBindResult extends BeanBase {
    private String result = "";
    private String errorCode = "";

    public boolean isSuccess() {
        return CommonResult.RESULT_SUCCESS.equals(result);
    }

    public int getErrorCode() {
        try {
            return Integer.parseInt(errorCode);
        } catch (NumberFormatException e) {
            // Empty, null and non-numeric codes all land here, since parseInt throws
            // NumberFormatException for each.
            return RESULT_UNKNOWN;
        }
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Static, so it is not part of the goform cmd list.
     */
    private static final int RESULT_UNKNOWN = -100;
}
