package cn.com.talletia.router.account.data

import java.io.Serializable

/**
 * <b>功能描述：账号转换结果实体类</b><br>
 */
data class AccountConvertResult(
    var employeeShortId: String = ""
) : Serializable
