/*
 * Shared base for the tracking managers. It holds the base URL and lazily builds one TrackApi per
 * instance on the process-wide httpClient. Its perform methods subscribe on the IO pool, deliver
 * on the main thread and keep each subscription in a CompositeDisposable, so dispose can cancel
 * pending ones. baseUrl must be set to a valid URL before trackApi is first read, because Retrofit
 * reads it once at that point and rejects an empty or malformed value.
 */
package cn.com.talletia.android.track.manager

import cn.com.talletia.android.track.http.service.TrackApi
import cn.com.talletia.framework.data.logger.ZLogger
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Suppress("UNUSED","MemberVisibilityCanBePrivate")
open class BaseManager {
    companion object {
        /**
         * Limit for the Completable overload of perform, in milliseconds: 10*1000 = 10 seconds.
         * The Single overload adds no such limit and relies only on the OkHttp timeouts.
         */
        const val TIME_OUT = 10*1000L
        //连接超时时长
        const val DEFAULT_CONNECT_TIMEOUT = 10L
        //读数据超时时长
        const val DEFAULT_READ_TIMEOUT = 10L
        //写数据超时时长
        const val DEFAULT_WRITE_TIMEOUT = 10L

        var baseUrl: String = ""
    }

    init {
        // Runs at construction, so a manager created before baseUrl is assigned logs the old
        // value.
        logBaseUrl()
    }

    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    private fun logBaseUrl() {
        ZLogger.w(javaClass.simpleName,"---【打包的渠道对应的埋点接口地址是：】---${baseUrl.substringAfter("//").substringBefore(".")}")
    }

    /**
     * Built once per manager instance on first use. The URL is logged again because baseUrl may
     * have changed since the constructor logged it.
     */
    internal val trackApi: TrackApi by lazy {
        logBaseUrl()
        Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(httpClient)
                .build()
                .create(TrackApi::class.java)
    }

    fun dispose() {
        if (!compositeDisposable.isDisposed) {
            // clear cancels the held subscriptions but leaves the container usable, so perform can
            // still be called afterwards.
            compositeDisposable.clear()
        }
    }

    /**
     * The request runs on the IO pool and callbacks run on the main thread, so onSuccess and
     * onError may touch the UI.
     */
    fun <T> perform(single: Single<T>, onSuccess: Consumer<T>, onError: Consumer<Throwable>) {
        compositeDisposable.add(
                single
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onSuccess, onError)
        )
    }
    /**
     * Works like the Single overload but adds the TIME_OUT limit. If the Completable does not
     * finish within 10 seconds, onError receives a TimeoutException.
     */
    fun perform(completable: Completable, onResult: Action, onError: Consumer<Throwable>) {
        compositeDisposable.add(
                completable
                        .subscribeOn(Schedulers.io())
                        .timeout(TIME_OUT,TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(onResult, onError)
        )
    }

}
