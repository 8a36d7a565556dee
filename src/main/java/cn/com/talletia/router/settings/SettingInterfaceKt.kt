@file:JvmName("SettingInterfaceKt")

package cn.com.talletia.router.settings

/*模块名*/
const val MODULE_NAME = "/cn_com_talletia_settings"

/**
 * 设置模块Service
 */
const val SETTINGS_SERVICE = "$MODULE_NAME/settingService"

/**
 * 跳转到修改密码页面
 */
const val ACCOUNT_UI_CHANGE_PWD = "$MODULE_NAME/accountChangePwd"
