/*
 * Realm entity that stores one server id per app id, because appId is the primary key. The default
 * arguments give Realm the no-argument constructor it needs.
 */
package cn.com.talletia.appupdate.data.db

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AppServerId
    constructor(
                appId: String? = null,
                serverId: String? = null
                ) : RealmObject() {

    @PrimaryKey
    var appId: String? = null

    var serverId: String? = null

    // Copies the constructor arguments into the persisted fields.
    init {
        this.appId = appId
        this.serverId = serverId
    }

    override fun toString(): String {
        return "AppServerId(appId=$appId, serverId=$serverId)"
    }
}
