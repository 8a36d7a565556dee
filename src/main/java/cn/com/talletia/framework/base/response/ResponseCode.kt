/*
 * Serializable status record; code starts empty while the other fields start null.
 */
package cn.com.talletia.framework.base.response

import java.io.Serializable

class ResponseCode : Serializable {

    var msg: String? = null
    var msgId: String? = null
    var requestId: String? = null
    var code: String? = ""
}
