package cn.com.talletia.commonutils.imagepicker.bean

import java.io.Serializable

/**
 * One picture of the gallery. Two items are the same picture when their paths are equal.
 */
class ImageItem : Serializable {
    var name: String? = null
    var path: String? = null
    var size: Long = 0L

    override fun equals(other: Any?): Boolean =
        other is ImageItem && path != null && path == other.path

    override fun hashCode(): Int = path?.hashCode() ?: 0
}
