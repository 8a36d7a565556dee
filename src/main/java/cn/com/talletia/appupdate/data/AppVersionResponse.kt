/*
 * Models the version-check reply that Gson parses: CodeBean holds the status pair, BoBean holds
 * the release details and `other` takes any extra payload. BoBean maps the server's snake_case
 * keys to Kotlin properties through @SerializedName. Absent keys keep the defaults, so strings
 * stay null and numbers stay 0.
 */
package cn.com.talletia.appupdate.data

import cn.com.talletia.framework.data.utils.Languages

import com.google.gson.annotations.SerializedName

class AppVersionResponse {
    var code: CodeBean? = null

     var bo: BoBean?=null

    /**
     * Typed Any?, so Gson fills it with generic maps, lists or primitives, depending on the JSON
     * shape.
     */
    var other: Any? = null
    class CodeBean {
        var code: String?=null
        var msg: String?=null
    }

    class BoBean {
        @SerializedName("app_id")      var appId: String?=null
        @SerializedName("app_name")     var appName: String?=null
        @SerializedName("app_name_en")     var appNameEn: String?=null
        @SerializedName("version_name")     var versionName: String?=null
        /**
         * Stays 0 when the key is missing, so a zero here cannot be told apart from an absent
         * value.
         */
        @SerializedName("version_code")     var versionCode: Int = 0
        @SerializedName("summary")     var summary: String?=null
        @SerializedName("summary_en")     var summaryEn: String?=null
        @SerializedName("size")    var size: Long = 0
        @SerializedName("url")    var url: String?=null
        @SerializedName("md5")    var md5: String?=null
        @SerializedName("package_name")    var packageName: String?=null
        /**
         * An integer flag, not a Boolean, so the server's numeric value is kept unchanged.
         */
        @SerializedName("force_upgrade")    var forceUpgrade: Int = 0
        @SerializedName("platform")    var platform: Int = 0
        @SerializedName("app_icon")    var appIcon: String?=null
        @SerializedName("id")    var id: String?=null
        @SerializedName("is_patch")    var isPatch: Int = 0
        @SerializedName("app_type")    var appType: Int = 0
        @SerializedName("publish_time")    var publishTime: Long = 0
        @SerializedName("app_schema")    var appSchema: String?=null
        @SerializedName("app_schema_url")    var appSchemaUrl: String?=null

        // Summary in the current UI language, empty when missing
        val summaryLocal: String
            get() {
               // There is no fallback to the other language: with summary set and summaryEn null,
               // a non-Chinese UI gets "".
               return if (Languages.isChinese()) {
                    summary ?: ""
                } else {
                    summaryEn ?: ""
                }
            }

    }
}
