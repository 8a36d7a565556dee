package cn.com.talletia.appupdate.api

import cn.com.talletia.appupdate.data.AppVersionInfoRequest
import cn.com.talletia.appupdate.data.AppVersionInfoResponse
import cn.com.talletia.appupdate.data.AppVersionRequest
import cn.com.talletia.appupdate.data.AppVersionResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

/**
 *  app版本信息接口
 */
interface AppVersionApi {

    /**
     * 版本更新
     */
    @POST("portal-open-appmc/app/client/app/os")
    fun checkNewVersion(@Body request: AppVersionRequest) : Single<AppVersionResponse>

    /**
     * 获取RN小应用版本信息
     */
    @POST("app/client/version/info")
    fun getRNVersionInfo(@Body request: AppVersionInfoRequest) : Single<AppVersionInfoResponse>

}
