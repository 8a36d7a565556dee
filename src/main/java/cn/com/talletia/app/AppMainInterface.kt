/*
 * Declares the app-main service contract that AppConfigApiUtils obtains through the router. It
 * covers reloading the home page, reading, observing and clearing the app config, module
 * availability and per-module config, a capability flag, a version id and basic info. It also
 * defines shared constants for module visibility, the re-login flag and the kick-out broadcast.
 */
package cn.com.talletia.app

import android.content.Context

import androidx.lifecycle.LiveData

import cn.com.talletia.framework.base.IBaseServiceInterface

/**
 * 终端接口
 */
interface AppMainInterface : IBaseServiceInterface {
    /**
     * 重启主页
     */
    fun reloadHomePage(context: Context)

    fun reloadHomePageForMessage(
            context: Context,
            modeCode: String?)

    /**
     * 获取应用配置
     */
    fun getAppConfig(withLocalCache: Boolean): AppConfig?

    fun liveAppConfig(): LiveData<AppConfig>

    /**
     * 判断模块是否存在
     */
    fun isModuleAvailable(moduleCode: String): Boolean

    fun getModuleConfig(
            moduleCode: String): AppConfig.Detail?

    fun cleanAppConfig(withLocalCache: Boolean)

    /**
     * 通知用能力变化
     */
    fun userCapabilityNotify(enable:Boolean)


    val versionId: String
    /**
     * 获取基础信息
     */
    fun getBaseConfig(withLocalCache: Boolean): AppConfig.BasicInfo?
}

/**
 * Equals the literal 1 that UiConfig.load compares isShow against to turn a flag on.
 */
const val MODULE_TYPE_SHOW = 1

/**
 * 重新登录标志
 */
const val RE_LOGIN_TIPS = "loginTips"
/**
 * 用户被踢通知
 */
const val KICK_OUT_NOTIFY = "cn.com.talletia.kick.out.notify"
