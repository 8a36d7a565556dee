/*
 * Builds Retrofit clients that default to the Gson converter, the RxJava2 call adapter and the
 * shared client from DefaultOkHttpClient. Instances are fetched through RetrofitCache keyed by
 * base URL. The header name constants are shared request header keys.
 */
@file:JvmName("OkHttpsKt")

package cn.com.talletia.framework.data.utils

import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

const val DEFAULT_READ_TIMEOUT = 10L
const val DEFAULT_WRITE_TIMEOUT = 10L
const val DEFAULT_CONNECT_TIMEOUT = 3L

const val CLIENT = "Client"
const val AGENT = "user-agent"
const val X_TENANT_ID = "X-Tenant-Id"
const val X_EMP_NO = "X-Emp-No"
const val X_LANG_ID = "X-Lang-Id"
const val X_AUTH_VALUE = "X-Auth-Value"



/**
 * The reified T makes T::class.java available, so callers write
 * createDefaultRetrofitApi<MyApi>(url) without passing a class.
 */
inline fun <reified T> createDefaultRetrofitApi(
    baseUrl: String, converterFactory: Converter.Factory = GsonConverterFactory.create(),
    callAdapterFactory: CallAdapter.Factory = RxJava2CallAdapterFactory.create(),
    httpClient: OkHttpClient = DefaultOkHttpClient.httpClient.value): T {

    return getDefaultRetrofit(baseUrl, converterFactory, callAdapterFactory, httpClient).create(T::class.java)
}
/**
 * 获取默认的retrofit
 */
fun getDefaultRetrofit(baseUrl: String, converterFactory: Converter.Factory = GsonConverterFactory.create(),
                       callAdapterFactory: CallAdapter.Factory = RxJava2CallAdapterFactory.create(),
                       httpClient: OkHttpClient = DefaultOkHttpClient.httpClient.value): Retrofit {
//    =======多个相同baseUrl的retrofit只取一次============================================
    return RetrofitCache.getRetrofit(baseUrl) {
        Retrofit.Builder().apply {
            baseUrl(baseUrl)
            addConverterFactory(converterFactory)
            addCallAdapterFactory(callAdapterFactory)
            client(httpClient)
        }.build()
    }
}

/**
 * newBuilder copies the shared client's settings into a fresh builder, so changes made to it do
 * not alter DefaultOkHttpClient's client.
 */
fun getDefaultOkHttpBuilder(): OkHttpClient.Builder = DefaultOkHttpClient.httpClient.value.newBuilder()
