/*
 * A serializable calendar event whose dates are kept as strings and whose kind is set by a
 * dataType code. equals and hashCode compare the title, the three dates and dataType but leave out
 * BID, so two events that differ only in BID are equal. The three predicates sort events by
 * dataType using the constants below the class.
 */
package cn.com.talletia.zmail.lib.calendar

import java.io.Serializable

data class CalendarBean(
    var title: String? = null,  //事件名称
    var createDate: String? = null, //事件创建时间
    var eventStartDate: String? = null,//事件开始时间
    var eventEndtDate : String? = null,//事件结束时间
    var dataType : Int = 0,// 日程数据类型 1表示会议，15表示免打扰，其余为普通日程
    var BID : String? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (javaClass != other?.javaClass) return false

        other as CalendarBean

        if (title != other.title) return false
        if (createDate != other.createDate) return false
        if (eventStartDate != other.eventStartDate) return false
        if (eventEndtDate != other.eventEndtDate) return false
        if (dataType != other.dataType) return false

        return true
    }

    override fun hashCode(): Int {
        // On a nullable String, Kotlin's hashCode() gives 0 for null, so null fields hash without
        // throwing.
        var result = title.hashCode()
        result = 31 * result + createDate.hashCode()
        result = 31 * result + eventStartDate.hashCode()
        result = 31 * result + eventEndtDate.hashCode()
        result = 31 * result + dataType

        return result
    }

    fun isDistrub(): Boolean { return dataType == DATA_TYPE_DISTRUB }

    fun isMeeting(): Boolean { return dataType == DATA_TYPE_MEETING }

    /**
     * Every code except 1 and 15, including the default 0, counts as a schedule.
     */
    fun isSchedule(): Boolean { return !(isDistrub() || isMeeting()) }

    override fun toString(): String {
        return "CalendarBean(title=$title, createDate=$createDate, eventStartDate=$eventStartDate, eventEndtDate=$eventEndtDate, dataType=$dataType, BID=$BID)"
    }


}

const val DATA_TYPE_MEETING = 1
const val DATA_TYPE_DISTRUB = 15
