package cn.com.talletia.android.util

import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 正则工具类
 */
object RegexUtils {

    /**
     * Returns `true` if input is matched regex, `false` otherwise.
     *
     * @param regex The regex.
     * @param input The input.
     * @return  `true`: yes<br></br>`false`: no
     */
    fun isMatch(regex: String, input: CharSequence?): Boolean {
        // Null or empty input is always false, even for a regex that accepts the empty string; the
        // whole input must match, not a substring.
        return input != null && input.isNotEmpty() && Pattern.matches(regex, input)
    }

    /**
     * Returns the several subsequences of input that matched regex.
     *
     * @param regex The regex.
     * @param input The input.
     * @return the several subsequences of input that matched regex
     */
    fun getMatches(regex: String, input: CharSequence?): List<String> {
        if (input == null) {
            return emptyList()
        }
        val matches: MutableList<String> = ArrayList()
        val pattern: Pattern? = Pattern.compile(regex)
        val matcher: Matcher? = pattern?.matcher(input)
        // Each find resumes after the previous match, so matches never overlap; a regex that can
        // match zero characters adds empty strings.
        while (matcher?.find() == true) {
            matches.add(matcher.group())
        }
        return matches
    }

    /**
     * Returns splits that matched regex.
     *
     * @param input The input.
     * @param regex The regex.
     * @return splits that matched regex
     */
    fun getSplits(input: String?, regex: String): Array<String> {
        // Trailing empty pieces are dropped but leading ones are kept: "a,b,," split on "," gives
        // [a, b], while ",a" gives ["", a].
        return input?.split(regex.toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray() ?: emptyArray()
    }

    /**
     * Return the replaced string.
     *
     * @param input       The input.
     * @param regex       The regex.
     * @param replacement The replacement.
     * @return the replaced string
     */
    fun getReplaceFirst(input: String?, regex: String, replacement: String): String {
        // In the replacement, "$" and "\" are special: "$1" inserts group 1 and a lone "$" throws.
        // Null input gives "", never null.
        return if (input == null) {
            ""
        } else Pattern.compile(regex).matcher(input).replaceFirst(replacement)
    }

    /**
     * Return the replaced string.
     *
     * @param input       The input.
     * @param regex       The regex.
     * @param replacement The replacement.
     * @return the replaced string
     */
    fun getReplaceAll(input: String?, regex: String, replacement: String): String {
        return if (input == null) {
            ""
        } else Pattern.compile(regex).matcher(input).replaceAll(replacement)
    }

    /**
     * 判断输入项是否为Email
     *
     * @param input 被判断字符
     * @return  yes（true） no（false）
     */
    fun isEmail(input: CharSequence): Boolean {
        return isMatch(RegexConstants.REGEX_EMAIL, input)
    }

    /**
     * 判断输入项是否为URL
     *
     * @param input 被判断字符
     * @return  yes（true） no（false）
     */
    fun isLikeHttpUrl(input: CharSequence): Boolean {
        return isMatch(RegexConstants.REGEX_HTTP_URL, input)
    }

    /**
     * 判断输入项是否为汉字类型
     *
     * @param input 被判断字符
     * @return  yes（true） no（false）
     */
    fun isChineseChars(input: CharSequence): Boolean {
        return isMatch(RegexConstants.REGEX_ZH, input)
    }

    /**
     * 判断输入项是否为15位身份证号码
     *
     * @param input 被判断字符
     * @return  yes（true） no（false）
     */
    fun isIDCard15(input: CharSequence): Boolean {
        return isMatch(RegexConstants.REGEX_ID_CARD15, input)
    }

    /**
     * 判断输入项是否为18位身份证号码
     *
     * @param input 被判断字符
     * @return  yes（true） no（false）
     */
    fun isIDCard18(input: CharSequence): Boolean {
        return isMatch(RegexConstants.REGEX_ID_CARD18, input)
    }

    /**
     * 判断输入项是否为中国座机电话号码
     *
     * @param input 被判断字符
     * @return yes（true） no（false）
     */
    fun isLikeZhPhoneNumber(input: CharSequence): Boolean {
        return isMatch(RegexConstants.PROBABLY_ZH_TELPHONE_NUMBER_PATTERN, input)
    }

    /**
     * 判断输入项是否为中国大陆手机号
     *
     * @param input 被判断字符
     * @return yes（true） no（false）
     */
    fun isLikeZhMobileNumber(input: CharSequence): Boolean {
        return isMatch(RegexConstants.PROBABLY_ZH_MOBILE_NUMBER_PATTERN, input)
    }
    /**
     * 判断输入项是否为短工号
     *
     * @param str 被判断字符
     * @return yes（true） no（false）
     */
    fun isLikeShortEmpId(str: CharSequence) : Boolean {
        // Either pattern must cover the whole input, so there is no partial match inside a longer
        // string.
        return isMatch("[10]\\d{7}", str) || isMatch("\\d{10}",str)
    }
}
