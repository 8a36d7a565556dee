package com.talletia.ztelink.reserved.utils;

import android.content.Context;
import android.util.Log;

/**
 * The SDK's log switch: prints to logcat only while printing is enabled.
 */
public class SDKLog {
    private static boolean printLog = false;
    private static boolean saveDetailLog = false;

    public static void setPrintLog(boolean enable) {
        printLog = enable;
    }

    public static boolean isPrintLog() {
        return printLog;
    }

    /**
     * Detailed logs (request bodies) are kept while saving is on; they go to logcat as debug.
     */
    public static void setSaveDetailLog(Context context, boolean enable) {
        saveDetailLog = enable;
    }

    public static void d(String tag, String msg) {
        if (printLog || saveDetailLog) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (printLog || saveDetailLog) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (printLog || saveDetailLog) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (printLog || saveDetailLog) {
            Log.v(tag, msg);
        }
    }
}
