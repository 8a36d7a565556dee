/*
 * Installs or updates one app's RN package from a version response. The download goes to the
 * version's zip, or to a .patch file next to it. When the download completes, the patch is applied
 * to the installed version's zip, the md5 is checked and the zip is unpacked into the app's
 * folder. Download start, progress, completion and failures are posted to status; a response
 * without bo, appId or url returns before anything is posted.
 */
@file:JvmName("RNPackages")

package cn.com.talletia.appupdate.utils

import androidx.lifecycle.MutableLiveData
import cn.com.talletia.appupdate.data.AppVersionResponse
import cn.com.talletia.framework.data.utils.DownloadCallback
import cn.com.talletia.framework.data.utils.TaskEndCause
import cn.com.talletia.framework.data.utils.bs.BS
import cn.com.talletia.framework.data.utils.getRNPackageFolder
import cn.com.talletia.framework.data.utils.getRNPackageVersion
import cn.com.talletia.framework.data.utils.getRNVersionZipFile
import cn.com.talletia.framework.data.utils.startDownload
import cn.com.talletia.framework.data.utils.unZipFile
import cn.com.talletia.router.appupdate.AppUpdateStatus
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * Downloads the RN package of this response into rn/<appId>/<appId>_V<version>.zip, or, when
 * the server sent a patch (is_patch 1), applies it to the installed version's zip; then checks
 * the md5 the server gave and unzips the package over rn/<appId>/, where app.json and the bundle
 * live. Each step is reported to status.
 */
fun AppVersionResponse.downloadRNPackageAndPatch(status: MutableLiveData<AppUpdateStatus>) {
    val bo = bo ?: return
    val appId = bo.appId ?: return
    val url = bo.url ?: return
    val packageZip = getRNVersionZipFile(appId, bo.versionCode)
    val isPatch = bo.isPatch == 1
    // For version 12 of app "demo", the patch file is "demo_V12.patch" beside the zip the patch
    // will build.
    val downloadFile = if (isPatch) File(packageZip.parentFile, "${appId}_V${bo.versionCode}.patch") else packageZip
    downloadFile.parentFile?.mkdirs()
    Log.i("[RN] download $url to $downloadFile")
    startDownload(url, downloadFile, object : DownloadCallback() {
        override fun onTaskStart(file: File?) {
            status.postValue(AppUpdateStatus.OnDownloadStart(appId, url))
        }

        // postValue delivers on the main thread, and values posted faster than it runs collapse
        // into the latest one.
        override fun onProgress(file: File?, currentOffset: Long, totalLength: Long) {
            status.postValue(AppUpdateStatus.OnDownloadProgress(appId, currentOffset, totalLength))
        }

        override fun onTaskEnd(file: File?, endCause: TaskEndCause, exception: Exception?) {
            if (endCause != TaskEndCause.COMPLETED) {
                // A download that ends without an exception still reports its end cause as an
                // IOException.
                status.postValue(AppUpdateStatus.OnError(exception ?: IOException("RN package download ended: $endCause")))
                return
            }
            try {
                if (isPatch) {
                    // The base of the patch is the zip of the version currently recorded as
                    // installed; if it is gone, BS.patch has no old file to apply the patch to.
                    val oldZip = getRNVersionZipFile(appId, getRNPackageVersion(appId))
                    // Builds the new version's zip at packageZip from the old zip and the
                    // downloaded patch.
                    if (!BS.patch(oldZip.absolutePath, packageZip.absolutePath, downloadFile.absolutePath)) {
                        throw IOException("RN patch failed on $oldZip")
                    }
                    // The patch file is deleted only after it was applied; after a failure it
                    // stays on disk.
                    downloadFile.delete()
                }
                // The check is skipped when the server sent no md5; when it fails, the zip is
                // deleted so that a bad package cannot be unpacked later.
                if (!bo.md5.isNullOrEmpty() && !bo.md5.equals(md5(packageZip), ignoreCase = true)) {
                    packageZip.delete()
                    throw IOException("RN package md5 mismatch: $packageZip")
                }
                // Unpacking happens only after the md5 check, writing the new files over the app's
                // existing folder.
                unZipFile(packageZip, getRNPackageFolder(appId))
                Log.i("[RN] $appId updated to ${bo.versionCode}")
                status.postValue(AppUpdateStatus.OnDownloadComplete(appId, packageZip))
            } catch (e: Exception) {
                status.postValue(AppUpdateStatus.OnError(e))
            }
        }
    })
}

/**
 * Reads the whole file into memory; "%02x" turns each byte into two lowercase hex digits, 32
 * characters in all, compared ignoring case above.
 */
private fun md5(file: File): String =
    MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }
