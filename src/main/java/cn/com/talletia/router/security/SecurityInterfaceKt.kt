@file:JvmName("SecurityInterfaceKt")

package cn.com.talletia.router.security

const val MODULE_NAME ="/cn_com_talletia_app_security"
/**
 * Expands to "/cn_com_talletia_app_security/SecurityService" using this file's MODULE_NAME.
 */
const val APP_SECURITY_SERVICE = "$MODULE_NAME/SecurityService"
