/*
 * Measures how long a page was shown and reports it. pageBeginTime is the one shared start mark:
 * it is reset on each resume and read when the record is built, so a pause must follow its own
 * resume to get the right span. onPause and onWebPage differ only in page_type and in whether a
 * system code can be passed. postViewData chooses between sending now and saving to the page file,
 * and falls back to the file when a send fails.
 */
package cn.com.talletia.android.track.manager

import android.content.Context
import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.android.track.util.DeviceInfoUtil
import cn.com.talletia.framework.data.logger.ZLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Page views: a resume starts the page's time, a pause (or a web page report) sends one "view"
 * record covering it, at once under POST_NOW with the network up, else into pagedata.txt.
 */
class ViewTrackManager(private val mContext: Context) : BaseManager() {
    /**
     * Starts at construction, so a pause with no resume before it counts from when this manager
     * was made.
     */
    private var pageBeginTime = System.currentTimeMillis()

    fun onResume(context: Context) {
        pageBeginTime = System.currentTimeMillis()
    }

    /**
     * Fragments share the same single start mark as activities.
     */
    fun onFragmentResume(context: Context) {
        onResume(context)
    }

    fun onPause(context: Context, pagePath: String, activityName: String, customJsonData: String?, systemCode: String? = null) {
        postViewData(context, buildViewJson(context, pagePath, activityName, "native", customJsonData, systemCode))
    }

    fun onWebPage(context: Context, pagePath: String, activityName: String, customData: String?) {
        postViewData(context, buildViewJson(context, pagePath, activityName, "web", customData, null))
    }

    private fun buildViewJson(context: Context, pagePath: String, activityName: String, pageType: String,
                              customData: String?, systemCode: String?): JSONObject {
        val viewJson = JSONObject()
        try {
            viewJson.put("event_type", TrackConstants.EVENT_TYPE_VIEW)
            // A null or empty systemCode falls back to the app's own code from CommonUtil.
            viewJson.put("system_code", if (systemCode.isNullOrEmpty()) CommonUtil.getSystemCode(context) else systemCode)
            viewJson.put("user_id", CommonUtil.getUserIDFromSSO(context))
            viewJson.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            viewJson.put("session_id", CommonUtil.getSessionId(context))
            viewJson.put("page_path", pagePath)
            viewJson.put("activity_name", activityName)
            viewJson.put("page_type", pageType)
            viewJson.put("page_begin_time", pageBeginTime)
            viewJson.put("page_end_time", System.currentTimeMillis())
            viewJson.put("device_type", DeviceInfoUtil.getDeviceType())
            // custom_data must be a JSON object string. Text that does not parse throws
            // JSONException, and the record keeps every field put before it but has no
            // custom_data.
            if (!customData.isNullOrEmpty()) {
                viewJson.put("custom_data", JSONObject(customData))
            }
        } catch (e: Exception) {
            // The failure is only logged; the partly filled object is still returned, then sent or
            // saved.
            ZLogger.e(TrackConstants.LOG_TAG, e.toString(), e)
        }
        return viewJson
    }

    private fun postViewData(context: Context, viewJson: JSONObject) {
        // Both conditions must hold; any other policy, or no network, writes straight to the file.
        if (CommonUtil.getReportPolicyMode(context) == TrackAgent.SendPolicy.POST_NOW && CommonUtil.isNetworkAvailable(context)) {
            // The single record is wrapped in a one-element data array.
            val body = JSONObject().put("data", JSONArray().put(viewJson)).toString().toRequestBody("application/json".toMediaType())
            perform(trackApi.submitViewTrackMessage(body),
                    onSuccess = { ZLogger.w(TrackConstants.LOG_TAG, "view post success...${it.string()}") },
                    onError = {
                        ZLogger.e(TrackConstants.LOG_TAG, "view post fail...", it)
                        CommonUtil.saveInfoToFile(TrackConstants.SAVE_FILE_PAGE, viewJson, mContext)
                    })
        } else {
            CommonUtil.saveInfoToFile(TrackConstants.SAVE_FILE_PAGE, viewJson, mContext)
        }
    }
}
