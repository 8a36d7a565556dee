/*
 * Creates the view model and then runs the subclass setup hooks in a fixed order after
 * BaseActivity's onCreate.
 */
package cn.com.talletia.framework.base.templates

import android.os.Bundle
import cn.com.talletia.framework.base.mvvm.viewmodel.BaseRemoteViewModel

abstract class BaseViewModelActivity<VM : BaseRemoteViewModel<*>> : BaseActivity(), IUICreate<VM> {

    lateinit var viewModel : VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is assigned first so initData and initViewObservable can use it. Observers are
        // set up last, after the binding created in initData.
        viewModel = createViewModel()
        initData()
        initViewObservable()
    }
}
