/*
 * Wraps a result string and reads it either as a success check or as an integer code.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class CommonResult extends BeanBase {

    public static final String RESULT_SUCCESS = "success";
    public static final String RESULT_FAILURE = "failure";

    private String result;

    public CommonResult() {
        result = "";
    }

    public CommonResult(String result) {
        this.result = result;
    }

    /**
     * failure maps to 1 and success to 0. Anything else is parsed as an integer, so 3 gives 3. A
     * non-numeric or null result prints the exception and falls back to 1.
     */
    public int getIntValue() {
        if (RESULT_FAILURE.equals(this.result))
            return 1;
        else if (RESULT_SUCCESS.equals(this.result))
            return 0;

        int ret = 1;

        try {
            ret = Integer.valueOf(this.result);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return RESULT_SUCCESS.equals(result);
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CommonResult{" + "result='" + result + '\'' + '}';
    }
}
