/*
 * Runs RxJava streams for a view model: each perform overload subscribes on the io scheduler,
 * passes results and errors to the given callbacks on the Android main thread, and stores the
 * subscription in a shared set. When the view model is cleared, that set is disposed and then the
 * repository is destroyed, which also disposes the repository's own subscriptions.
 */
package cn.com.talletia.framework.base.mvvm.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import cn.com.talletia.framework.base.mvvm.repository.BaseRemoteRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * MVVM框架
 * 视图数据层
 * 1. 数据由外部输入传递
 * 1. 与仓库进行交互
 * 2. 将视图的请求解析，并请求数据
 * 3. 将应答的结果组装成视图可用数据，推送给视图
 * 4. 视图数据的存取，线程问题
 *
 */
abstract class BaseRemoteViewModel<out R : BaseRemoteRepository< *>>(open val repository:R) :ViewModel(){


    /**
     * for task switch
     */
    protected val compositeDisposable = CompositeDisposable()

    init {
        Log.e("ViewModel","BaseViewModel init")
    }


    /**
     * Disposing first stops pending perform callbacks before the repository they may use is torn
     * down.
     */
    public override fun onCleared() {
        super.onCleared()

        // 解除所有关联
        compositeDisposable.dispose()

        //清除所有资源
        repository.onDestroy()
    }

    fun <T : Any > perform(single: Single<T>, onResult: (T) -> Unit, onError: (Throwable) -> Unit){
        val d = single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    onResult(it)
                },{
                    onError(it)
                })
        addDisposable(d)
    }

    /**
     * For an Observable, onResult runs once per emitted item; completion calls neither callback.
     */
    fun <T : Any> perform(observer: Observable<T>, onResult: (T) -> Unit, onError: (Throwable) -> Unit){
        val d = observer.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    onResult(it)
                },{
                    onError(it)
                })
        addDisposable(d)
    }

    fun <T : Any> perform(completable: Completable, onResult: () -> Unit, onError: (Throwable) -> Unit){
        val d = completable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    onResult()
                },{
                    onError(it)
                })
        addDisposable(d)
    }

    /**
     * After onCleared the set is disposed, so a subscription added here is disposed immediately
     * instead of kept.
     */
    fun addDisposable(d: Disposable){
        compositeDisposable.add(d)
    }

}
