package cn.com.talletia.framework.data.model

/**
 * A [Status] with the data it carries, if any.
 */
open class BaseDataStatus<T>(val status: Status, val data: T? = null)
