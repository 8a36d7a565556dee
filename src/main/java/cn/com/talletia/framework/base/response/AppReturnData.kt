/*
 * Wraps a service reply whose status sits in a ResponseCode; success means the status code string
 * equals "0000", and a missing code reads as empty.
 */
package cn.com.talletia.framework.base.response

open class AppReturnData {
    var code: ResponseCode? = null

    val message: String?
        get() = if (code == null) {
            ""
        } else code!!.msg

    val code_2: String?
        get() = if (code == null) {
            ""
        } else code!!.code

    fun getSvcCode(): String {
        var code = ""
        if (null != this.code) {
            code = this.code!!.code ?: ""
        }
        return code
    }

    fun isSuccess(): Boolean {
        return "0000" == getSvcCode()
    }
}
