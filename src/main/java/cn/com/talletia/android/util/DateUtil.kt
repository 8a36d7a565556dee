/*
 * Parses, formats and shifts dates and times, converting among epoch milliseconds, Date, Calendar
 * and fixed-pattern strings. Each function stands alone. Most build a fresh Calendar through
 * getCalendar or a fresh SimpleDateFormat, while a few reuse the formatter fields declared at the
 * top. Most functions absorb parse failures instead of throwing them, and each picks its own
 * fallback: the current time, -1, 0, null or an empty string. Callers must therefore check which
 * fallback applies. Unless a function sets a zone explicitly, strings are read and written in the
 * device's default time zone.
 */
package cn.com.talletia.android.util

import android.text.TextUtils
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds no state beyond the formatter and pattern fields below, so every member is called directly
 * on the object.
 */
object DateUtil {

    private val logTag = DateUtil::class.java.simpleName

    /**
     * Returns a new Calendar on each call, set to the current moment in the default zone and
     * locale, so callers can mutate it without affecting one another.
     */
    private fun getCalendar(): Calendar = Calendar.getInstance()

    //用于日志时间字符串样式
    private val recordDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
    private const val styleDatePattern = "yyyy-MM-dd"
    /**
     * Shared by timeStamp2Date; the same pattern string is also handed out by getStyleDate.
     */
    private val dateFormat = SimpleDateFormat(styleDatePattern)
    /**
     * Shared by timeStamp2Month.
     */
    private val monthDayFormat = SimpleDateFormat("MM-dd")
    /**
     * Shared by timeStamp2Time.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss")//样式 16:30:00
    private val dateTimeFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")//样式	2013-01-01 12:00:00

    /**
     * A String.format template rather than a SimpleDateFormat pattern, and it takes three fields
     * (year, month, day); it is handed out by getFORMAT_MONTH_YEAR.
     */
    private const val monthYearFormatPattern = "%04d-%02d-%02d"

    // 1分钟 = 60 * 1秒
    private const val secondsPerMinute = 60L
    // 1小时 = 3600 * 1秒
    private const val secondsPerHour = 3600L
    // 1天 = 24 * 3600 * 1秒
    private const val secondsPerDay = 1440L * secondsPerMinute
    // 1个月 = 30 * 24 * 3600 * 1秒
    private const val secondsPerMonth = 30 * 1440L * secondsPerMinute 
    // 1年 = 12 * 30 * 24 * 3600 * 1秒
    private const val secondsPerYear = 12 * 30 * 1440L * secondsPerMinute
    // yyyy-MM-dd HH:mm:ss
    private const val fullDateTimePattern = "yyyy-MM-dd HH:mm:ss"
    private const val dateTimeNoSecondPattern = "yyyy-MM-dd HH:mm"
    // yyyy/MM/dd
    private const val slashDatePattern = "yyyy/MM/dd"

    private const val monthDayTimePattern = "MM-dd HH:mm"
	
	private val defaultFormat = SimpleDateFormat()

    /**
     * 添加天数
     *
     * @param date Date
     * @param n Int 天数
     * @return Date
     */
    fun addDay(date: Date, n: Int): Date {
        // Calendar.add rolls over month and year boundaries, so adding 1 to the last day of a
        // month yields the first of the next month; a negative n moves backwards.
        val outDate = try {
            val calendar = getCalendar()
            calendar.time = date
            calendar.add(Calendar.DAY_OF_MONTH, n)
            calendar.time
        } catch (e: Exception) {
            e.printStackTrace()
            // If anything in the block throws, the input date itself is returned unchanged.
            date;
        }

        Log.d(logTag, "addDay date:$date tempDate:$outDate")
        return outDate
    }

