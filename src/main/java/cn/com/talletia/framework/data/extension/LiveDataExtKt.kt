/*
 * Works like switchMap, but every value from the current inner LiveData is also passed to
 * cacheFunc through ThreadUtil.executorIORunnable.
 */
package cn.com.talletia.framework.data.extension

import androidx.annotation.MainThread
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

import cn.com.talletia.framework.data.utils.ThreadUtil

/*
    实现思路：
    switchMap中的变量需要共用，否则没有一个对象作为媒介，各个变量只会各自为战，
    那么mergeSource就会实现不好
 */
@MainThread
fun <X, Y> LiveData<X>.switchMapAndSyncCache(
    switchMapFunction: Function<X, LiveData<Y>>,
    cacheFunc: (data: Y) -> Unit
): LiveData<Y> {
    val result = MediatorLiveData<Y>()

    //switchMap中，original可以观察到new的所有onChange变化（见MediatorLiveData）
    result.addSource(this, object : Observer<X> {
        var mSource: LiveData<Y>? = null
        override fun onChanged(x: X) {
            val newLiveData: LiveData<Y>? = switchMapFunction.apply(x)
            // When the function returns the same LiveData, this keeps the existing subscription,
            // because re-adding it would redeliver its current value and re-run cacheFunc.
            if (mSource == newLiveData) {
                return
            }
            if (mSource != null) {
                result.removeSource(mSource!!)
            }
            mSource = newLiveData

            if (mSource != null) {
                // Observers get y right away on the main thread while caching is queued
                // separately, so the cache can lag behind result.
                result.addSource(mSource!!) { y ->
                    result.value = y
                    ThreadUtil.executorIORunnable(Runnable { cacheFunc(y) }, "LiveDataExt#switchMapAndSyncCache")
                }
            }
        }
    })
    return result
}
