package cn.com.talletia.android.util

import java.util.Arrays

object ArrayUtil {
    fun mergeArray(str1: Array<String>?, str2: Array<String>?): Array<String>? {
        return if (str1.isNullOrEmpty() && str2.isNullOrEmpty()) {
            arrayOf()
        } else when {
            str1.isNullOrEmpty() -> str2
            str2.isNullOrEmpty() -> str1
            else -> {
                val len1 = str1.size
                val len2 = str2.size
                val result = Arrays.copyOf(str1, len1 + len2)
                System.arraycopy(str2, 0, result, len1, len2)
                System.out.println(result.contentToString())
                result
            }
        }
    }
}
