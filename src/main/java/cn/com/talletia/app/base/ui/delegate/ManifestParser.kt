/*
 * Builds lifecycle component instances from the application's manifest meta-data. Each entry whose
 * value equals LIFECYCLE_META_KEY names a class by its key, and loadLifecycle instantiates that
 * class by reflection. Any load failure is rethrown as ZTEBaseException, so one bad entry aborts
 * the whole parse and no list is returned.
 */
package cn.com.talletia.app.base.ui.delegate

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.content.pm.ApplicationInfo
import cn.com.talletia.framework.data.exception.ZTEBaseException

/**
 * 描述：
 * 1. 解析 AndroidManifest.xml 文件，创建对应的 IModuleApp 实例
 * 2. meta-data add with ModuleAppLifecycleObserve
 */
class ManifestParser(val context: Context) {

    companion object{
        const val LIFECYCLE_META_KEY = "ModuleAppLifecycleObserve"
    }

    /**
     * 功能描述：获取自定义 meta-data, 获取对应的全类名，并创建对应的 IModuleApp 实例
     * @return List<IModuleApp>
     */
    fun parseFromMetaData(): MutableList<IApplicationLifecycle>
    {
        val lifecycleList: MutableList<IApplicationLifecycle> = mutableListOf()

        val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA
        )

        val metaData: Bundle? = appInfo.metaData

        // A missing meta-data bundle yields an empty list, and entries with null values become
        // empty strings that never match. The result order follows the Bundle's key set iteration,
        // not necessarily the order of declaration.
        metaData?.keySet()?.forEach { key ->
            val value = appInfo.metaData[key]?.toString() ?: ""

            //创建定义的IModuleApp实现类的实例
            if (LIFECYCLE_META_KEY.compareTo(value) == 0)
            {
                lifecycleList.add(loadLifecycle(key))
            }
        }

        return lifecycleList
    }

    /**
     * 功能描述：根据类名创建IModuleApp实例
     * @param className
     * @return IModuleApp
     */
    fun loadLifecycle(className: String): IApplicationLifecycle
    {
        try {
            val clazz: Class<*> = Class.forName(className)
            // newInstance needs an accessible no-argument constructor, otherwise the
            // InstantiationException or IllegalAccessException handlers below wrap the failure.
            val obj: Any = clazz.newInstance()

            // A class that loads but does not implement IApplicationLifecycle is rejected with
            // ZTEBaseException instead of being returned.
            if (obj is IApplicationLifecycle) return obj
            else throw ZTEBaseException("Expected is IModuleApp, but found: $obj ")
        }
        catch (e: ClassNotFoundException)
        {
            throw ZTEBaseException("Unable to find IModuleApp implementation $className", e)
        }
        catch (e: InstantiationException)
        {
            throw ZTEBaseException("Unable to instantiate IModuleConfig implementation for $className", e)
        }
        catch (e: IllegalAccessException)
        {
            throw ZTEBaseException("Unable to instantiate IModuleConfig implementation for $className", e)
        }
    }
}
