/*
 * Reply carrying a list payload in bo beside the inherited status.
 */
package cn.com.talletia.framework.base.response

class BaseListResponse<T> : AppReturnData() {
    var bo: ArrayList<T>? = null
}
