package cn.com.talletia.framework.data.extension

/**
 * [BooleanExt]中条件成立时的分支，带着其结果
 */
class Success<T>(val data: T) : BooleanExt<T>()
