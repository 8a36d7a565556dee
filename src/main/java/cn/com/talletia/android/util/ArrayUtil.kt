/*
 * Concatenates two nullable string arrays into one.
 */
package cn.com.talletia.android.util

import java.util.Arrays

object ArrayUtil {
    fun mergeArray(array1: Array<String>?, array2: Array<String>?): Array<String>? {
        // Both null or empty gives a new empty array; if only one is empty, the other array itself
        // is returned, not a copy; otherwise [a] and [b, c] give a new [a, b, c].
        return if (array1.isNullOrEmpty() && array2.isNullOrEmpty()) {
            arrayOf()
        } else when {
            array1.isNullOrEmpty() -> array2
            array2.isNullOrEmpty() -> array1
            else -> {
                val len1 = array1.size
                val len2 = array2.size
                val result = Arrays.copyOf(array1, len1 + len2)
                System.arraycopy(array2, 0, result, len1, len2)
                System.out.println(result.contentToString())
                result
            }
        }
    }
}
