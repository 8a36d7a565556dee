/*
 * Wraps MmkvUtils key-value storage behind fixed store names. Boolean settings and user strings go
 * to a common store. General strings and ints go to a default store, and some methods take a
 * caller-named store. On first use of the object, the init block passes both fixed store names to
 * SpMigrateManager before any method here runs.
 */
package cn.com.talletia.framework.data.utils

import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.migrate.SpMigrateManager

/**
 * Desc : 封装base的SharePreference工具类，使用时区分业务后使用
 *
 *
 */
object BaseMMkvUtil {

    const val iCenter_Common_SP = "iCenter_Common_SP"

    const val DEFAULT_SHARED_PREF_FILE_NAME : String = "zte_kotlin_local_shared_file"

    const val zteBaseTag = "ZTEBase"

    /**
     * Runs once, on first use of the object. The const names are inlined where they are read
     * elsewhere, so reading them does not trigger this block.
     */
    init {
        SpMigrateManager.migrateSpFile(iCenter_Common_SP)
        SpMigrateManager.migrateSpFile(DEFAULT_SHARED_PREF_FILE_NAME)
    }


    /**
     * int类型的数据保存到默认文件中
     *
     * @param key String key
     * @param value Int value
     */
    @JvmStatic
    fun addOrModifyInt(key: String, value: Int): Boolean {
        MmkvUtils.put(key, value, DEFAULT_SHARED_PREF_FILE_NAME)
        // Returns true whatever put did, unlike addOrModify, which passes put's result through.
        return true
    }

    /**
     * int类型的数据保存到新的文件中
     *
     * @param fileName String file name
     * @param key String key
     * @param value Int value
     */
    @JvmStatic
    fun addOrModifyInt(fileName: String, key: String, value: Int): Boolean {
        MmkvUtils.put(key, value, fileName)
        return true
    }

    /**
     * String类型的数据保存到新的文件中
     *
     * @param fileName String file name
     * @param key String key
     * @param value String value
     */

    @JvmStatic
    fun addOrModify(fileName: String, key: String, value: String): Boolean {
        return MmkvUtils.put(key, value, fileName)
    }

    /**
     * Boolean settings live only in the common store, so this pairs with setBooleanConfig but not
     * with the default-store string methods.
     */
    @JvmStatic
    fun getBooleanConfig(key: String, defValue: Boolean): Boolean {
        return MmkvUtils.getBoolean(key, defValue, iCenter_Common_SP)
    }

    @JvmStatic
    fun getInt(fileName: String, key: String, defValue: Int): Int {
        return MmkvUtils.getInt(key, defValue, fileName)
    }

    @JvmStatic
    fun getSSOAuthLoginIp(): String? {
        // Reads from its own store, ssoAuthLoginAddressSP. An unset value comes back as an empty
        // string, not null.
        return getString("ssoAuthLoginAddressSP", "ssoAuthLoginIp", "")
    }

    @JvmStatic
    fun getString(fileName: String, key: String, defValue: String): String {
        return MmkvUtils.getString(key, defValue, fileName)
    }

    @JvmStatic
    fun getStringConfig(key: String, defValue: String): String? {
        return getString(DEFAULT_SHARED_PREF_FILE_NAME, key, defValue)
    }

    /**
     * 根据用户信息获取所在用户的数据
     */
    @JvmStatic
    fun getStringUserIdConfig(key: String, defValue: String): String? {
        // The key is used exactly as given in the common store; no user id is added to it here.
        return getString(iCenter_Common_SP, key, defValue)
    }

    @JvmStatic
    fun setBooleanConfig(key: String, value: Boolean) {
        MmkvUtils.put(key, value, iCenter_Common_SP)
    }

    @JvmStatic
    fun setStringConfig(key: String, value: String) {
        // Goes through addOrModify, so the default store is written and put's result is dropped.
        addOrModify(DEFAULT_SHARED_PREF_FILE_NAME, key, value)
    }

}
