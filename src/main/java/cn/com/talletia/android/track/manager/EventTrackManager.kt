/*
 * Reports one custom event, described by the constructor values, to the tracking server or to a
 * local file. A builder combines those values with the system code, SSO user ID, session ID,
 * device time and device type taken from CommonUtil and DeviceInfoUtil, producing one event
 * object. A post method wraps that object as {"data": [event]} and either sends it through perform
 * and trackApi from BaseManager or writes the bare event object to eventdata.txt. The overload
 * that takes a system code differs only in letting the caller replace the stored system code.
 */
package cn.com.talletia.android.track.manager

import android.content.Context
import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.android.track.util.DeviceInfoUtil
import cn.com.talletia.framework.data.logger.ZLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each instance carries one event. The begin and end times are written exactly as given, while
 * current_time is read from the device each time a builder runs.
 */
class EventTrackManager(
        private val mContext: Context
        , private val mEventId: String
        , private val mEventPath: String
        , private val mEventTag: String
        , private val mEventAction: String
        , private val mEventBeginTime: Long
        , private val mEventEndTime: Long
        , private val mCustomData: String? = ""
) : BaseManager() {
    /**
     * 构建event_JSON信息
     */
    private fun buildEventJson(): JSONObject {
        //零、创建event包体
        val eventJson = JSONObject()
        // All puts share one try, so a failure stops at the failing key and the partly filled
        // object is still returned, then posted or saved. For example, custom data of "abc" makes
        // JSONObject throw; the exception is logged and the event goes out with every key except
        // custom_data.
        try {
            //一、处理Event事件本身参数信息
            eventJson.put("event_type", "custom")
            eventJson.put("event_path", mEventPath)
            eventJson.put("system_code",CommonUtil.getSystemCode(mContext))
            eventJson.put("user_id", CommonUtil.getUserIDFromSSO(mContext))
            eventJson.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            eventJson.put("session_id", CommonUtil.getSessionId(mContext))
            eventJson.put("event_id", mEventId)
            // event_trans_id and event_response_time are put as empty strings, so the keys are
            // present but carry no value.
            eventJson.put("event_trans_id", "")
            eventJson.put("event_tag", mEventTag)
            eventJson.put("event_action", mEventAction)
            eventJson.put("event_response_time", "")
            eventJson.put("event_begin_time", mEventBeginTime)
            eventJson.put("event_end_time", mEventEndTime)
            eventJson.put("device_type", DeviceInfoUtil.getDeviceType())
            //用户个性化事件参数
            if (mCustomData != null && mCustomData != "") {
                eventJson.put("custom_data",  JSONObject(mCustomData))
            }
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.toString(), e)
            e.printStackTrace()
        }

        return eventJson
    }

    /**
     * 构建event_JSON信息
     */
    fun buildEventJsonWithCode(systemCode: String?): JSONObject {
        //零、创建event包体
        val eventJson = JSONObject()
        try {
            //一、处理Event事件本身参数信息
            eventJson.put("event_type", "custom")
            eventJson.put("event_path", mEventPath)
            // A null or empty argument falls back to the stored system code, so
            // postEventDataToServer(null) writes the same system_code as the no-argument overload.
            // A value such as "abc" is written as is.
            eventJson.put("system_code",
                    if (systemCode == null || systemCode == "") CommonUtil.getSystemCode(mContext) else systemCode)
            eventJson.put("user_id", CommonUtil.getUserIDFromSSO(mContext))
            eventJson.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            eventJson.put("session_id", CommonUtil.getSessionId(mContext))
            eventJson.put("event_id", mEventId)
            eventJson.put("event_trans_id", "")
            eventJson.put("event_tag", mEventTag)
            eventJson.put("event_action", mEventAction)
            eventJson.put("event_response_time", "")
            eventJson.put("event_begin_time", mEventBeginTime)
            eventJson.put("event_end_time", mEventEndTime)
            eventJson.put("device_type", DeviceInfoUtil.getDeviceType())
            //用户个性化事件参数
            if (mCustomData != null && mCustomData != "") {
                // Invalid custom data is handled the same way as in buildEventJson: the exception
                // is caught below and the event is returned without custom_data.
                eventJson.put("custom_data",  JSONObject(mCustomData))
            }
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.toString(), e)
            e.printStackTrace()
        }

        return eventJson
    }



    /**
     * 上报event事件数据
     */
    fun postEventDataToServer() {
        val eventJsonObject: JSONObject
        try {
            eventJsonObject = buildEventJson()
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.toString(), e)
            return
        }

        //二、生成send data格式的event数据
        val postData = JSONObject()
        try {
            // The single event is wrapped in a one-element array under "data". If this put fails,
            // the error is only logged and postData stays empty.
            postData.put("data", JSONArray().put(eventJsonObject))
        } catch (e: JSONException) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
        }

        //三、传递event数据给后台服务器，否则保存到本地文件
        if (CommonUtil.getReportPolicyMode(mContext) == TrackAgent.SendPolicy.POST_NOW && CommonUtil.isNetworkAvailable(mContext)) {
            val requestBody = postData.toString().toRequestBody("application/json".toMediaType())
            sendEventData(requestBody, eventJsonObject)
        } else {
            // This branch runs when the policy is not POST_NOW or the network is unavailable. What
            // is saved is the bare event object, not the {"data": [...]} wrapper.
            ZLogger.i("Track-Agent", "event postEventDataToServer NetWork is disavailable...")
            CommonUtil.saveInfoToFile("eventdata.txt", eventJsonObject, mContext)
        }
    }

    /**
     * 上报event事件数据
     */
    fun postEventDataToServer(systemCode: String?) {
        val eventJsonObject: JSONObject
        try {
            eventJsonObject = buildEventJsonWithCode(systemCode)
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.toString(), e)
            return
        }

        //二、生成send data格式的event数据
        val postData = JSONObject()
        try {
            postData.put("data", JSONArray().put(eventJsonObject))
        } catch (e: JSONException) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
        }
        //三、传递event数据给后台服务器，否则保存到本地文件
        if (CommonUtil.getReportPolicyMode(mContext) == TrackAgent.SendPolicy.POST_NOW && CommonUtil.isNetworkAvailable(mContext)) {
            val requestBody = postData.toString().toRequestBody("application/json".toMediaType())
            sendEventData(requestBody, eventJsonObject)
        } else {
            ZLogger.i("Track-Agent", "event postEventDataToServer NetWork is disavailable...")
            CommonUtil.saveInfoToFile("eventdata.txt", eventJsonObject, mContext)
        }
    }
    /**
     * Hands the request to BaseManager's perform. On failure, the same bare event is saved to
     * eventdata.txt, as in the offline branch; on success, only the response body is logged.
     */
    private fun sendEventData(requestBody: RequestBody, eventJsonObject: JSONObject) {
        perform(trackApi.submitEventTrackMessage(requestBody),
                onSuccess = {
                    ZLogger.w("Track-Agent", "event postEventDataToServer success...${it.string()}")
                },
                onError = {
                    ZLogger.w("Track-Agent","event postEventDataToServer fail..." + it.localizedMessage)
                    CommonUtil.saveInfoToFile("eventdata.txt", eventJsonObject, mContext)
                })
    }
}
