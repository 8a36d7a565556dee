/*
 * Retrofit interface with two suspending GET calls on paths relative to the client's base URL. One
 * sends app id and secret for a WXToken, and the other sends an access token and type for a
 * WXTicket.
 */
package cn.com.talletia.wxapi.api

import cn.com.talletia.wxapi.constants.WXConstants.WX_TICKET
import cn.com.talletia.wxapi.constants.WXConstants.WX_TOKEN
import cn.com.talletia.wxapi.model.WXTicket
import cn.com.talletia.wxapi.model.WXToken

import retrofit2.http.GET
import retrofit2.http.Query

interface WXAPI {

    @GET(WX_TOKEN)
    suspend fun getToken(
        @Query("grant_type") grant_type: String,
        @Query("appid") appId: String,
        @Query("secret") secret: String
    ): WXToken

    @GET(WX_TICKET)
    suspend fun getTicket(
        @Query("access_token") access_token: String,
        @Query("type") type: String
    ): WXTicket

}
