package com.talletia.common.thirdparty.firebase;

import android.content.Context;
import android.os.Bundle;

import com.talletia.common.utils.ZLog;

/**
 * Analytics sink. The analytics service itself is an outside service that is not part of this
 * build: screens, events and user properties are written to the log.
 */
public class FireBaseAction {
    private static final String TAG = "FireBaseAction";

    public static void init(Context context) {
        ZLog.d(TAG, "init " + context.getPackageName());
    }

    public static void logScreen(String screenName, String screenClass) {
        ZLog.d(TAG, "screen " + screenName + " (" + screenClass + ")");
    }

    public static void logEvent(String eventName, Bundle params) {
        ZLog.d(TAG, "event " + eventName + " " + params);
    }

    public static void setUserProperty(String name, String value) {
        ZLog.d(TAG, "user property " + name + "=" + value);
    }
}
