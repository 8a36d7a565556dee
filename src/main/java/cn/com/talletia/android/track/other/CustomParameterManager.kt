/*
 * Pulls all custom parameters for this system in one request. Each top-level key of the answer is
 * copied into MmkvUtils storage under its own name as a string. Keys absent from the answer keep
 * any value stored before, so nothing is deleted.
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
 * Fetches this system's custom parameters from mobile/getAllparameters and stores each one, so
 * that TrackAgent.getConfigParameter(key) reads it.
 */
class CustomParameterManager(private val mContext: Context) : BaseManager() {

    fun getParameters() {
        val query = JSONObject()
        query.put("system_code", CommonUtil.getSystemCode(mContext))
        query.put("app_key", MmkvUtils.getString("app_key"))
        // optString turns numbers and nested objects into text, so 5 is stored as "5". A key
        // stored here shares its name space with app_key and the policy keys, and overwrites any
        // of them it matches.
        perform(trackApi.submitParameterTrackMessage(query.toString().toRequestBody(TrackConstants.CONTENT_TYPE.toMediaType())),
                onSuccess = { body ->
                    val parameters = JSONObject(body.string())
                    parameters.keys().forEach { MmkvUtils.put(it, parameters.optString(it)) }
                    ZLogger.i(TrackConstants.LOG_TAG, "custom parameters updated: ${parameters.length()}")
                },
                onError = { ZLogger.e(TrackConstants.LOG_TAG, "custom parameters fail...", it) })
    }
}
