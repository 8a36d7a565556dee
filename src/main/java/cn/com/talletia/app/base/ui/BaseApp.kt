/*
 * Base Application that sets up shared services and hands each process-level callback to an
 * ApplicationDelegate. attachBaseContext initializes MMKV and picks the delegate, so the lateinit
 * appDelegate exists before the onCreate, configuration, memory and terminate callbacks forward to
 * it. onCreate then publishes the static instance, runs the configLog hook, initializes Realm and
 * ARouter, calls the delegate's onCreate and registers activity lifecycle logging. Subclasses
 * customize it through createAppDelegate and configLog.
 */
package cn.com.talletia.app.base.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.app.base.ui.delegate.ApplicationDelegate
import cn.com.talletia.framework.base.templates.BaseApplication
import cn.com.talletia.framework.data.logger.ZLogger
import com.alibaba.android.arouter.exception.HandlerException
import com.alibaba.android.arouter.launcher.ARouter
import io.realm.Realm

open class BaseApp: BaseApplication() {

    companion object{
        var appInited = false
        /**
         * Set at the start of onCreate; reading it any earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance : BaseApp
    }

    lateinit var appDelegate: ApplicationDelegate

    var projectSize = 0

    override fun attachBaseContext(newBase: Context) {
        System.out.println("[Start] App attachBaseContext")
        super.attachBaseContext(newBase)
        // init MM KV
        MmkvUtils.init(newBase)
        // createAppDelegate returns null unless overridden, so the base class falls back to a
        // plain ApplicationDelegate.
        this.appDelegate = (createAppDelegate() ?: ApplicationDelegate())
        this.appDelegate.attachBaseContext(this)
    }

    open fun createAppDelegate(): ApplicationDelegate? {
        return null
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.appDelegate.onConfigurationChanged(this, newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        configLog()
        // Runs after configLog, so a subclass's log setup comes before Realm and ARouter
        // initialization.
        Realm.init(this)

        ARouter.openLog();     // 打印日志
        try {
            ARouter.init(this);    // 尽可能早，推荐在Application中初始化
        }catch (exception: Exception){
            if(exception is HandlerException) {
                // 重置ARouter缓存的版本号后重新初始化
                getSharedPreferences(
                    "SP_AROUTER_CACHE", Context.MODE_PRIVATE
                ).edit().putInt("LAST_VERSION_CODE", -1).apply()
                ARouter.init(this)
            }

        }

        // Called after Realm and ARouter are initialized, so the delegate can use both.
        appDelegate.onCreate(this)

        // Only logs each activity transition under the AppDelegate tag; saving instance state is
        // not logged.
        this.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ZLogger.d("AppDelegate", activity.localClassName+" onActivityCreated ")
            }

            override fun onActivityStarted(activity: Activity) {
                ZLogger.d("AppDelegate", activity.localClassName+" onActivityStarted ")
            }

            override fun onActivityResumed(activity: Activity) {
                ZLogger.d("AppDelegate", activity.localClassName+" onActivityResumed ")
            }

            override fun onActivityPaused(activity: Activity) {
                ZLogger.d("AppDelegate", activity.localClassName+" onActivityPaused ")
            }

            override fun onActivityStopped(activity: Activity) {
                ZLogger.d("AppDelegate", activity.localClassName+" onActivityStopped ")
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                ZLogger.d("AppDelegate", activity.localClassName+" onActivityDestroyed ")
            }
        })
    }

    override fun onLowMemory() {
        super.onLowMemory()
        appDelegate.onLowMemory(this)
    }

    override fun onTerminate() {
        super.onTerminate()
        appDelegate.onTerminate(this)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        appDelegate.onTrimMemory(this, level)
    }

    /**
     * Empty hook for subclasses.
     */
    open fun configLog() {
    }
}
