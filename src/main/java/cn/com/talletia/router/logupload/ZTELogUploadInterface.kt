/*
 * Service contract for listing local crash log files and uploading them. upload returns an RxJava
 * Single of Boolean and may report progress through an optional callback that takes two Longs.
 * uploadCrashLog returns nothing.
 */
package cn.com.talletia.router.logupload

import cn.com.talletia.framework.base.IBaseServiceInterface
import io.reactivex.Single
import java.io.File

interface ZTELogUploadInterface : IBaseServiceInterface {
    /**
     * 检查本地日志
     */
    fun checkCrashLog(): List<File>

    /**
     * 上传日志
     */
    fun upload(
        appBuildVersionName: String, crashLog: File, config: LogConfig,
        process: ((Long, Long) -> Unit)? = null
    ): Single<Boolean>

    /**
     * 上传异常日志
     */
    fun uploadCrashLog(appBuildVersionName: String, config: LogConfig)
}
