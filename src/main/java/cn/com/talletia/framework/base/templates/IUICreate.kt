package cn.com.talletia.framework.base.templates

import cn.com.talletia.framework.base.mvvm.viewmodel.BaseRemoteViewModel

/**
 * 生成ＭＶＶＭ ＶＭ的ＩＵ界面
 */
interface IUICreate<VM : BaseRemoteViewModel<*>> {
    /**
     * 绑定ViewModel
     */
    fun createViewModel(): VM

    /**
     * 初始化数据
     */
    fun initData()

    /**
     * 初始化订阅的数据
     */
    fun initViewObservable()
}
