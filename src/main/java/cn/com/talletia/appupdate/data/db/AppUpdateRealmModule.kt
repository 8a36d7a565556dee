package cn.com.talletia.appupdate.data.db

import cn.com.talletia.framework.data.extension.IRealmModule

import io.realm.annotations.RealmModule

/**
 * Registers AppServerId as this library module's only Realm class, so a host configuration can
 * include it.
 */
@RealmModule(classes = arrayOf(AppServerId::class), library = true)
class AppUpdateRealmModule : IRealmModule
