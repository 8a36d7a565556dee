/*
 * Each method passes the message through String.valueOf, so a null message is logged as the text
 * "null"; the one-argument debug uses the fixed tag ZLog, and the other methods use the caller's
 * tag.
 */
package com.talletia.common.utils;

import android.util.Log;

/**
 * The app's log facade: forwards to android.util.Log.
 */
public class ZLog {

    private static final String DEFAULT_TAG = "ZLog";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
