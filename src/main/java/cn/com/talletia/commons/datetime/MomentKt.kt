/*
 * Extension functions that wrap a Date or Calendar in a Moment.
 */
@file:JvmName("MomentKt")

package cn.com.talletia.commons.datetime

import java.util.Calendar
import java.util.Date

fun Date.toMoment(): Moment {
    return Moment(this)
}

fun Calendar.toMoment(): Moment {
    return Moment(this)
}
