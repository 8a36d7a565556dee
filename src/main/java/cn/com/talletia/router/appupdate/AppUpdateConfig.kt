/*
 * Holds the default settings that checkNewVersion uses when a caller passes none.
 */
package cn.com.talletia.router.appupdate

data class AppUpdateConfig(val isTestEnv: Boolean = false, val usePatch: Boolean = true, val isNativeApplication: Boolean = true, val rnVersion: String = "1.0")
