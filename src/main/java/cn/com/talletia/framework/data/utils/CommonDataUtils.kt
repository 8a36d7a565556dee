/*
 * Holds shared constants: the current-account store name and two string share-status codes.
 */
package cn.com.talletia.framework.data.utils

/**
 * Desc : 通用数据相关工具
 *
 *
 */
object CommonDataUtils {

    /**当前登录用户文件名称**/
    const val CURRENT_ACCOUNT_SP = "current_account"

    /**创建新共享群状态**/
    const val SHARE_STATUS_ERROR = "0"
    const val SHARE_CREATE_NEW_GROUP = "1"
}
