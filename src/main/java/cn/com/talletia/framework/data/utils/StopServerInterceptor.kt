package cn.com.talletia.framework.data.utils

import cn.com.talletia.framework.data.logger.ZLogger
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

/**
 * Notes in the log when a server answers that it is stopped (503, Service Unavailable); the
 * response itself goes on to the caller unchanged.
 */
class StopServerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.code == HttpURLConnection.HTTP_UNAVAILABLE) {
            ZLogger.w("StopServer", "server stopped: ${chain.request().url.host}")
        }
        return response
    }
}
