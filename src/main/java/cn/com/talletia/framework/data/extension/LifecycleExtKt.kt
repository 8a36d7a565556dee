/*
 * Helpers for ViewModel lookup and LiveData observation. Both getViewModel variants build a
 * ViewModelProvider scoped to the receiver and resolve the type through the reified get. Their
 * default factory is the AndroidViewModelFactory for BaseApp.instance. observeLiveData ties the
 * observer to the receiver's lifecycle and forwards only non-null values to a receiver-style
 * callback.
 */
package cn.com.talletia.framework.data.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.base.mvvm.viewmodel.BaseRemoteViewModel

/**
 *activity,fragment提供了默认的 viewModelfactory，到底为什么要提供这个方法，我都没用过，以后专门用一个activity来展示一个viewmodel么
 * @receiver FragmentActivity
 * @param factory ViewModelProvider.Factory
 * @return [T]
 */
inline fun <reified T: BaseRemoteViewModel<*>> FragmentActivity.getViewModel(factory: ViewModelProvider.Factory = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.instance)): T {

    val provider = ViewModelProvider(this, factory)
    // The scope decides sharing: each distinct activity or fragment owner keeps its own instance
    // of T, and repeat calls on the same owner return that instance.
    return provider.get()
}

inline fun <reified T: BaseRemoteViewModel<*>> Fragment.getViewModel(factory: ViewModelProvider.Factory = ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApp.instance)): T {
    val provider = ViewModelProvider(this, factory)
    return provider.get()
}

/**
 * 这个里面使用的ClassLoader的newInstance，并不是jvm层面的动态代理，没有实际意义，且返回值是VM
 * @receiver ViewModelProvider
 * @return T
 */
inline fun <reified T: BaseRemoteViewModel<*>> ViewModelProvider.get(): T {
    return get(T::class.java)
}

/**
 * liveData!!.observe(owner!!, Observer {
 *              it?.let { onChanged(it) }
 *        })
 * @receiver T
 * @param data LiveData<T>
 * @param onChanged T.() -> Unit
 */
fun <T> LifecycleOwner.observeLiveData(data: LiveData<T>, onChanged: T.() -> Unit) {
    data.observe(this, Observer {
        // Null emissions are dropped, so onChanged never runs for a cleared value.
        it?.let { onChanged(it) }
    })
}
