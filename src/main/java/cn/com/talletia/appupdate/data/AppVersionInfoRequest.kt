package cn.com.talletia.appupdate.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * desc   : 查询RN小应用版本request
 */
class AppVersionInfoRequest : Serializable{

    /**应用id*/
    @SerializedName("appId")
    var appId: String? = null

    /**app版本号*/
    @SerializedName("versionCode")
    var versionCode: Long = 0

    /**operation system*/
    @SerializedName("os")
    var os: Int = DEFAULT_OS
}
