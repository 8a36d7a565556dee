/*
 * Extends the framework download callback, forwarding task start and end to the superclass
 * unchanged, and defines the event path, ID and tag strings for a download's start, end, success
 * and error.
 */
package cn.com.talletia.appupdate.api

import cn.com.talletia.framework.data.utils.DownloadCallback
import cn.com.talletia.framework.data.utils.TaskEndCause

import java.io.File

/**
 * desc   :下载回调
 */
open class AppDownloadCallback: DownloadCallback(){

    override fun onTaskStart(file: File?) {
        super.onTaskStart(file)

    }

    override fun onTaskEnd(file: File?, endCause: TaskEndCause, exception: Exception?) {
        super.onTaskEnd(file, endCause, exception)
        endCause == TaskEndCause.COMPLETED

    }

    companion object {
        /**路径-下载*/
        const val EVENT_PATH_DOWNLOAD = "Download"

        /**
         * The four IDs pair by name with the four EVENT_TAG constants below: start, end, over and
         * error.
         */
        const val EVENT_ID_DOWNLOAD_START = "download_start"

        const val EVENT_ID_DOWNLOAD_END = "download_end"

        const val EVENT_ID_DOWNLOAD_OVER = "download_over"

        const val EVENT_ID_DOWNLOAD_ERROR = "download_error"

        /**标签-下载，标签为相同事件ID但携带的标签不同*/
        const val EVENT_TAG_DOWNLOAD_START = "开始下载"

        const val EVENT_TAG_DOWNLOAD_END = "结束下载"

        const val EVENT_TAG_DOWNLOAD_OVER = "成功下载"

        const val EVENT_TAG_DOWNLOAD_ERROR = "失败下载"

    }

}
