/*
 * Parcelable model of one contact entry of an employee, with its kind in infoType and the number
 * split into parts. The parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and the is* helpers compare infoType with the companion codes.
 */
package cn.com.talletia.app.base.data.api.model

import android.os.Parcel
import android.os.Parcelable

/**
 *<pre>
 *     desc    ：联系人的详细主体信息（含类型）
</pre> *
 */
class ContactDetailInfo() : Parcelable{

    var id: String?=null //详细主体id
    var employeeShortId: String?=null //员工短id
    var employeeFullId: String?=null //员工完整id
    var infoType: String?=null//详细主体--type:"1"表示传真;"2"表示手机号码;"3"表示国内短号:"4"表示国内长号
    var countryCode: String?=null //国家代表号
    var countryNum: String?=null //国家号码
    var cityCode: String?=null//区号
    var mainNumber: String?=null //联系人电话
    /**
     * Nullable but starts at 0. A null date is written as 0, so it comes back as 0 after
     * parceling.
     */
    var createdDate: Long? =0L //创建时间
    var updatedDate: Long? =0L //更新时间
    var countryChName: String?=null//国家中文名
    var countryEnName: String?=null //国家英文名

    /**
     * The reads must mirror writeToParcel field for field. A new field has to go at the same
     * position in both, or every later value shifts.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        employeeShortId = parcel.readString()
        employeeFullId = parcel.readString()
        infoType = parcel.readString()
        countryCode = parcel.readString()
        countryNum = parcel.readString()
        cityCode = parcel.readString()
        mainNumber = parcel.readString()
        createdDate = parcel.readLong()
        updatedDate = parcel.readLong()
        countryChName = parcel.readString()
        countryEnName = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(employeeShortId)
        dest.writeString(employeeFullId)
        dest.writeString(infoType)
        dest.writeString(countryCode)
        dest.writeString(countryNum)
        dest.writeString(cityCode)
        dest.writeString(mainNumber)
        // writeLong takes a primitive, so null is written as 0.
        dest.writeLong(createdDate?:0)
        dest.writeLong(updatedDate?:0)
        dest.writeString(countryChName)
        dest.writeString(countryEnName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null infoType gives false here and in the other two checks.
     */
    fun isInLineNumber(): Boolean {
        return INFOTYPE_TELINNER == infoType
    }

    fun isMobilePhone(): Boolean = infoType == INFOTYPE_MOBILEPHONE

    fun isOutLineNumber(): Boolean {
        return INFOTYPE_TELOUT == infoType
    }

    companion object {
        val INFOTYPE_FAX = "1"//类型 传真
        val INFOTYPE_MOBILEPHONE = "2"//类型 电话
        val INFOTYPE_TELINNER = "3"//类型 国内短号
        val INFOTYPE_TELOUT = "4"//类型 国内长号

        @JvmField
        val CREATOR: Parcelable.Creator<ContactDetailInfo> = object : Parcelable.Creator<ContactDetailInfo> {
            override fun createFromParcel(parcel: Parcel): ContactDetailInfo {
                return ContactDetailInfo(parcel)
            }

            // Slots stay null until the framework fills them.
            override fun newArray(size: Int): Array<ContactDetailInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        return "ContactDetailInfo(id=$id, employeeShortId=$employeeShortId, employeeFullId=$employeeFullId, infoType=$infoType, countryCode=$countryCode, countryNum=$countryNum, cityCode=$cityCode, mainNumber=$mainNumber, createdDate=$createdDate, updatedDate=$updatedDate, countryChName=$countryChName, countryEnName=$countryEnName)"
    }


}
