/*
 * Each getter asks has first, which requires the key to exist, to be non-null and to be of the
 * expected ReadableType, and otherwise returns the default. getMap wraps nested maps the same way,
 * so the defaults apply at every level.
 */
package cn.com.talletia.rn.bridge.rnmodel

import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType

/**
 * Reads a JS map with defaults: a missing, null or differently typed key gives the default.
 */
class ReadableMapZte(private val map: ReadableMap) {

    fun getString(key: String, default: String): String {
        // For {"a": 1}, getString("a", "x") gives "x", because the type is Number.
        return if (has(key, ReadableType.String)) map.getString(key) ?: default else default
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return if (has(key, ReadableType.Boolean)) map.getBoolean(key) else default
    }

    fun getMap(key: String): ReadableMapZte? {
        return if (has(key, ReadableType.Map)) map.getMap(key)?.let { ReadableMapZte(it) } else null
    }

    private fun has(key: String, type: ReadableType): Boolean {
        // hasKey is checked first, so isNull and getType are asked only about keys that exist.
        return map.hasKey(key) && !map.isNull(key) && map.getType(key) == type
    }
}
