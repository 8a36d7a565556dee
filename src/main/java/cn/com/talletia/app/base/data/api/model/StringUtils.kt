package cn.com.talletia.app.base.data.api.model

import android.content.Context
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Base64
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import cn.com.talletia.app.base.R
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Provides string helpers for Base64 and URL encoding, time-based unique ids, URL keys and keyword
 * highlighting with colour spans. isEmpty is the shared emptiness test, so most helpers treat the
 * literal text "null" like a null or empty string and return "". uniqueStrId combines
 * completeTimeStr with the shared idCounter under the object's lock. Both highlight helpers funnel
 * into setKeyWordHighlight, which adds spans to the SpannableString it receives and returns that
 * same instance.
 */
object StringUtils {

    /** 全局自增数 */
    var idCounter = 0

    fun getBase64(str: String?): String? {
        // Example: null, "" and " NULL " all return "". NO_WRAP keeps the output on one line.
        return if (str != null && !isEmpty(str)) {
            String(Base64.encode(str.toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP), StandardCharsets.UTF_8)
        } else ""
    }

    val completeTimeStr: String?
        get() {
            val date = Date(System.currentTimeMillis())
            // Seventeen digits from year to millisecond, in the default time zone. A new formatter
            // is made on each call.
            return SimpleDateFormat("yyyyMMddHHmmssSSS").format(date)
        }

    fun getDecodeURL(str: String): String {
        return try {
            // "+" decodes to a space; a malformed escape such as "%zz" throws
            // IllegalArgumentException and yields "".
            URLDecoder.decode(str, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            ""
        }
    }

    fun getEmployeeShortId(createBy: String?): String? {
       if (createBy == null) return null
       // Keeps only digits, e.g. "ab12c3" gives "123"; input with no digits gives "".
       return  Pattern.compile("[^0-9]").matcher(createBy).replaceAll("")
                .trim { it <= ' ' }

    }

    fun getFromBase64(str: String): String {
        return if (!isEmpty(str)) {
            // Input that is not valid Base64 is not caught here, so the decoder's
            // IllegalArgumentException reaches the caller.
            String(Base64.decode(str, Base64.NO_WRAP), StandardCharsets.UTF_8)
        } else ""
    }

    fun getURL(str: String): String {
        return if (!isEmpty(str)) {
            try {
                // URLEncoder turns spaces into "+", so they are rewritten as "%20", e.g. "a b"
                // gives "a%20b". A literal "+" was already encoded as "%2B" and is unaffected.
                URLEncoder.encode(str, "UTF-8").replace("\\+".toRegex(), "%20")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }
        } else ""
    }

    /**
     * 生成当前时间戳 + 一个3位16进制自增数对应的字符串
     * @return  String
     */
    val uniqueStrId: String
        get() {
            // The time is read outside the lock, so only the counter step is serialised.
            val timeStr = completeTimeStr
            synchronized(this) {
                // The counter modulo 0x1000 gives three hex digits, 000 to fff; e.g. a counter
                // value of 4097 gives "001". Ids repeat only if 4096 calls fall in the same
                // millisecond.
                return String.format("%s%03x", timeStr, idCounter++ % 0x1000)
            }
        }

    /**
     * @param urlStr
     * @return url key
     */
    fun getUrlInfo(urlStr: String?, hasFragment: Boolean): String {
        return try {
            val uri = Uri.parse(urlStr)
            val sb = StringBuilder()
            var host = uri.host
            var port = uri.port
            // Uri reports -1 when there is no port, so 80 is used in that case.
            port = if (port < 0) 80 else port
            val path = uri.path
            val query = uri.query
            val ref = uri.fragment
            sb.append(host)
            sb.append(":").append(port)
            sb.append(path)
            if (!TextUtils.isEmpty(query)) sb.append("?").append(query)
            if (hasFragment && !TextUtils.isEmpty(ref)) sb.append("#").append(ref)
            sb.toString().lowercase(Locale.getDefault())
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun highLightWithText(text: String?, keyword: String, mContext: Context): SpannableString? {
        var ss = SpannableString(text)
        // Splits on single spaces; empty parts from repeated spaces are skipped by the isEmpty
        // check in setKeyWordHighlight.
        val keywords = keyword.split(" ").toTypedArray()
        for (keyWord in keywords) {
            ss = setKeyWordHighlight(
                ss, keyWord, ContextCompat.getColor(
                    mContext, R.color.highlight
                )
            )
        }
        return ss
    }

    fun highLightWithTexts(texts: List<String>, keyword: String, mContext: Context?):
            SpannableStringBuilder? {
        val builder = SpannableStringBuilder()
        // Inserted before every text except the first, so three texts become "a,b,c".
        val builderDh = SpannableStringBuilder(",")
        val keywords = keyword.split(" ").toTypedArray()
        for (text in texts) {
            var ss = SpannableString(text)
            for (keyWord in keywords) {
                // The context is dereferenced only when some keyword matches, so a null context
                // fails only in that case.
                if (text.lowercase(Locale.getDefault()).contains(
                        keyWord.lowercase(
                            Locale.getDefault()
                        )
                    )
                ) {
                    ss = setKeyWordHighlight(
                        ss, keyWord, ContextCompat.getColor(
                            mContext!!, R.color.highlight
                        )
                    )
                }
            }
            if (builder.isNotEmpty()) builder.append(builderDh)
            builder.append(ss)
        }
        return builder
    }

    /**
     * 字符串是否为空（空指针，空字符串，”null“)
     */
    fun isEmpty(msg: String?): Boolean {
        // Example: " NULL " is lowercased and trimmed to "null", so it counts as empty.
        var isEmpty = TextUtils.isEmpty(msg)
        if (!isEmpty) {
            val msgFinal = msg!!.lowercase(Locale.getDefault()).trim { it <= ' ' }
            isEmpty = "null" == msgFinal
        }
        return isEmpty
    }

    fun isHttpUrl(str: String): Boolean {
        var isHttp = false
        if (!isEmpty(str)) {
            val pattern: Pattern = Pattern.compile(
                "(^((https|http|ftp|rtsp|mms)?:\\/\\/)[^\\s]+)|(^(www\\.)[^\\s]+)"
                    .trim { it <= ' ' })
            val matcher: Matcher = pattern.matcher(str.trim { it <= ' ' }.lowercase(Locale.getDefault()))
            if (matcher.matches()) {
                isHttp = true
            }
        }
        return isHttp
    }

    /**
     * 设置SpannableString内容高亮（忽略大小写）
     */
    fun setKeyWordHighlight(s: SpannableString, keyword: String?, @ColorInt color: Int): SpannableString {
        if (!isEmpty(keyword)) {
            // Pattern.quote makes characters such as "." or "*" match literally, and each match
            // gets its own span.
            val m = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE).matcher(s)
            while (m.find()) {
                val start = m.start()
                val end = m.end()
                s.setSpan(
                    ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return s
    }

    fun trim(str: String?): String? {
        return if (!isEmpty(str)) {
            // Null or "null" returns "", never null, despite the nullable return type.
            str!!.trim { it <= ' ' }
        } else ""
    }

    fun replaceStyleColor(content: String, colorId : Int) : String {
        val pattern = "style(\\s*)=(\\s*)'color:(\\S+)'"
        // Whitespace around "=" is allowed in the match, and colorId is written as a decimal int;
        // e.g. "style = 'color:#f00'" with 5 becomes "style='color:5'".
        return Regex(pattern).replace(content, "style='color:$colorId'")
    }

}
