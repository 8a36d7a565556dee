package cn.com.talletia.app.base.ui.delegate

import android.app.Application
import android.content.res.Configuration

/***
 * 描述：类似activity生命周期分发，继承此接口达到不同模块类似activity的生命周期效果。不同模块一般为application
 */
interface IApplicationLifecycle {
    /**
     * 获取当前模块状态标志。
     *
     * @return Module当前组件,用来控制组件是否可响应生命周期回调。
     */
    fun getCurrentModule(): Module

    /**
     * 对应Application onCreate被调用。进行一些必要的初始化。
     * <p> 应用初始化回调点。
     * <p> 比如：
     * <p> Activity路由初始化
     * <p> Not-Activity路由初始化
     * <p> 底座初始化
     */
    fun onAppInit(base: Application) {}

    /**
     * 易埋点管理注册Activity生命周期
     * 注意：必须在Application初始化结束后立即调用
     */
    fun startObserve(base: Application) {}

    /**
     * 对应 Application attachBaseContext方法的调用。进行一些必要的方法调用。
     * <p> 比如：
     * <p> 员工台账, !!!属于特殊Hook App in SDK, 先于子App的[onAppInit]/[onCreate]运行
     * <p> 子App基线校验
     */
    fun attachBaseContext(base: Application) {}

    /**
     * 当项目版本升级后做到回调， 注：在init中调用，用户启动后的首次调用
     * @param oldVersion  旧版本号
     * @param newVersion   新版本号
     */
    fun onVersionChanged(oldVersion: Long, newVersion: Long) {}

    /**
     * 对应Application onCreate被调用。进行一些必要的初始化。
     */
    fun onCreate(base: Application) {}

    /**
     * 用户登录后进行的操作。
     */
    fun onUserLogin(base: Application) {}

    /***
     * 退出登录后进行的操作。
     */
    fun onLogout(base: Application) {}

    /**
     * 切换语言
     */
    fun onChangeLanguage(base: Application) {}

    /**
     * onTerminate函数 此回调是个特殊场景，并不能保证一定被执行，一般不建议在此方法请求耗时操作，
     * 不能依赖该方法释放重要资源。一般可用于多进程或者多个Applcation情况下，防止Application内存泄漏，释放部分资源。
     */
    fun onTerminate(base: Application) {}

    /**
     * Configuration改变时回调。
     */
    fun onConfigurationChanged(base: Application, newConfig: Configuration?) {}

    /**
     * Application 内存低回调。 特殊场景，不建议使用。有此条件下回调，则系统基本会崩溃。
     */
    fun onLowMemory(base: Application) {}

    /**
     * 运行内存回调  当系统后台应用，Home应用，正在运行的应用，急待进行的clean动作时, 回调此方法。
     */
    fun onTrimMemory(base: Application, level: Int) {}

}
