package cn.com.talletia.android.util

import android.os.Environment

/**
 *
 * Sdcard utils
 *
 *
 */
object SdcardUtils {

    fun isSDCardEnable(): Boolean {
        // A read-only mount does not count as enabled; only the mounted, writable state returns
        // true.
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * Get path of sdcard
     *
     * @return path of sdcard, or an empty string when it is not mounted
     */
    fun getSdcardPath(): String {
        return if (isSDCardEnable()) {
            Environment.getExternalStorageDirectory().absolutePath
        } else {
            ""
        }
    }

}
