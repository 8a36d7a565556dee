/*
 * Wraps one status string from a file-existence check. It answers through three exact-match
 * predicates against the class constants, or converts the string to SdCardFileStatus.
 */
package com.talletia.ztelink.reserved.ahal.bean;

import com.talletia.ztelink.bean.sdcard.data.SdCardFileStatus;

/**
 * 检查文件是否存在的返回结果
 */

public class CheckFileResult extends BeanBase {

    public static final String NoSdcad = "no_sdcad";
    public static final String NoExist = "noexist";
    public static final String Exist = "exist";


    /**
     * Starts empty, so all three predicates are false until setResult is called; if null is
     * stored, they throw NullPointerException.
     */
    private String result = "";

    public boolean isExist() {
        return result.equals(Exist);
    }

    public boolean isNoExist() {
        return result.equals(NoExist);
    }

    public boolean isNoSdcad() {
        return result.equals(NoSdcad);
    }

    public void setResult(String result) {
        this.result = result;
    }

    public SdCardFileStatus toSdCardFileStatus() {
        return SdCardFileStatus.fromStringValue(result);
    }
}
