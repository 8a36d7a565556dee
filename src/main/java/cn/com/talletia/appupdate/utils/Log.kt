package cn.com.talletia.appupdate.utils

/**
 * The update module's log, under one tag.
 */
object Log {
    private const val TAG = "AppUpdate"

    fun i(msg: String) {
        android.util.Log.i(TAG, msg)
    }
}