    /**
     * 将GMT时间转换为long
     *
     * @param gmt 入参的时间格式是|Thu, 10 Mar 2016 19:56:12 GMT|
     * @return long字符串(毫秒时间戳)
     */
    fun convertGMT(gmt: String): String? {
        Log.d("convertGMT", "gmt[" + gmt + "]")
        var resTime: String
        try {
            // Delegates the parsing, and turns any failure into the current time so the caller
            // always gets a millisecond string.
            resTime = convertGMTIfHasExceptionThrow(gmt)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("convertGMT", "gmt[$gmt] exception[$e]")
            resTime = System.currentTimeMillis().toString()
        }

        Log.d("convertGMT", "resTime[$resTime]")
        return resTime
    }

    /**
     * 将GMT时间转换为long
     *
     * @param gmt 入参的时间格式是|Thu, 10 Mar 2016 19:56:12 GMT|
     * @return long字符串(毫秒时间戳)
     */
    @Throws(ParseException::class)
    fun convertGMTIfHasExceptionThrow(gmt: String?): String {
        Log.d(logTag, "gmt[$gmt]")
        var resTime: String
        // Null or empty input is not treated as an error; it yields the current time in
        // milliseconds.
        if (gmt == null || gmt == "") {
            resTime = System.currentTimeMillis().toString()
        } else {
            // Locale.US is required so that English day and month abbreviations parse on devices
            // with other default locales; the zone is fixed to GMT as the fallback when the text
            // carries none.
            val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            val gmtDate = sdf.parse(gmt)
            resTime = gmtDate.time.toString()
        }

        Log.d(logTag, "resTime[$resTime]")
        return resTime
    }

    /**
     * 服务器回复的标准GMT时间转换为东八区的时间
     *
     * @param srcTime 服务器回复的标准GMT时间字符串(YYYYMMddHHmmss)
     * @return 东八区的时间字符串(yyyy-MM-dd HH:mm)
     */
    fun convertServerTime(srcTime: String?): String {
        // Reads a compact GMT timestamp and rewrites it in GMT+08:00 as yyyy-MM-dd HH:mm. For
        // example, 19:56:00 GMT on some day becomes 03:56 on the following day. A null input
        // formats the current time in GMT+08:00.
        var outTime: String
        val inputFormat = SimpleDateFormat("yyyyMMddHHmmss")
        val outputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

        var time: Long? = null

        if (null == srcTime) {
            time = System.currentTimeMillis()

        } else {
            try {
                inputFormat.timeZone = TimeZone.getTimeZone("GMT00:00")

                val date = inputFormat.parse(srcTime)
                time = date.time
            } catch (e: Exception) {
                // 一般是适配服务器回GMT时间，未知格式的服务器回复的时间字符串
                time = System.currentTimeMillis()
                // On a parse failure the current time is formatted in the device's default zone
                // instead of GMT+08:00, and the function returns early so the GMT+08:00 formatting
                // below is skipped.
                outputFormat.timeZone = TimeZone.getDefault()
                outTime = outputFormat.format(time)
                return outTime
            }

        }

        outputFormat.timeZone = TimeZone.getTimeZone("GMT+08:00")
        outTime = outputFormat.format(time)

        return outTime
    }

    /**
     * yyyyMMddHHmmss转换成date时间
     *
     * @param yyyyMMddHHmmss 格式（yyyyMMddHHmmss）
     * @return date时间
     */
    fun convertYyyyMMddHHmmssToDate(yyyyMMddHHmmss: String): Date? {
        Log.d(logTag, "yyyyMMddHHmmss[$yyyyMMddHHmmss]")

        var rtDate: Date?
        try {
            // Unlike convertYyyyMMddHHmmssToTimeLong, the digits are read as GMT+8 wall-clock
            // time, and failure returns null instead of the current time.
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            sdf.timeZone = TimeZone.getTimeZone("GMT+8")
            rtDate = sdf.parse(yyyyMMddHHmmss)
        } catch (e: Exception) {
            e.printStackTrace()
            rtDate = null
            Log.e(logTag, "convertTime exception[$e]")
        }

        return rtDate
    }

