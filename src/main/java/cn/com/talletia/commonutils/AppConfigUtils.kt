/*
 * accountType always returns "1", so isTypeInternal always evaluates true.
 */
package cn.com.talletia.commonutils

object AppConfigUtils {

    val accountType: String?
        get() {
            return "1"
        }

    val isTypeInternal: Boolean
        get() = AppConfigConstant.FLAG_TYPE_INTERNAL == accountType
}
