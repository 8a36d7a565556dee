/*
 * String helpers: URL checks, encoding, decoding and domain extraction; keyword highlighting with
 * colored spans for a single string or a comma-joined list; and small HTML and name/ID cleanups.
 * highlightKeyword and highlightKeywordInList split a space-separated keyword string and pass each
 * word to setKeyWordHighlight. That function adds one foreground-color span per case-insensitive
 * match to the same SpannableString and returns it, so spans build up over the words. No state is
 * shared between calls.
 */
package cn.com.talletia.android.util

import android.content.Context
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import cn.com.talletia.android.R
import java.io.UnsupportedEncodingException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 是否为URL
 * @return Boolean
 */
fun isUrl(str: String): Boolean {
    if (TextUtils.isEmpty(str)) {
        return false
    }
    val pattern = Pattern.compile("(^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+)|(^(www\\.)[^\\s]+)".trim { it <= ' ' })
    val strTemp = str.trim { it <= ' ' }.lowercase(Locale.getDefault())
    val matcher = pattern.matcher(strTemp)
    return matcher.matches()
}

/**
 * 对内容中与关键字匹配（忽略大小写）的文字设置前景色
 */
fun setKeyWordHighlight(content: String, keyword: String, @ColorInt color: Int): SpannableString {
    return setKeyWordHighlight(SpannableString(content), keyword, color)
}

fun setKeyWordHighlight(
    s: SpannableString,
    keyword: String,
    @ColorInt color: Int
): SpannableString {
    if (!TextUtils.isEmpty(keyword)) {
        // Pattern.quote makes regex characters in the keyword literal, so "a.b" matches only
        // "a.b".
        val matcher = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE)
            .matcher(s)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            // Each match adds its own span to s in place, so overlapping keywords stack spans.
            s.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return s
}

/**
 * 关键字高亮变色
 * @param text 原始文本
 * @param keyword 关键字（多个关键字以空格分隔）
 * @param mContext 上下文对象
 * @return SpannableString
 */
fun highlightKeyword(
    text: String,
    keyword: String,
    mContext: Context
): SpannableString {
    var spannableString = SpannableString(text)
    //匹配多个关键字
    val keyWords = keyword.split(" ".toRegex())
        .dropLastWhile { it.isEmpty() }
    // Splitting on a single space gives empty words for repeated or leading spaces. Only trailing
    // ones are dropped; the rest are skipped by setKeyWordHighlight's empty check.
    for (keyWord in keyWords) {
        spannableString = setKeyWordHighlight(
            spannableString,
            keyWord,
            ContextCompat.getColor(
                mContext,
                R.color.highlight
            )
        )
    }
    return spannableString
}

/**
 * 给字符串列表数据，进行前缀拼接，然后返回为 SpannableStringBuilder
 * 同时实现，对列表中符合条件的文字进行高亮处理
 * @param prefix 默认前缀
 * @param texts 字符串列表
 * @param keyword 高亮关键字
 * @return SpannableStringBuilder
 */
fun highlightKeywordInList(
    prefix: String,
    texts: List<String>,
    keyword: String,
    mContext: Context
): SpannableStringBuilder {
    val spannableStringBuilder = SpannableStringBuilder(prefix)
    val ssb = SpannableStringBuilder(",")
    val keyWords = keyword.split(" ".toRegex())
        .dropLastWhile { it.isEmpty() }
    for ((index, item) in texts.withIndex()) {
        var spannableString = SpannableString(item)
        for (key_word in keyWords) { //匹配多个关键字的处理
            // This default-locale contains check only filters items; the actual matching in
            // setKeyWordHighlight is case-insensitive anyway.
            if (item.lowercase(Locale.getDefault()).contains(key_word.lowercase(Locale.getDefault()))) {
                spannableString = setKeyWordHighlight(
                    spannableString,
                    key_word,
                    ContextCompat.getColor(
                        mContext,
                        R.color.highlight
                    )
                )
            }
        }

        // A comma goes before every item but the first, and none follows the prefix, e.g. "Tags:"
        // with ["a","b"] gives "Tags:a,b".
        if ((index != 0)) {
            spannableStringBuilder.append(ssb)
        }
        spannableStringBuilder.append(spannableString)
    }
    return spannableStringBuilder
}

/**
 * 将 style 中的 color 统一替换为 #00ABFF
 */
fun normalizeColorStyle(content: String): String{
    // Only single-quoted color values with no whitespace are replaced; double-quoted styles are
    // left as they are.
    return content.replace(Regex("style(\\s*)=(\\s*)'color:(\\S+)'"), "style='color:#00ABFF'")
}

fun String?.escapeHtml(): String{
    return if (this == null){
        ""
    }else{
        Html.escapeHtml(this) ?: ""
    }
}

fun isHtmlText(text: String): Boolean{
    // Returns true when escaping leaves the text unchanged, that is, when it has no characters
    // that escapeHtml rewrites.
    return Html.escapeHtml(text) == text
}

fun stringHandleNullStr(msg: String?): String? {
    // " NULL " becomes "", while a null input is returned as null.
    if ("null" == msg?.trim()?.lowercase(Locale.ENGLISH)) return ""
    return msg
}

/**
 * 获取URL的域名
 */
@Throws(URISyntaxException::class)
fun getDomainOfUrl(url: String): String{
    var host = URI(url).host ?: return ""
    if (host.startsWith("www.")){
        host = host.substring(4)
    }
    return host
}

/**
 * 将字符串进行URL编码，空格编码为 %20；为空或编码失败时返回空字符串
 */
fun getURLEncodedStr(str: String): String{
    if (!TextUtils.isEmpty(str)) {
        try {
            // URLEncoder writes spaces as "+", and a literal "+" is already "%2B", so "a b+c"
            // becomes "a%20b%2Bc".
            return URLEncoder.encode(str, "UTF-8")
                .replace("\\+".toRegex(), "%20")
            }catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }
    return ""
}
/**
 * 对字符串进行URL解码，失败时返回空字符串
 * @param str:待解码的字符串
 */
fun getDecodeURL(str: String): String{
    var value = ""
    try {
        // A bad escape such as "%zz" throws IllegalArgumentException, which leaves value as "". A
        // "+" decodes to a space.
        value = URLDecoder.decode(str, "UTF-8")
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
    return value
}

/**
 * 获取员工姓名
 * @param createBy String
 * @return String
 */
fun getEmployeeName(createBy: String): String {
    val p:Pattern = Pattern.compile("[0-9]");
    val m:Matcher = p.matcher(createBy);
    // Every ASCII digit is removed, then the ends are trimmed, so "ab12 " gives "ab".
    return m.replaceAll("").trim { it <= ' ' }
}

/**
 * 获取员工工号（保留数字部分）
 */
fun getEmployeeShortId(createBy: String): String {
    val p = Pattern.compile("[^0-9]")
    val m = p.matcher(createBy)
    // Only ASCII digits remain, so "ab12" gives "12", and the trim cannot change the result.
    return m.replaceAll("").trim { it <= ' ' }
}
