/*
 * Builds a content-provider authority string from the given context's package name; it holds no
 * state.
 */
package cn.com.talletia.commonutils.imagepicker.util

import android.content.Context

/**
 * FileProvider 的 authority：包名 + ".provider"
 */
object ProviderUtil {
    fun getFileProviderName(context: Context): String{
        return "${context.packageName}.provider"
    }
}
