/*
 * Implements IMmkv on top of Tencent MMKV, and every method resolves its store through getMmkv. An
 * empty or null name opens the default store and any other name opens the store with that ID, both
 * in single-process mode with the given crypt key. Most methods use the instance's fileName and
 * cryptKey, so one MmkvImpl stands for one store; clearAll and getStringSet instead take the store
 * name from the caller. MMKV needs initialize, reached here through init, before any store is
 * opened.
 */
package cn.com.talletia.android.util.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils

import com.tencent.mmkv.MMKV

/**
 * fileName picks the store for the instance-bound methods, and cryptKey is passed to every store
 * lookup except the one in clearAll.
 */
class MmkvImpl(val fileName: String,private val cryptKey:String? = null) : IMmkv{
    /**
     * Looks the store up on each call and keeps no reference to it. TextUtils.isEmpty treats null
     * and "" alike, so both select the default store.
     */
    private fun getMmkv(fileName: String?,crypt: String? = null): MMKV {
        return if (TextUtils.isEmpty(fileName)) MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE,crypt) else MMKV.mmkvWithID(fileName,MMKV.SINGLE_PROCESS_MODE,crypt)
    }

    /**
     * Each put returns MMKV's encode result for the instance's store, which is true when the value
     * was written.
     */
    override fun put(key: String, value: String): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    override fun put(key: String, value: Boolean): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    override fun put(key: String, value: Float): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    override fun put(key: String, value: Long): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    override fun put(key: String, value: Parcelable): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    override fun put(key: String, value: Double): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    override fun put(key: String, value: Int): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    /**
     * The parameter shadows the fileName property, and no crypt key is passed. Called with the
     * interface default "", this clears the default store rather than the store named by this
     * instance's fileName.
     */
    override fun clearAll(fileName: String) {
        getMmkv(fileName).clearAll()
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return getMmkv(fileName,cryptKey).decodeBool(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return getMmkv(fileName,cryptKey).decodeDouble(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return getMmkv(fileName,cryptKey).decodeFloat(key, defaultValue)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return getMmkv(fileName,cryptKey).decodeInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return getMmkv(fileName,cryptKey).decodeLong(key, defaultValue)
    }

    override fun getParcelable(key: String, clazz: Class<out Parcelable>): Parcelable? {
        return getMmkv(fileName,cryptKey).decodeParcelable(key, clazz)
    }

    override fun getString(key: String, defaultValue: String): String {
        return getMmkv(fileName,cryptKey).decodeString(key, defaultValue)
    }

    /**
     * The fileName and cryptKey parameters shadow the properties, so the set is read from
     * whichever store the caller names, not from this instance's store.
     */
    override fun getStringSet(key: String, defaultValue: Set<String?>, fileName: String,cryptKey:String?): Set<String?> {
        return getMmkv(fileName,cryptKey).decodeStringSet(key, defaultValue)
    }

    override fun hasKey(key: String): Boolean {
        return getMmkv(fileName,cryptKey).containsKey(key)
    }

    override fun importFromSharedPreferences(preferences: SharedPreferences) {
        // Opens the instance's store with cryptKey, like put and get.
        getMmkv(fileName,cryptKey).importFromSharedPreferences(preferences)
    }

    /**
     * Returns the string from MMKV.initialize, which is the root directory MMKV will store its
     * files in.
     */
    override fun init(context: Context): String {
        return MMKV.initialize(context)
    }

    override fun putStringSet(key: String, value: Set<String>): Boolean {
        return getMmkv(fileName,cryptKey).encode(key, value)
    }

    override fun remove(key: String) {
        getMmkv(fileName,cryptKey).remove(key)
    }

    override fun removeValueForKey(key: String) {
        getMmkv(fileName,cryptKey).removeValueForKey(key)
    }
}
