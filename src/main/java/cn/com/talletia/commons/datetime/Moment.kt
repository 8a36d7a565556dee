/*
 * Wraps one java.util.Calendar holding an instant, built from a Date, epoch millis or seconds,
 * year-month-day, parsed text or an existing Calendar. Display, Editor, Field and Query get this
 * Moment itself. Copies, getDate and getLunar are built from its millisecond value.
 */
package cn.com.talletia.commons.datetime

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Moment : Serializable {

    /**
     * All constructors but the Calendar one create a fresh Calendar.getInstance with the default
     * zone and locale.
     */
    val calendar: Calendar

    companion object {
        const val JANUARY = Calendar.JANUARY

        const val FEBRUARY = Calendar.FEBRUARY
        const val MARCH = Calendar.MARCH
        const val APRIL = Calendar.APRIL
        const val MAY = Calendar.MAY
        const val JUNE = Calendar.JUNE

        const val JULY = Calendar.JULY
        const val AUGUST = Calendar.AUGUST
        const val SEPTEMBER = Calendar.SEPTEMBER
        const val OCTOBER = Calendar.OCTOBER
        const val NOVEMBER = Calendar.NOVEMBER

        const val DECEMBER = Calendar.DECEMBER

        /**
         * Copies only the instant, not the source calendar's zone or settings.
         */
        fun copy(moment: Moment): Moment = Moment(moment.calendar.timeInMillis)
    }

    constructor(date: Date) {
        this.calendar = Calendar.getInstance()
        this.calendar.timeInMillis = date.time
    }

    constructor() {
        this.calendar = Calendar.getInstance()
    }

    constructor(year: Int, month: Int, day: Int) {
        this.calendar = Calendar.getInstance()
        // Month is zero-based, for example Moment.MARCH is 2. Set leaves the current time of day
        // in place, so the calendar goes on to Util.setTimeToBeginningOfDay.
        this.calendar.set(year, month, day)
        Util.setTimeToBeginningOfDay(this.calendar)
    }

    constructor(timeInMillis: Long) {
        this.calendar = Calendar.getInstance()
        this.calendar.timeInMillis = timeInMillis
    }

    @Suppress("unused")
    constructor(timeInSeconds: Int) {
        this.calendar = Calendar.getInstance()
        // Multiplying by 1000L keeps the product a Long, because an Int product would overflow
        // above 2147483 seconds.
        this.calendar.timeInMillis = timeInSeconds * 1000L
    }

    /**
     * 字符串对象
     * @param dateText  时间字符串
     * @param format    时间格式
     * @throws ParseException Error.
     */
    @Throws(ParseException::class)
    constructor(dateText: String, format: String) {
        this.calendar = Calendar.getInstance()
        // The pattern is parsed with the default locale, so any month or day names in the text
        // must match it.
        this.calendar.timeInMillis = SimpleDateFormat(format, Locale.getDefault()).parse(dateText).time
    }


    /**
     * 字符串对象
     * @param dateText  时间字符串
     * @param format    时间格式
     * @param locale    国际语言
     * @throws ParseException Error.
     */
    @Throws(ParseException::class)
    constructor(dateText: String, format: String, locale: Locale) {
        this.calendar = Calendar.getInstance()
        this.calendar.timeInMillis = SimpleDateFormat(format, locale).parse(dateText).time
    }

    constructor(calendar: Calendar) {
        // Keeps the caller's calendar instead of copying it, so a change made through either
        // reference shows in both.
        this.calendar = calendar
    }

    fun copy(): Moment = Moment(this.calendar.timeInMillis)

    fun display(): Display = Display(this)
    fun edit(): Editor = Editor(this)
    fun fields(): Field = Field(this)
    fun getDate(): Date = Date(this.calendar.timeInMillis)
    fun getLunar(): Lunar = Lunar(this.calendar.timeInMillis)
    fun query(): Query = Query(this)


    /**
     * Positive for past moments. For example, a moment 90500 ms ago gives 90, because division
     * truncates.
     */
    fun timeFromNowInSeconds(): Long = (Calendar.getInstance().timeInMillis - this.calendar.timeInMillis) / 1000

    override fun toString(): String {
        return Display(this).formatIso8601()
    }
}
