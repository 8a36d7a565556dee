@file:JvmName("RNContainerInterfaceKt")

package cn.com.talletia.router.rn

const val RN_VERSION = "2.2"
const val MODULE_NAME ="/cn_com_talletia_rn"
/**
 * Expands to "/cn_com_talletia_rn/rnService"; changing MODULE_NAME changes this path too.
 */
const val RN_SERVICE = "$MODULE_NAME/rnService"
