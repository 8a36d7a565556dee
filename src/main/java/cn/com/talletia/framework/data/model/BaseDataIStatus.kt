package cn.com.talletia.framework.data.model

/**
 * An [IStatus] with the data it carries, if any.
 */
open class BaseDataIStatus<S : IStatus, T>(val status: S, val data: T? = null)
