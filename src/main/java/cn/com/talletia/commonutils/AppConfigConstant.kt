/*
 * Holds shared constants: feature codes, page codes, country and region names, a literal "null"
 * string and account flags. Each PCODE_ value equals the CODE_ value with the same suffix (both
 * search constants are "search", for example), so a raw string alone cannot show which group it
 * came from.
 */
package cn.com.talletia.commonutils

object AppConfigConstant {

    const val BuildConfig_ICENTER = "icenter"
    const val BuildConfig_CTYUN = "ctyun"

    /**
     * Case is part of each value, so "msgSearch" and "MsgSearch" are different strings, as are
     * "chatlist" and "chatList".
     */
    const val CODE_ADDCONTACT = "addContact"
    const val CODE_STARTCHAT = "startChat"
    const val CODE_GROUPCHAT = "groupChat"
    const val CODE_SCAN = "scan"
    const val CODE_CONTACT = "contact"
    const val CODE_SEARCH = "search"
    const val CODE_msgSearch = "msgSearch"
    const val CODE_ADDRSEARCH = "addrSearch"
    const val CODE_workbenchSearch = "workbenchSearch"
    const val CODE_MSG = "message"
    const val CODE_APPCENTER = "appCenter"
    const val CODE_CHATLIST = "chatlist"
    const val CODE_MYAPPS = "myapps"
    const val CODE_AD = "ad"
    const val CODE_PUBLICACCOUNT = "publicAccount"
    const val CODE_FIND = "find"
    const val CODE_SETTING = "setting"
    const val CODE_MORE = "more"
    const val CODE_REDPOINT = "redPoint"
    const val CODE_ADDRESSBOOK = "addressBook"
    const val CODE_RECOMMENDAPPS = "recommendapps"
    const val CODE_ALLAPP = "allApp"
    const val CODE_SPACE ="space"
    const val CODE_TODO = "todo"
    const val CODE_HEADLINE = "headline"
    const val CODE_SCHEDULE = "schedule"
    const val CODE_projTeam = "projTeam"
    const val CODE_WORKBENCH = "workbench"
    const val CODE_FEEDBACK = "feedback"
    const val CODE_ZMAIL = "zmail"
    const val CODE_FAVORITE = "favorite"
    const val CODE_SPACESEARCH = "spaceSearch"
    const val CODE_HEADLINESEARCH = "headlineSearch"
    const val CODE_MYSETTING = "mySetting"
    const val CODE_NOTICE = "notice"

    // 常用国家与地区
    const val Country_TAIWAN = "Taiwan"
    const val Country_MACAU = "Macau"
    const val Country_HONG_KANG = "Hong Kong"
    /**
     * Both spellings of the country are kept, so a check against one of them does not match the
     * other.
     */
    const val Country_CHINA = "中国"
    const val Country_CHINA_EN = "China"

    const val PCODE_SEARCH = "search"
    const val PCODE_ADDRESSBOOK = "addressBook"
    const val PCODE_MSG = "message"
    const val PCODE_FIND = "find"
    const val PCODE_WORKBENCH = "workbench"
    const val PCODE_ZMAIL = "zmail"

    /**
     * This is the text null, not a Kotlin null, so a String? that holds null is not equal to it.
     */
    const val Data_NULL = "null"

    /**
     * An Int, unlike the String type flags below, which hold "1" and "0".
     */
    const val FLAG_SHOW = 1
    /**
     * AppConfigUtils.isTypeInternal compares the account type against this value.
     */
    const val FLAG_TYPE_INTERNAL = "1"//内部
    const val FLAG_TYPE_EXTERNAL = "0"//外部

    /**
     * 账号类型字符串
     */
    const val ACCOUNT_USERTYPE_STRING = "accountUserType"

}
