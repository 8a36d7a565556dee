/*
 * Adapts the app's cloud sign-in to IAccountServer. Every account query reads the live state of
 * the AppMainBackend singleton. Sign-in, sign-out, saved credentials and renewal go to the
 * LoginDataManager singleton. Both LiveData views rebuild their value each time the backend's
 * mToken emits, so observers see a new account or status whenever the token changes. Encryption
 * and decryption share one key, taken from the CylaRo instance.
 */
package cn.com.talletia.account

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cn.com.talletia.android.util.AESFactory
import cn.com.talletia.framework.data.logger.ZLogger
import com.alibaba.android.arouter.facade.annotation.Route
import com.talletia.common.backend.AppMainBackend
import com.talletia.common.backend.account.LoginDataManager
import lib.zte.homecare.znative.CylaRo

/**
 * The account service that AccountApiUtils looks up at ACCOUNT_SERVER, over this app's cloud
 * account: AppMainBackend holds the signed-in user and its token, LoginDataManager signs in and
 * out. The cloud account has no tenant, keeps no password and needs no renewal beyond its
 * auto-login.
 */
@Route(path = AccountApiUtils.ACCOUNT_SERVER)
class AccountServer : IAccountServer {

    /**
     * A getter, not a stored field, so each use asks AppMainBackend.getInstance() afresh.
     */
    private val backend: AppMainBackend get() = AppMainBackend.getInstance()

    override fun init(context: Context?) {}

    override fun onDestroy() {}

    override fun logout(ctx: Context, reason: LoginReason): Boolean {
        // Read before signing out, so the result tells whether a user was signed in when logout
        // was asked for, not whether sign-out worked.
        val signedIn = backend.isAppLogin
        LoginDataManager.getInstance().logout()
        return signedIn
    }

    override fun login(ctx: Context, userNo: String, password: String) = LoginDataManager.getInstance().pwdLogin(userNo, password)

    override fun saveLoginInfo(account: String, pwd: String) = LoginDataManager.getInstance().saveLoginName(account, pwd)

    /**
     * Idle with a null account when no one is signed in; otherwise Success, carrying the same
     * account that is passed as the second argument.
     */
    override fun getAccountStatus(): AccountStatus {
        val account = getCurrentAccount()
        return AccountStatus(if (account == null) LoginStatus.Idle else LoginStatus.Success(account), account)
    }

    /**
     * Each token emission maps to a freshly built status; the token value itself is not read.
     */
    override fun liveAccountStatus(): LiveData<AccountStatus> = Transformations.map(backend.mToken) { getAccountStatus() }

    override fun getEncPassWord(): String? = null

    override fun getTenantId(): String? = null

    override fun ssoRenewal(ctx: Context) = LoginDataManager.getInstance().startAutoLogin()

    override fun check(ctx: Context) {}

    override fun checkAndReLogin(ctx: Context) = checkAndReLogin(ctx, false, null)

    /**
     * Renews through auto-login only when the caller reports expiry; the one-argument overload
     * passes false, so it does nothing.
     */
    override fun checkAndReLogin(ctx: Context, expired: Boolean, callback: IAccountServer.ReLoginCallback?) {
        if (expired) ssoRenewal(ctx)
    }

    /**
     * Built from the backend fields on every call, and null whenever isAppLogin is false.
     */
    override fun getCurrentAccount(readCacheIfEmpty: Boolean): Account? =
        if (backend.isAppLogin) Account(userId = backend.userId, userName = backend.userName, nameEn = backend.userNickName, mobile = backend.phone) else null

    override fun getCurrentUserId(readCacheIfEmpty: Boolean): String? = getCurrentAccount(readCacheIfEmpty)?.userId

    override fun liveCurrentAccount(): LiveData<Account> = Transformations.map(backend.mToken) { getCurrentAccount() }

    /**
     * Null input is encoded as an empty string, and a null result becomes an empty string, so the
     * return is never null; decrypt below follows the same rule.
     */
    override fun encrypt(data: String?): String = AESFactory.encode(data.orEmpty(), CylaRo.getInstence().blowfishKey).orEmpty()

    override fun decrypt(data: String?): String = AESFactory.decode(data.orEmpty(), CylaRo.getInstence().blowfishKey).orEmpty()

    override fun getSSOToken(ctx: Context): String? = backend.token

    override fun judgeFirstLogin(ctx: Context) {}

    override fun loggerInfo(string: String) = ZLogger.i("AccountServer", string)
}
