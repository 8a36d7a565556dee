/*
 * Provides one process-wide OkHttpClient, built lazily on first access and shared by every
 * BaseManager's Retrofit instance. It runs calls on a cached executor, logs traffic through
 * ZLogger, uses 10-second connect, read and write timeouts, and retries failed connections.
 */
@file:JvmName("BaseManagerKt")

package cn.com.talletia.android.track.manager

import cn.com.talletia.framework.data.logger.ZLogger
import cn.com.talletia.framework.data.utils.ThreadUtil
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

val httpClient by lazy {
    OkHttpClient.Builder()
            .cache(null)
            .dispatcher(
                    Dispatcher(
                            ThreadUtil.getCachedExecutor()
                    )
            )
            .addInterceptor(
                    HttpLoggingInterceptor(object:HttpLoggingInterceptor.Logger{
                        override fun log(message: String) {
                            ZLogger.i("OKHTTP-TrackManager", message)
                        }
                    })
                            .apply { level = HttpLoggingInterceptor.Level.BODY }
            )
            .connectTimeout(BaseManager.DEFAULT_CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(BaseManager.DEFAULT_READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(BaseManager.DEFAULT_WRITE_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
}
