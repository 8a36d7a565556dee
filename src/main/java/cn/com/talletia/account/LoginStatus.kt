/*
 * Models the login states as a sealed IStatus hierarchy. Only Failed passes true for failed; every
 * other state keeps the default false.
 */
package cn.com.talletia.account

import androidx.annotation.Keep

import cn.com.talletia.framework.data.model.ErrorCode
import cn.com.talletia.framework.data.model.IStatus

@Keep// avoid proguard
sealed class LoginStatus(
    final override val failed: Boolean = false
) : IStatus {

    object Idle : LoginStatus()

    /**
     * 意外取消
     */
    data class Cancel(val reason: LoginReason) : LoginStatus()

    data class Loading(val msg: String = "") : LoginStatus()

    data class Success(val account: Account?) : LoginStatus()
    /**
     * The defaults give an empty message and code with ErrorCode.Failure when no detail is known.
     */
    data class Failed(
        val msg: String? = "",
        val code: String? = "",
        val errorCode: ErrorCode = ErrorCode.Failure
    ) : LoginStatus(true)
}
