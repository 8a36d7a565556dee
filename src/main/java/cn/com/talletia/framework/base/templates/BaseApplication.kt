/*
 * Stores itself as the static instance before running the framework init, so init code can already
 * read BaseApplication.instance.
 */
package cn.com.talletia.framework.base.templates

import android.app.Application
import cn.com.talletia.framework.base.init

/**
 * <p>类描述：
 *      框架Application基类，单例类，供框架内部使用类似Application Context等，外部使用自己的Application的.
 * </p>
 *
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        init(this)
    }

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }
}
