/*
 * Groups an employee's short id with that employee's contact entries; toString leaves out
 * signature.
 */
package cn.com.talletia.app.base.data.api.model

class ContactWithDetailInfo{

    var employeeShortId: String?=null//员工短号
    var signature: String?=""//签名- 暂时不处理
    var contactList: List<ContactDetailInfo>?=null

    override fun toString(): String {
        return "ContactWithDetailInfo(employeeShortId=$employeeShortId, contactList=$contactList)"
    }
}
