package cn.com.talletia.framework.data.utils

import retrofit2.Retrofit

/**
 * One Retrofit per base URL: the first call for a URL builds it, later calls reuse it.
 */
object RetrofitCache {
    private val cache = HashMap<String, Retrofit>()

    @Synchronized
    fun getRetrofit(baseUrl: String, create: () -> Retrofit): Retrofit = cache.getOrPut(baseUrl, create)
}
