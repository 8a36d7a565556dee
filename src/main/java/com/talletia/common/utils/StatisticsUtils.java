/*
 * Holds entry points for usage statistics: init and setPrivacy only log their arguments, and the
 * event methods put the device model under the "devicetype" key.
 */
package com.talletia.common.utils;

import android.os.Build;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class StatisticsUtils {
    public static final String TAG = "StatisticsUtils";
    public static final String STAT_APP_KEY = "YOUR_STAT_APP_KEY";
    public static final String STAT_APP_ID = "YOUR_STAT_APP_ID";
    public static final String STAT_SECRET = "YOUR_STAT_SECRET";
    public static void init() {
        Log.d(TAG, "init:");
    }


    public static void setPrivacy(boolean allowStatServer,boolean userAgree){
        Log.d(TAG, "setPrivacy:"+allowStatServer+"--userAgree:"+userAgree);
    }

    public static void countEvent(String cameraType) {
        Map<String, String> testMap = new HashMap<>();
        testMap.put("devicetype", Build.MODEL);//手机品牌型号
    }
    /**
     * Changes the caller's map in place and overwrites any existing "devicetype" entry; a null or
     * unmodifiable map makes put throw.
     */
    public static void countEvent(String key, Map<String, Object> map) {
        map.put("devicetype", Build.MODEL);
    }

}
