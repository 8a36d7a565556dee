/*
 * Serializable basic account record holding name, account ids, head icon and department number.
 * Only name may be null, which toString prints as the text null.
 */
package cn.com.talletia.router.account

import java.io.Serializable

class MainInfo : Serializable {
    var accountName = ""
    var accountId = ""
    var headIcon = ""
    var deptNo = ""
    var name:String ? =null

    override fun toString(): String {
        return "MainInfo(name='" + name + "', accountName='" + accountName +
                "', accountId='" + accountId + "',deptNo='" + deptNo +
                 "')"
    }
}
