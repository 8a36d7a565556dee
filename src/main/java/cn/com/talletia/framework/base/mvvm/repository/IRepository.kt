package cn.com.talletia.framework.base.mvvm.repository

import cn.com.talletia.framework.base.IDestroy

/**
 * MVVM框架
 * 仓库基类接口
 */
interface IRepository: IDestroy{

}
