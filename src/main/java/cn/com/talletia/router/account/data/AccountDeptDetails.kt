package cn.com.talletia.router.account.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * <b>功能描述：部门相关服务实体类</b><br>
 */
data class AccountDeptDetails(
    @SerializedName("id") var id: String = "",

    @SerializedName("employeeShortId")
    var employeeShortId:String = "", //  人员相关信息-工号

    @SerializedName("deptFullName")
    var deptFullName:String = "",

    @SerializedName("name")
    var name:String = "", // 人员相关信息-中文姓名

    @SerializedName("nameEn")
    var nameEn:String = "", // 人员相关信息-英文名称

    @SerializedName("headIcon")
    var headIcon:String = "",

    @SerializedName("deptFullNameEn")
    var deptFullNameEn:String = ""
) : Serializable
