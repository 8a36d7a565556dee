/*
 * Holds one extended contact field of an account, such as a phone number, email or office
 * location, as a serializable list item. Its string code decides which kind of field it is, and
 * infoType picks how a number is formatted. Together they steer which branch callInfo and
 * numberInfo take. Both getters build text from the country alias, the first non-empty of city,
 * province and country code, the value and, for display, the extension. getRemarkLineInfo combines
 * the province name and remark in a similar fallback way.
 */
package cn.com.talletia.router.account

import android.text.TextUtils
import android.util.Log

import java.io.Serializable

/**
 * Reports ITEM_TYPE_EXTENDION through StatusType, so multi-item adapters lay every instance out as
 * an extension row.
 */
class ExtendInfo : Serializable, StatusType {
    var name = ""
    var code = ""
    var value = ""
    var dataType = ""
    var isFirst = false
    var isFirstMobile = false
    var isFirstOutlinePhone = false
    var isFirstInlinePhone = false
    var isEnd = false
    var detail: List<ExtendDetail>? = null
    var isShow = ""             //Y表示显示
    var countryName: String? = ""             //国家名称
    var countryNameEn: String? = ""         //国家英文名
    var cityName: String? = ""             //城市名称
    var cityNameEn: String? = ""        //城市英文名
    var countryMdmCode: String? = ""             //国家编码
    var provinceMdmCode: String? = ""             //省份编码
    var cityMdmCode: String? = ""             //城市编码
    /**
     * Holds one of the INLINE_NUMBER constants. With 0 a non-mobile entry gets an empty callInfo,
     * and numberInfo writes no country alias.
     */
    var infoType: Int = 0                   //类型
    var countryCode: String = ""            //区号
    var provinceCode: String = ""                   //省份编码
    var cityCode: String = ""               //城市编码
    /**
     * Written as is at the front of both the dial and the display strings; the exact text "+86"
     * switches numberInfo to grouped formatting.
     */
    var countryCodeAlias: String = ""       //区号/国家编码
    var lineValue: String = ""              //座机内容
    var lineValueEn: String = ""            //座机英文名
    var extNumber: String = ""              //分机号
    var provinceName: String = ""           //省份名称
    var provinceNameEn: String = ""           //省份英文名称
    var dialPrefix: String? = ""           //号码前缀
    var remark: String = ""         //备注信息
    var exValue:String ? =""

    override val itemType: Int
        get() = ITEM_TYPE_EXTENDION

    val callInfo: String
        get() {
            // Mobile entries dial as alias plus value, and type four entries as alias, area code
            // without leading zeros, then value. Any other entry yields an empty string.
            val sb = StringBuffer("")

            if (isMobile) {
                var code = countryCodeAlias
                if (!TextUtils.isEmpty(code)) {
                    sb.append(code)
                }
                sb.append(value)
            } else if (infoType == INLINE_NUMBER_FOUR) {
                sb.append(countryCodeAlias)
                // Takes the first non-empty of city, province and country code.
                var areaCode = cityCode
                if (TextUtils.isEmpty(areaCode)) {
                    areaCode = provinceCode
                    if (TextUtils.isEmpty(areaCode)) {
                        areaCode = countryCode
                    }
                }
                Log.i("getCallInfo", "oldcode$areaCode")

                if (!TextUtils.isEmpty(areaCode)) {
                    // 去掉区号开头的 0
                    if (areaCode.startsWith("0")) {
                        val length = areaCode.length
                        var index = -1
                        var i = 0
                        // The loop keeps the index of the last leading zero, so after adding one,
                        // index equals the count of leading zeros. For example "0755" gives 1 and
                        // leaves "755", while "000" gives 3 and leaves an empty code.
                        while (i < length) {
                            if ('0' != areaCode[i]) {
                                break
                            }
                            index = i
                            i++
                        }
                        index += 1
                        if (index <= length) {
                            areaCode = areaCode.subSequence(index, length).toString()
                        }
                        Log.i("getCallInfo", "newcode$areaCode")
                    }
                    sb.append(areaCode)
                }
                sb.append(value)
            }
            return sb.toString()
        }

    val isMobile: Boolean
        get() = "mobile" == code

