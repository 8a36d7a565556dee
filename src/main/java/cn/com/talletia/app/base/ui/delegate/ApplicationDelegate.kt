/*
 * Dispatches Application lifecycle callbacks to the components listed in the manifest meta-data.
 * attachBaseContext builds the component list and must run first, because appModules stays empty
 * until then. onCreate then runs the init, create, observe and version-change hooks for each
 * module in list order. The remaining callbacks fan out to every collected module's lifecycle.
 */
package cn.com.talletia.app.base.ui.delegate

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import cn.com.talletia.android.util.AppUtils
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.framework.data.logger.ZLogger

const val KEY_VERSION_CODE = "key_version_code"

/**
 * 描述：代理模式Application的生命周期，做分发
 */
open class ApplicationDelegate: IApplicationLifecycle {

    /**
     * Filled only by attachBaseContext with each component's getCurrentModule result, so later
     * callbacks reach the Module's lifecycle rather than the parsed object itself.
     */
    var appModules = mutableListOf<Module>()

    override fun getCurrentModule(): Module = Module(this)

    override fun attachBaseContext(base: Application) {
        val modules = ManifestParser(base).parseFromMetaData()
        modules.forEach {
            appModules.add(it.getCurrentModule())
            ZLogger.d("AppDelegate", "[Start] attachBaseContext $it")
            it.attachBaseContext(base)
        }
        ZLogger.i("AppDelegate", "[Start] attachBaseContext completed")
    }

    override fun onCreate(base: Application) {
        ZLogger.i("AppDelegate", "[Start] onCreate onAppInit(base) completed")
        // The stored version defaults to 0. On a first launch with current version 12 the values
        // differ, so 12 is saved and each module gets onVersionChanged(0, 12).
        val oldVersionCode: Long = MmkvUtils.getLong(KEY_VERSION_CODE, 0)
        val newVersionCode = AppUtils.appVersionCode(base)
        if (oldVersionCode != newVersionCode) {
            MmkvUtils.put(KEY_VERSION_CODE, newVersionCode)
        }
        appModules.forEach {
            ZLogger.d("AppDelegate", "[Start] onCreate ${it.lifecycle}.onAppInit(base")
            // Each module runs onAppInit, onCreate, startObserve and then onVersionChanged before
            // the next module starts.
            it.lifecycle.onAppInit(base)
            it.lifecycle.onCreate(base)
            it.lifecycle.startObserve(base)

            if (oldVersionCode != newVersionCode){
                it.lifecycle.onVersionChanged(oldVersionCode, newVersionCode)
            }
        }
    }

    override fun onConfigurationChanged(base: Application, newConfig: Configuration?) {
        appModules.forEach {
            it.lifecycle.onConfigurationChanged(base, newConfig)
        }
    }

    override fun onLowMemory(base: Application) {
        appModules.forEach {
            it.lifecycle.onLowMemory(base)
        }
    }

    override fun onTerminate(base: Application) {
        appModules.forEach {
            it.lifecycle.onTerminate(base)
        }
    }

    override fun onTrimMemory(base: Application, level: Int) {
        appModules.forEach {
            it.lifecycle.onTrimMemory(base, level)
        }
    }

    /***
     * 跳转到首页
     */
    open fun reloadHome(context: Context, vararg holdCanonicalActs: String) {
    }

    open fun reloadHomeForMessage(context: Context, modeCode: String?) {
    }

    open fun reloadLogin(context: Context, vararg holdCanonicalActs: String) {
    }

}
