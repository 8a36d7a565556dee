/*
 * Fragment base that creates its view model once the view exists, then runs initData and
 * initViewObservable, in that order.
 */
package cn.com.talletia.framework.base.templates

import android.os.Bundle
import android.view.View
import cn.com.talletia.framework.base.mvvm.viewmodel.BaseRemoteViewModel

abstract class BaseViewModelFragment<VM : BaseRemoteViewModel<*>> : BaseFragment(), IUICreate<VM> {

    /**
     * Reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel : VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // As in BaseViewModelActivity: the viewModel exists before initData and the observers.
        viewModel = createViewModel()
        initData()
        initViewObservable()
    }
}
