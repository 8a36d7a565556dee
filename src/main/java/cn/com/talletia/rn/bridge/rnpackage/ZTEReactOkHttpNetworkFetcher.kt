package cn.com.talletia.rn.bridge.rnpackage

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher
import okhttp3.OkHttpClient

/**
 * Fresco's network fetcher on the shared OkHttpClient, so images use its dispatcher and pool.
 */
class ZTEReactOkHttpNetworkFetcher(okHttpClient: OkHttpClient) : OkHttpNetworkFetcher(okHttpClient)
