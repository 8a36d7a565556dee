package cn.com.talletia.router.account

import android.text.TextUtils
import java.io.Serializable

/**
 * 展示账号信息
 */
class AccountDisplayDetails : Serializable {


    /**
     * 主信息，为空时返回空对象
     */

    var mainInfo: MainInfo? = null
    get() = field ?: MainInfo()

    /**
     * 扩展信息，为空时返回空列表
     */

    var extendInfo: List<ExtendInfo>? = null
    get() = field?: ArrayList()

    fun getDisplayName(): String? {
        // Returns accountId only when both name and accountName are null or empty.
        return if(TextUtils.isEmpty(mainInfo?.name) && TextUtils.isEmpty(mainInfo?.accountName)){
            mainInfo?.accountId
        }else{
            // Joins name and accountName with no separator; a null part counts as empty.
            (mainInfo?.name ?: "") + (mainInfo?.accountName ?: "")
        }
    }

    override fun toString(): String {
        return "AccountDetails(mainInfo=$mainInfo, extendInfo=$extendInfo)"
    }
}
