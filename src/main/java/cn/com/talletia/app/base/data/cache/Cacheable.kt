/*
 * Supplies the id that, after a key prefix, keys a cached object.
 */
package cn.com.talletia.app.base.data.cache

interface Cacheable {
    fun getCacheId(): String
}
