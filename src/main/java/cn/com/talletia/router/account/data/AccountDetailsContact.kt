package cn.com.talletia.router.account.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * <b>功能描述：账号相关信息</b><br>
 */
data class AccountDetailsContact(
    @SerializedName("id") var id: String = "",

    @SerializedName("employeeShortId")
    var employeeShortId:String = "", //  人员相关信息-工号

    @SerializedName("employeeFullId")
    var employeeFullId:String = "",

    @SerializedName("infoType")
    var infoType:Int = 0,

    @SerializedName("countryCode")
    var countryCode:String = "",

    @SerializedName("countryNum")
    var countryNum:String = "",

    @SerializedName("mainNumber")
    var mainNumber:String = "",

    @SerializedName("countryChName")
    var countryChName:String = "",

    @SerializedName("countryEnName")
    var countryEnName:String = "",

    @SerializedName("createdDate")
    var createdDate:Long = 0,

    @SerializedName("updatedDate")
    var updatedDate:Long = 0

) : Serializable
