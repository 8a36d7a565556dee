package cn.com.talletia.rn.entity

import com.google.gson.annotations.SerializedName

/**
 *@description
 *  des:
 *      rn接口返回封装
 *
 */
class RNResponse {
    /**
     * 返回code
     */
    @SerializedName("code")
    var code:String = ""

    /**
     * 返回msg
     */
    @SerializedName("msg")
    var msg:String = ""

    /**
     * 返回data
     */
    @SerializedName("data")
    var data:String = ""
}
