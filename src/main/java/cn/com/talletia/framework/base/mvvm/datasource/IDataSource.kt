package cn.com.talletia.framework.base.mvvm.datasource

import cn.com.talletia.framework.base.IDestroy

/**
 * MVVM框架
 * 数据源基类接口
 *
 * */
interface IDataSource:IDestroy {

}
