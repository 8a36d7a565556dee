/*
 * Defines a key-based object cache: single values and lists are stored and read by key, small
 * Cacheable objects by prefix plus id, and helpers build those keys and return raw cached JSON.
 */
package cn.com.talletia.app.base.data.cache

interface ObjectCache {

    fun <T : Any> getTinyObjectsFromMem(clazz: Class<T>, id: MutableList<String>, keyPrefix: String): MutableList<T>

    fun updateTinyObjectsCache(keyPrefix: String, cacheables: List<Cacheable>)

    fun <T : Any> get(key: String): T?

    fun <T> update(key: String, obj: T)

    fun <T : Any> getObjectFromMem(key: String): T?

    fun <T : Any> getCollection(key: String, klass: Class<T>): Collection<T>?

    fun <T : Any> update(key: String, objects: List<T>)

    fun getCacheApiKey(apiName: String, uid: String): String

    fun getJsonString(key: String): String

    fun getCacheKey(keyPrefix: String, id: String): String

}
