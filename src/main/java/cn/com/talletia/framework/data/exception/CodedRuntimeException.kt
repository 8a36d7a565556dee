/*
 * Runtime exception carrying an integer error code; the code splits into a category (leading
 * digits) and a five-digit sub-code, and the message forms prefix it in brackets.
 */
package cn.com.talletia.framework.data.exception

open class CodedRuntimeException : RuntimeException {
    companion object {
        /**
         * Divisor for both splits: 102002 gives category 1 and sub-code 2002.
         */
        const val CATEGORY_SIZE = 100000
    }

    val errCode: Int

    constructor(errCode: Int, msg: String?) : super(msg) {
        this.errCode = errCode
    }

    constructor(errCode: Int, msg: String?, throwable: Throwable) : super(msg, throwable) {
        this.errCode = errCode
    }

    constructor(errCode: Int, throwable: Throwable) : super(throwable) {
        this.errCode = errCode
    }

    val subErrCode get() = errCode % CATEGORY_SIZE

    val category get() = errCode / CATEGORY_SIZE

    /**
     * demo:[102002] message
     */
    override fun getLocalizedMessage(): String {
        return "[$errCode]${super.message}"
    }

    override val message: String get() {
        return "[$errCode]${super.message}"
    }

    /**
     * demo:message
     */
    fun getMessageWithNoErrCode(): String {
        // Reads the superclass message directly, so a null message renders as the text null.
        return "${super.message}"
    }

    /**
     * 只获取错误码的简要描述
     *
     * demo:[102002]
     */
    fun getSimpleMessage(): String {
        return "[$errCode]"
    }
}
