/*
 * Holds eight contact strings and moves them between Android components through a Parcel.
 * writeToParcel sets the field order, and the Parcel constructor reads the fields back in that
 * same order. CREATOR is the entry point Android uses to rebuild instances.
 */
package cn.com.talletia.zmail.lib.calendar

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * 联系人信息的model，注意尽量不要改动参数名
 */
@Keep
data class CalRequestContactBisModel(val UNO: String, val N: String, val Y: String,
                                    val E : String, val P: String,
                                    val T: String, val TE: String,
                                    val F: String) : Parcelable{
    /**
     * readString() can return null, and toString() turns that into the text "null". So a field is
     * never null after unparceling. The eight reads must match the write order exactly, or the
     * values land in the wrong fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString(),
            parcel.readString().toString()) {
    }

    /**
     * This order is the layout of the parcel. Adding, removing or reordering a field needs the
     * same change in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UNO)
        parcel.writeString(N)
        parcel.writeString(Y)
        parcel.writeString(E)
        parcel.writeString(P)
        parcel.writeString(T)
        parcel.writeString(TE)
        parcel.writeString(F)
    }

    /**
     * Zero says the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * 打印属性的描述
     */
    override fun toString(): String {
        val targetString =
                "CalRequestContactBisModel(" +
                "UNO=" + UNO + ", " +
                "N=" + N + ", " +
                "Y=" + Y + ", " +
                "E=" + E + ", " +
                "P=" + P + ", " +
                "T=" + T + ", " +
                "TE=" + TE + ", " +
                "F=" + F +
                ")"
        return targetString
    }

    /**
     * Because the companion object is named CREATOR, it shows up as the static CREATOR field that
     * Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CalRequestContactBisModel> {
        override fun createFromParcel(parcel: Parcel): CalRequestContactBisModel {
            return CalRequestContactBisModel(parcel)
        }

        /**
         * Fills an array of the given size with nulls, which Parcel then fills when it reads
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<CalRequestContactBisModel?> {
            return arrayOfNulls(size)
        }
    }
}
