/*
 * Key and codes for the stored language choice that LanguageUtils reads.
 */
@file:JvmName("LanguageUtilsKt")

package cn.com.talletia.zui.widgets.imagepicker.utils

const val LANGUAGE="language"
const val LANGUAGE_AUTO="0"
const val LANGUAGE_CHINESE="1"
const val LANGUAGE_ENGLISH="2"
