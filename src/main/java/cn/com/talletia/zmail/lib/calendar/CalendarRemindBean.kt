/*
 * Carries reminder settings as mutable, nullable string fields that all default to null, and
 * implements Serializable.
 */
package cn.com.talletia.zmail.lib.calendar

import java.io.Serializable

data class CalendarRemindBean(
    var RBeforeTime: String? = null,
    var RBeforeType: String? = null,
    var REDate: String? = null,
    var RSDate: String? = null,
    var RET: String? = null,
    var RStatus: String? = null,
    var RTime: String? = null,
    var RType: String? = null,
    var intervalType: String? = null
) : Serializable
