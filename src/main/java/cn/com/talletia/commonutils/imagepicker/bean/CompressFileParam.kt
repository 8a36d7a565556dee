/*
 * Mutable holder; strings start as null, size, width and height at zero.
 */
package cn.com.talletia.commonutils.imagepicker.bean

/**
 * What FileUtil.compressToImgFile wrote.
 */
class CompressFileParam {
    var name: String? = null
    var path: String? = null
    var mimeType: String? = null
    var size: Long = 0L
    var width: Int = 0
    var height: Int = 0
}
