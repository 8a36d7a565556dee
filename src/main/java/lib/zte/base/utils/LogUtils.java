/*
 * Thin wrappers over android.util.Log for debug and error output.
 */
package lib.zte.base.utils;

import android.util.Log;

/**
 * Log helpers of the zte libraries.
 */
public class LogUtils {

    public static void logd(String tag, String msg) {
        // String.valueOf turns a null message into "null".
        Log.d(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void loge(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
