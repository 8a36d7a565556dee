package cn.com.talletia.android.util

/**
 * The patterns RegexUtils matches whole inputs against.
 */
object RegexConstants {
    const val REGEX_EMAIL = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
    const val REGEX_HTTP_URL = "^(https?://)[\\w.-]+(:\\d+)?(/[\\w\\-./?%&=#~+]*)?$"
    /** One or more Chinese characters. */
    const val REGEX_ZH = "^[\\u4e00-\\u9fa5]+$"
    /** 15 digits: region, birth date yyMMdd, sequence. */
    const val REGEX_ID_CARD15 = "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}$"
    /** 18 characters: region, birth date yyyyMMdd, sequence, check digit or X. */
    const val REGEX_ID_CARD18 = "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0-2]\\d)|3[0-1])\\d{3}([0-9Xx])$"
    /** A mainland landline: optional area code 0xx or 0xxx, then 7 or 8 digits. */
    const val PROBABLY_ZH_TELPHONE_NUMBER_PATTERN = "^(0\\d{2,3}-?)?\\d{7,8}$"
    /** A mainland mobile number: 11 digits starting with 1[3-9]. */
    const val PROBABLY_ZH_MOBILE_NUMBER_PATTERN = "^1[3-9]\\d{9}$"
}
