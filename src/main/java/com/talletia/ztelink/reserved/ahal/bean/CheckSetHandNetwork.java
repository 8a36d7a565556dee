/*
 * Stores a manual network selection result string and tests it against two exact values.
 */
package com.talletia.ztelink.reserved.ahal.bean;

public class CheckSetHandNetwork extends BeanBase {

    /**
     * 手动选网结果: manual_success 或 manual_fail
     */
    public String m_netselect_result = "";

    /**
     * The comparisons are exact and case-sensitive. Any other value, including the initial empty
     * string, makes both isFailure and isSuccess false.
     */
    public boolean isFailure() {
        return m_netselect_result.equals("manual_fail");
    }

    public boolean isSuccess() {
        return m_netselect_result.equals("manual_success");
    }

    public void setM_netselect_result(String m_netselect_result) {
        this.m_netselect_result = m_netselect_result;
    }

}
