package cn.com.talletia.framework.data.logger

/**
 * A log sink with the Android log levels.
 */
interface Printer {
    fun d(tag: String? = null, msg: String?, tr: Throwable? = null)
    fun i(tag: String? = null, msg: String?, tr: Throwable? = null)
    fun w(tag: String? = null, msg: String?, tr: Throwable? = null)
    fun e(tag: String? = null, msg: String?, tr: Throwable? = null)
}
