/*
 * Reports one server request as an event of type req_server, carrying its name, URL and begin and
 * end times, to the tracking server or to requestdata.txt. buildRequestJson combines the
 * constructor values with the system code, user ID, session ID, device time and device type.
 * postRequestDataToServer wraps the result as {"data": [request]} and calls perform with
 * BaseManager's trackApi when the policy is POST_NOW and the network is up. Otherwise, or when the
 * send fails, it saves the bare object.
 */
package cn.com.talletia.android.track.manager

import android.content.Context
import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.android.track.util.DeviceInfoUtil
import cn.com.talletia.framework.data.logger.ZLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestTrackManager(private val mContext: Context
                          , private val mEventId: String
                          , private val mServerName: String
                          , private val mServerBeginTime: Long
                          , private val mServerEndTime: Long
                          , private val mServerUrl: String
                          , private val mCustomData: String? = ""): BaseManager() {
    /**
     * 创建request_JSON信息
     */
    private fun buildRequestJson(): JSONObject {
        //零、创建request包体
        val requestJson = JSONObject()
        // One try covers every put, so invalid custom data such as "abc" is logged and the object
        // is returned with all keys except custom_data.
        try {
            requestJson.put("event_type", "req_server")
            requestJson.put("system_code",CommonUtil.getSystemCode(mContext))
            requestJson.put("user_id", CommonUtil.getUserIDFromSSO(mContext))
            requestJson.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            requestJson.put("session_id", CommonUtil.getSessionId(mContext))
            requestJson.put("event_id", mEventId)
            requestJson.put("server_name", mServerName)
            // server_response_time, server_data_size and server_callback_time are put as empty
            // strings. Only the begin and end times given to the constructor carry timing.
            requestJson.put("server_response_time", "")
            requestJson.put("server_begin_time", mServerBeginTime)
            requestJson.put("server_end_time", mServerEndTime)
            requestJson.put("server_data_size","" )
            requestJson.put("server_callback_time", "")
            requestJson.put("server_url", mServerUrl)
            requestJson.put("device_type", DeviceInfoUtil.getDeviceType())
            //用户个性化事件参数

            if (mCustomData != null && mCustomData != "") {
                requestJson.put("custom_data",  JSONObject(mCustomData))
            }
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.toString(), e);
        }

        return requestJson
    }

    /**
     * 上报Request数据
     */
    fun postRequestDataToServer() {
        val requestJsonObject: JSONObject
        try {
            requestJsonObject = buildRequestJson()
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.toString(), e)
            return
        }

        //二、生成send data格式的request数据
        val postData = JSONObject()
        try {
            // If wrapping fails, the error is only logged and postData stays empty.
            postData.put("data", JSONArray().put(requestJsonObject))
        } catch (e: JSONException) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
        }

        //三、传递request数据给后台服务器，否则保存到本地文件
        if (CommonUtil.getReportPolicyMode(mContext) == TrackAgent.SendPolicy.POST_NOW && CommonUtil.isNetworkAvailable(mContext)) {
            val requestBody = postData.toString().toRequestBody("application/json".toMediaType())
            // A failed send saves the bare request object to the same file as the offline branch.
            // A successful send only logs the response body.
            perform(trackApi.submitRequestTrackMessage(requestBody),
                    onSuccess = {
                        ZLogger.w("Track-Agent","request postRequestDataToServer success...${it.string()}")
                    },
                    onError = {
                        ZLogger.e("Track-Agent","request postRequestDataToServer fail...", it)
                        CommonUtil.saveInfoToFile("requestdata.txt", requestJsonObject, mContext)

                    })

        } else {
            ZLogger.w("Track-Agent","request postRequestDataToServer NetWork is disavailable...")
            CommonUtil.saveInfoToFile("requestdata.txt", requestJsonObject, mContext)
        }
    }
}
