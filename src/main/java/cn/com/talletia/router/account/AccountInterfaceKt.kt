package cn.com.talletia.router.account

/**
 * module 名称
 */
const val MODULE_NAME ="/cn_com_talletia_app_account"

/**
 *service 名称
 */
const val APP_ACCOUNT_SERVICE ="${MODULE_NAME}/accountService"

/**
 * RN 调用时的请求码
 */
const val FROM_RN_CALL_REQUEST_CODE = 1008
