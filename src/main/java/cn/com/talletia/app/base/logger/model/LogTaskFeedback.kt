package cn.com.talletia.app.base.logger.model

import com.google.gson.annotations.SerializedName

/**
 * 日志任务反馈结果
 *
 *
 * @property versionId String
 * @property logTaskId String
 * @property logUrl String
 * @constructor
 */
class LogTaskFeedback {
    /**
     * JSON keys differ from the property names. A missing key leaves "", and an empty url makes
     * LogTask.upload() false.
     */
    @SerializedName("id")
    var versionId: String = ""

    @SerializedName("task_id")
    var logTaskId: String = ""

    @SerializedName("url")
    var logUrl: String = ""

    override fun toString(): String {
        return "LogTaskFeedback(versionId='$versionId', logTaskId='$logTaskId', logUrl='$logUrl')"
    }
}
