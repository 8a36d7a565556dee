package cn.com.talletia.app.base.logger.model

import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * 日志收集任务
 *
 * @property modules List<String> ？ 模块
 * @property taskId String ？日志任务ID
 * @property beginTime Long ？开始时间
 * @property endTime Long ？结束时间
 * @property filterFiles List<File> 过滤出来的须收集日志文件
 * @property zipLogFile File
 * @property appId String//app ID
 * @property otherFiles MutableList<File>
 * @property feedback LogTaskFeedback?
 * @constructor
 */
class LogTask(val modules: List<String>, @SerializedName("task_id") val taskId: String, @SerializedName("begin_time") val beginTime: Long, @SerializedName("end_time") val endTime: Long) {
    companion object {
        const val MODULE_ALL = "all"
    }

    var filterFiles: List<File>? = null
    var zipLogFile: File? = null
    //反馈结果
    var feedback: LogTaskFeedback? = null

    //app ID
    var appId = ""

    //征集的其他文件
    val otherFiles: MutableList<File> = mutableListOf()

    /**
     * 是否收集所有模块
     *
     * @return Boolean
     */
    fun allModule(): Boolean {
        // True only for exactly one module equal to "all". A list like ["all", "x"] means specific
        // modules.
        return modules.isNotEmpty() && modules.size == 1 && modules[0] == MODULE_ALL
    }

    override fun toString(): String {
        // appId and otherFiles are left out of this text.
        return "LogTask(modules=$modules, taskId='$taskId', beginTime=$beginTime, endTime=$endTime, filterFiles=$filterFiles, zipLogFile=$zipLogFile, feedback=$feedback)"
    }

    /**
     * 是否收集并上传日志
     *
     * @return Boolean
     */
    fun upload() = feedback?.logUrl?.isNotEmpty() ?: false
}
