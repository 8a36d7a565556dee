/*
 * A typed key-value storage contract: put overloads report success as a Boolean, getters fall back
 * to a default when a key is absent, and there are calls to check or remove a key, clear a whole
 * store, import SharedPreferences data and initialise the backend.
 */
package cn.com.talletia.android.util.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable

interface IMmkv {

    /**
     * 设置说明：使用默认fileName
     */
    fun put(key: String, value: String): Boolean
    fun put(key: String, value: Boolean): Boolean
    fun put(key: String, value: Float): Boolean
    fun put(key: String, value: Long): Boolean
    fun put(key: String, value: Parcelable): Boolean
    fun put(key: String, value: Double): Boolean
    fun put(key: String, value: Int): Boolean

    /**
     * 清除说明：清除全部，fileName可带可不带（不带则清除默认MMKV）
     */
    fun clearAll(fileName: String = "")

    /**
     * 获取说明：使用默认fileName
     */
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean
    fun getDouble(key: String, defaultValue: Double = 0.0): Double
    fun getFloat(key: String, defaultValue: Float = 0.0f): Float
    fun getInt(key: String, defaultValue: Int = 0): Int
    fun getLong(key: String, defaultValue: Long = 0): Long
    fun getParcelable(key: String, clazz: Class<out Parcelable>): Parcelable?
    fun getString(key: String, defaultValue: String = ""): String
    /**
     * Unlike the other getters, this one takes the store name and crypt key on every call and has
     * no default arguments, so callers must name the store themselves.
     */
    fun getStringSet(
        key: String,
        defaultValue: Set<String?>,
        fileName: String,
        cryptKey: String?
    ): Set<String?>

    fun hasKey(key: String): Boolean

    fun importFromSharedPreferences(preferences: SharedPreferences)

    fun init(context: Context): String

    /**
     *
     * 单独操作key-value
     */
    fun putStringSet(key: String, value: Set<String>): Boolean
    fun remove(key: String)
    fun removeValueForKey(key: String)
}
