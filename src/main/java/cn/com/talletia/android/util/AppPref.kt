/*
 * Stores typed values in the private "app" SharedPreferences file; every write goes through
 * apply(), which updates memory at once and saves to disk asynchronously.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.content.SharedPreferences

@Deprecated(message = "please use MmkvUtils instead")
class AppPref(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    /**
     * Missing keys read as an empty string; a key stored with another type makes getString throw
     * ClassCastException.
     */
    operator fun get(key: String): String {
        return prefs.getString(key, "")!!
    }

    /**
     * Missing keys fall back to false, 0f, 0 or 0L, so a stored zero or false looks the same as an
     * absent key unless contains is checked.
     */
    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun getFloat(key: String): Float {
        return prefs.getFloat(key, 0f)
    }

    fun getInt(key: String): Int {
        return prefs.getInt(key, 0)
    }

    fun getLong(key: String): Long {
        return prefs.getLong(key, 0)
    }

    fun put(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun put(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    fun put(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun put(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    companion object {
        @Deprecated(
            message = "Deprecated method",
            replaceWith = ReplaceWith("MmkvUtils", "cn.com.talletia.android.util.MmkvUtils")
        )
        /**
         * Returns a new instance exactly as the constructor does.
         */
        fun newInstance(context: Context): AppPref {
            return AppPref(context)
        }
    }
}
