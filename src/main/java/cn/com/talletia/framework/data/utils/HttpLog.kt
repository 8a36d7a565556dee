/*
 * Sends messages to Logcat at debug level under tag HttpLog.
 */
package cn.com.talletia.framework.data.utils

import android.util.Log

internal object HttpLog {

    fun print(log: String?) {
        // Concatenating with "" logs a null message as the text null.
        Log.d("HttpLog", "" + log)
    }
}
