/*
 * A static entry point to the account module. getServer looks up an IAccountServer through an
 * ARouter route, and every accessor calls it again on each use. When no provider is registered,
 * each accessor returns null. Each navigate2 helper logs the call, builds a Postcard for one fixed
 * route, applies the caller's withParams lambda to it, and then starts navigation. The path
 * constants combine the "/account" or "/main" group with a page name, for example
 * "/account/accountLogin".
 */
package cn.com.talletia.account

import android.content.Context
import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.TraceUtil
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

object AccountApiUtils {
    private const val TAG = "AccountApiUtils"
    private const val GROUP = "/account"
    private const val GROUP_MAIN = "/main"

    /**
     * 账号服务路由
     */
    const val ACCOUNT_SERVER = "$GROUP/server"
    /**
     * MAIN 应用
     */
    const val APP_MAIN_UI = "$GROUP_MAIN/home"
    /**
     * 跳转至登录页面
     */
    const val ACCOUNT_UI_LOGIN = "$GROUP/accountLogin"
    /**
     * 跳转至隐私页面
     */
    const val ACCOUNT_UI_LOGIN_PRIVACY = "$GROUP/accountLoginPrivacy"
    /**
     * 强制 重新登录相关
     */
    const val KICK_OUT_NOTIFY = "cn.com.talletia.kick.out.notify"

    /**
     * 跳转至密码找回页面
     */
    const val ACCOUNT_UI_FORGET_PWD = "$GROUP/accountForgetPwd"
    const val TRANSIT_URLSCHEME_ZMAIL_DATAKEY = "uri"
    const val ISLANUCHER = "isLanucher"
    const val RE_LOGIN_TIPS = "loginTips"

    /**
     * 账号初始化界面
     * @see Account 参数名称
     */
    const val ACCOUNT_LOGIN_INIT = "$GROUP/accountInitial"
    const val ACCOUNT_LOGIN_INIT_ACCOUNT = "Account"

    const val FROM_LOGINACTIVITY_DATAKEY = "isFromLogin"

    @JvmStatic
    fun getServer(): IAccountServer? {
        // With no context, ARouter's navigation() on a provider route returns the provider
        // instance, or null if nothing is registered at that path.
        val service = ARouter.getInstance().build(ACCOUNT_SERVER).navigation()
        ZLogger.w("Router", "[getRouterService]: $ACCOUNT_SERVER = ${service?.javaClass?.simpleName ?: "null"}, ${TraceUtil.of(3)}")
        // A null result casts to null, but a registered object of any other type makes this cast
        // throw a ClassCastException.
        return service as IAccountServer?
    }

    /**
     * 加解密
     * @param data 要处理的字符串
     */
    fun encrypt(data: String?): String?{
        // A null result can mean the service is missing or that the service itself returned null,
        // and callers cannot tell which.
        return getServer()?.encrypt(data)
    }

    @JvmStatic
    fun decrypt(data: String?): String? {
        return getServer()?.decrypt(data)
    }

    /**
     * account子模块登出相关
     * @param ctx context
     * @param reason 登出相关信息
     * @return 登出结果，服务不可用时为 null
     */
    @JvmStatic
    fun logout(ctx: Context, reason: LoginReason = LoginReason.NORMAL): Boolean? {
        // The log line and the logout each resolve the service on their own. If it is missing,
        // nothing is logged and null is returned.
        getServer()?.loggerInfo( "logout: $ctx, ${TraceUtil.of(3)}")
        return getServer()?.logout(ctx, reason)
    }

    /**
     * readCacheIfEmpty is passed to the service unchanged, and its meaning depends on that
     * service.
     */
    @JvmStatic
    fun getCurrAccount(readCacheIfEmpty: Boolean = false): Account? = getServer()?.getCurrentAccount(readCacheIfEmpty)

    /**
     * 获取当前登录用户编码
     */
    @JvmStatic
    fun getCurrUserNo(readCacheIfEmpty: Boolean = false): String? = getServer()?.getCurrentUserId(readCacheIfEmpty)

