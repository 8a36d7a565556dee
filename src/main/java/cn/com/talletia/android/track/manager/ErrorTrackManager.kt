/*
 * Reports one error message to the tracking server. postErrorDataToServer builds a JSON record
 * with buildErrorData and wraps it as {"data":[record]}. When the report policy is POST_NOW and
 * the network is up, it posts that through BaseManager.perform. Otherwise, or when the post fails,
 * the single record is written to errordata.txt through CommonUtil. The companion callbacks run on
 * the main thread and use only the record and the manager passed to them.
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
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * description: 上传错误日志
 */
@Suppress("UNUSED")
class ErrorTrackManager(
        private val context: Context,
        private val errorMsg: String,
        private val customData: String? = ""
) : BaseManager() {
    /**
     * 上报错误日志到服务器
     */
    fun postErrorDataToServer() {
        var errorData: JSONObject? = null
        // buildErrorData catches its own failures and returns null instead of throwing, so a null
        // record continues down the path below. This catch returns early only for exceptions that
        // escape it.
        errorData = try {
            buildErrorData()
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
            return
        }
        val postData = JSONObject()
        try {
            // On a JSONException this is only logged, and postData may stay without a data key.
            postData.put("data", JSONArray().put(errorData))
        } catch (e: JSONException) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
        }
        // === compares enum identity. The record is posted only in POST_NOW mode with the network
        // available; in every other case it goes to the file.
        if (CommonUtil.getReportPolicyMode(context) === TrackAgent.SendPolicy.POST_NOW && CommonUtil.isNetworkAvailable(
                        context
                )
        ) {
            val body: RequestBody = postData.toString().toRequestBody(
                    "application/json".toMediaType()
            )

            // The error callback gets errorData, not the wrapped postData. A failed post therefore
            // saves the same single record that the offline branch saves.
            perform(trackApi.submitErrorTrackMessage(body),
                    { body1 -> onPostSuccess(body1) }, { e -> onPostError(errorData, this, e) })

        } else {
            ZLogger.e("Track-Agent", "error postErrorDataToServer NetWork is disavailable...")
            CommonUtil.saveInfoToFile("errordata.txt", errorData, context)
        }
    }

    /**
     * 构建每个错误日志单独的json格式数据
     */
    private fun buildErrorData(): JSONObject? {
        // Every record carries the same fixed keys. If any getter throws, the catch below returns
        // null rather than a partial record.
        val errorData = JSONObject()
        try {
            errorData.put("event_type", "error")
            errorData.put("system_code", CommonUtil.getSystemCode(context))
            errorData.put("user_id", CommonUtil.getUserIDFromSSO(context))
            errorData.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            errorData.put("session_id", CommonUtil.getSessionId(context))
            errorData.put("error_msg", errorMsg)
            errorData.put("device_type", DeviceInfoUtil.getDeviceType())
            // customData should be JSON object text. Otherwise the parse error is logged and an
            // empty object is used instead. Its error_type and app_version keys are overwritten.
            if (customData != null && customData != "") {
                val customDataJson = try {
                    JSONObject(customData)
                } catch (e: JSONException) {
                    ZLogger.e("Track-Agent", e.toString(), e)
                    JSONObject()
                }
                customDataJson.put("error_type", "error")
                customDataJson.put("app_version", DeviceInfoUtil.getDeviceAppVersion(context))
                errorData.put("custom_data", customDataJson)
            } else {
                // Without custom data, the record still carries a custom_data object holding only
                // error_type and app_version.
                val customDataJson = JSONObject()
                customDataJson.put("error_type", "error")
                customDataJson.put("app_version", DeviceInfoUtil.getDeviceAppVersion(context))
                errorData.put("custom_data", customDataJson)
            }
            return errorData
        } catch (e: Exception) {
            ZLogger.e("Track-Agent", e.toString(), e)
        }
        return null
    }

    companion object {
        /**
         * 服务器返回的成功信息
         */
        fun onPostSuccess(body: ResponseBody) {
            // body.string() reads the whole response, and it can be consumed only once.
            ZLogger.w("Track-Agent", "error postErrorDataToServer success..." + body.string())
        }

        /**
         * The manager is used only for its context, which is needed to save the unsent record to
         * errordata.txt.
         */
        fun onPostError(errorData: JSONObject?, trackManager: ErrorTrackManager, errorThrowable: Throwable) {
                ZLogger.e(
                        "Track-Agent",
                        "error postErrorDataToServer fail...",
                        errorThrowable
                )
                CommonUtil.saveInfoToFile("errordata.txt", errorData, trackManager.context)

        }
    }
}
