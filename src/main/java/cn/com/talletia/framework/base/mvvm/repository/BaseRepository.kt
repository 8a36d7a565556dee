/*
 * Adds a local data source to the remote repository base; destroying closes the local source
 * first, then the parent closes the remote source and subscriptions.
 */
package cn.com.talletia.framework.base.mvvm.repository

import androidx.annotation.CallSuper
import cn.com.talletia.framework.base.mvvm.datasource.BaseDataSource

/**
 * MVVM框架
 * 仓库基类
 */
abstract class BaseRepository<out DSL: BaseDataSource,  out DSR: BaseDataSource>(
        open val localDataSource: DSL,
        override val remoteDataSource: DSR
): BaseRemoteRepository<DSR>(remoteDataSource){

    @CallSuper
    override fun onDestroy() {
        localDataSource.onDestroy()
        super.onDestroy()
    }
}
