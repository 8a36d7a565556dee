/*
 * Wraps each component in one Module, created per instance with INIT status, which subclasses may
 * inspect or swap through checkModule before getCurrentModule returns it.
 */
package cn.com.talletia.app.base.ui.delegate

import androidx.annotation.CallSuper

/**
 * 描述：模块化application,重写各回调方法，达到类似activity生命周期的效果，每个组件继承此类，达到生命周期分发的效果。
 */
open class AppModule: IApplicationLifecycle {
    /**
     * 默认状态 [Module.Status.INIT]
     */
    val module: Module = Module(this)

    @CallSuper
    override fun getCurrentModule(): Module {
        return checkModule(module)
    }

    /**
     * AAP模块对象子类检测实现
     */
    open fun checkModule(module: Module): Module {
        return module
    }
}
