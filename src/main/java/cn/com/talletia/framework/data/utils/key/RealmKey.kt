/*
 * Loads the realm_key native library and exposes getRealmKey from it.
 */
package cn.com.talletia.framework.data.utils.key

object RealmKey {

    init {
      System.loadLibrary("realm_key")
    }

    external fun getRealmKey() :String
}
