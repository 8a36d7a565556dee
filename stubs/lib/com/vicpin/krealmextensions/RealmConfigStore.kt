/*
 * Stand-in for krealmextensions (com.vicpin.krealmextensions), not served by a registry: maps each
 * model class of a @RealmModule to the configuration its module was set up with.
 */
package com.vicpin.krealmextensions

import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule

object RealmConfigStore {
    private val configs = HashMap<Class<*>, RealmConfiguration>()

    /** Registers the module's configuration for every class its @RealmModule names. */
    fun <T> initModule(cls: Class<T>, realmCfg: RealmConfiguration) {
        val classes = cls.getAnnotation(RealmModule::class.java)?.classes ?: emptyArray()
        synchronized(configs) { classes.forEach { configs[it.java] = realmCfg } }
    }

    fun fetchConfiguration(modelClass: Class<*>): RealmConfiguration? = synchronized(configs) { configs[modelClass] }
}
