/*
 * Starts okdownload transfers and checks whether a file has finished downloading. startDownload
 * builds a DownloadTask from a DownloadConfig and enqueues it with a DownloadListener1 adapter.
 * The adapter forwards start, progress, retry and end events to an optional DownloadCallback,
 * mapping okdownload causes to local enums by name. getDownloadComplete asks StatusUtil about the
 * same url, parent directory and file name split.
 */
package cn.com.talletia.framework.data.utils

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import java.io.File

/**
 * Returns the task after enqueueing, so the caller keeps a handle to it; a null listener still
 * downloads but reports nothing.
 */
fun startDownload(
    url: String,
    file: File,
    downloadListener: DownloadCallback? = DownloadCallback(),
    downloadConfig: DownloadConfig = DownloadConfig()
): DownloadTask {

    // The builder takes directory and file name separately, so file needs a parent path, since
    // parentFile is null for a bare name.
    val downloadBuilder = DownloadTask.Builder(url, file.parentFile)
        .setFilename(file.name)
        .setWifiRequired(downloadConfig.wifiRequired)
        .setSyncBufferIntervalMillis(downloadConfig.syncBufferIntervalMillis)
        .setSyncBufferSize(downloadConfig.syncBufferSize)
        .setFlushBufferSize(downloadConfig.flushBufferSize)
        .setReadBufferSize(downloadConfig.readBufferSize)
        .setPriority(downloadConfig.priority)
        .setMinIntervalMillisCallbackProcess(downloadConfig.minIntervalMillisCallbackProcess)
        .setAutoCallbackToUIThread(downloadConfig.autoCallbackToUIThread)
        .setConnectionCount(downloadConfig.connectionCount)
    val downloadTask = downloadBuilder.build()
    // enqueue returns at once, and the overrides below fire later as the download proceeds.
    downloadTask.enqueue(object : DownloadListener1() {

        override fun progress(
            task: DownloadTask,
            currentOffset: Long,
            totalLength: Long
        ) {
            downloadListener?.onProgress(task.file, currentOffset, totalLength)
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            // valueOf matches by constant name and throws IllegalArgumentException if RetryCause
            // has no constant named like okdownload's cause; TaskEndCause below works the same
            // way.
            downloadListener?.onRetry(task.file, RetryCause.valueOf(cause.name))
        }

        override fun taskEnd(
            task: DownloadTask,
            cause: EndCause,
            realCause: Exception?,
            model: Listener1Assist.Listener1Model
        ) {
            downloadListener?.onTaskEnd(
                task.file,
                TaskEndCause.valueOf(cause.name),
                realCause
            )
        }

        override fun connected(
            task: DownloadTask,
            blockCount: Int,
            currentOffset: Long,
            totalLength: Long
        ) {
            println()
        }

        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            downloadListener?.onTaskStart(task.file)
        }
    })
    return downloadTask
}

/**
 * 判断文件是否下载完成
 *
 * @param url  文件下载地址
 * @param file 目标文件
 */
fun getDownloadComplete(url: String, file: File): Boolean {
    //判断文件是否完整
    return StatusUtil.isCompleted(url, file.parentFile.absolutePath, file.name)
}
