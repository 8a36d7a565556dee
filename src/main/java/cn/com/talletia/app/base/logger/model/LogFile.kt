/*
 * Locates, selects and packages the app's log files, with every path built from getZteLogDirPath.
 * That method uses the external files directory when storage is mounted and falls back to internal
 * storage otherwise. filterLogFile turns a LogTask's time range into yyyyMMdd strings and keeps
 * the top-level xlog files whose name-embedded date lies inside it. zipLogFile bundles such files,
 * plus any extra files that exist, into an archive named by createZipFileName, and cleanZip
 * deletes archives matching an app name. Failures surface as LogException with the LOG_EMPTY or
 * ZIP_FAIL codes.
 */
package cn.com.talletia.app.base.logger.model

import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.annotation.WorkerThread
import cn.com.talletia.account.AccountApiUtils
import cn.com.talletia.app.base.logger.MFLog
import cn.com.talletia.app.base.logger.exception.LogException
import cn.com.talletia.app.base.ui.BaseApp
import cn.com.talletia.commons.datetime.Moment
import cn.com.talletia.framework.data.utils.zipFile
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志文件
 *
 *
 */
object LogFile {
    const val DAY_DIFFERENCE = 5

    const val LOG_EXTENSION = "xlog"
    const val LOG_SUFFIX = ".log"
    const val CACHE_DIR_NAME = "cache"
    const val CRASH_DIR_NAME = "crash"
    const val CRASH_FILE_PREFIX = "crash"
    const val DEVICE_INFO_FILE_NAME = "DEVICE_INFO_FILE$LOG_SUFFIX"
    const val README_FILE_NAME = "readme.txt"

    /**
     * A shared, lazily created formatter that produces eight-digit day strings, so that logFilter
     * can compare dates as plain strings.
     */
    private val TIME_FORMAT by lazy { SimpleDateFormat("yyyyMMdd", Locale.CHINA) }

    /**
     * 是否为日志文件
     *
     * @param file File
     */
    internal fun isLogFile(file: File): Boolean = file.isFile && file.extension == LOG_EXTENSION

    /**
     * 日志过滤
     *
     * @param file File
     * @param beginDate String
     * @param endDate String
     * @return Boolean
     */
    internal fun logFilter(file: File, beginDate: String, endDate: String): Boolean {
        // Only the extension is checked, so the date embedded in the name decides inclusion. Both
        // bounds are inclusive and compared lexically, which orders fixed-width yyyyMMdd strings
        // the same way as numbers.
        if (file.extension == LOG_EXTENSION) {
            val fileCreateDate = getLogFileCreateDate(file)
            if (fileCreateDate >= beginDate && fileCreateDate <= endDate) {
                return true
            }
        }
        return false
    }

    /**
     * 过滤日志
     *
     * @param beginDate String
     * @param endDate String
     * @return List<File>
     */
    internal fun filterLog(beginDate: String, endDate: String): List<File> {
        val logDir = File(getZteLogDirPath(BaseApp.instance))
        // maxDepth(1) limits the walk to the log directory and its direct children, so files
        // inside the cache or crash subdirectories are not returned.
        return logDir.walk().maxDepth(1).filter { logFilter(it, beginDate, endDate) }.toList()
    }

    /**
     * 获取[file]的创建时间
     *
     * @param file File
     */
    fun getLogFileCreateDate(file: File): String {
        // When the base name has three or more underscore-separated parts, this takes the text
        // between the first and last underscore; otherwise it takes everything after the first
        // underscore. For example, main_X_2.xlog yields X, and main_X.xlog also yields X.
        if (file.nameWithoutExtension.split("_").size > 2) {
            return file.nameWithoutExtension.substringAfter("_").substringBeforeLast("_")
        }
        return file.nameWithoutExtension.substringAfter("_")
    }

    /**
     * 获取时间格式化
     *
     * @param timeMillis Long
     * @return String
     */
    internal fun formatTime(timeMillis: Long): String = TIME_FORMAT.format(Date(timeMillis))

    /**
     * 根据日志任务筛选日志文件
     *
     * @param logTask LogTask
     * @return List<File>
     */
    fun filterLogFile(logTask: LogTask): List<File> {
        // Both ends are cut to whole days, so a range that ends partway through a day still
        // includes every file dated that day.
        return filterLog(formatTime(logTask.beginTime), formatTime(logTask.endTime))
    }

    /**
     * 创建日志文件名称
     *
     * @return String
     */
    fun createLogFileName(prefix: String): String {
        // Produces names of the form prefix_<readable seconds>.log; crash files get the crash
        // prefix that isCrashLog later matches.
        return "${prefix}_${Moment().display().readableSeconds()}$LOG_SUFFIX"
    }

    /**
     * ZTELogFile 路径
     *
     */
    fun getZteLogDirPath(context: Context): String {
        // The non-null assertion relies on isExternalStorageReady having just seen a non-null
        // external files directory. The internal fallback path is only built here and is not
        // created.
        return if (isExternalStorageReady(context)) {
            context.getExternalFilesDir(LOG_SUFFIX)!!.absolutePath
        } else {
            "${context.filesDir.absolutePath}${File.separator}$LOG_SUFFIX"
        }
    }

    /**
     * ZTELogFileCache 路径
     *
     */
    fun getZteLogCacheDirPath(context: Context): String =
            File(getZteLogDirPath(context), CACHE_DIR_NAME).absolutePath

    /**
     * crashLog dir路径
     *
     * @param context Context
     * @return String
     */
    fun getCrashLogFileDir(context: Context): String =
            getZteLogDirPath(context) + File.separator + CRASH_DIR_NAME

    /**
     * crashLog path 路径
     *
     * @return String
     */
    internal fun getCrashLogFilePath(context: Context): String =
            getCrashLogFileDir(context) + File.separator + createLogFileName(CRASH_FILE_PREFIX)

    /**
     * deviceInfo 路径
     *
     * @param context Context
     * @return String
     */
    fun getDeviceInfoFilePath(context: Context): String =
            getZteLogDirPath(context) + File.separator + DEVICE_INFO_FILE_NAME

    /**
     * 获取log 描述文件
     *
     * @param context Context
     * @return File
     */
    fun getLogDescription(context: Context): File =
            File(LogFile.getZteLogDirPath(context), LogFile.README_FILE_NAME)

    /**
     * 外部存储是否可用
     */
    fun isExternalStorageReady(context: Context): Boolean =
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED && context.getExternalFilesDir(
                    LOG_SUFFIX
            ) != null

    /**
     * 是否是CrashLog
     *
     * @param file File
     * @return Boolean
     */
    fun isCrashLog(file: File): Boolean {
        var result = false
        if (file.isFile) {
            // Matches on the name prefix alone, so any file whose name starts with crash counts,
            // whatever its directory or extension.
            if (file.name.startsWith(CRASH_FILE_PREFIX)) {
                result = true
            }
        }
        return result
    }

    /**
     * 删除多余ZIP文件
     */
    @WorkerThread
    fun cleanZip(appName: String) {
        // Removes only top-level zip files whose base name starts with appName; deletions that
        // fail are skipped without logging.
        File(getZteLogDirPath(BaseApp.instance)).walk().maxDepth(1).filter { it.nameWithoutExtension.startsWith(appName) && it.extension == "zip" }
                .forEach {
                    val result = it.delete()
                    if (result) {
                        MFLog.i(msg = "zip file ${it.name} deleted.")
                    }
                }
    }

    /**
     * 创建ZIP文件
     */
    fun zipLogFile(appName: String, logList: List<File>, otherFiles: List<File>): File {
        val logFiles = logList.toMutableList()
        // This check runs before the extra files are added, so extra files alone never produce an
        // archive.
        if (logFiles.isEmpty()) {
            throw LogException.create(LogException.LOG_EMPTY, "Log file not found!")
        }
        // Extra files that do not exist on disk are dropped rather than causing the compression to
        // fail.
        logFiles.addAll(otherFiles.filter { it.exists() })
        MFLog.d(msg = "Log files： $logFiles")
        val zipPath =
                File(getZteLogDirPath(BaseApp.instance), createZipFileName(appName = appName))
        // zipFile reports failure by returning false, which becomes a ZIP_FAIL exception. On
        // success the archive sits in the log directory, where cleanZip can find it.
        if (!zipFile(zipPath, logFiles)) {
            throw LogException.create(LogException.ZIP_FAIL, "Log compress failure.")
        } else {
            MFLog.i(msg = "Log zip file：${zipPath.absolutePath} \n size：${zipPath.length()}")
            return zipPath
        }
    }

    /**
     * 获取日志压缩包名称
     *
     * @return String
     */
    fun createZipFileName(appName: String): String {
        val account =
                AccountApiUtils.getServer()?.getCurrentAccount()
        // Prefers the account's mobile number, then its userId, then an empty string when there is
        // no account. For appName demo with an empty mobile and userId u1, the name begins
        // demo_u1_.
        val user =
                if (account?.mobile.isNullOrEmpty()) {
                    account?.userId ?: ""
                } else {
                    account?.mobile ?: ""
                }
        val niceName =
                account?.nameZn ?: account?.nameEn
        val formatDate =
                SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(Date())

        // The timestamp has second resolution, so two archives created for the same user within
        // the same second get the same name.
        return "${appName}_${user}_${formatDate}_Android_${Build.VERSION.RELEASE}.zip"
    }
}
