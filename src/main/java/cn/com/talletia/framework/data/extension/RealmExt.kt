/*
 * Builds Realm configurations for module classes and registers them with RealmConfigStore, moving
 * each database from an unencrypted file to an encrypted one under filesDir/realm. Each init
 * function builds a plain configuration for the old file and an encrypted one with the key from
 * RealmKey. It then reads an MMKV flag whose key is HAS_OLD_REALM_DELETED plus the database name,
 * in the DELETE_REALM_FILE_NAME store. While that flag is unset, the old file is handled,
 * callbacks run and the flag is written; afterwards only the encrypted configuration is
 * registered.
 */
package cn.com.talletia.framework.data.extension

import android.text.TextUtils
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.app.base.logger.MFLog
import cn.com.talletia.app.base.logger.ZLog
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.utils.key.RealmKey
import com.vicpin.krealmextensions.RealmConfigStore
import com.vicpin.krealmextensions.realm
import io.realm.DynamicRealm
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import io.realm.internal.Util
import java.io.File

/**
 * The logger is created on first access to realmLog rather than at load time.
 */
private val realmLogLazy = lazy { MFLog.createMFLogModule(REALM_TAG) }
val realmLog: ZLog get() = realmLogLazy.value
// 空的过度版本
val defaultMigration = RealmMigration { realm, oldVersion, newVersion ->
    noOpMigration(realm, oldVersion, newVersion)
}

/**
 * 标记「未加密」的db是否被成功删除
 */
const val HAS_OLD_REALM_DELETED = "has_old_non_encrypt_file_deleted"

/**
 * Name of the MMKV store that holds the per-database flags, written by the init functions and read
 * by isDataBaseEncrypt.
 */
const val DELETE_REALM_FILE_NAME = "delete_ream_switch_file"

const val REALM_TAG = "realmTAG"

private fun noOpMigration (realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
    println("do nothing.")
}

/**
 * Skips instances that are already closed and swallows any error from close, so callers continue
 * even if closing fails.
 */
fun closeRealm(realm: Realm) {
    if (realm.isClosed) {
        return
    }
    try {
        realm.close()
    } catch (e: RuntimeException) {
        e.printStackTrace()
    } catch (e: Throwable) {
        // ignored
    }
}

/**
 * The module class is instantiated reflectively, so it needs a public no-arg constructor. The
 * caller's config block runs before encryption and directory are set, so with encrypt true those
 * settings override the block. Without encryption the file stays in Realm's default directory.
 */
fun getRealmConfig(moduleName: String, dbName: String, dbVersion: Long, config: RealmConfiguration.Builder.() -> Unit = {},
                   migration: RealmMigration = defaultMigration, encrypt: Boolean, deleteOrExecute: Boolean = true): RealmConfiguration {

    val realmDir = File(BaseApp.instance.filesDir, "realm")

    realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encrypt=$encrypt")

    val builder = RealmConfiguration.Builder().name(dbName).modules(Class.forName(moduleName).newInstance())
    .migration(migration).schemaVersion(dbVersion)
    config.invoke(builder)
    if (encrypt) {
        val encryptKey = RealmKey.getRealmKey()

        realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encryptKey=***")

        // The key bytes come from the string in the default charset, and Realm needs exactly 64
        // bytes, so RealmKey must return a string of that encoded length.
        builder.encryptionKey(encryptKey.toByteArray())
        builder.directory(realmDir)
    }

    // 是否要清除数据库(需要升级的版本，请传 true)
    if (deleteOrExecute) {
        builder.deleteRealmIfMigrationNeeded()
    }

    return builder.build()
}

/**
 * The encrypted file keeps dbName but lives in filesDir/realm, apart from the plain file in the
 * default directory. On a run with the flag unset, the plain database is opened and passed to
 * beforeDelete, then closed and deleted. The encrypted config is registered, then afterInit runs,
 * and the flag is set last. If any step throws, the flag stays false and the sequence repeats on
 * the next call.
 */
