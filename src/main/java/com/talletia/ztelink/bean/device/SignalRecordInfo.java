/*
 * Keeps the non-empty strings from an array as a list, built once in the constructor.
 */
package com.talletia.ztelink.bean.device;

import android.text.TextUtils;

import com.talletia.ztelink.bean.BeanBase;

import java.util.ArrayList;
import java.util.List;

public class SignalRecordInfo extends BeanBase {
    public List<String> recordInfo = new ArrayList<>();

    /**
     * TextUtils.isEmpty skips null and empty entries, so {"a", "", null, "b"} yields [a, b]. A
     * null array throws NullPointerException.
     */
    public SignalRecordInfo(String[] records) {
        for (String s : records) {
            if (!TextUtils.isEmpty(s)) {
                recordInfo.add(s);
            }
        }
    }

    public List<String> getRecordInfo() {
        return recordInfo;
    }
}
