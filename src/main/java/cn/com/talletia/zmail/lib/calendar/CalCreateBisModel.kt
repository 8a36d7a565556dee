/*
 * Parcelable calendar-create request model; ESDate and Type stay mutable and can be set later
 * through esDate and eventType.
 */
package cn.com.talletia.zmail.lib.calendar

import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class CalCreateBisModel(
        val T: String? = null,
        val M: String? = null,
        val MID: String? = null,
        val P: Array<CalRequestContactBisModel>? = null,
        var ESDate:String?=null,
        var Type:String?=null
): ICalRequestModel {
        /**
         * As a body property it is not written to the parcel and is ignored by equals and
         * hashCode.
         */
        var from: String? = null
    fun esDate(ESDate:String){
            this.ESDate =ESDate
    }

    fun eventType(type:String){
        this.Type = type
    }
    override fun toString(): String {
        return "CalBisModel(T='$T', M='$M', MID='$MID', P=${P?.contentToString()})"
    }
}
