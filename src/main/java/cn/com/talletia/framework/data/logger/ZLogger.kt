/*
 * Printer singleton that sends each call to the android.util.Log method of the same level; a null
 * message is logged as an empty string, and tag and throwable pass through unchanged.
 */
package cn.com.talletia.framework.data.logger

import android.util.Log

/**
 * The framework's logger: writes to logcat.
 */
object ZLogger : Printer {
    override fun d(tag: String?, msg: String?, tr: Throwable?) {
        Log.d(tag, msg ?: "", tr)
    }

    override fun i(tag: String?, msg: String?, tr: Throwable?) {
        Log.i(tag, msg ?: "", tr)
    }

    override fun w(tag: String?, msg: String?, tr: Throwable?) {
        Log.w(tag, msg ?: "", tr)
    }

    override fun e(tag: String?, msg: String?, tr: Throwable?) {
        Log.e(tag, msg ?: "", tr)
    }
}
