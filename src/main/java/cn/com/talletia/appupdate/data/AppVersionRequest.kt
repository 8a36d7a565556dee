/*
 * Builds the JSON body for the app update check: os, app id, version code and package name, the
 * diff-patch flag, the RN version, the device's Android SDK level, platform and tenant id. Every
 * field has a default, so a new request is already complete and callers set only what differs.
 */
package cn.com.talletia.appupdate.data

import android.os.Build

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * desc   : 查询app版本更新request
 */
class AppVersionRequest : Serializable{


    /**
     * Hard-coded 2, the same value as DEFAULT_OS, which this class does not reference.
     */
    @SerializedName("os")
    var os: Int = 2
    /**app信息*/
    @SerializedName("app")
    var app: AppBean = AppBean()

    /**是否允许差分升级，0： 非差分升级 1：可差分升级*/
    @SerializedName("patch_able")
    var patchAble: Int = 1

    /**RN版本信息*/
    @SerializedName("env")
    var env: Env = Env()

    /**手机android 系统版本*/
    @SerializedName("sdk_ver")
    var sdkVer: String = Build.VERSION.SDK_INT.toString()

    /**平台*/
    @SerializedName("platform")
    var platform: Int = DEFAULT_PLATFORM

    /**租户id*/
    @SerializedName("tenant_id")
    var tenantId: String? = ""

    /**
     * Nested under the env key.
     */
    class Env {

        /**RN版本号*/
        @SerializedName("rn_ver")
        var rnVer: String = "1.0"

    }

    /**
     * Nested under the app key; appId stays null unless set.
     */
    class AppBean {

        /**app id*/
        @SerializedName("app_id")
        var appId: String? = null

        /**版本code*/
        @SerializedName("version_code")
        var versionCode: Int = 0

        /**app的包名*/
        @SerializedName("package_name")
        var packageName : String = ""

    }
}
