/*
 * Pairs a lifecycle component with a status flag that gates the login, logout and language
 * callbacks. Only these three are filtered here, while ApplicationDelegate delivers its own
 * callbacks directly.
 */
package cn.com.talletia.app.base.ui.delegate

import android.app.Application
import cn.com.talletia.framework.data.utils.BaseLogger

/**
 * 描述：模块功能，控制组件生命周期分发，是否响应生命周期。
 */
class Module internal constructor( val lifecycle: IApplicationLifecycle){

    /**
     * Starts as INIT and changes only through ready, unReady and finish; nothing here sets it
     * automatically.
     */
    var status = Status.INIT

    /**
     * 用户登录后进行的操作。
     */
    fun onUserLogin(base: Application) {
        BaseLogger.i(msg = "onUserLogin: $status")
        // The gate reads the status of lifecycle.getCurrentModule(), not of this instance. For
        // AppModule that is the same shared module, while ApplicationDelegate returns a fresh INIT
        // Module on every call.
        if (lifecycle.getCurrentModule().isReady()) {
            lifecycle.onUserLogin(base)
        } else {
            BaseLogger.i(msg = "onUserLogin refuse")
        }
    }

    /***
     * 退出登录后进行的操作。
     */
    fun onLogout(base: Application) {
        BaseLogger.i(msg ="onLogout: $status")
        if (lifecycle.getCurrentModule().isReady()) {
            lifecycle.onLogout(base)
        } else {
            BaseLogger.i("Module", "onLogout refuse")
        }
    }

    /**
     * 切换语言
     */
    fun onChangeLanguage(base: Application) {
        BaseLogger.i(msg ="onChangeLanguage: $status")
        if (lifecycle.getCurrentModule().isReady()) {
            lifecycle.onChangeLanguage(base)
        } else {
            BaseLogger.i(msg = "onChangeLanguage refuse")
        }
    }

    fun ready() {
        status = Status.READY
    }

    fun unReady() {
        status = Status.INIT
    }

    fun finish() {
        status = Status.FINISHED
    }

    fun isReady() = status == Status.READY



    enum class Status{
        INIT,//初始化
        READY,//开始就绪
        FINISHED//结束
    }

}
