/*
 * Gson-mapped reply holding a status code object, a typed payload in bo, and an extra message
 * block.
 */
package cn.com.talletia.framework.base.response

import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(

        @SerializedName("code")
        var code: Code? = Code(),

        @SerializedName("bo")
        var bo: T? = null,

        @SerializedName("other")
        var other: Other? = null
){

    /**
     * Both a null code object and a null msg yield an empty string, never null.
     */
    val message: String
        get() = if (code == null) {
            ""
        } else code!!.msg ?: ""

    val svcCode: String
        get() = code?.code ?: ""

    /**
     * A null code object or a null code string gives false; only "0000" counts as success.
     */
    fun isSuccess(): Boolean {
        return "0000" == code?.code
    }

    data class Code(
            @SerializedName("code")
            var code: String? = "",

            @SerializedName("msgId")
            var msgId: String? = "",

            @SerializedName("msg")
            var msg: String? = ""
    )

    data class Other(
            @SerializedName("message")
            var message: String? = ""
    )
}
