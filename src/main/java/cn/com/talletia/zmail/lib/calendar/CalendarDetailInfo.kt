/*
 * Holds an event bean and a remind bean, either possibly null, as one serializable value.
 */
package cn.com.talletia.zmail.lib.calendar

import java.io.Serializable

data class CalendarDetailInfo(var eventBean: CalendarEventBean?,
        var remindBean: CalendarRemindBean?) : Serializable{

}
