/*
 * Gson model for an RN config JSON object, mapping its snake_case keys onto these properties.
 */
package cn.com.talletia.router.appupdate

import com.google.gson.annotations.SerializedName

class RNConfig {

    @SerializedName("app_name")
    var appName: String? = null

    @SerializedName("app_name_en")
    var appNameEn: String? = null

    @SerializedName("min_sdk_ver")
    var minSdkVer: String? = null

    /**
     * The numeric fields stay 0 and the string fields stay null when the JSON leaves out their
     * key.
     */
    @SerializedName("os")
    var os = 0

    @SerializedName("package_name")
    var packageName: String? = null

    @SerializedName("version_code")
    var versionCode = 0

    @SerializedName("version_name")
    var versionName: String? = null

    @SerializedName("capsule_type")
    var capsuleType = 0
}
