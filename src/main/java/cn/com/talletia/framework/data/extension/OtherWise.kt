package cn.com.talletia.framework.data.extension

/**
 * [BooleanExt]中条件不成立时的单例分支
 */
object OtherWise : BooleanExt<Nothing>()
