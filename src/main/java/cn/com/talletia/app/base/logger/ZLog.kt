package cn.com.talletia.app.base.logger

import cn.com.talletia.app.base.logger.model.LogFile
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.framework.data.logger.Printer
import cn.com.talletia.framework.data.logger.ZLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A module's logger: each line goes to the day's log file that LogFile collects and, when
 * [console] is set, to logcat as well.
 */
open class ZLog(val module: String, private val console: Boolean = true) : Printer {

    override fun d(tag: String?, msg: String?, tr: Throwable?) {
        write("D", tag, msg, tr)
        if (console) ZLogger.d(tag, msg, tr)
    }

    override fun i(tag: String?, msg: String?, tr: Throwable?) {
        write("I", tag, msg, tr)
        if (console) ZLogger.i(tag, msg, tr)
    }

    override fun w(tag: String?, msg: String?, tr: Throwable?) {
        write("W", tag, msg, tr)
        if (console) ZLogger.w(tag, msg, tr)
    }

    override fun e(tag: String?, msg: String?, tr: Throwable?) {
        write("E", tag, msg, tr)
        if (console) ZLogger.e(tag, msg, tr)
    }

    private fun write(level: String, tag: String?, msg: String?, tr: Throwable?) {
        val now = Date()
        val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
        val line = "$time $level/$module/${tag ?: module}: $msg" + (tr?.let { "\n" + android.util.Log.getStackTraceString(it) } ?: "") + "\n"
        synchronized(ZLog::class.java) {
            try {
                // Before the Application is created BaseApp.instance throws and nothing is written.
                val dir = File(LogFile.getZteLogDirPath(BaseApp.instance))
                // "<prefix>_<yyyyMMdd>.xlog", the name LogFile dates and filters by.
                val file = File(dir, "${FILE_PREFIX}_${LogFile.formatTime(now.time)}.${LogFile.LOG_EXTENSION}")
                dir.mkdirs()
                file.appendText(line)
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        const val FILE_PREFIX = "zlog"
    }
}
