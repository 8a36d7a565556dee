/*
 * Holds one picked media item and lets it cross Android Parcel boundaries, with CREATOR rebuilding
 * it through the Parcel constructor.
 */
package cn.com.talletia.zui.widgets.imagepicker.entity

import android.os.Parcel
import android.os.Parcelable

class Media(var path:String
                 ,var name:String
                 ,var time:Long
                 ,var mediaType :Int
                 ,var size: Long
                 ,var id: Int
                 ,var parentDir: String?):Parcelable{

    /**
     * Reads must follow writeToParcel's order exactly: string, string, long, int, long, int,
     * string. Reordering either side shifts every later field.
     */
    constructor(parcel: Parcel):this(parcel.readString().toString(),parcel.readString().toString(),parcel.readLong(),parcel.readInt(),parcel.readLong(),parcel.readInt(),parcel.readString()){
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString (path)
        dest.writeString (name)
        dest.writeLong (time)
        dest.writeInt(mediaType)
        dest.writeLong (size)
        dest.writeInt (id)
        dest.writeString (parentDir)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android's Parcelable lookup finds this creator.
     */
    companion object CREATOR:Parcelable.Creator<Media>{
        override fun createFromParcel(parcel: Parcel):Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }

    }

}
