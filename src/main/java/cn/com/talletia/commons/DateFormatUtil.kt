package cn.com.talletia.commons

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 自定义时间格式获取当前时间
 *
 * @param pattern 支持自定义
 * @return 返回格式化的时间
 */
fun getCurrentTimeWithFormat(pattern: String): String {
    val date = Date()
    // A new formatter is built per call because SimpleDateFormat is not thread-safe; it uses the
    // default locale and time zone.
    return SimpleDateFormat(pattern).format(date)
}

/**
 * 获取当前系统时间
 *
 * @return 默认时间格式
 */
fun getCurrentTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    return getCurrentTimeWithFormat(pattern)
}
