/*
 * Declares the account service contract: logging in and out, saving credentials, and reading the
 * current account, user ID and status either directly or as LiveData. It also covers token checks
 * with re-login reported through ReLoginCallback, and string encryption and decryption.
 */
package cn.com.talletia.account

import android.content.Context

import androidx.lifecycle.LiveData

import cn.com.talletia.framework.base.IBaseServiceInterface
import cn.com.talletia.framework.base.templates.BaseApplication

interface IAccountServer : IBaseServiceInterface {

    /**
     * The defaults let callers log out with no arguments, using the application instance and the
     * NORMAL reason.
     */
    fun logout(ctx: Context = BaseApplication.instance, reason:LoginReason = LoginReason.NORMAL): Boolean

    fun login(ctx: Context, userNo: String, password: String)
    fun saveLoginInfo(account:String, pwd:String)
    fun getAccountStatus(): AccountStatus?
    fun liveAccountStatus(): LiveData<AccountStatus>
    fun getEncPassWord(): String?
    fun getTenantId(): String?
    fun ssoRenewal(ctx: Context)
    /**
     * 判断token所属账号与当前账号是否一致.不一致则退出登录.
     */
    fun check(ctx: Context)
    /**
     * This overload takes only a context; the overload below adds an expiry flag and an optional
     * callback.
     */
    fun checkAndReLogin(ctx: Context)

    /**
     * 重新登录回调
     */
    interface ReLoginCallback {
        /**
         * 重新登录错误，网络、解析出错等,可重试
         */
        fun error(th: Throwable?)

        /**
         * 重新登录返回http错误，可重试
         */
        fun httpError()

        /**
         * 重新登录失败，不可重试
         */
        fun failure(code: String?, msg: String?)

        /**
         * 重新登录成功，更新token
         */
        fun success(token: String?, userNo: String)
    }
    /**
     * 检查是否过期， 过期重新登录
     * @param expired true 已过期
     * @param callback 重新登录
     */
    fun checkAndReLogin(ctx: Context,  expired: Boolean, callback: ReLoginCallback?)

    /**
     * 获取当前登录账号
     */
    fun getCurrentAccount(readCacheIfEmpty: Boolean =false): Account?
    /**
     * 获取当前登录用户ID
     */
    fun getCurrentUserId(readCacheIfEmpty: Boolean =false):String?
    fun liveCurrentAccount(): LiveData<Account>
    /**
     * 加密
     */
    fun encrypt(data: String?): String
    /**
     * 解密
     */
    fun decrypt(data: String?): String


    fun getSSOToken(ctx: Context): String?

    fun judgeFirstLogin(ctx: Context)

    /**
     * 日志构造
     */
    fun loggerInfo(string: String)

}
