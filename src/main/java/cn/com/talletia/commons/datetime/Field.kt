/*
 * Reads calendar fields of a Moment through the same Calendar object the Moment holds, so each
 * call reflects that Moment's current state.
 */
package cn.com.talletia.commons.datetime

import java.util.Calendar

class Field(@JvmField val moment: Moment) {
    @JvmField
    val calendar: Calendar = moment.calendar

    fun year(): Int = calendar.get(Calendar.YEAR)
    /**
     * Calendar months are zero-based, so January returns 0 and December returns 11.
     */
    fun month(): Int = calendar.get(Calendar.MONTH)
    fun weekOfYear(): Int = calendar.get(Calendar.WEEK_OF_YEAR)
    fun weekOfMonth(): Int = calendar.get(Calendar.WEEK_OF_MONTH)
    fun day(): Int = calendar.get(Calendar.DAY_OF_MONTH)
    fun dayOfYear(): Int = calendar.get(Calendar.DAY_OF_YEAR)
    fun hour(): Int = calendar.get(Calendar.HOUR_OF_DAY)
    fun minute(): Int = calendar.get(Calendar.MINUTE)
    fun second(): Int = calendar.get(Calendar.SECOND)
    fun millis(): Int = calendar.get(Calendar.MILLISECOND)
    fun timeInMillis(): Long = calendar.timeInMillis
    /**
     * Integer division drops the remainder, so 1999 ms gives 1 second.
     */
    fun timeInSeconds(): Long = calendar.timeInMillis / 1000

    /**
     * @return 获取时区
     */
    fun timezone(): String {
        return this.moment.display().format("Z")
    }
}
