/*
 * Looks up the app-main service by its router path and exposes its config and module checks as
 * static calls. Every call resolves the service afresh and logs the class the router returned.
 */
package cn.com.talletia.app

import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.TraceUtil

import com.alibaba.android.arouter.launcher.ARouter

object AppConfigApiUtils {

    const val APP_CONFIG_OBJ = "/appMain/obj"

    const val APP_MAIN_PATH = "/appMain"

    const val APP_MAIN_SERVICE = "/appMain/appMainService"
    /**
     * 外部获取综合中心接口
     */
    @JvmStatic
    fun getServer(): AppMainInterface {
        val instance = ARouter.getInstance().build(APP_MAIN_SERVICE).navigation()
        ZLogger.w("Router", "[getRouterService]: $APP_MAIN_SERVICE = ${instance?.javaClass?.simpleName ?: "null"}, ${TraceUtil.of(6)}")
        // The cast throws if navigation returned null or an object of another type; the log line
        // above has already recorded which it was.
        return instance as AppMainInterface
    }

    @JvmStatic
    fun getAppConfig(withLocalCache: Boolean = false): AppConfig? =
        getServer().getAppConfig(withLocalCache)

    @JvmStatic
    fun isModuleAvailable(moduleCode: String) = getServer().isModuleAvailable(moduleCode)
}
