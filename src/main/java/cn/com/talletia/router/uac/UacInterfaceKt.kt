@file:JvmName("UacInterfaceKt")

package cn.com.talletia.router.uac

/**
 * 模块名字
 */
const val MODULE_NAME =  "/cn_com_talletia_uac"

/**
 * UAC模块Service
 */
const val UAC_SERVICE = "$MODULE_NAME/uacService"
