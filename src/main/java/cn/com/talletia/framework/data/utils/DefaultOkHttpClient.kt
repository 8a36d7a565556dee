/*
 * Builds one lazily created OkHttp client shared by callers, plus interceptors that it and other
 * clients can use. On the first read of httpClient.value, the client is assembled with the cache
 * off and calls dispatched on ThreadUtil's cached executor. Both header interceptors query the
 * account server on every request for the SSO token, user id and tenant, and stamp the same
 * headers. They differ only in where the employee number comes from.
 */
package cn.com.talletia.framework.data.utils

import cn.com.talletia.account.AccountApiUtils
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.logger.ZLogger

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * OkHTTP客户端，提供一个默认客户端初始化，避免重复创建网络请求管理
 */
object DefaultOkHttpClient {


    /**
     * OkHTTP客户端实例，及默认的初始化配置
     */
    val httpClient: Lazy<OkHttpClient> = lazy {
        // Interceptors run in the order added, so the logger sees each request before
        // headerInterceptor adds its headers. Connecting times out after 3 seconds, and reading or
        // writing after 10.
        OkHttpClient.Builder()
            .cache(null)
            .dispatcher(Dispatcher(ThreadUtil.getCachedExecutor()))
            .addInterceptor(mLoggerInterceptor)
            .addInterceptor(headerInterceptor)
            .addInterceptor(StopServerInterceptor())
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * 日志拦截器，输出全部日志
     */
    val mLoggerInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            ZLogger.i("OKHTTP", message)
        }
    })
        .also {
            // BODY level logs the headers and full bodies of every request and response. The
            // X-Auth-Value header is masked in those log lines.
            it.level = HttpLoggingInterceptor.Level.BODY
            it.redactHeader("X-Auth-Value")
        }

    /**
     * 客户端header头拦截器，包含默认token，user-agent（固定字符串：android）和（多语言字段）X-Lang-Id
     */
    var headerInterceptor: Interceptor = Interceptor {

        val token = AccountApiUtils.getServer()?.getSSOToken(BaseApp.instance)
        // Prints the token only when it is null or empty; a real token appears as ***.
        ZLogger.i("OKHTTP", "token--->${if (token.isNullOrEmpty()) token else "***"}")
        val originRequest = it.request()
        val requestBuilder = originRequest.newBuilder()
        // X-Emp-No is added only when a user id exists, but X-Tenant-Id is always sent, empty if
        // no tenant is known.
        AccountApiUtils.getServer()?.getCurrentUserId()?.let { it1 ->
            requestBuilder.addHeader("X-Emp-No", it1)
        }
        val tenantId = AccountApiUtils.getServer()?.getTenantId() ?: ""
        requestBuilder.addHeader("X-Tenant-Id", tenantId)
        requestBuilder.addHeader("user-agent", "android")


        // Any non-English setting falls back to Chinese, so X-Lang-Id is always "en" or "zh".
        val language =
            if (Languages.isEnglish()) Locale.ENGLISH.language else Locale.CHINESE.language
        println("okhttp-language($language)")
        requestBuilder.addHeader("X-Lang-Id", language)
        // Sent even without a login, as an empty value.
        requestBuilder.addHeader("X-Auth-Value", token ?: "")
        requestBuilder.addHeader("Client", "android")

        // proceed sends the rebuilt request down the chain, and its response is returned
        // unchanged.
        val proceed = it.proceed(requestBuilder.build())
        ZLogger.i("OKHTTP", "response--->$proceed")
        return@Interceptor proceed
    }

    /**
     * 上传日志使用的header头拦截器，X-Emp-No取自当前账号
     */
    var uploadLogheaderInterceptor: Interceptor = Interceptor {

        val token = AccountApiUtils.getServer()?.getSSOToken(BaseApp.instance)
        ZLogger.i("OKHTTP", "token--->${if (token.isNullOrEmpty()) token else "***"}")
        val originRequest = it.request()
        val requestBuilder = originRequest.newBuilder()
        // Unlike headerInterceptor, this takes the employee number from the current account's
        // userId.
        AccountApiUtils.getServer()?.getCurrentAccount()?.userId?.let { it1 ->
            requestBuilder.addHeader("X-Emp-No", it1)
        }
        val tenantId = AccountApiUtils.getServer()?.getTenantId() ?: ""
        requestBuilder.addHeader("X-Tenant-Id", tenantId)
        requestBuilder.addHeader("user-agent", "android")


        val language =
            if (Languages.isEnglish()) Locale.ENGLISH.language else Locale.CHINESE.language
        println("okhttp-language($language)")
        requestBuilder.addHeader("X-Lang-Id", language)
        requestBuilder.addHeader("X-Auth-Value", token ?: "")
        requestBuilder.addHeader("Client", "android")

        val proceed = it.proceed(requestBuilder.build())
        ZLogger.i("OKHTTP", "response--->$proceed")
        return@Interceptor proceed
    }

}
