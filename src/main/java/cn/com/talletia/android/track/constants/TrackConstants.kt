package cn.com.talletia.android.track.constants

import android.os.Environment

import cn.com.talletia.android.track.TrackAgent

/**
 * 配置信息。
 * 1. 版本号: SDK_VERSION
 * 2. 日志标识: LOG_TAG; 比如: "Track-Agent"
 * 3. 日志是否开启: debugEnabled; 比如: true
 * 4. 日志级别: debugLevel; 比如: LogLevel.Debug
 * 5. 默认:上传检查更新是否只允许在wifi环境下: mUpdateOnlyWifi
 * 6. 缺省, 上报策略: 比如: SendPolicy.POST_NOW
 * 7. 设置写入sd数据文件大小，缺省值1M。
 * 8. 安全级别: SDK_SECURITY_LEVEL; 比如: "0"
 * 9. 数据文件分割符
 *
 */
object TrackConstants {

    const val TRACK_VER: String = "3.0.0"

    const val ICENTER_APPFLAVOR: String = "icenter"

    const val SUBCONTRACTOR_APPFLAVOR: String = "subcontractor"

    const val CTYUN_APPFLAVOR: String = "ctyun"

    // 工程的根目录名
    const val TRACK_DIR: String = "/.track/"

    // 事件，stub自动埋点数据存储文件名,事件名 eventdata.txt
    const val SAVE_FILE_EVENT: String = "eventdata.txt"

    // 事件，stub自动埋点数据存储文件名,请求名 requestdata.txt
    const val SAVE_FILE_REQUEST: String = "requestdata.txt"

    // 事件，stub自动埋点数据存储文件名,登陆名 logindata.txt
    const val SAVE_FILE_LOGIN: String = "logindata.txt"

    // 事件，stub自动埋点数据存储文件名,页面名 pagedata.txt
    const val SAVE_FILE_PAGE: String = "pagedata.txt"

    // 事件，stub自动埋点数据存储文件名,错误名 errordata.txt
    const val SAVE_FILE_ERROR: String = "errordata.txt"

    // 事件，stub匹配成功上报类型 login 表示登陆用户事件
    const val EVENT_TYPE_LOGIN: String = "login"

    // 事件，stub匹配成功上报类型 req_server 表示请求接口事件
    const val EVENT_TYPE_REQUEST: String = "req_server"

    // 事件，stub匹配成功上报类型 view 表示进页面事件
    const val EVENT_TYPE_VIEW: String = "view"

    // 事件，stub匹配成功上报类型 custom 表示自定义事件
    const val EVENT_TYPE_CUSTOM: String = "custom"

    // 事件，stub匹配成功上报类型 error 表示异常事件
    const val EVENT_TYPE_ERROR: String = "error"

    // 默认:sd卡路径
    val SDCARD_PATH = Environment.getExternalStorageDirectory().absolutePath

    const val ERROR_TYPE: String = "error_type"

    /**
     * Same text as EVENT_TYPE_ERROR, so the two compare equal as strings.
     */
    const val ERROR_TYPE_ERROR: String = "error"

    const val ERROR_TYPE_CRASH: String = "crash"

    // 获取配置信息
    const val CONFIG_URL: String = "/pushpolicyquery"

    const val LOG_TAG: String = "Track-Agent"

    /**
     * These var settings live in the single object instance, so a change made by one caller is
     * shared by every caller in the process.
     */
    var debugEnabled: Boolean = true

    var debugLevel: TrackAgent.LogLevel = TrackAgent.LogLevel.Debug

    /**
     * 30 * 1000 is computed as Int and widened to Long: 30,000 ms, or 30 seconds.
     */
    var kContinueSessionMillis: Long = 30 * 1000

    var mUpdateOnlyWifi: Boolean = true

    var mReportPolicy: TrackAgent.SendPolicy = TrackAgent.SendPolicy.POST_NOW

    // 访问地理位置信息
    var mProvideGPSData: Boolean = false

    // 设置写入sd数据文件大小，缺省值1M。
    var defaultFileSize: Long = (1 * 1024 * 1024).toLong()

    var fileSep: String = "@_@"

    // 版本信息
    var SDK_VERSION: String = "\${sdk.version}"

    /**
     * Held as the string "0", not a number, so compare it as text.
     */
    var SDK_SECURITY_LEVEL: String = "0"

    /**
     * The backslash escapes the dollar sign, so ${sdk.pos.name} stays literal text and no Kotlin
     * string template is evaluated. The same holds for the other SDK_* values written this way.
     */
    var SDK_POS_NAME: String = "\${sdk.pos.name}"

    var SDK_CSR_ALIAS: String = "\${sdk.csr.alias}"

    var SDK_HTTPS_DN: String = "\${sdk.https.dn}"

    var LIB_NAME: String = "AcmeAndroid-Track"

    var LIB_VERSION: String = "1.0.0"

    /**
     * Standard JSON media type.
     */
    const val CONTENT_TYPE: String = "application/json"

    const val PARAMETER_URL: String = "/getAllparameters"

    const val USINGLOG_URL: String = "/usinglog"

    // 事件路径
    const val EVENT_URL: String = "/event"

    // 页面路径
    const val PAGE_URL: String = "/page"

    // 请求路径
    const val REQUEST_URL: String = "/xhr"

    // 错误路径
    const val ERROR_URL: String = "/error"

    // 登录路径
    const val LOGIN_URL: String = "/login"

    // 事件路径
    const val EVENT_TRACK_PATH: String = "mobile"

    // UI路径
    const val UI_PATH: String = "/pinpoint"

    // UI路径
    const val UI_TRACK_PATH: String = "tingyun"
}
