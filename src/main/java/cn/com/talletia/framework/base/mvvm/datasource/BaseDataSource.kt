package cn.com.talletia.framework.base.mvvm.datasource

/**
 * MVVM框架
 * 数据源基类
 */
abstract class BaseDataSource: IDataSource