inline fun <reified T : IRealmModule> initRealmModule(dbName: String, dbVersion: Long, noinline config: RealmConfiguration.Builder.() -> Unit = {},
                                        migration: RealmMigration = defaultMigration, deleteOrExecute: Boolean = true, noinline beforeDelete: (Realm)-> Unit = {},
                                        noinline afterInit: () -> Unit = {}) {
    // 1、如果此db已经被删除，无需执行delete操作
    val oldNonEncryptDBFileDeleted = HAS_OLD_REALM_DELETED + dbName
    // The flag defaults to false, so a fresh install also takes the deletion branch; opening the
    // plain config then creates an empty file that is deleted right away.
    val hasDeleted = MmkvUtils.getBoolean(oldNonEncryptDBFileDeleted, false, DELETE_REALM_FILE_NAME)

    realmLog.i("DataBase", "initRealmModule  dbName=$dbName deleted=$hasDeleted")

    // 2、没有被删除，则需要加密，创建加密的db，以及删除未加密的db
    val moduleName = T::class.java.name

    val realmDirNonEncrypt = File(BaseApp.instance.filesDir, "realm")

    realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encrypt=false")

    val builderNonEncrypt = RealmConfiguration.Builder().name(dbName)
        .modules(Class.forName(moduleName).newInstance())
        .migration(migration).schemaVersion(dbVersion)
    config.invoke(builderNonEncrypt)

    // 是否要清除数据库(需要升级的版本，请传 true)
    if (deleteOrExecute) {
        builderNonEncrypt.deleteRealmIfMigrationNeeded()
    }
    val nonEncryptDBConfigWillDelete = builderNonEncrypt.build()

    // 3、创建加密db
    val realmDir = File(BaseApp.instance.filesDir, "realm")

    realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encrypt=true")

    val builder = RealmConfiguration.Builder().name(dbName).modules(Class.forName(moduleName).newInstance())
    .migration(migration).schemaVersion(dbVersion)
    config.invoke(builder)

    val encryptKey = RealmKey.getRealmKey()

    realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encryptKey=***")

    builder.encryptionKey(encryptKey.toByteArray())
    builder.directory(realmDir)
    if (deleteOrExecute) {
        builder.deleteRealmIfMigrationNeeded()
    }

    val realmConfig = builder.build()

    if (!hasDeleted) {
        // The instance must be closed before Realm.deleteRealm, which refuses to delete a file
        // that still has open instances.
        val previousRealmConfig = nonEncryptDBConfigWillDelete.realm()
        beforeDelete(previousRealmConfig)
        closeRealm(previousRealmConfig)

        realmLog.i("DataBase", "initRealmModule 执行删除原来数据库的操作")

        Realm.deleteRealm(nonEncryptDBConfigWillDelete)

        realmLog.i("DataBase", "initRealmModule 生成加密的数据库")

        // Registering before afterInit lets afterInit write into the encrypted database through
        // RealmConfigStore.
        RealmConfigStore.initModule(T::class.java, realmConfig)

        afterInit()
        MmkvUtils.put(oldNonEncryptDBFileDeleted, true, DELETE_REALM_FILE_NAME)
    } else {
        RealmConfigStore.initModule(T::class.java, realmConfig)
    }
}

/**
 * Registers only the encrypted configuration and sets the flag without touching any plain file, so
 * later initRealmModule calls for the same dbName skip deletion. A file that needs migration is
 * always deleted here.
 */
inline fun <reified T : IRealmModule> initRealmModuleEncrypt(dbName: String, dbVersion: Long, noinline config: RealmConfiguration.Builder.() -> Unit = {},
                                                             migration: RealmMigration = defaultMigration) {
    val oldNonEncryptDBFileDeleted = HAS_OLD_REALM_DELETED + dbName

    val moduleName = T::class.java.name

    // 3、创建加密db
    val realmDir = File(BaseApp.instance.filesDir, "realm")

    realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encrypt=true")

    val builder = RealmConfiguration.Builder().name(dbName).modules(Class.forName(moduleName).newInstance())
    .migration(migration).schemaVersion(dbVersion)
    config.invoke(builder)

    val encryptKey = RealmKey.getRealmKey()

    realmLog.i("DataBase", "getRealmConfig  dbName=$dbName  moduleName=$moduleName   encryptKey=***")

    builder.encryptionKey(encryptKey.toByteArray())
    builder.directory(realmDir)

    builder.deleteRealmIfMigrationNeeded()

    val realmConfig = builder.build()

    RealmConfigStore.initModule(T::class.java, realmConfig)

    MmkvUtils.put(oldNonEncryptDBFileDeleted, true, DELETE_REALM_FILE_NAME)
}

