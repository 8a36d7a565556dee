package cn.com.talletia.framework.base.mvvm.viewmodel

import cn.com.talletia.framework.base.mvvm.repository.BaseRemoteRepository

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
abstract class BaseViewModel<out R : BaseRemoteRepository< *>>(override val repository: R) :BaseRemoteViewModel<R>(repository)
