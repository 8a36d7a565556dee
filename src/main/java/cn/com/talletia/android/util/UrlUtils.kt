/*
 * Turns a URL's query string into a key-to-value map, reading the query inside the fragment when
 * the URL itself has none.
 */
package cn.com.talletia.android.util

import android.util.Log

import java.net.URI
import java.util.HashMap

/**
 * url相关工具
 */
object UrlUtils {

    /**
     * 获取url中的查询参数
     */
    fun getQueryMap(url: String?): HashMap<String, String> {
        var map = hashMapOf<String, String>()
        try {
            val uri = URI(url)
            var query: CharSequence? = uri.query
            if (query == null || query.isEmpty()) {
                query = URI(uri.fragment).query
            }
            if (query.isNullOrEmpty()) {
                return map
            }
            val queryPairs = query.split("&".toRegex()).toTypedArray()
            for (pair in queryPairs) {
                // Limit 2 keeps any later '=' in the value; a bare key maps to "", and a repeated
                // key keeps its last value.
                val pairs = pair.split("=".toRegex(), 2).toTypedArray()
                if (pairs.size > 1) {
                    map[pairs[0]] = pairs[1]
                } else {
                    map[pairs[0]] = ""
                }
            }
        } catch (e: Exception) {
            // Bad or null input is only logged, and the caller gets whatever was parsed, usually
            // an empty map.
            Log.e("UrlUtils", e.toString())
        }
        return map
    }

}
