/*
 * Route path strings, a scan request code and extra keys shared across modules; BASE_SERVICE is
 * built on MODULE_NAME.
 */
@file:JvmName("IZTEBaseInterfaceKt")

package cn.com.talletia.router.base

const val MODULE_NAME = "/cn_com_talletia_base"

const val BASE_SERVICE = "$MODULE_NAME/zteBaseService"

const val CUSTOM_SCAN_REQUEST_CODE = 10035

const val PARAM_KEY = "param"

const val SCAN_STRING = "scan_string"
