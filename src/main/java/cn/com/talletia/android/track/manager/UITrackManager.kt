/*
 * Uploads one traced request's recorded phases. It looks them up in TrackHelper.tempTransferMaps,
 * by event id and then by trace id, wraps them as JSON under event_id and data, and posts them
 * through BaseManager.perform.
 */
package cn.com.talletia.android.track.manager

import android.content.Context
import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.track.track.TrackHelper
import cn.com.talletia.framework.data.logger.ZLogger
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the phases TrackHelper recorded for one traced request to tingyun/pinpoint; the trace is
 * dropped from TrackHelper once the server took it.
 */
class UITrackManager(private val mContext: Context, private val eventId: String, private val traceId: String?) : BaseManager() {

    fun postEventDataToServer() {
        // Without a trace id, or with nothing recorded for it, nothing is sent.
        val trace = traceId ?: return
        val transfers = TrackHelper.tempTransferMaps[eventId]?.get(trace) ?: return
        val postData = JsonObject()
        postData.addProperty("event_id", eventId)
        // Gson serializes the phases as they stand at send time.
        postData.add("data", Gson().toJsonTree(transfers))
        // Only a success clears the trace. On failure the phases stay in TrackHelper, so a later
        // call can send them again.
        perform(trackApi.submitUITrackMessage(postData.toString().toRequestBody("application/json".toMediaType())),
                onSuccess = {
                    ZLogger.w(TrackConstants.LOG_TAG, "ui postEventDataToServer success...${it.string()}")
                    TrackHelper.clear(eventId, trace)
                },
                onError = { ZLogger.e(TrackConstants.LOG_TAG, "ui postEventDataToServer fail...", it) })
    }
}
