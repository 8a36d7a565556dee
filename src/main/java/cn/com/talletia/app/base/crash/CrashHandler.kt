/*
 * Builds a crash report and writes it to a file when a thread throws an uncaught exception. init
 * stores the context and installs this object as the default handler, keeping the previous one. On
 * a crash, uncaughtException starts a fresh buffer and target file. It then appends the exception,
 * app version, device data, stack frames and cause chain, and writes the file. It passes the crash
 * on only to a previous handler that carries the CrashHandlerInterface marker, then kills
 * background processes and exits. init must run before any crash, because context and
 * defaultHandler are lateinit.
 */
package cn.com.talletia.app.base.crash

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import cn.com.talletia.app.base.logger.model.LogFile
import cn.com.talletia.commons.getCurrentTime
import cn.com.talletia.commons.writeFile
import java.io.File
import java.lang.Thread.UncaughtExceptionHandler
import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess

/**
 * Also marked for the track SDK's crash handler, which hands a crash on only to a handler with its
 * marker: installed after this one, it passes each crash here to be written.
 */
class CrashHandler : UncaughtExceptionHandler, CrashHandlerInterface,
    cn.com.talletia.android.track.handler.CrashHandlerInterface {

    //系统默认的UncaughtException处理类
    private lateinit var defaultHandler: UncaughtExceptionHandler
    /**
     * Set only by init; used for package info, the crash log path and the activity service.
     */
    private lateinit var context: Context
    private lateinit var errorLogFile: File
    /**
     * Recreated by initErrorLog on each crash, so every report starts empty.
     */
    private lateinit var errorContent: StringBuffer

    /**
     * Walks the cause chain recursively and stops at the first null cause. For A caused by B
     * caused by C, it appends B, B's frames, C, then C's frames.
     */
    private fun appendCause(throwable: Throwable) {
        if (throwable.cause != null) {
            errorContent.append(throwable.cause)
            appendStackTrace(throwable.cause!!)
            appendCause(throwable.cause!!)
        }
    }

    /**
     * Appends the Android release and model, then the time, then the frames of ex, then its
     * causes.
     */
    private fun appendDeviceInfo(ex: Throwable) {
        errorContent.append("Android: ").append(Build.VERSION.RELEASE).append("(").append(Build.MODEL).append(")\n")
        errorContent.append("Time: ").append(getCurrentTime()).append("\n")
        appendStackTrace(ex)
        appendCause(ex)
    }

    /**
     * A null exception adds nothing. If the package lookup throws NameNotFoundException, the
     * version line is skipped but device data and frames are still appended.
     */
    private fun handleException(exception: Throwable?): Boolean {
        if (exception == null) {
            return true
        }
        Log.e(TAG, "handleException ", exception)
        errorContent.append(exception.toString()).append("\n")
        try {
            val pi = context.packageManager.getPackageInfo(
                context.packageName, PackageManager.GET_ACTIVITIES
            )
            if (pi != null) {
                errorContent.append("Version: ").append(pi.versionName).append("(")
                    .append(pi.versionCode).append(")\n")
            }
            appendDeviceInfo(exception)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "Exception " + e.localizedMessage)
            appendDeviceInfo(exception)
        }

        return true
    }

    /**
     *日志文件保存路径
     */
    private fun initErrorLog() {
        errorContent = StringBuffer()
        // LogFile decides the path; writing happens later, in writeErrorLog.
        val crashLogFilePath = LogFile.getCrashLogFilePath(context)
        Log.d(TAG, "crashLogFilePath:${crashLogFilePath}")
        errorLogFile = File(crashLogFilePath)
   }

    /**
     * Each frame becomes a line such as "    at Foo.bar(Foo.kt:12)", with "unknown" or -1 for
     * missing parts. The frame passes through the shared companion field currentElement.
     */
    private fun appendStackTrace(ex: Throwable) {
        for (element in ex.stackTrace) {
            currentElement = element
            val info =
                "    at ${currentElement?.className ?: "unknown"}." +
                        "${currentElement?.methodName ?: "unknown"}" +
                        "(${currentElement?.fileName ?: "unknown"}" + ":${currentElement?.lineNumber ?: "-1"})"
            errorContent.append(info).append("\n")
            Log.d(TAG, info)
        }
    }

    /**
     * 退出程序
     */
    fun exitApplication() {
        Log.d(TAG, "进入类CrashHandler的方法exitApplication方法 ... ")
        // Passes the app's own package name, so background processes of this app are killed.
        val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.killBackgroundProcesses(context.packageName)
    }

    /**
     * 在文件中写错误日志
     */
    private fun writeErrorLog(errorLogFile: File, crashStr: String) {
        // Catches any Throwable, so a failed write still lets the crash path go on to the hand-off
        // and the exit.
        try {
            writeFile(errorLogFile, crashStr)
        } catch (e: Throwable) {
            Log.e(TAG, "write2ErrorLog", e)
        }
    }

    /**
     * 初始化
     */
    fun init(ctx: Context) {
        // The previous default handler is read before this one replaces it, so it can still be
        // reached in uncaughtException.
        this.context = ctx
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        Log.e(TAG, "uncaughtException:", ex)
        // Must run before handleException, because it creates the errorContent buffer that
        // handleException appends to.
        initErrorLog()
        Log.d(TAG, "Enter into Class CrashHandler, method uncaughtException begin ... ")

        // The hook only logs, when the JVM shuts down after exitProcess below.
        Runtime.getRuntime().addShutdownHook(object : Thread() {
            override fun run() {
                Log.e(TAG, "Program exception，evoked uncaughtException in method addShutdownHook, run() begin ... ")
            }
        })

        if (!handleException(ex)) {
            exitProcess(-1)
        }
        writeErrorLog(this.errorLogFile, this.errorContent.toString())

        // Any other previous handler, such as the system default, is never called.
        if (defaultHandler is CrashHandlerInterface) {
            defaultHandler.uncaughtException(thread, ex)
        }

        exitApplication()

        // Ends the process with status -1 on every path that gets here.
        exitProcess(-1)
    }

    companion object {
        private const val TAG = "CrashHandler"
        /**
         * Lives in the companion, so it is shared by every instance and every thread.
         */
        private var currentElement: StackTraceElement? = null
        // 单例
        val instance: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CrashHandler() }
    }
}
