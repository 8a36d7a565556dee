package cn.com.talletia.android.track.util

import android.content.Context
import android.net.ConnectivityManager
import cn.com.talletia.android.track.TrackAgent
import cn.com.talletia.android.track.constants.TrackConstants
import cn.com.talletia.android.util.MmkvUtils
import cn.com.talletia.framework.data.logger.ZLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * The track SDK's settings, stored by TrackAgent.init in MMKV, and its local record files, kept
 * under filesDir/.track/ with one record per TrackConstants.fileSep.
 */
object CommonUtil {
    private const val KEY_SESSION_ID = "session_id"
    private const val KEY_SESSION_TIME = "session_time"
    private const val KEY_USER_IDENTIFIER = "user_identifier"

    /** True for the text of a JSON object or array. */
    fun isJson(content: String?): Boolean {
        if (content.isNullOrBlank()) return false
        return try {
            if (content.trim().startsWith("[")) JSONArray(content) else JSONObject(content)
            true
        } catch (e: JSONException) {
            false
        }
    }

    fun trackFile(context: Context, fileName: String): File = File(context.filesDir, TrackConstants.TRACK_DIR + fileName)

    /** Appends the record to the file; a file past TrackConstants.defaultFileSize takes no more. */
    fun saveInfoToFile(fileName: String, info: JSONObject?, context: Context) {
        if (info == null) return
        val file = trackFile(context, fileName)
        file.parentFile?.mkdirs()
        if (file.length() >= TrackConstants.defaultFileSize) {
            ZLogger.w(TrackConstants.LOG_TAG, "$fileName is full, record dropped")
            return
        }
        file.appendText(info.toString() + TrackConstants.fileSep)
    }

    /** The user bound by TrackAgent.bindUserIdentifier, else the one given to init. */
    fun getUserIDFromSSO(context: Context?): String =
        MmkvUtils.getString(KEY_USER_IDENTIFIER).ifEmpty { MmkvUtils.getString("user_id") }

    fun setUserIdentifier(context: Context?, identifier: String) {
        MmkvUtils.put(KEY_USER_IDENTIFIER, identifier)
    }

    fun getSystemCode(context: Context?): String = MmkvUtils.getString("system_code")

    fun getAgentId(context: Context?): String = MmkvUtils.getString("agent_id")

    fun getApplicationName(context: Context?): String = MmkvUtils.getString("application_name")

    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }

    /** The policy saved by setDefaultReportPolicy (0, 1, 2), else TrackConstants.mReportPolicy. */
    fun getReportPolicyMode(context: Context?): TrackAgent.SendPolicy {
        val saved = MmkvUtils.getLong("DefaultReportPolicy", TrackConstants.mReportPolicy.ordinal.toLong())
        return TrackAgent.SendPolicy.values().getOrElse(saved.toInt()) { TrackConstants.mReportPolicy }
    }

    /** Reading the session counts as activity; a login (judgeSession) starts a new one. */
    fun getSessionId(context: Context?): String {
        val sessionId = MmkvUtils.getString(KEY_SESSION_ID)
        if (sessionId.isEmpty()) return generateSession(context)
        MmkvUtils.put(KEY_SESSION_TIME, System.currentTimeMillis())
        return sessionId
    }

    /** True with no session yet, or after SessionContinueMillis without activity. */
    fun isNewSession(context: Context?): Boolean {
        val continueMillis = MmkvUtils.getLong("SessionContinueMillis", TrackConstants.kContinueSessionMillis)
        return MmkvUtils.getString(KEY_SESSION_ID).isEmpty() ||
                System.currentTimeMillis() - MmkvUtils.getLong(KEY_SESSION_TIME) > continueMillis
    }

    fun generateSession(context: Context?): String {
        val sessionId = UUID.randomUUID().toString().replace("-", "")
        MmkvUtils.put(KEY_SESSION_ID, sessionId)
        MmkvUtils.put(KEY_SESSION_TIME, System.currentTimeMillis())
        return sessionId
    }
}
