package cn.com.talletia.framework.data.utils

import java.io.File

/**
 * Base listener for a download's lifecycle: start, progress as bytes done out of total, retries
 * with a cause, and the end with a TaskEndCause and optional exception. Each default only prints,
 * so subclasses override what they need.
 */
open class DownloadCallback {
    open fun onTaskStart(file: File?) {
        println("Download task start ${file?.absolutePath}")
    }
    open fun onProgress(file: File?, currentOffset: Long, totalLength: Long) {
        println("Download task progressing ${file?.absolutePath} ($currentOffset/$totalLength)")
    }
    open fun onTaskEnd(file: File?, endCause: TaskEndCause, exception: Exception?) {
        println("Download task complete ${file?.absolutePath} : ${endCause.name}")
    }
    open fun onRetry(file: File?, retryCause: RetryCause) {
        println("Download task retry ${file?.absolutePath} because ${retryCause.name}")
    }
}
