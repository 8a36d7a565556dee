package cn.com.talletia.framework.base.templates

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.com.talletia.framework.base.mvvm.viewmodel.BaseRemoteViewModel

/**
 * Activity whose content comes from a data-binding layout, bound in initData right after the view
 * model has been created.
 */
abstract class BaseBindingActivity<BD : ViewDataBinding, VM : BaseRemoteViewModel<*>> : BaseViewModelActivity<VM>() {
    lateinit var binding : BD
    open fun initBinding() {
        // This goes through the activity's setContentView, so the fitsSystemWindows handling in
        // BaseActivity also applies here.
        binding = DataBindingUtil.setContentView<BD>(this, dataBindingLayout())
        binding.setLifecycleOwner(this)
    }

    @LayoutRes
    abstract fun dataBindingLayout(): Int

    /**
     * Overrides must call super, or binding stays uninitialized.
     */
    @CallSuper
    override fun initData() {
        initBinding()
    }


}
