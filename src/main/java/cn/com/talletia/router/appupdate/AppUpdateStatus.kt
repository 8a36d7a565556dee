/*
 * Lists the states a checkNewVersion LiveData can emit: start, server reply, download start,
 * progress, completion or error.
 */
package cn.com.talletia.router.appupdate

import java.io.File

sealed class AppUpdateStatus {

    data class OnStart(val appId: String) : AppUpdateStatus()
    data class OnServerResponse(val hasNewVersion: Boolean) : AppUpdateStatus()
    data class OnDownloadStart(val appId: String?, val downloadUrl: String) : AppUpdateStatus()
    /**
     * The offsets are raw values, so a caller derives the fraction itself; for example,
     * currentOffset 512 of totalLength 2048 gives 25 percent.
     */
    data class OnDownloadProgress(val appId: String?, val currentOffset: Long, val totalLength: Long) : AppUpdateStatus()
    data class OnDownloadComplete(val appId: String, val downloadFile: File) : AppUpdateStatus()
    data class OnError(val throwable: Throwable) : AppUpdateStatus()
}
