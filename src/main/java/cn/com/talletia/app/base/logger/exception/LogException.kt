/*
 * Defines the exception raised by log collection. It carries a numeric code that callers can match
 * against the companion constants. The code is also prefixed to the message, so code 2000 with
 * message x reads "2000 : x".
 */
package cn.com.talletia.app.base.logger.exception

/**
 * 日志收集异常
 *
 *
 * @property code Int
 * @property message String
 * @constructor
 */
class LogException(val code: Int, message: String) : Exception("$code : $message") {
    companion object {
        const val LOG_NO_TASK = 1000
        const val LOG_TASK_UPLOAD_FAIL = 1001
        const val LOG_TASK_CHECK_FAIL = 1002
        const val LOG_EMPTY = 2000
        const val ZIP_FAIL = 2100
        const val ZIP_UPLOAD_FAIL = 2200
        const val FEEDBACK_FAIL = 3000
        const val CRASH_UPLOAD_FAIL = 4001
        const val SERVER_ERROR = 5000

        fun create(errorCode: Int, message: String): LogException = LogException(errorCode, message)
    }
}
