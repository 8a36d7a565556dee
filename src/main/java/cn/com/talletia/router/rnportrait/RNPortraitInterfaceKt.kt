@file:JvmName("RNPortraitInterfaceKt")

package cn.com.talletia.router.rnportrait

const val MODULE_NAME ="/cn_com_talletia_app_rnportrait"
/**
 * Expands to "/cn_com_talletia_app_rnportrait/RNPortraitService" using this file's MODULE_NAME.
 */
const val APP_RNPORTRAIT_SERVICE = "$MODULE_NAME/RNPortraitService"
