/*
 * Holds the relative request paths that WXAPI uses, plus an algorithm name, a character set and a
 * type string.
 */
package cn.com.talletia.wxapi.constants

object WXConstants {

    const val BASE_URL = ""

    const val ALGORITHM_1 = "SHA1"
    const val BASIC_CHARACTER = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    const val INVOICE = "INVOICE"

    const val WX_TOKEN = "cgi-bin/token"
    const val WX_TICKET = "cgi-bin/ticket/getticket"
}
