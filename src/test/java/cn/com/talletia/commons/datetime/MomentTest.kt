/*
 * Checks Moment in two ways. A day Moment starts at midnight, and month overflow rolls leniently,
 * so DECEMBER + 1 lands in January of the next year. readableSeconds gives yyyyMMdd_HHmmss, and
 * toString parses back to the same instant with the ISO offset pattern.
 */
package cn.com.talletia.commons.datetime

import org.junit.Assert.assertEquals
import org.junit.Test

class MomentTest {

    @Test
    fun dayMomentStartsAtMidnightAndRollsOverLeniently() {
        val moment = Moment(2023, Moment.DECEMBER + 1, 5)
        assertEquals("2024-01-05 00:00:00.000", moment.display().format("yyyy-MM-dd HH:mm:ss.SSS"))
    }

    @Test
    fun readableSecondsPutsTheDayBeforeTheFirstUnderscoreSplit() {
        val moment = Moment("2024-03-05 14:07:09", "yyyy-MM-dd HH:mm:ss")
        assertEquals("20240305_140709", moment.display().readableSeconds())
        assertEquals(moment.calendar.timeInMillis, Moment(moment.toString(), "yyyy-MM-dd'T'HH:mm:ss.SSSXXX").calendar.timeInMillis)
    }
}
