/*
 * Turns a URL's query text into a key/value map, checks whether a string is made only of digits,
 * and joins a list or array of strings with a separator. Each function works alone, keeps no
 * state, and null or empty input gives an empty map, false or "".
 */
package cn.com.talletia.commons

fun getUrlParams(url: String?): Map<String, String> {
    val map = HashMap<String, String>()
    if (url == null || url.isEmpty()) {
        return map
    }

    try {
        // Takes the text after the last "?"; with no "?", lastIndexOf gives -1, so the whole
        // string is parsed.
        val params = url.substring(url.lastIndexOf("?") + 1)
        val arr = params.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (s in arr) {
            // "y=" splits to ["y"] and is skipped; "k=a=b" keeps "a=b"; a repeated key keeps
            // its last value.
            val param = s.split("=".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (param.size >= 2) {
                map[param[0]] = param[1]
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return map
}

fun isAllDigit(str: String): Boolean {
    return if (str.isEmpty()) {
        false
    } else Regex("^\\d+$").matches(str)
}

/* 将字符串数组先连接成一个字符串
 * @param strArray:字符数组
 * @param joinStr：连接符
 */
fun joinString(strArray: List<String>?, joinStr: String): String {
    val buffer = StringBuffer()
    if (strArray != null) {
        val size = strArray.size
        for (i in 0 until size) {
            buffer.append(strArray[i])
            // The separator is added only between elements, so ["a","b"] with "," gives "a,b".
            if (i < size - 1) {
                buffer.append(joinStr)
            }
        }
    }
    return buffer.toString()
}

/**
 * 将字符串数组先连接成一个字符串
 *
 * @param strArray:字符数组
 * @param joinStr：连接符
 */
fun joinString(strArray: Array<String>?, joinStr: String): String {
    val buffer = StringBuffer()
    if (strArray != null && strArray.isNotEmpty()) {
        for (str in strArray) {
            // Each element gets the separator in front, so ["a","b"] with "," builds ",a,b" first.
            buffer.append(joinStr).append(str)
        }
        // drop the leading separator
        buffer.delete(0, joinStr.length)
    }
    return buffer.toString()
}
