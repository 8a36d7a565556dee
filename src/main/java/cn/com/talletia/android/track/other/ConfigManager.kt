/*
 * Fetches the report policy once per call. The query carries the system code and the stored
 * app_key. On success, each expected key present in the answer is copied into MmkvUtils storage,
 * and a key missing from the answer keeps its earlier value.
 */
package cn.com.talletia.android.track.other

import android.content.Context
import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.track.manager.BaseManager
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.framework.data.logger.ZLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Asks mobile/pushpolicyquery for this system's report policy and stores what it answers under
 * the keys the SDK reads: "DefaultReportPolicy" (0, 1, 2) and "interval_time" (ms).
 */
class ConfigManager(private val mContext: Context) : BaseManager() {

    fun updateOnlineConfig() {
        val query = JSONObject()
        query.put("system_code", CommonUtil.getSystemCode(mContext))
        query.put("app_key", MmkvUtils.getString("app_key"))
        // getLong and getInt also accept numeric strings, so "2" stores 2. A body that is not
        // JSON, or a value that is not numeric, throws inside onSuccess, after any keys already
        // stored.
        perform(trackApi.submitConfigTrackMessage(query.toString().toRequestBody(TrackConstants.CONTENT_TYPE.toMediaType())),
                onSuccess = { body ->
                    val config = JSONObject(body.string())
                    if (config.has("DefaultReportPolicy")) MmkvUtils.put("DefaultReportPolicy", config.getLong("DefaultReportPolicy"))
                    if (config.has("interval_time")) MmkvUtils.put("interval_time", config.getInt("interval_time"))
                    ZLogger.i(TrackConstants.LOG_TAG, "online config updated: $config")
                },
                onError = { ZLogger.e(TrackConstants.LOG_TAG, "online config fail...", it) })
    }
}
