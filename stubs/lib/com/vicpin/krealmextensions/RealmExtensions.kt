/*
 * Stand-in for krealmextensions (com.vicpin.krealmextensions): the extension functions the app
 * calls, over the io.realm stand-in. Each opens the model's configured Realm (or the default one)
 * and closes it afterwards; results are unmanaged copies.
 */
package com.vicpin.krealmextensions

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import io.realm.RealmQuery

typealias Query<T> = RealmQuery<T>.() -> Unit

fun RealmConfiguration.realm(): Realm = Realm.getInstance(this)

fun <T : RealmModel> T.getRealmInstance(): Realm =
    RealmConfigStore.fetchConfiguration(javaClass)?.realm() ?: Realm.getDefaultInstance()

inline fun <reified T : RealmModel> T.queryFirst(query: Query<T>): T? =
    getRealmInstance().use { realm ->
        realm.where(T::class.java).apply(query).findFirst()?.let { realm.copyFromRealm(it) }
    }

fun <T : RealmModel> T.save() {
    getRealmInstance().use { it.copyToRealmOrUpdate(this) }
}
