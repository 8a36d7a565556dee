package cn.com.talletia.commons.datetime

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Text forms of a Moment, in the default time zone.
 */
class Display(val moment: Moment) {

    /**
     * @param pattern SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm"
     */
    fun format(pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(moment.getDate())

    /**
     * e.g. 2024-03-05T14:07:09.120+08:00
     */
    fun formatIso8601(): String = format("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")

    /**
     * Day, then time to the second, split by "_": 20240305_140709. Used in file names.
     */
    fun readableSeconds(): String = format("yyyyMMdd_HHmmss")
}
