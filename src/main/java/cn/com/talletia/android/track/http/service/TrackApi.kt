/*
 * Declares the Retrofit service for the tracking backend. Each method posts a caller-built
 * RequestBody to one relative path and yields the raw ResponseBody as a single-shot Single, so
 * building and reading JSON is left to callers. Retrofit creates the implementation in
 * BaseManager.trackApi, so every path resolves against BaseManager.baseUrl.
 */
package cn.com.talletia.android.track.http.service

import io.reactivex.Single
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

interface TrackApi {
    @POST("mobile/event")
    fun submitEventTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    @POST("mobile/error")
    fun submitErrorTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    @POST("mobile/page")
    fun submitViewTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    @POST("mobile/xhr")
    fun submitRequestTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    /**
     * These two answer a JSON object, which the caller reads from the ResponseBody.
     */
    @POST("mobile/getAllparameters")
    fun submitParameterTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    @POST("mobile/pushpolicyquery")
    fun submitConfigTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    @POST("mobile/login")
    fun submitLoginTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    /**
     * Unlike the other paths, this one does not sit under mobile/, yet it still resolves against
     * the same base URL.
     */
    @POST("tingyun/pinpoint")
    fun submitUITrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
    @POST("mobile/usinglog")
    fun submitLogTrackMessage(@Body requestBody: RequestBody): Single<ResponseBody>
}
