/*
 * Heuristically tells whether a buffer holds text. It checks at most 64 bytes and 16 code points,
 * rejects non-whitespace control characters and accepts an empty buffer.
 */
package cn.com.talletia.framework.data.extension

import java.io.EOFException

import okio.Buffer

fun Buffer.probablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64)
        // Copying into prefix leaves this buffer unread for later consumers.
        copyTo(prefix, 0, byteCount)
        for (i in 0..15) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (e: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}
