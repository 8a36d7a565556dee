/*
 * Wraps MMKV key-value storage in one object of static-style helpers. After init has run, every
 * put, get, remove, clear and import call goes through getIMMKV, which builds a fresh MmkvImpl
 * from the given fileName and cryptKey and forwards the call to it, so nothing is cached here. The
 * fileName and cryptKey pair alone chooses which instance a call reaches, so reads and writes
 * meant for one store must pass the same pair.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable

import cn.com.talletia.android.util.mmkv.IMmkv
import cn.com.talletia.android.util.mmkv.MmkvImpl

import com.tencent.mmkv.MMKV

object MmkvUtils {
    /**
     * Calls MMKV.initialize, which must run before any MMKV instance is opened, normally once at
     * application start; the returned string is the root directory MMKV reports.
     */
    fun init(context: Context): String {
        return MMKV.initialize(context)
    }

    /**
     * Builds a new MmkvImpl on every call, passing fileName and cryptKey unchanged, so each helper
     * call below constructs its own wrapper.
     */
    fun getIMMKV(
        fileName: String = "",
        cryptKey: String? = null,
    ): IMmkv {
        return MmkvImpl(fileName, cryptKey)
    }

    /******************* put some basic data-types *****************************/
    fun put(
        key: String,
        value: Float,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).put(key, value)
    }

    fun put(
        key: String,
        value: Double,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).put(key, value)
    }

    fun put(
        key: String,
        value: Long,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).put(key, value)
    }

    /**
     * Unlike the other put overloads this one returns Unit and drops whatever the Int write
     * reports.
     */
    fun put(
        key: String,
        value: Int,
        fileName: String = "",
        cryptKey: String? = null,
    ) {
        getIMMKV(fileName, cryptKey).put(key, value)
    }

    fun put(
        key: String,
        value: Boolean,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).put(key, value)
    }

    fun put(
        key: String,
        value: String,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).put(key, value)
    }


    /******************* put android data-types *****************************/
    fun put(
        key: String,
        value: Parcelable,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).put(key, value)
    }

    fun putStringSet(
        key: String,
        value: Set<String>,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).putStringSet(key, value)
    }

    /**
     * The typed getters forward key and defaultValue to IMmkv; omitted defaults are 0f here and
     * 0.0, 0L, 0 or false in the numeric and boolean getters below.
     */
    fun getFloat(
        key: String,
        defaultValue: Float = 0f,
        fileName: String = "",
        cryptKey: String? = null,
    ): Float {
        return getIMMKV(fileName, cryptKey).getFloat(key, defaultValue)
    }

    fun getDouble(
        key: String,
        defaultValue: Double = 0.toDouble(),
        fileName: String = "",
        cryptKey: String? = null,
    ): Double {
        return getIMMKV(fileName, cryptKey).getDouble(key, defaultValue)
    }

    fun getLong(
        key: String,
        defaultValue: Long = 0L,
        fileName: String = "",
        cryptKey: String? = null,
    ): Long {
        return getIMMKV(fileName, cryptKey).getLong(key, defaultValue)
    }

    fun getInt(
        key: String,
        defaultValue: Int = 0,
        fileName: String = "",
        cryptKey: String? = null,
    ): Int {
        return getIMMKV(fileName, cryptKey).getInt(key, defaultValue)
    }

    fun getBoolean(
        key: String,
        defaultValue: Boolean = false,
        fileName: String = "",
        cryptKey: String? = null,
    ): Boolean {
        return getIMMKV(fileName, cryptKey).getBoolean(key, defaultValue)
    }

    fun getString(
        key: String,
        defaultValue: String = "",
        fileName: String = "",
        cryptKey: String? = null,
    ): String {
        return getIMMKV(fileName, cryptKey).getString(key, defaultValue)
    }

    /**
     * No default is taken: the nullable result comes back as IMmkv gives it, with clazz naming the
     * Parcelable type to read.
     */
    fun getParcelable(
        key: String,
        clazz: Class<out Parcelable>,
        fileName: String = "",
        cryptKey: String? = null,
    ): Parcelable? {
        return getIMMKV(fileName, cryptKey).getParcelable(key, clazz)
    }

    fun getStringSet(
        key: String,
        defaultValue: Set<String>,
        fileName: String = "",
        cryptKey: String? = null,
    ): Set<String> {
        // fileName and cryptKey go both to the constructor and to getStringSet itself, and the
        // cast to a non-null Set<String> throws if that call yields null, so callers never see
        // null here.
        return getIMMKV(fileName, cryptKey).getStringSet(key, defaultValue, fileName, cryptKey) as Set<String>
    }

    /******************* common control *****************************/
    fun remove(
        key: String,
        fileName: String = "",
        cryptKey: String? = null,
    ) {
        getIMMKV(fileName, cryptKey).remove(key)
    }

    fun clearAll(
        fileName: String = "",
    ) {
        // No cryptKey is passed, so the instance is built with a null key, and fileName is handed
        // to clearAll as well.
        getIMMKV(fileName).clearAll(fileName)
    }


    fun importFromSharedPreferences(
        preferences: SharedPreferences,
        fileName: String = "",
    ) {
        // Opens the target without a cryptKey before copying the entries from preferences.
        getIMMKV(fileName).importFromSharedPreferences(preferences)
    }

    fun importFromSharedPreferencesAndClear(
        preferences: SharedPreferences,
        fileName: String = "",
    ) {
        // The import runs before the clear, so if the import throws, the SharedPreferences data
        // stays in place.
        importFromSharedPreferences(preferences, fileName)
        // apply writes the cleared state asynchronously, so this returns before the change reaches
        // disk.
        preferences.edit().clear().apply()

    }

    fun removeValueForKey(
        key: String,
        fileName: String = "",
        cryptKey: String? = null,
    ) {
        // Forwards to IMmkv.removeValueForKey, a separate method from the remove used above.
        getIMMKV(fileName, cryptKey).removeValueForKey(key)
    }
}
