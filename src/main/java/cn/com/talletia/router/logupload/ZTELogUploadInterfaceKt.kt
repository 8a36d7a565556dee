@file:JvmName("ZTELogUploadInterfaceKt")

package cn.com.talletia.router.logupload

const val MODULE_NAME = "/com_talletia_log_ztelogupload"

/**
 * Resolves to "/com_talletia_log_ztelogupload/zteloguploadservice" after prefixing MODULE_NAME.
 */
const val APP_LOG_UPLOAD_SERVICE = "$MODULE_NAME/zteloguploadservice"
