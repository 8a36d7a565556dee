package cn.com.talletia.zmail.lib.calendar

import java.util.Locale

/**
 * 功能:启动日历模块所需的参数
 */
data class CalendarLauncherConfig @JvmOverloads constructor(
    val language: Locale,
    val requestBisModel: ICalRequestModel? = null,
    val from: EnterFrom? = null
)
