/*
 * Holds a remote data source and a set of RxJava subscriptions for a repository, and tears both
 * down together when the repository is destroyed.
 */
package cn.com.talletia.framework.base.mvvm.repository

import androidx.annotation.CallSuper
import cn.com.talletia.framework.base.mvvm.datasource.BaseDataSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * MVVM框架
 * 仓库基类
 */
abstract class BaseRemoteRepository<out DSR: BaseDataSource>(open val remoteDataSource: DSR): IRepository{

    /**
     * 切断所有连接
     */
    lateinit var compositeDisposable: CompositeDisposable

    init {
        if (!::compositeDisposable.isInitialized) {
            compositeDisposable = CompositeDisposable()
        }
    }

    @CallSuper
    override fun onDestroy() {
        remoteDataSource.onDestroy()
        if(::compositeDisposable.isInitialized && !compositeDisposable.isDisposed){
            compositeDisposable.dispose()
        }
    }

    /**
     * Returns false once onDestroy has disposed the set; RxJava then disposes the given
     * subscription at once, so anything added after teardown is cancelled.
     */
    fun addDisposable(disposable: Disposable):Boolean{
        return compositeDisposable.add(disposable)
    }
}
