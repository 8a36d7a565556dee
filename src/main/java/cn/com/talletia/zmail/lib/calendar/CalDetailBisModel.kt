/*
 * Parcelable calendar-detail request model with mutable, nullable string fields, where from
 * defaults to "1".
 */
package cn.com.talletia.zmail.lib.calendar

import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CalDetailBisModel(
        var from: String? = "1",
        var callID:String?=null,
        var confNum:String?=null,
        var confID:String?=null,
        var immediateMeet:String?=null,
        var isShowChatRecord:String?=null,
        var transId: String? = null,
        var eventId: String? = null,
        var startDate: String? = null,
        var endDate: String? = null,
        var eventUniqueId: String? = null,
        var eventReceiveStatue: String? = null,
        var eventDetailInfo: String? = null
): ICalRequestModel {
    /**
     * Lives outside the constructor, so it is lost when parceled and left out of equals, hashCode
     * and copy.
     */
    var suno:String? = null

    /**
     * Prints only a subset of fields, leaving out from and the call and conference fields.
     */
    override fun toString(): String {
        return "CalDetail($transId, eventId=$eventId, startDate=$startDate, endDate=$endDate, eventUniqueId=$eventUniqueId, eventReceiveStatue=$eventReceiveStatue)"
    }
}
