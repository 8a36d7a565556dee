package cn.com.talletia.framework.data.extension

/**
 * realm.module自定义标记接口
 */
interface IRealmModule