    /**
     * 获得缓存中保存的密码 （已加密的）
     */
    @JvmStatic
    fun getPassword(): String? = getServer()?.getEncPassWord()

    /**
     * 获得缓存中保存的密码 （已加密的）
     */
    @JvmStatic
    fun getEncPassword(): String? = getServer()?.getEncPassWord()

    /**
     * 获得 租户 id
     */
    @JvmStatic
    fun getTenantId(): String? = getServer()?.getTenantId()

    /**
     * Takes a Context that is forwarded to the service, unlike the other getters.
     */
    @JvmStatic
    fun getSSOToken(ctx: Context): String? = getServer()?.getSSOToken(ctx)

    /**
     * 启动首页
     */
    @JvmStatic
    fun navigate2Home(
        ctx: Context? = null,
        callback: NavigationCallback? = null,
        withParams: (Postcard.()->Unit) = {}
    ) {
        getServer()?.loggerInfo("navigate2Home: $ctx, ${TraceUtil.of(3)}")
        ZLogger.i("Router", "[startNavigation]: $APP_MAIN_UI, ${TraceUtil.of(6)}")
        val postcard = ARouter.getInstance().build(APP_MAIN_UI)
        // The lambda runs before navigation() so that the extras it adds to the Postcard reach the
        // target page.
        postcard.withParams()
        postcard.navigation(ctx, callback)
    }

    /**
     * 是否为首页路径
     * @param path 启动路径
     */
    @JvmStatic
    fun isNavigateHomePath(path: String): Boolean {
        // Uses exact string equality, so "/main/home" matches but "/main/home/" does not.
        return APP_MAIN_UI == path
    }


    /**
     * 启动登录页面
     */
    @JvmStatic
    fun navigate2Login(
        ctx: Context? = null,
        callback: NavigationCallback? = null,
        withParams: (Postcard.()->Unit) = {}
    ) {
        getServer()?.loggerInfo("navigate2Login: $ctx, ${TraceUtil.of(3)}")
        ZLogger.i("Router", "[startNavigation]: $ACCOUNT_UI_LOGIN, ${TraceUtil.of(6)}")
        val postcard = ARouter.getInstance().build(ACCOUNT_UI_LOGIN)
        // Works the same way as navigate2Home, but targets the login route.
        postcard.withParams()
        postcard.navigation(ctx, callback)
    }

    /**
     * 启动隐私设置页面
     */
    @JvmStatic
    fun navigate2Privacy(
        ctx: Context? = null,
        callback: NavigationCallback? = null,
        withParams: (Postcard.()->Unit) = {}
    ) {
        getServer()?.loggerInfo("navigate2Privacy: $ctx, ${TraceUtil.of(3)}")
        ZLogger.i("Router", "[startNavigation]: $ACCOUNT_UI_LOGIN_PRIVACY, ${TraceUtil.of(6)}")
        val postcard = ARouter.getInstance().build(ACCOUNT_UI_LOGIN_PRIVACY)
        // Works the same way as navigate2Home, but targets the privacy route.
        postcard.withParams()
        postcard.navigation(ctx, callback)
    }

    /**
     * 启动忘记密码页面
     */
    @JvmStatic
    fun navigate2ForgetPwd(
        ctx: Context? = null,
        callback: NavigationCallback? = null,
        withParams: (Postcard.()->Unit) = {}
    ) {
        getServer()?.loggerInfo("navigate2ForgetPwd: $ctx, ${TraceUtil.of(3)}")
        ZLogger.i("Router", "[startNavigation]: $ACCOUNT_UI_FORGET_PWD, ${TraceUtil.of(6)}")
        val postcard = ARouter.getInstance().build(ACCOUNT_UI_FORGET_PWD)
        // Works the same way as navigate2Home, but targets the forgot-password route.
        postcard.withParams()
        postcard.navigation(ctx, callback)
    }

}
