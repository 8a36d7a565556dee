/*
 * Holds the shared storage key and the stored values "0"/"1"/"2" that Languages reads and writes,
 * plus a helper to look up a string in a chosen locale.
 */
@file:JvmName("LanguagesKt")

package cn.com.talletia.framework.data.utils

import android.content.Context
import android.content.res.Configuration

import androidx.annotation.StringRes

import java.util.Locale

const val LANGUAGE_BROADCAST = "com.talletia.softda.language"
const val LANGUAGE = "language"
const val LANGUAGE_AUTO = "0"
const val LANGUAGE_CHINESE = "1"
const val LANGUAGE_ENGLISH = "2"
const val TAG = "Languages"

/**
 * Works on a copy of the configuration and a throwaway context, so this context's own language is
 * left unchanged.
 */
fun Context.getStringByLocale(@StringRes strRes: Int, locale: Locale): String {
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(locale)
    return this.createConfigurationContext(configuration).getString(strRes)
}
