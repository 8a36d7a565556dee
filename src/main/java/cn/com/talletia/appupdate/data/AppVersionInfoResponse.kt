/*
 * Models the JSON reply that AppVersionApi.getRNVersionInfo returns: a bo payload with app and
 * version details plus a list of version items, a code block with a status code and message, and
 * an untyped extra field. Gson fills the fields, using SerializedName keys where given and
 * property names elsewhere, and @Keep holds the classes against shrinking. BoBean and VersionItem
 * each pick Chinese or English text with the same private rule. Callers should read the
 * get...Local methods rather than the raw language pairs.
 */
package cn.com.talletia.appupdate.data

import android.text.TextUtils

import androidx.annotation.Keep

import cn.com.talletia.framework.data.utils.Languages

import com.google.gson.annotations.SerializedName

/**
 * 检查版本更新返回
 */
@Keep
class AppVersionInfoResponse {
    /**
     * app的返回内容
     */
    var bo: BoBean? = null
    /**
     * code的返回内容
     */
    var code: CodeBean? = null
    /**
     * Typed as Any, so Gson fills it with whatever JSON shape arrives, such as a map, list,
     * string, number or boolean.
     */
    var other: Any? = null

    /**
     * Holds the app's metadata and version fields. All properties have defaults, so Gson can build
     * it empty, and versionCode and appType stay 0 when their keys are missing.
     */
    @Keep
    class BoBean {
        /**
         * id 应用id
         */
        @SerializedName(value = "id")
        var id: String? = null

        /**
         * appId
         */
        @SerializedName(value = "appId")
        var appId: String? = null

        /**
         * appName
         */
        @SerializedName(value = "appName")
        var appName: String? = null

        /**
         * appNameEn
         */
        @SerializedName(value = "appNameEn")
        var appNameEn: String? = null

        /**
         * summary 版本内容
         */
        @SerializedName(value = "summary")
        var summary: String? = null

        /**
         * summaryEn 版本内容
         */
        @SerializedName(value = "summaryEn")
        var summaryEn: String? = null

        /**
         * publishTime 升级时间
         */
        @SerializedName(value = "publishTime")
        var publishTime: String? = null

        /**
         * versionName 版本名称
         */
        @SerializedName(value = "versionName")
        var versionName: String? = null

        /**
         * versionSummary 描述（中文）
         */
        @SerializedName(value = "versionSummary")
        var versionSummary: String? = null

        /**
         * versionSummaryEn 描述（英文）
         */
        @SerializedName(value = "versionSummaryEn")
        var versionSummaryEn: String? = null

        /**
         * versionCode
         */
        @SerializedName(value = "versionCode")
        var versionCode: Int = 0

        /**
         * appType
         */
        @SerializedName(value = "appType")
        var appType: Int = 0

        /**
         * provider
         */
        @SerializedName(value = "provider")
        var provider: String? = null

        /**
         * versionInfoList
         */
        @SerializedName(value = "versionInfoList")
        var versionInfoList: MutableList<VersionItem>? = null

        /**
         * Prefers the string for the device language when it is non-empty, then Chinese, then
         * English, then "", so it never returns null. Example: on an English device with summary
         * "更新" and summaryEn null, the second branch fails on the empty English, and the third
         * returns "更新". The ?: "" guards only satisfy the compiler, because TextUtils.isEmpty
         * gives no smart cast.
         */
        private fun getContent(chineseStr: String?, englishStr: String?) : String{
            return if (Languages.isChinese() && !TextUtils.isEmpty(chineseStr)){
                chineseStr?:""
            }else if (!Languages.isChinese() && !TextUtils.isEmpty(englishStr)){
                 englishStr?:""
            }else if (!TextUtils.isEmpty(chineseStr)){
                // 默认返回中文的
                chineseStr?:""
            }else if (!TextUtils.isEmpty(englishStr)){
                // 再返回英文的
                englishStr?:""
            }else{
                // 内容为空
                ""
            }
        }

        /**
         * Gives the summary in the device language, using the fallback in getContent.
         */
        fun getSummaryLocal():String{
            return getContent(summary, summaryEn)

        }

        /**
         * Gives the version description in the device language, using the same fallback.
         */
        fun getVersionSummaryLocal():String{
            return getContent(versionSummary, versionSummaryEn)
        }
    }

    /**
     * 当前版本内容
     */
    @Keep
    class VersionItem {
        /**
         * id
         */
        @SerializedName(value = "id")
        var id : String = ""

        /**
         * appId
         */
        @SerializedName(value = "appId")
        var appId: String? = null

        /**
         * appName
         */
        @SerializedName(value = "appName")
        var appName: String? = null

        /**
         * appNameEn
         */
        @SerializedName(value = "appNameEn")
        var appNameEn: String? = null

        /**
         * versionName
         */
        @SerializedName(value = "versionName")
        var versionName: String = ""

        /**
         * publishTime
         */
        @SerializedName(value = "publishTime")
        var publishTime : String = ""

        /**
         * versionSummary
         */
        @SerializedName(value = "versionSummary")
        var versionSummary: String? = null

        /**
         * versionSummaryEn
         */
        @SerializedName(value = "versionSummaryEn")
        var versionSummaryEn: String? = null

        /**
         * versionCode
         */
        @SerializedName(value = "versionCode")
        var versionCode: Int = 0

        /**
         * appType
         */
        @SerializedName(value = "appType")
        var appType: Int = 0

        /**
         * Same rule as BoBean.getContent; any change to the language fallback has to be made in
         * both copies.
         */
        private fun getContent(chineseStr: String?, englishStr: String?) : String{
            return if (Languages.isChinese() && !TextUtils.isEmpty(chineseStr)){
                chineseStr?:""
            }else if (!Languages.isChinese() && !TextUtils.isEmpty(englishStr)){
                englishStr?:""
            }else if (!TextUtils.isEmpty(chineseStr)){
                // 默认返回中文的
                chineseStr?:""
            }else if (!TextUtils.isEmpty(englishStr)){
                // 再返回英文的
                englishStr?:""
            }else{
                // 内容为空
                ""
            }
        }

        /**
         * Resolves this item's description in the device language, falling back to the other
         * language, then to an empty string.
         */
        fun getVersionSummaryLocal():String{
            return getContent(versionSummary, versionSummaryEn)
        }
    }

    /**
     * With no SerializedName annotations, the JSON keys are the property names code and msg under
     * Gson's default naming.
     */
    @Keep
    class CodeBean {
        /**
         * code
         */
        var code: String? = null
        /**
         * msg内容
         */
        var msg: String? = null
    }
}
