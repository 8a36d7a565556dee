/*
 * Posts the track records saved on disk, one request per record kind, in the order of the uploads
 * list. For each kind the file is read, split into JSON records and deleted before its post goes
 * out. If the post fails, its records are appended back through CommonUtil.saveInfoToFile, so a
 * later run posts them again. The lazy companion instance is the only place the private
 * constructor is called.
 */
package cn.com.talletia.android.track.thread

import android.content.Context
import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.track.manager.BaseManager
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.framework.data.logger.ZLogger
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the records saved offline (one file per kind) as {"data":[...]}; a file is emptied
 * when its records are taken, and they are saved back if the post fails.
 */
class UploadHistoryLog private constructor() : BaseManager() {

    /**
     * Pairs each record file with the trackApi call that posts it, so a new kind needs only a new
     * pair here.
     */
    private val uploads: List<Pair<String, (RequestBody) -> Single<ResponseBody>>> = listOf(
            TrackConstants.SAVE_FILE_EVENT to { body -> trackApi.submitEventTrackMessage(body) },
            TrackConstants.SAVE_FILE_REQUEST to { body -> trackApi.submitRequestTrackMessage(body) },
            TrackConstants.SAVE_FILE_LOGIN to { body -> trackApi.submitLoginTrackMessage(body) },
            TrackConstants.SAVE_FILE_PAGE to { body -> trackApi.submitViewTrackMessage(body) },
            TrackConstants.SAVE_FILE_ERROR to { body -> trackApi.submitErrorTrackMessage(body) })

    /**
     * Keeps two calls from reading the same file before either one deletes it.
     */
    @Synchronized
    fun startPostHistotyLog(context: Context) {
        for ((fileName, submit) in uploads) {
            val file = CommonUtil.trackFile(context, fileName)
            if (!file.exists()) continue
            // A text of "{a}<sep>{b}<sep>" splits into "{a}", "{b}" and a blank tail, which is
            // filtered out; any piece that does not parse as a JSON object is dropped.
            val records = file.readText().split(TrackConstants.fileSep).filter { it.isNotBlank() }
                    .mapNotNull { try { JSONObject(it) } catch (e: JSONException) { null } }
            file.delete()
            // An empty or unparsable file has already been deleted at this point and sends no
            // request.
            if (records.isEmpty()) continue
            val body = JSONObject().put("data", JSONArray(records)).toString().toRequestBody(TrackConstants.CONTENT_TYPE.toMediaType())
            perform(submit(body),
                    onSuccess = { ZLogger.i(TrackConstants.LOG_TAG, "history $fileName posted: ${records.size}") },
                    onError = {
                        ZLogger.e(TrackConstants.LOG_TAG, "history $fileName fail...", it)
                        records.forEach { record -> CommonUtil.saveInfoToFile(fileName, record, context) }
                    })
        }
    }

    companion object {
        val instance: UploadHistoryLog? by lazy { UploadHistoryLog() }
    }
}
