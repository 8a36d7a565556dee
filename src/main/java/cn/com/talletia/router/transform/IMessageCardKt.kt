@file:JvmName("IMessageCardKt")

package cn.com.talletia.router.transform

/**模块名**/
const val MODULE_NAME = "/cn_com_talletia_transform"

/**
 * 消息卡片service
 */
const val MESSAGE_CARD = "$MODULE_NAME/messageCard"
