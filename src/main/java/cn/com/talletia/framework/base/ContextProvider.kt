/*
 * Holds one application-wide Context, set by init, and answers string, string-array, color and
 * package-name lookups through it. init must run before any other function here, or reading the
 * lateinit field throws.
 */
package cn.com.talletia.framework.base

import android.content.Context
import android.util.Log

import androidx.core.content.ContextCompat

private lateinit var application: Context

private const val TAG = "ContextProvider"

internal fun init(context: Context) {
    Log.i(TAG, " init...")
    application = context
}

fun context(): Context = application

fun getString(resId: Int): String =
    application.getString(resId)

fun getString(resId: Int, vararg args: Any): String =
    application.getString(resId, *args)

fun getPackageName(): String =
    application.packageName

fun getResourceColor(resId: Int) = ContextCompat.getColor(application, resId)

fun getStringArray(resId: Int): Array<String> =
    application.resources.getStringArray(resId)
