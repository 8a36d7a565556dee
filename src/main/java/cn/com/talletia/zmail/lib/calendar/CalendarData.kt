/*
 * Pairs a list of events with the EVENT_FILTER code it was loaded under.
 */
package cn.com.talletia.zmail.lib.calendar

data class CalendarData(
    val filterType: Int,
    val datas: List<CalendarBean>
)

const val EVENT_FILTER_ALL = 6401
const val EVENT_FILTER_HANDLED = 6402
const val EVENT_FILTER_UNHANDLE = 6403
