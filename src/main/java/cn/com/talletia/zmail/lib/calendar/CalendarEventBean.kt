/*
 * Holds one record's fields as mutable nullable strings plus one nullable Int, in a serializable
 * data class; every property has a default, so it can be built without arguments.
 */
package cn.com.talletia.zmail.lib.calendar

import java.io.Serializable

/**
 * Address defaults to an empty string while all others default to null, so a default bean is not
 * equal to one with Address set to null.
 */
data class CalendarEventBean(
        var Address: String? = "",
        var Content: String? = null,
        var ESDate: String? = null,
        var EEDate: String? = null,
        var EXTINFO: String? = null,
        var EA: String? = null,
        var LEVEL: String? = null,
        var EnabledFlag: String? = null,
        var NPUsers: String? = null,
        var PUsers: String? = null,
        var SOU: String? = null,
        var SU: String? = null,
        var EType: String? = null,
        var TAGS: String? = null,
        var Title: String? = null,
        var TZ: String? = null,
        var TZCODE: String? = null,
        var UserID: String? = null,
        var RT: String? = null,
        var EStatus: String? = null,
        var IsDealed: String? = null,
        var IsPrivate: String? = null,
        var OP_FLAG: Int? = null,
        var eventReceiveStatue: String? = null,
        var ROLE: String? = null): Serializable{

}
