/*
 * Result type of WXAPI.getTicket, holding a ticket, its expires_in value, and an error code and
 * message.
 */
package cn.com.talletia.wxapi.model

class WXTicket {

    var ticket: String = ""
    var expires_in: Long = 0
    var errcode: Int = 0
    var errmsg: String = ""
}
