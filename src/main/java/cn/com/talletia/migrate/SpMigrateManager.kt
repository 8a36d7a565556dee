/*
 * Copies SharedPreferences files into MmkvUtils stores of the same name, and records each finished
 * file as a Boolean flag in the MIGRATE_FILE_NAME store. migrateSpFile checks that flag and copies
 * every entry through migrateEntries. It then sets the flag, clears the source, and above API
 * level 24 deletes the source file. The other migrate functions only call migrateSpFile with fixed
 * file names. isModuleMigrated and setModuleMigrated keep caller-keyed flags in that same store.
 */
package cn.com.talletia.migrate

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.utils.BaseLogger

class SpMigrateManager {
    companion object {
        const val TAG = "SpMigrateManager"
        const val MIGRATE_FILE_NAME = "module_sp_migrate_file"

        /**
         * 把sp整个文件存入mmkv
         *
         * @param spFileName
         */
        @JvmStatic
        fun migrateSpFile(spFileName: String) {
            // An empty name returns at once, without reading or writing any flag.
            if (spFileName.isEmpty()) {
                return
            }
            // The else branch only repeats the deletion, so a file left behind after an earlier
            // successful copy is removed on a later call.
            if (!isFileMigrated(spFileName)) {
                BaseLogger.d(
                    TAG,
                    "从spFileName=$spFileName 向Mmkv $spFileName 迁移数据"
                )
                val startTime = System.currentTimeMillis()
                val sp = BaseApp.instance.getSharedPreferences(spFileName, Context.MODE_PRIVATE)
                migrateEntries(sp, spFileName)
                val costTime = System.currentTimeMillis() - startTime
                BaseLogger.d(
                    TAG,
                    "从spFileName=$spFileName 向Mmkv $spFileName 迁移数据 success cost=$costTime ms"
                )
                // The flag is set only after all entries are copied; if the process stops before
                // this line, the next call copies the whole file again.
                setFileMigrated(spFileName, true)
                // commit writes the emptied file synchronously, so on API 24 and below, where the
                // file is not deleted, it stays empty.
                sp.edit().clear().commit()
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    BaseApp.instance.deleteSharedPreferences(spFileName)
                }
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    BaseApp.instance.deleteSharedPreferences(spFileName)
                }
            }
        }

        /**
         * 迁移ZTE Security Module数据
         *
         */
        @JvmStatic
        fun migrateZTESecurityModule() {
            //zte_emp_security
            migrateSpFile("zte_emp_security")
            //EMMDeviceConfig
            migrateSpFile("EMMDeviceConfig")
            //EMM_DeviceID
            migrateSpFile("EMM_DeviceID")
            //icenter_device_id
            migrateSpFile("icenter_device_id")
            //zte_local_shared_file
            migrateSpFile("zte_local_shared_file")
        }

        @JvmStatic
        fun migrateZTEEvent() {
            migrateSpFile("guide_local")
        }

        @JvmStatic
        fun migrateZTESign() {
            migrateSpFile("SignDataSp")
        }

        @JvmStatic
        fun migrateZTEFaceModule() {
            migrateSpFile("iCenter_Common_SP")
            migrateSpFile("zte_kotlin_local_shared_file")
            migrateSpFile("ssoAuthLoginAddressSP")
        }

        @JvmStatic
        fun migrateEntries(sp: SharedPreferences, mmkvFileName: String): Int {
            val allKv = sp.getAll()
            var kvSize = 0
            if (allKv != null && allKv.isNotEmpty()) {
                kvSize = allKv.size
                val spKeys: Set<String> = allKv.keys
                val spKeysIt: Iterator<String> = spKeys.iterator()
                while (spKeysIt.hasNext()) {
                    val spKey = spKeysIt.next()
                    val spValue = allKv[spKey]

                    // 只记录key，避免把敏感的值写入日志
                    BaseLogger.d(TAG, "迁移 key=${spKey}")
                    spValue?.let {
                        // Each value goes to the MmkvUtils overload for its type, in the store
                        // named mmkvFileName; an Int stays an Int rather than becoming a String.
                        if (spValue is Boolean) {
                            MmkvUtils.put(spKey, spValue, mmkvFileName)
                        } else if (spValue is Int) {
                            MmkvUtils.put(spKey, spValue, mmkvFileName)
                        } else if (spValue is Long) {
                            MmkvUtils.put(spKey, spValue, mmkvFileName)
                        } else if (spValue is Float) {
                            MmkvUtils.put(spKey, spValue, mmkvFileName)
                        } else if (spValue is Double) {
                            MmkvUtils.put(spKey, spValue, mmkvFileName)
                        } else if (spValue is String) {
                            MmkvUtils.put(spKey, spValue, mmkvFileName)
                        } else if (spValue is Set<*>) {
                            // SharedPreferences only holds string sets, so this unchecked cast
                            // holds for sets read from it.
                            MmkvUtils.putStringSet(spKey, spValue as MutableSet<String>, mmkvFileName)
                        } else {
                            // Entries of any other type are logged and not copied.
                            BaseLogger.d(TAG, "unKnow type for key " + spKey + " value=" + spValue)
                        }
                    }
                }
            }
            // Returns the number of entries read, counting skipped null or unknown-type ones; 0
            // for a null or empty map.
            return kvSize
        }

        @JvmStatic
        fun isModuleMigrated(key: String): Boolean {
            // An absent key reads as false, so a module counts as not migrated until its flag is
            // set.
            return MmkvUtils.getBoolean(key, false, MIGRATE_FILE_NAME)
        }

        @JvmStatic
        fun setModuleMigrated(migrated: Boolean, key: String) {
            MmkvUtils.put(key, migrated, MIGRATE_FILE_NAME)
        }

        @JvmStatic
        fun isFileMigrated(fileName: String): Boolean {
            // File flags and module flags share one key space in MIGRATE_FILE_NAME, so a module
            // key equal to a file name reads the same flag.
            return MmkvUtils.getBoolean(fileName, false, MIGRATE_FILE_NAME)
        }

        @JvmStatic
        fun setFileMigrated(fileName: String, migrated: Boolean) {
            MmkvUtils.put(fileName, migrated, MIGRATE_FILE_NAME)
        }
    }
}
