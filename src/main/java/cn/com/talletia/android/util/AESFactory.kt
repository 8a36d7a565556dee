/*
 * Builds a new AES for each call from the key with an empty vector, so the output of encode
 * decodes only under the same key.
 */
package cn.com.talletia.android.util

import android.util.Log
import java.net.URLDecoder

object AESFactory {
    private const val CHARSET = "UTF-8"

    @JvmStatic
    fun main(args: Array<String>) {
    }

    fun encode(str: String, key: String): String? {
        return getAES(key).encrypt(str)
    }

    fun decode(str: String, key: String): String? {
        return getAES(key).decrypt(str)
    }

    fun getAES(key: String, vector: String = "") = AES(key, vector)

    /**
     * Logs and returns null when decoding throws, such as on a malformed percent escape.
     */
    fun urlDecode(input: String): String? {
        val result: String?
        try {
            result = URLDecoder.decode(input, CHARSET)
        } catch (e: Exception) {
            Log.d("AESFactory", e.toString())
            return null
        }
        return result
    }
}
