/*
 * Builds Retrofit service proxies for a reified interface type. They come either from a new
 * Retrofit that uses Gson and RxJava2 factories by default or from an existing instance.
 */
package cn.com.talletia.framework.data.extension

import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 简单封装：
 *
 */
inline fun <reified T> createRetrofitApi(baseUrl:String,
                                         converterFactory: Converter.Factory = GsonConverterFactory.create(),
                                         callAdapterFactory: CallAdapter.Factory = RxJava2CallAdapterFactory.create(),
                                         okHttpInitializer:()->OkHttpClient):T{

    return Retrofit.Builder().run {
        // Retrofit rejects a base URL whose path does not end in a slash, so that error surfaces
        // here.
        baseUrl(baseUrl)
        addConverterFactory(converterFactory)
        addCallAdapterFactory(callAdapterFactory)
        // The initializer runs on every call; sharing one client needs it to return the same
        // instance.
        client(okHttpInitializer())
        build()
    }.create(T::class.java)
}


inline fun <reified T> Retrofit.createApi():T{
    return this.create(T::class.java)
}