    val numberInfo: String
        get() {
            val sb = StringBuffer("")
            // The alias and a space are written only for mobile, outline or landline entries of
            // type two, three or four; inline entries never get an alias here.
            if (isMobile || isOutlinePhone || inLandlinePhone()) {
                //国家区号
                if ( infoType == INLINE_NUMBER_FOUR || infoType == INLINE_NUMBER_TWO || infoType == INLINE_NUMBER_THREE) {
                    sb.append(countryCodeAlias)
                    sb.append(" ")
                }
            }

            if (isMobile) {//内容
                var mobile = value

                // A +86 mobile longer than seven characters is split 3-4-rest, so "13812345678"
                // becomes "138 1234 5678". Shorter values are written unchanged.
                if ("+86" == countryCodeAlias) {
					if (null != value && value.length >7) {
						var  head = value.substring(0, 3) + " ";
						var middle = value.substring(3, 7) + " ";
						var tail = value.substring(7, mobile.length);
						sb.append(head)
						sb.append(middle)
						sb.append(tail)
					} else {
						sb.append(value)
					}
				} else {
					sb.append(value)
				}
            }else if (isOutlinePhone || isInlinePhone ||
                    inLandlinePhone()) {
                //区号
                var areaCode: String? = cityCode
                // Same city, province, country fallback as in callInfo.
                if (TextUtils.isEmpty(areaCode)) {
                    areaCode = provinceCode
                    if (TextUtils.isEmpty(areaCode)) {
                        areaCode = countryCode
                    }
                }
                // && binds tighter than ||, so type three shows the bracketed area code for any
                // alias, and type four shows it only with +86.
                if (infoType == INLINE_NUMBER_FOUR && "+86" == countryCodeAlias || infoType == INLINE_NUMBER_THREE) {
                    if (!TextUtils.isEmpty(areaCode)) {
                        sb.append("(")
                        sb.append(areaCode)
                        sb.append(")")
                        sb.append(" ")
                    }
                }

                //内容
                if ( "+86" == countryCodeAlias && infoType == INLINE_NUMBER_FOUR) {
                    // A +86 type four number is split after its fourth character, so "12345678"
                    // becomes "1234 5678".
                    if (null != value && value.length > 4) {
                        var  head = value.substring(0, 4) + " ";
                        var tail = value.substring(4, value.length);
                        sb.append(head)
                        sb.append(tail)
                    } else {
                        sb.append(value)
                    }
                }else{
                    sb.append(value)
                }

                //分机号
                if (!TextUtils.isEmpty(extNumber)) {
                    sb.append("-")
                    sb.append(extNumber)
                }
            }

            return sb.toString()
        }

    val isDisplayablePhone: Boolean
        get() = "outline" == code || "mobile" == code

    val isInlinePhone: Boolean
        get() = "inline" == code

    val isOfficeLocation: Boolean
        get() = "officeLocation" == code

    fun inLandlinePhone(): Boolean = "landline" == code

    /**
     * Unlike isDisplayablePhone, this also counts landline entries.
     */
    val isShowCallLogo: Boolean
        get() = "outline" == code || "mobile" == code
                || "landline" == code

    val isSignature: Boolean
        get() = "signature" == code

    /**
     * Counts outline and inline entries but not mobile ones.
     */
    val isPhone: Boolean
        get() = "outline" == code || "inline" == code

    val isOutlinePhone: Boolean
        get() = "outline" == code

    val isEmail: Boolean
        get() = "email" == code

    fun getRemarkLineInfo(isChines: Boolean): String {

        var remarkLineInfo = ""
        // For type three, the province name is chosen by the language flag. A province P and
        // remark R give "P | R", only one of them gives that one alone, and neither gives an empty
        // string. Other types return the remark only.
        if (infoType == INLINE_NUMBER_THREE) {
            val provinceName = if (isChines) provinceName else provinceNameEn
            val remark = remark
            if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(remark)) {
                val sb = StringBuffer("")
                sb.append(provinceName)
                sb.append(" | ")
                sb.append(remark)
                remarkLineInfo = sb.toString()
            } else if (TextUtils.isEmpty(provinceName)) {
                if (!TextUtils.isEmpty(remark)) {
                    remarkLineInfo = remark
                }
            } else {
                remarkLineInfo = provinceName
            }
        } else {
            remarkLineInfo = remark
        }

        return remarkLineInfo
    }

    override fun toString(): String {
        // Leaves out the location and phone detail fields, so a log line shows name, code, value,
        // type, display flag, countryMdmCode and provinceMdmCode.
        return "ExtendInfo(name='" + name + "', " +
                "code='" + code + "', value='" + value + "', dataType='" +
                dataType + "', isShow='" + isShow + "',infoType='" + infoType + "',countryMdmCode='" + countryMdmCode +
                "',provinceMdmCode='" + provinceMdmCode + "')"
    }

    /**
     * Matches either the deptFullName code or its En variant; postLevelName below works the same
     * way.
     */
    val isDeptFullName: Boolean
        get() = DEPT_INFO_CODE == code || DEPT_INFO_CODE_EN == code

    fun postLevelName(): Boolean = POST_LEVEL_NAME == code || POST_LEVEL_NAME_EN == code


    companion object {
        const val MOBILE_CODE = "mobile"
        const val OUTLINE_PHONE_CODE = "outline"
        const val MOBILE_LANDLINE_CODE = "landline"
        const val INLINE_PHONE_CODE = "inline"
        const val EMAIL_CODE = "email"
        const val DEPT_INFO_CODE = "deptFullName"
        const val DEPT_INFO_CODE_EN = "deptFullNameEn"
        const val POST_LEVEL_NAME = "postLevelName"
        const val POST_LEVEL_NAME_EN = "postLevelNameEn"

        const val LOCATION_LABEL = "officeLocation"
        const val SIGNATURE_LABEL = "signature"

        /**
         * 信息类型 infoType 的取值
         */
        const val INLINE_NUMBER_ONE = 1
        const val INLINE_NUMBER_TWO = 2
        const val INLINE_NUMBER_THREE = 3
        const val INLINE_NUMBER_FOUR = 4
        const val SHOW = "Y"
    }
}