    /*
     * @Description: 把yyyyMMddHHmmss格式的时间字符串转换成long时间戳
     * @return long
     */
    fun convertYyyyMMddHHmmssToTimeLong(yyyyMMddHHmmss: String): Long {

        var resTime: Long
        try {
            // The digits are read in the device's default zone; a parse failure yields the current
            // time in milliseconds rather than an error value.
            val sdf = SimpleDateFormat("yyyyMMddHHmmss")
            val sendTime = sdf.parse(yyyyMMddHHmmss)
            resTime = sendTime.time
        } catch (e: Exception) {
            resTime = System.currentTimeMillis()
            e.printStackTrace()
            Log.e(logTag, "convertYyyyMMddHHmmssToTime yyyyMMddHHmmss[$yyyyMMddHHmmss] exception[$e]")
        }

        return resTime
    }

    /**
     * Keeps only the text before the first space of strDate, turns its dashes into dots, and
     * appends strTime plus ":00". For example, a yyyy-MM-dd HH:mm value combined with "10:30"
     * becomes yyyy.MM.dd 10:30:00.
     */
    fun formatDateAndTime(strDate: String, strTime: String): String {
        val _cutdate = strDate.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        return _cutdate[0].replace('-', '.') + " " + strTime + ":00"

    }

    /**
     * Returns today's date at the given hour and minute, with seconds and milliseconds zeroed, in
     * the default zone.
     */
    fun formatHourAndMinute(hmStr: String): Date {
        //hmStr=15:50
        val calendar = getCalendar()
        var hour = 0
        var minute = 0

        var hourStr: String? = null
        var minuteStr: String? = null
        // Only a five-character string is split. Anything else leaves hour and minute at 0, which
        // gives today's midnight.
        if (TextUtils.isEmpty(hmStr) || hmStr.length != 5) {
            // hmStr缺失或者格式不对
        } else {
            try {
                hourStr = hmStr.substring(0, 2)
                minuteStr = hmStr.substring(3, 5)
                // If the hour parses but the minute does not, the parsed hour is kept and the
                // minute stays 0.
                hour = Integer.parseInt(hourStr)
                minute = Integer.parseInt(minuteStr)
                Log.d(logTag,
                        "formatHourAndMinute hmStr:$hmStr hourStr:$hourStr minuteStr:$minuteStr hour:$hour minute:$minute")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    /**
     * Lists one entry per day from stime to etime inclusive, each keeping stime's time of day. For
     * example, a 10:00 start on day 1 with a 09:00 end on day 3 gives two entries. The day-3 step
     * lands at 10:00, past the end, and the loop stops.
     */
    fun getBetweenDays(
            stime: String,
            etime: String): List<String> {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        var sd: Date? = null
        var ed: Date? = null
        try {
            // If either string fails to parse, the result is an empty list.
            sd = format.parse(stime)
            ed = format.parse(etime)
        } catch (e: ParseException) {
            e.printStackTrace()
            return ArrayList()
        }

        val calendar = getCalendar()
        val datelist = ArrayList<String>()
        // The !! assertions rely on the try block either setting both dates or returning early; an
        // end before the start yields an empty list.
        while (sd!!.time <= ed!!.time) {
            datelist.add(format.format(sd))
            println(format.format(sd))
            calendar.time = sd
            calendar.add(Calendar.DATE, 1)
            sd = calendar.time
        }
        return datelist
    }

    /**
     * 获取时间Calendar
     *
     * @param date yyyy-MM-dd HH:mm
     * @return
     */
    fun getCalendarFromyyyyMMdd(date: String): Calendar? {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        var _datetime: Date? = null
        try {
            _datetime = dateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        if (_datetime != null) {
            val calendar = getCalendar()
            calendar.timeInMillis = _datetime.time
            return calendar
        }
        return null
    }

    /**
     * 获取当前日期时间
     *
     * @return
     */
    fun getCompleteTime(): String {
        val date = Date()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.format(date)

    }

    /**
     * Returns the current epoch milliseconds as decimal digits, not a formatted date.
     */
    fun getCompleteTimeStr(): String {
        return System.currentTimeMillis().toString()
    }

    /**
     * 获取当前日期时间字符串,yyyyMMddHHmmss
     *
     * @return
     */
    fun getCompleteTimeStr1(): String {
        val date = Date(System.currentTimeMillis())
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        return simpleDateFormat.format(date)
    }

    /**
     * 获取当前时间
     *
     * @return String
     */
    fun getCurrentDateTime(): String {
        // Both this function and getCurrentTime format the current moment through getDateTime,
        // giving yyyy-MM-dd HH:mm:ss in the default zone.
        val nowcal = getCalendar()
        nowcal.timeInMillis = System.currentTimeMillis()
        return getDateTime(nowcal)
    }

    fun getCurrentTime(): String {
        return getDateTime(getCalendar())
    }

    /**
     * 默认结束时间 默认选择开始时间+1h
     *
     * @param startTime 2015-05-22 09:25
     * @return 2015-05-22 10:25
     */
    fun getDafaultSelectEndTime(startTime: String): String {
        val startL = getLongFromyyyyMMdd(startTime)
        val c = getCalendar()
        if (startL != -1L) {
            c.timeInMillis = startL
            c.add(Calendar.HOUR, 1)
        }
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.time)
    }

    /**
     * 获取年月日,格式为(yyyy-MM-dd)
     *
     * @return
     */
    fun getDate(calendar: Calendar): String {
        // Calendar.MONTH is zero-based, hence the +1 here and in every formatter below that prints
        // a month.
        return String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    fun getDateTime(calendar: Calendar): String {
        return String.format(
                "%04d-%02d-%02d %02d:%02d:%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(
                Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(
                Calendar.SECOND))
    }

    /**
     * Formats the current moment; the overload below formats a caller-supplied Calendar the same
     * way.
     */
    fun getDateTimeNoSecond(): String {
        val calendar = getCalendar()
        return String.format("%04d-%02d-%02d %02d:%02d", calendar.get(
                Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(
                Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(
                Calendar.MINUTE))
    }

    fun getDateTimeNoSecond(calendar: Calendar): String {
        return String.format("%04d-%02d-%02d %02d:%02d", calendar.get(
                Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(
                Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(
                Calendar.MINUTE))
    }

    fun getDateType2(calendar: Calendar): String {
        return String.format("%04d/%02d/%02d", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * 获取当前时间+1h---yyyy-MM-dd HH:mm
     *
     * @return
     */
    fun getEndDateTime(): String {
        // Adding HOUR rolls over into the next day after 23:00, so the date part may change.
        val nowcal = getCalendar()
        nowcal.add(Calendar.HOUR, 1)

        return String.format("%04d-%02d-%02d %02d:%02d", nowcal.get(Calendar.YEAR), nowcal.get(
                Calendar.MONTH) + 1, nowcal.get(Calendar.DAY_OF_MONTH), nowcal.get(Calendar.HOUR_OF_DAY), nowcal.get(
                Calendar.MINUTE))
    }

    /**
     * 在enginTime(yyyy.MM.dd HH:mm:ss)上增加iPeriod秒
     *
     * @param iPeriod 秒数
     * @param enginTime yyyy.MM.dd HH:mm:ss
     * @return 解析失败时返回空字符串
     */
    fun getEndTime(iPeriod: Int, enginTime: String): String {
        var enginTime = enginTime
        val strFormat = "yyyy.MM.dd HH:mm:ss"
        val sdf = SimpleDateFormat(strFormat)
        try {
            val date = sdf.parse(enginTime)
            val hours = date.hours
            val minutes = date.minutes
            val totalSeconds = date.seconds + iPeriod
            var totalMinutes = minutes + totalSeconds / 60
            date.hours = hours + totalMinutes / 60
            date.minutes = totalMinutes % 60
            date.seconds = totalSeconds % 60
            enginTime = sdf.format(date)
        } catch (e: ParseException) {
            e.printStackTrace()
            // Only a ParseException is mapped to the empty string; the original input is not
            // returned.
            enginTime = ""
        }

        return enginTime
    }

    /**
     * These getters expose the private pattern constants so callers can build their own formatters
     * with the same patterns.
     */
    fun getFORMAT_FULL_DATE_TIME(): String {
        return fullDateTimePattern
    }

    fun getFORMAT_FULL_DATE_TIME2(): String {
        return dateTimeNoSecondPattern
    }

    fun getFORMAT_FULL_DATE_TIME3(): String {
        return slashDatePattern
    }

    fun getFORMAT_MONTH_YEAR(): String {
        return monthYearFormatPattern
    }

    /**
     * 获取时分
     *
     * @return
     */
    fun getHourMin(calendar: Calendar): String {
        return String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(
                Calendar.MINUTE))
    }

	/**
	 * Gives the same output as getRecordDateStr() but without the try/catch that maps failures to
	 * null.
	 */
	fun getLogTimeStamp(): String {
        return recordDateFormat.format(Date())
    }

    /**
     * 获取Long 2014-07-22
     *
     * @param date yyyy-MM-dd
     * @return long
     */
    fun getLongFromYMD(date: String): Long {
        // Returns the local midnight of the parsed day, or -1 when parsing fails, so callers
        // compare against -1L rather than null.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        var _datetime: Date? = null
        try {
            _datetime = dateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return if (_datetime == null) {
            -1L
        } else _datetime.time
    }

    /**
     * month is zero-based as in Calendar (0 is January). Hour, minute, second and millisecond keep
     * the current time's values, so two calls for the same day can differ.
     */
    fun getLongFromYMD(year: Int, month: Int, day: Int): Long {
        val calendar = getCalendar()
        calendar.set(year, month, day)
        return calendar.timeInMillis
    }

    /**
     * 获取Long 2014-07-22 16:37
     *
     * @param date yyyy-MM-dd HH:mm
     * @return
     */
    fun getLongFromyyyyMMdd(date: String): Long {
        // Returns -1 on a parse failure; getDafaultSelectEndTime and isSameDay test or pass on
        // that value.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        var _datetime: Date? = null
        try {
            _datetime = dateFormat.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return if (_datetime == null) {
            -1L
        } else _datetime.time
    }

    /**
     * 字符串时间转换为时间戳 yyyy-MM-dd HH:mm:ss
     *
     * @param time
     */
    fun getLongTimeMillis(time: String): Long {
        // Empty input and parse failures both return 0, so 0 cannot be told apart from the epoch
        // itself.
        if (TextUtils.isEmpty(time)) {
            return 0
        }
        var longTimeMills: Long = 0
        try {
            val sdf = SimpleDateFormat(fullDateTimePattern)
            val date = sdf.parse(time)
            longTimeMills = date.time
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(logTag, "字符串时间转换为时间戳异常！！" + e.message)
        }

        return longTimeMills
    }

    /**
     * 字符串时间转换为时间戳 秒 yyyy-MM-dd HH:mm:ss 或 yyyy-MM-dd HH:mm
     *
     * @param time
     */
    fun getLongTimeSecond(time: String): Long {
        if (TextUtils.isEmpty(time)) {
            return 0
        }
        var longTimeMills: Long = 0
        try {
            // The full pattern is tried first because parsing a string that lacks seconds with it
            // throws, which falls through to the shorter pattern. Trying the shorter pattern first
            // would accept a full string and silently drop its seconds. The result is in seconds,
            // not milliseconds.
            val sdf = SimpleDateFormat(fullDateTimePattern)
            val date = sdf.parse(time)
            longTimeMills = date.time / 1000
        } catch (e: Exception) {
            try {
                val sdf = SimpleDateFormat(dateTimeNoSecondPattern)
                val date = sdf.parse(time)
                longTimeMills = date.time / 1000
            } catch (e1: Exception) {
                e1.printStackTrace()
                Log.e(logTag, "字符串时间转换为时间戳异常！！" + e1.message)
            }

        }

        return longTimeMills
    }

    /**
     * 获取指定范围的最大日历时间
     *
     * @return Calendar
     */
    fun getMaxDate(): Calendar {
        // Upper bound three years after now, keeping the current time of day.
        val date = getCalendar()
        date.add(Calendar.YEAR, 3)
        return date
    }

    fun getMaxDateByWeek(): Calendar {

        val date = getCalendar()
        date.firstDayOfWeek = Calendar.SUNDAY
        // Moves to the last day of the current month, then adds one month; Calendar.add clamps the
        // day to the new month's length. From a 31-day month before a 30-day month this gives the
        // 30th, the last day. From a 30-day month before a 31-day month it gives the 30th, not the
        // 31st.
        val actualMaximum = date.getActualMaximum(Calendar.DAY_OF_MONTH)

        Log.i("pj", "actualMaximum : $actualMaximum")
        date.set(Calendar.DATE, actualMaximum)
        date.add(Calendar.MONTH, 1)

        return date
    }

    /**
     * 获取指定范围的最小日历时间
     *
     * @return Calendar
     */
    fun getMinDate(): Calendar {
        // Lower bound one year before now, keeping the current time of day.
        val date = getCalendar()
        date.add(Calendar.YEAR, -1)
        return date
    }

    /**
     *
     * 获取前一个月，第一天的日期
     */
    fun getMinDateByWeek(): Calendar {

        val date = getCalendar()
        date.firstDayOfWeek = Calendar.SUNDAY
        // Setting the day to 1 before subtracting a month means the result is always the first of
        // the previous month, with the current time of day; this order avoids any day-of-month
        // clamping.
        date.set(Calendar.DATE, 1)
        date.add(Calendar.MONTH, -1)

        return date
    }

    /**
     * 获取日志时间字符串格式： yyyy-MM-dd HH:mm:ss.SSS
     *
     * @return String 日志时间字符串
     */
    fun getRecordDateStr(): String? {
        var timeStr: String?
        try {
            timeStr = recordDateFormat.format(Date())
        } catch (e: Exception) {
            Log.e(logTag, "getRecordDateStr() exception: " + e.message)
            timeStr = null
        }

        return timeStr
    }

    /**
     * 获取指定格式的日志时间字符串
     *
     * @param pattern 指定日期时间格式
     * @param unixTime unix时间戳毫秒
     * @return String 日志时间字符串
     */
    fun getRecordDateStr(pattern: String, unixTime: Long): String? {
        var timeStr: String?
        val simpleDateFormat: SimpleDateFormat
        try {
            // An invalid pattern throws inside the try, so both a bad pattern and a formatting
            // failure return null.
            simpleDateFormat = SimpleDateFormat(pattern)
            timeStr = simpleDateFormat.format(Date(unixTime))
        } catch (e: Exception) {
            Log.e(logTag, "getRecordDateStr() exception: " + e.message)
            timeStr = null
        }

        return timeStr
    }

    /**
     * 获取日志时间字符串
     *
     * @param currentTimeMillis 时间戳
     * @return String 日志时间字符串，格式:yyyy-MM-dd HH:mm:ss.SSS
     */
    fun getRecordDateStr(currentTimeMillis: Long): String? {
        var timeStr: String?
        try {
            timeStr = recordDateFormat.format(Date(currentTimeMillis))
        } catch (e: Exception) {
            Log.e(logTag, "getRecordDateStr() exception: " + e.message)
            timeStr = null
        }

        return timeStr
    }

    fun getStyleDate(): String {
        return styleDatePattern
    }

    /**
     * 获取时间，格式为（yyyy-MM）
     *
     * @param calendar
     * @return
     */
    fun getYearMonth(calendar: Calendar): String {
        return String.format("%04d-%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
    }

    /**
     * 获取yyyyMMddHHmmss格式的时间字符串
     *
     * @param time 时间戳
     * @return
     */
    fun getyyyyMMddHHmmssFromTime(time: Long): String {
        val date = Date(time)
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        return simpleDateFormat.format(date)
    }

    /**
     * 输入用yyyy-MM-dd HH:mm表示的时间字符串 return true, if the start and end date is same
     */
    fun isSameDay(startDateDes: String, endDateDes: String): Boolean {
        // An unparseable string becomes -1, which is compared as the instant just before the
        // epoch, so two unparseable strings are reported as the same day.
        val startDateLong = DateUtil.getLongFromyyyyMMdd(startDateDes)
        val endDateLong = DateUtil.getLongFromyyyyMMdd(endDateDes)

        return isSameDay(startDateLong, endDateLong)
    }

    /**
     * return true, if the start and end date is same
     */
    fun isSameDay(startDateMilles: Long, endDateMilles: Long): Boolean {
        // Compares year, month and day in the default zone by reusing one Calendar for both
        // instants. Two instants on the same UTC day can therefore differ locally, and vice versa.
        val calendar = getCalendar()

        var startYear: Int
        var startMonth: Int
        var startDay: Int

        calendar.timeInMillis = startDateMilles
        startYear = calendar.get(Calendar.YEAR)
        startMonth = calendar.get(Calendar.MONTH) + 1
        startDay = calendar.get(Calendar.DAY_OF_MONTH)

        var endYear: Int
        var endMonth: Int
        var endDay: Int

        calendar.timeInMillis = endDateMilles
        endYear = calendar.get(Calendar.YEAR)
        endMonth = calendar.get(Calendar.MONTH) + 1
        endDay = calendar.get(Calendar.DAY_OF_MONTH)

        return endYear == startYear && endMonth == startMonth && endDay == startDay
    }

    // 输入毫秒时间戳字符串，输出yyyy-MM-dd
    fun timeStamp2Date(currentTimeMillis: String): String? {
        var result: String?
        try {
            // A non-numeric string makes parseLong throw, which the catch maps to null;
            // timeStamp2Month and timeStamp2Time behave the same with their own shared formatters.
            result = dateFormat.format(Date(java.lang.Long.parseLong(currentTimeMillis)))
        } catch (e: Exception) {
            Log.e(logTag, "getRecordDateStr() exception: " + e.message)
            result = null
        }

        return result
    }

    // 输入毫秒时间戳字符串，输出MM-dd
    fun timeStamp2Month(currentTimeMillis: String): String? {
        var result: String?
        try {
            result = monthDayFormat.format(Date(java.lang.Long.parseLong(currentTimeMillis)))
        } catch (e: Exception) {
            Log.e(logTag, "getRecordDateStr() exception: " + e.message)
            result = null
        }

        return result
    }

    fun timeStamp2Time(currentTimeMillis: String): String? {
        var result: String?
        try {
            result = timeFormat.format(Date(java.lang.Long.parseLong(currentTimeMillis)))
        } catch (e: Exception) {
            Log.e(logTag, "getRecordDateStr() exception: " + e.message)
            result = null
        }

        return result
    }

    /**
     * Turns dash-separated dates into dot-separated ones; formatDateYearString performs the
     * reverse replacement.
     */
    fun formatDateYearStr(date: String): String {
        return date.replace('-', '.')
    }

    fun formatDateYearString(date: String): String {
        return date.replace('.', '-')
    }
}
