/*
 * Holds one serializable record of extended contact detail: a number split into dial prefix, main
 * number and extension, plus country, province and city codes and names, an info type, a remark
 * and first/last flags. Every property is mutable with a default, so callers fill it field by
 * field.
 */
package cn.com.talletia.router.account

import java.io.Serializable

/**
 * No custom serialization logic, so instances use default Java serialization of these backing
 * fields.
 */
class ExtendDetail: Serializable {

    /**
     * 信息所属类型
     */
    var infoType: Int? = 0

    /**
     * 城市区号
     */
    var cityCode:String? =null
    var cityMdmCode:String? =null
    var cityName:String? =null
    var cityNameEn:String? =null

    /**
     * 是否最后一条
     */
    var isEnd: Boolean = false

    /**
     * 是否第一条
     */
    var isFirst: Boolean = false

    var countryMdmCode:String? =null
    var countryName:String? =null

    var countryNameEn:String? =null

    /**
     * 国家区号
     */
    var countryCode:String? =null
    var countryCodeAlias:String? =null

    /**
     * 拨号前缀
     */
    var dialPrefix:String? =null

    /**
     * 分机号
     */
    var extNumber:String? =null

    /**
     *主号
     */
    var mainNumber:String? =null

    /**
     * 省份编码
     */
    var provinceMdmCode:String? =null
    var provinceName:String? =null
    var provinceNameEn:String? =null
    var provinceCode:String? =null

    /**
     * 备注
     */
    var remark: String? =null

}
