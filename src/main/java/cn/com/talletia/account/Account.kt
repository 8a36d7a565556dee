/*
 * Holds one employee's profile and tenant details as a Parcelable record, so an instance can be
 * passed through an Intent or Bundle. Every property is nullable, mutable and defaults to an empty
 * string. userNo only reads userId back.
 */
package cn.com.talletia.account

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 *  @Des     attributes of Account
 */
@Parcelize
open class Account(var userId: String? = "",                  //员工号
              var employeeId: String? = "",                  //SUC ID 唯一
              var userName: String? = "",                  //用户名或邮箱
              var nameEn: String? = "",                   //员工英文名
              var nameZn: String? = "",                      //员工中文名
              var departmentZh: String? = "",           //中文
              var departmentEn: String? = "",           //英文
              var userType: String? = "",                   //用户类型
              var tenantId: String? = "",                   //租户 ID
              var tenantName: String? = "",                 //租户名称（中文）
              var tenantNameEn: String? = "",   //租户名称（英文）
              var mobile: String? = ""                          //手机号码
) :Parcelable{

    /**
     * 你的用户编码(等同于员工号)
     */
    val userNo: String? get() = userId

    /**
     * Prints just userId, userName, nameZn and nameEn, so the department, tenant and mobile fields
     * never appear in logs.
     */
    override fun toString(): String {
        return "account: $userId, userName: $userName, zn: $nameZn, cn: $nameEn"
    }
}