/**
 * Pass the old name when the renaming overload was used, since that is the name its flag key is
 * built from.
 */
fun isDataBaseEncrypt(dbName: String): Boolean {
    val oldNonEncryptDBFileDeleted = HAS_OLD_REALM_DELETED + dbName
    return MmkvUtils.getBoolean(oldNonEncryptDBFileDeleted, false, DELETE_REALM_FILE_NAME)
}

/**
 * The encrypted data goes to a different file name: newDbName when it is non-empty and differs,
 * otherwise encrypt_ plus oldDbName. For example, oldDbName "chat" with newDbName "" or "chat"
 * gives "encrypt_chat", and newDbName "msg" gives "msg". The plain database is not opened here;
 * the delete callback receives its configuration instead.
 */
inline fun <reified T : IRealmModule> initRealmModule(oldDbName: String, newDbName: String? = "", dbVersion: Long, noinline config: RealmConfiguration.Builder.() -> Unit = {},
                                                      migration: RealmMigration = defaultMigration, noinline delete: (RealmConfiguration)-> Unit = {},
                                                      noinline afterInit: () -> Unit = {}) {
    // 使用设置的新的dbName
    val realDBName: String = if (!TextUtils.isEmpty(newDbName)) {

        // newDbName!! cannot throw here, because TextUtils.isEmpty returns true for null.
        if (newDbName == oldDbName) "encrypt_$oldDbName" else newDbName!!
    } else {
        "encrypt_$oldDbName"
    }

    val oldNonEncryptDBFileDeleted = HAS_OLD_REALM_DELETED + oldDbName

    // 2、没有被删除，则需要加密，创建加密的db，以及删除未加密的db
    val moduleName = T::class.java.name

    val realmDirNonEncrypt = File(BaseApp.instance.filesDir, "realm")

    realmLog.i("DataBase", "getRealmConfig  dbName=$oldDbName  moduleName=$moduleName   encrypt=false")

    val builderNonEncrypt = RealmConfiguration.Builder().name(oldDbName)
        .modules(Class.forName(moduleName).newInstance())
        .migration(migration).schemaVersion(dbVersion)
    config.invoke(builderNonEncrypt)

    builderNonEncrypt.deleteRealmIfMigrationNeeded()

    val nonEncryptDBConfigWillDelete = builderNonEncrypt.build()

    // 3、创建加密db
    val realmDir = File(BaseApp.instance.filesDir, "realm")

    realmLog.i("DataBase", "getRealmConfig  dbName=$realDBName  moduleName=$moduleName   encrypt=true")

    val builder = RealmConfiguration.Builder().name(realDBName).modules(Class.forName(moduleName).newInstance())
    .migration(migration).schemaVersion(dbVersion)
    config.invoke(builder)

    val encryptKey = RealmKey.getRealmKey()

    realmLog.i("DataBase", "getRealmConfig  dbName=$realDBName  moduleName=$moduleName   encryptKey=***")

    builder.encryptionKey(encryptKey.toByteArray())
    builder.directory(realmDir)
    builder.deleteRealmIfMigrationNeeded()

    val realmConfig = builder.build()

    // 1、如果此db已经被删除，无需执行delete操作
    val hasDeleted = MmkvUtils.getBoolean(oldNonEncryptDBFileDeleted, false, DELETE_REALM_FILE_NAME)

    realmLog.i("DataBase", "initRealmModule  oldDbName=$oldDbName deleted=$hasDeleted")

    if (!hasDeleted) {

        // Registering before delete lets the callback copy from the old configuration into the
        // encrypted database.
        RealmConfigStore.initModule(T::class.java, realmConfig)

        try {
            // Exceptions from the callback are only logged, so afterInit runs and the flag is set
            // even when deletion fails.
            delete(nonEncryptDBConfigWillDelete)
        } catch (e: Exception) {
            realmLog.i("DataBase", "initRealmModule  oldDbName=$oldDbName execute delete failure=${Util.getStackTrace(e)}")
        }

        afterInit()
        MmkvUtils.put(oldNonEncryptDBFileDeleted, true, DELETE_REALM_FILE_NAME)
    } else {
        RealmConfigStore.initModule(T::class.java, realmConfig)
    }
}
