/*
 * Captures uncaught exceptions, turns each one into a JSON error record with system, user,
 * session, device and app-version fields, and saves it to a local file before ending the process.
 * init must run before any crash, because it sets the context and remembers the handler that was
 * the default before. uncaughtException does its work on a new thread, which fills errorMsg before
 * buildErrorJson reads it. getInstance gives out one shared instance, created on first use.
 */
package cn.com.talletia.android.track.handler

import android.content.Context
import android.os.Looper
import cn.com.talletia.android.track.extensions.isNotEmpty
import cn.com.talletia.android.track.util.CommonUtil
import cn.com.talletia.android.track.util.DeviceInfoUtil
import cn.com.talletia.framework.data.logger.ZLogger
import java.io.PrintWriter
import java.io.StringWriter
import org.json.JSONException
import org.json.JSONObject

/**
 * crash capture
 */
class CrashHandler : Thread.UncaughtExceptionHandler, CrashHandlerInterface {

    private lateinit var mContext: Context

    /**
     * Stays null until a crash produces a non-empty trace; buildErrorJson puts whatever it holds
     * into error_msg.
     */
    private var errorMsg: Any? = null

    private lateinit var mDefaultHandler: Thread.UncaughtExceptionHandler

    /**
     * Gives the whole printed trace as one string, including any cause chain.
     */
    fun stackTraceToString(throwable: Throwable): String {
        val errorInfo: String
        val write = StringWriter()
        val printWriter = PrintWriter(write)
        throwable.printStackTrace(printWriter)
        printWriter.close()
        errorInfo = write.toString()
        return errorInfo
    }

    /**
     * Reads mContext, so init must have run first; on a JSONException it logs the error and still
     * returns the partly filled object.
     */
    fun buildErrorJson(context: Context): JSONObject {
        val errorJson = JSONObject()
        try {
            errorJson.put("event_type", "error")
            errorJson.put("system_code", CommonUtil.getSystemCode(mContext))
            errorJson.put("error_type", "crash")
            errorJson.put("user_id", CommonUtil.getUserIDFromSSO(mContext))
            errorJson.put("current_time", DeviceInfoUtil.getDeviceCurrentTime())
            errorJson.put("session_id", CommonUtil.getSessionId(mContext))
            // get exception record
            errorJson.put("error_msg", errorMsg)
            errorJson.put("device_type", DeviceInfoUtil.getDeviceType())
            // 自定义json
            val customJson = JSONObject()
            customJson.put("error_type", "crash")
            customJson.put("app_version", DeviceInfoUtil.getDeviceAppVersion(mContext))
            errorJson.put("custom_data", customJson)

        } catch (e: JSONException) {
            ZLogger.e("Track-Agent", e.localizedMessage, e)
        }

        return errorJson
    }

    /**
     * Call this before a crash can happen, so that the context and the earlier default handler are
     * stored.
     */
    fun init(context: Context) {
        mContext = context
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // log the stack trace
        ZLogger.e("AndroidRuntime", stackTraceToString(throwable), null)

        // Reporting happens on a new thread, so the crashing thread returns as soon as this thread
        // is started.
        var launcherThread: Thread = object : Thread() {

            override fun run() {
                super.run()
                Looper.prepare()
                val errorInfo = stackTraceToString(throwable)
                // build the error message: first lines of the trace, then the full trace
                if (errorInfo.isNotEmpty()) {
                    // Splitting on newline-tab separates the exception line from each frame; "E:
                    // m\n\tat A\n\tat B\n\tat C" gives four parts, and only the first three are
                    // kept.
                    val compStr = errorInfo.split("\n\t").toTypedArray()
                    var result: String
                    if (compStr.size > 2) {
                        result = compStr[0] + "\n\t" + compStr[1] + "\n\t" + compStr[2]
                    } else if (compStr.size > 1) {
                        result = compStr[0] + "\n\t" + compStr[1]
                    } else {
                        result = compStr[0]
                    }

                    // limit the message length to 255
                    if (result.length > 255) {
                        result = result.substring(0, 255)
                        result += "\n\t"
                    } else {
                        result += "\n\t"
                    }
                    // The head is followed by the full trace, so the first lines of the trace
                    // appear twice.
                    errorMsg = result + errorInfo
                }
                // package json for crash
                val errorDataJson = buildErrorJson(mContext)

                ZLogger.i("Track-Agent", errorInfo)

                // save detail info to local file
                CommonUtil.saveInfoToFile("errordata.txt", errorDataJson, mContext)

                // pass on to the previous handler, then exit
                if (mDefaultHandler is CrashHandlerInterface) {
                    mDefaultHandler.uncaughtException(thread, throwable)
                }
                android.os.Process.killProcess(android.os.Process.myPid())
                Looper.loop()
            }
        }
        launcherThread.start()
    }

    companion object {

        private var instance: CrashHandler? = null

        /**
         * Creates the handler on the first call and returns that same one on every later call.
         */
        fun getInstance(): CrashHandler? {
            if (instance != null) {
                return instance
            } else {
                instance = CrashHandler()
                return instance
            }
        }
    }

}
