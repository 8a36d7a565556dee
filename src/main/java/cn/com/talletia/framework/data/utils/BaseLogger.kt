package cn.com.talletia.framework.data.utils

    /**
     * As a const, the value is inlined into callers at compile time.
     */
    const val logTag = "base"

/**
 * The base library's logger, tagged [logTag] by default.
 */
object BaseLogger {
    fun d(tag: String = logTag, msg: String) = cn.com.talletia.framework.data.logger.ZLogger.d(tag, msg)

    fun i(tag: String = logTag, msg: String) = cn.com.talletia.framework.data.logger.ZLogger.i(tag, msg)
}
